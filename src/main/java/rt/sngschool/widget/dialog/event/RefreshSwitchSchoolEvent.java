package rt.sngschool.widget.dialog.event;

/**
 * EventBus event posted after the user switched school (organisation); the home tabs reload for
 * the new school.
 */
public class RefreshSwitchSchoolEvent {
    private boolean isChange;

    public RefreshSwitchSchoolEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}

package rt.sngschool.ui.banjiquan.event;

/**
 * EventBus event posted by the campus home after it reloaded (pull to refresh or school switch),
 * for screens that show data from the home page.
 */
public class HomeUpdateEvent {
    private boolean isChange;

    public HomeUpdateEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}

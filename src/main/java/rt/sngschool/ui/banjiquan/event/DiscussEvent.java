package rt.sngschool.ui.banjiquan.event;

/**
 * EventBus event posted when a class circle feed screen closes after its comments or likes
 * changed; the class circle list reloads.
 */
public class DiscussEvent {
    private boolean isChange;

    public DiscussEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}

package rt.sngschool.ui.banjiquan.event;

/**
 * EventBus event posted when the post detail screen closes after it changed the post; the feeds
 * reload.
 */
public class DetailDiscussEvent {
    private boolean isChange;

    public DetailDiscussEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}

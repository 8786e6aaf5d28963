package rt.sngschool.ui.banjiquan.event;

/**
 * EventBus event posted after the parent picked another child (or the selection otherwise
 * changed); the home, class circle and "me" pages reload for the new child.
 */
public class SelectChangeEvent {
    private boolean isChange;
    /**
     * "true" asks the campus home to show its refresh spinner while it reloads. The boolean
     * constructor leaves it null, so only isChange() drives the reload.
     */
    private String refresh;

    public SelectChangeEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }

    public String getRefresh() {
        return refresh;
    }
}

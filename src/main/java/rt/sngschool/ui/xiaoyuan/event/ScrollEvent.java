package rt.sngschool.ui.xiaoyuan.event;

/**
 * EventBus event asking the campus home to scroll back up and expand its app bar (for example when
 * its tab is tapped again).
 */
public class ScrollEvent {
    private boolean isChange;

    public ScrollEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}

package rt.sngschool.ui.banjiquan.event;

/**
 * EventBus event posted after a group chat was created; the group list reloads when it succeeded.
 */
public class CreatGroupEvent {
    private boolean isSucceed;

    public CreatGroupEvent(boolean isSucceed) {
        this.isSucceed = isSucceed;
    }

    public boolean isSucceed() {
        return isSucceed;
    }
}

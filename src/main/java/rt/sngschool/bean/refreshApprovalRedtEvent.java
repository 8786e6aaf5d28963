package rt.sngschool.bean;

/**
 * EventBus event telling the "me" pages to query the red dot of pending approvals again.
 */
public class refreshApprovalRedtEvent {
    private boolean isChange;

    public refreshApprovalRedtEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}

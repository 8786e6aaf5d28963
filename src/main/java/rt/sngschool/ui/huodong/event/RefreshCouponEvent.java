package rt.sngschool.ui.huodong.event;

/**
 * EventBus event posted after a coupon was claimed; the store and coupon lists reload to show its
 * new state.
 */
public class RefreshCouponEvent {
    private boolean isChange;

    public RefreshCouponEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}

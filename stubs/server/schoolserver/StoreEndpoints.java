package schoolserver;

/** Endpoints of the stores under /store/: stores, goods, coupons, tickets and reviews. */
final class StoreEndpoints {

    private StoreEndpoints() {
    }

    static void register(SchoolServer s) {
    }
}

package schoolserver;

/** Data and state of the stores under /store/: stores, goods, coupons, tickets and reviews (seed.json key "shop"). */
final class ShopData {
}

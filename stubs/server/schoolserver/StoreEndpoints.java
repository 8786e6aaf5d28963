package schoolserver;

import static schoolserver.Endpoints.obj;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import schoolserver.SchoolServer.Call;
import schoolserver.SchoolServer.Refused;
import schoolserver.ShopData.Ad;
import schoolserver.ShopData.Area;
import schoolserver.ShopData.Coupon;
import schoolserver.ShopData.Goods;
import schoolserver.ShopData.Review;
import schoolserver.ShopData.Shop;
import schoolserver.ShopData.Teacher;
import schoolserver.ShopData.Ticket;

/**
 * Endpoints of the stores under /store/ (ApiStoreService, base URL BASE_URL + "store/"): the
 * activity feed, stores, coupons, the parent's tickets ("my orders") and reviews, plus the two H5
 * pages of a goods and of a teacher. Keys are the app's bean field names; all values are strings.
 */
final class StoreEndpoints {

    /** Salt of the H5 pages' "random" signature (H5urlUtil). */
    private static final String SIGN_SALT = "school.example";

    private StoreEndpoints() {
    }

    static void register(SchoolServer s) {
        s.post("store/api/address/getAddress", StoreEndpoints::areas);
        s.post("store/api/ParentAdLog/getBannerAdGood", StoreEndpoints::feed);
        s.post("store/api/ParentSetTopLog/selectStoreList", StoreEndpoints::storeList);
        s.post("store/api/storeInfo/StoreInfo", StoreEndpoints::storeInfo);
        s.post("store/api/review/getReviewList", StoreEndpoints::reviewList);
        s.post("store/api/review/getReview", StoreEndpoints::review);
        s.post("store/api/review/publishReview", StoreEndpoints::publishReview);
        s.post("store/api/ExperienceTicketLog/getTicket", c -> coupons(c, null));
        s.post("store/api/ExperienceTicketLog/selectTicket", c -> coupons(c, c.p("goodName")));
        s.post("store/api/ticketInfo/getTicketInfo", StoreEndpoints::couponInfo);
        s.post("store/api/ticketInfo/getTicket", StoreEndpoints::claim);
        s.post("store/api/ticketInfo/selectMyTicket", c -> myTickets(c, null));
        s.post("store/api/ticketInfo/selectTicketUnUsed", c -> myTickets(c, "0"));
        s.post("store/api/ticketInfo/selectTicketByReview", c -> myTickets(c, "3"));
        s.post("store/api/ticketInfo/selectTicketDetail", StoreEndpoints::ticketDetail);
        s.post("store/api/ticketInfo/deleteById", StoreEndpoints::deleteTicket);
        s.page("store/api/goods/getMobileGoodsInfo", StoreEndpoints::goodsPage);
        s.page("store/api/storeInfo/getTeacherInfo", StoreEndpoints::teacherPage);
    }

    // ---- areas, feed, stores ----

    /** The areas of one level in the city of the store nearest to the point (all of them without a point). */
    private static Object areas(Call c) {
        ShopData shop = c.store.shop;
        double[] at = point(c.p("storeLat"), c.p("storeLng"));
        String cityId = null;
        if (at != null) {
            Shop nearest = null;
            for (Shop s : shop.stores) {
                if (nearest == null || distance(at, s) < distance(at, nearest)) {
                    nearest = s;
                }
            }
            Area county = nearest == null ? null : shop.area(nearest.countyId);
            cityId = county == null ? null : county.parentId;
        }
        List<Object> list = new ArrayList<>();
        for (Area a : shop.areas) {
            if (a.levelType.equals(c.p("levelType")) && (cityId == null || a.parentId.equals(cityId))) {
                list.add(obj("id", a.id, "parentId", a.parentId, "areaName", a.areaName));
            }
        }
        return list;
    }

    /** The activity tab: banners, the middle ad, ads between the goods and a page of goods. */
    private static Object feed(Call c) {
        ShopData shop = c.store.shop;
        List<Object> goods = new ArrayList<>();
        for (Goods g : shop.goods) {
            goods.add(obj("id", g.id, "goodImg", g.goodImg, "goodName", g.goodName,
                    "storeName", shop.store(g.storeId).storeName));
        }
        return obj("bannerList", ads(shop, "home"), "adMidList", ads(shop, "homeMid"), "adList", ads(shop, "homeList"),
                "goodList", Endpoints.page(c, goods));
    }

    /**
     * Stores filtered by goods type, district, radius ("dis" km from lat/lng, "" = no limit) and
     * name; qtype 0 = pinned first then nearest, 1 = nearest, 2 = best rated.
     */
    private static Object storeList(Call c) {
        ShopData shop = c.store.shop;
        double[] at = point(c.p("lat"), c.p("lng"));
        String type = c.p("goodType");
        double radius = c.p("dis").trim().isEmpty() ? -1 : decimal(c.p("dis")) * 1000;
        List<Shop> found = new ArrayList<>();
        for (Shop s : shop.stores) {
            if ((type.isEmpty() || !goodsOf(shop, s, type).isEmpty())
                    && (c.p("countyId").isEmpty() || s.countyId.equals(c.p("countyId")))
                    && (radius < 0 || at != null && distance(at, s) <= radius)
                    && s.storeName.toLowerCase(Locale.ROOT).contains(c.p("storeName").trim().toLowerCase(Locale.ROOT))) {
                found.add(s);
            }
        }
        Comparator<Shop> nearest = Comparator.comparingDouble(s -> at == null ? 0 : distance(at, s));
        if ("2".equals(c.p("qtype"))) {
            found.sort(Comparator.comparingInt((Shop s) -> -shop.score(s.id))
                    .thenComparingInt(s -> -shop.reviewsOf(s.id).size()));
        } else if ("1".equals(c.p("qtype"))) {
            found.sort(nearest);
        } else {
            found.sort(Comparator.comparing((Shop s) -> !s.top).thenComparing(nearest));
        }
        List<Object> rows = new ArrayList<>();
        for (Shop s : found) {
            List<Object> goods = new ArrayList<>();
            for (Goods g : goodsOf(shop, s, type)) {
                Map<String, Object> row = goodsRow(c, g);
                row.put("goodTypeStr", shop.goodTypes.get(g.goodType));
                goods.add(row);
            }
            rows.add(obj("storeId", s.id, "storeName", s.storeName, "storeLogoImg", s.storeLogoImg,
                    "score", String.valueOf(Math.max(0, shop.score(s.id))),
                    "distance", at == null ? "0" : String.format(Locale.ROOT, "%.1f", distance(at, s)),
                    "totalReviewer", String.valueOf(shop.reviewsOf(s.id).size()), "goodsOut", goods));
        }
        return obj("ad", ads(shop, "storeList"), "banner", ads(shop, "storeBanner"), "store", Endpoints.page(c, rows));
    }

    /** A store's page: the store, all its goods, teachers and reviews. */
    private static Object storeInfo(Call c) throws Refused {
        ShopData shop = c.store.shop;
        Shop s = shop.store(c.p("storeId"));
        if (s == null) {
            throw refused("No such store");
        }
        int score = shop.score(s.id);
        List<Object> goods = new ArrayList<>();
        for (Goods g : shop.goodsOf(s.id)) {
            Map<String, Object> row = goodsRow(c, g);
            row.put("titleImg", g.goodImg);
            goods.add(row);
        }
        List<Object> teachers = new ArrayList<>();
        for (Teacher t : shop.teachers) {
            if (t.storeId.equals(s.id)) {
                teachers.add(obj("id", t.id, "teacherName", t.teacherName, "teacherJob", t.teacherJob,
                        "teacherInfo", t.teacherInfo, "teacherAvatarImg", t.teacherAvatarImg));
            }
        }
        List<Object> reviews = new ArrayList<>();
        for (Review r : shop.reviewsOf(s.id)) {
            Map<String, Object> row = reviewRow(r);
            row.put("id", r.id);
            reviews.add(row);
        }
        List<Object> stores = new ArrayList<>();
        stores.add(obj("storeName", s.storeName, "storeLogoImg", s.storeLogoImg, "storeStatus", s.storeStatus,
                "storeScore", score < 0 ? "" : String.valueOf(score), "activeDay", s.activeDay,
                "startTime", s.startTime, "endTime", s.endTime, "address", s.address, "nearPlace", s.nearPlace,
                "storeLat", String.valueOf(s.lat), "storeLng", String.valueOf(s.lng), "storeInfo", s.storeInfo,
                "storeImgs", s.storeImgs));
        return obj("storeExList", stores, "goodsList", goods, "teacherList", teachers, "reviewList", reviews);
    }

    // ---- reviews ----

    /** A page of the store's reviews, newest first; isImg "1" keeps those with pictures. */
    private static Object reviewList(Call c) {
        List<Object> rows = new ArrayList<>();
        for (Review r : c.store.shop.reviewsOf(c.p("storeId"))) {
            if (!"1".equals(c.p("isImg")) || !r.imgs.isEmpty()) {
                rows.add(reviewRow(r));
            }
        }
        return Endpoints.page(c, rows);
    }

    private static Object review(Call c) throws Refused {
        Review r = c.store.shop.review(c.p("id"));
        if (r == null) {
            throw refused("No such review");
        }
        return reviewRow(r);
    }

    /** Reviews the student's used ticket of the coupon expTicketId; once per ticket. */
    private static Object publishReview(Call c) throws Refused {
        ShopData shop = c.store.shop;
        Store.Student child = child(c, c.p("studentId"));
        Ticket t = shop.claimed(c.p("expTicketId"), child.id);
        if (t == null || t.deleted) {
            throw refused("This coupon has not been claimed");
        }
        if (!t.used) {
            throw refused("Only a used coupon can be reviewed");
        }
        if (!t.reviewId.isEmpty()) {
            throw refused("This coupon has already been reviewed");
        }
        int score = Endpoints.number(c.p("score"), 0);
        if (score < 1 || score > 5) {
            throw refused("Please give 1 to 5 stars");
        }
        if (c.p("reviewContent").trim().isEmpty()) {
            throw refused("Please write your review");
        }
        Goods g = shop.goods(shop.coupon(t.couponId).goodId);
        Review r = new Review();
        r.id = shop.newId("R");
        r.storeId = g.storeId;
        r.goodId = g.id;
        r.ticketId = t.id;
        r.reviewName = c.p("reviewName").isEmpty() ? c.user.nickName : c.p("reviewName");
        r.reviewAvatarImg = c.p("reviewAvatarImg").isEmpty() ? c.user.avatarImg : c.p("reviewAvatarImg");
        r.reviewContent = c.p("reviewContent").trim();
        r.score = score;
        r.createTime = System.currentTimeMillis();
        for (String path : c.p("pathName").split(",")) {
            if (!path.trim().isEmpty()) {
                r.imgs.add(path.trim());
            }
        }
        shop.reviews.add(r);
        t.reviewId = r.id;
        c.message = "Review published";
        return r.id;
    }

    // ---- coupons and tickets ----

    /** Coupons that can still be claimed, optionally those whose goods name contains the search. */
    private static Object coupons(Call c, String search) {
        ShopData shop = c.store.shop;
        long now = System.currentTimeMillis();
        Store.Student child = c.store.child(c.user, c.p("studentId"));
        List<Object> rows = new ArrayList<>();
        for (Coupon k : shop.coupons) {
            Goods g = shop.goods(k.goodId);
            if (k.expirationDay <= now || search != null
                    && !g.goodName.toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT))) {
                continue;
            }
            Map<String, Object> row = obj("expTicketId", k.id, "goodName", g.goodName,
                    "storeName", shop.store(g.storeId).storeName, "goodImg", g.goodImg,
                    "sendCount", String.valueOf(k.sendCount),
                    "giveStatus", child != null && shop.claimed(k.id, child.id) != null ? "1" : "0");
            // The search result's id is the goods id (it opens the goods page).
            row.put(search == null ? "goodId" : "id", g.id);
            rows.add(row);
        }
        Map<String, Object> answer = obj("experienceTicket", Endpoints.page(c, rows));
        if (search == null) {
            answer.put("banner", ads(shop, "couponBanner"));
        }
        return answer;
    }

    private static Object couponInfo(Call c) throws Refused {
        ShopData shop = c.store.shop;
        Coupon k = shop.coupon(c.p("id"));
        if (k == null) {
            throw refused("No such coupon");
        }
        Goods g = shop.goods(k.goodId);
        return obj("titleImg", g.goodImg, "goodName", g.goodName, "expirationDay", String.valueOf(k.expirationDay),
                "address", shop.store(g.storeId).address);
    }

    /** Claims a coupon for the student: once per student, while it lasts and has not expired. */
    private static Object claim(Call c) throws Refused {
        ShopData shop = c.store.shop;
        Store.Student child = child(c, c.p("studentId"));
        Coupon k = shop.coupon(c.p("expTicketId"));
        long now = System.currentTimeMillis();
        if (k == null) {
            throw refused("No such coupon");
        }
        if (shop.claimed(k.id, child.id) != null) {
            throw refused("You have already claimed this coupon");
        }
        if (k.expirationDay <= now) {
            throw refused("This coupon has expired");
        }
        if (k.sendCount <= 0) {
            throw refused("All coupons have been claimed");
        }
        Ticket t = new Ticket();
        t.id = shop.newId("T");
        t.couponId = k.id;
        t.studentId = child.id;
        t.parentUserId = c.user.id;
        t.orderSn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(now)) + t.id;
        t.createTime = now;
        shop.tickets.add(t);
        k.sendCount--;
        c.message = "Claimed, see it in My orders";
        return t.id;
    }

    /** The child's tickets, newest first; status "0" = to be used, "3" = waiting for a review, null = all. */
    private static Object myTickets(Call c, String status) throws Refused {
        ShopData shop = c.store.shop;
        Store.Student child = child(c, c.p("studentId"));
        long now = System.currentTimeMillis();
        List<Ticket> tickets = new ArrayList<>();
        for (Ticket t : shop.tickets) {
            if (!t.deleted && t.studentId.equals(child.id) && (status == null || status.equals(shop.useStatus(t, now)))) {
                tickets.add(t);
            }
        }
        tickets.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<Object> rows = new ArrayList<>();
        for (Ticket t : tickets) {
            Coupon k = shop.coupon(t.couponId);
            Goods g = shop.goods(k.goodId);
            rows.add(obj("id", t.id, "goodImg", g.goodImg, "goodName", g.goodName, "useStatus", shop.useStatus(t, now),
                    "useNumber", "1", "createTime", String.valueOf(t.createTime),
                    "expirationDay", String.valueOf(k.expirationDay)));
        }
        return Endpoints.page(c, rows);
    }

    private static Object ticketDetail(Call c) throws Refused {
        ShopData shop = c.store.shop;
        Ticket t = ownTicket(c);
        Coupon k = shop.coupon(t.couponId);
        Goods g = shop.goods(k.goodId);
        Review r = shop.review(t.reviewId);
        return obj("address", shop.store(g.storeId).address, "expirationDay", String.valueOf(k.expirationDay),
                "createTime", String.valueOf(t.createTime), "goodName", g.goodName,
                "useStatus", shop.useStatus(t, System.currentTimeMillis()), "score", r == null ? "" : String.valueOf(r.score),
                "goodId", g.id, "expTicketId", k.id, "storeId", g.storeId, "goodImg", g.goodImg, "useNumber", "1",
                "orderSn", t.orderSn, "reviewId", t.reviewId, "ticketUrl", t.orderSn);
    }

    /** Removes a ticket from the parent's orders; the coupon stays claimed. */
    private static Object deleteTicket(Call c) throws Refused {
        ownTicket(c).deleted = true;
        c.message = "Deleted";
        return null;
    }

    // ---- H5 pages ----

    private static String goodsPage(Call c) throws Refused {
        checkSign(c, "id", "myLng", "myLat", "parentUserId", "studentId");
        ShopData shop = c.store.shop;
        Goods g = shop.goods(c.p("id"));
        if (g == null) {
            throw new Refused(404, "No such goods");
        }
        Shop s = shop.store(g.storeId);
        Coupon k = shop.liveCoupon(g.id, System.currentTimeMillis());
        StringBuilder body = new StringBuilder();
        body.append(p(shop.goodTypes.get(g.goodType))).append(p(g.goodInfo));
        if (k != null) {
            Store.User parent = c.store.user(c.p("parentUserId"));
            boolean claimed = parent != null && parent.studentIds.contains(c.p("studentId"))
                    && shop.claimed(k.id, c.p("studentId")) != null;
            body.append(p("Experience coupon: " + (claimed ? "claimed" : k.sendCount + " left")
                    + ", valid until " + new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(k.expirationDay))));
        }
        body.append(storePart(c, s));
        return html(g.goodName, g.goodImg, body);
    }

    private static String teacherPage(Call c) throws Refused {
        checkSign(c, "id", "myLng", "myLat");
        Teacher t = c.store.shop.teacher(c.p("id"));
        if (t == null) {
            throw new Refused(404, "No such teacher");
        }
        StringBuilder body = new StringBuilder();
        body.append(p(t.teacherJob)).append(p(t.teacherInfo)).append(storePart(c, c.store.shop.store(t.storeId)));
        return html(t.teacherName, t.teacherAvatarImg, body);
    }

    /** The store's name, address and the distance from myLat/myLng. */
    private static String storePart(Call c, Shop s) {
        double[] at = point(c.p("myLat"), c.p("myLng"));
        String where = s.address;
        if (at != null) {
            double m = distance(at, s);
            where += m < 1000 ? String.format(Locale.ROOT, " (%d m)", (long) m)
                    : String.format(Locale.ROOT, " (%.1f km)", m / 1000);
        }
        return p(s.storeName) + p(where);
    }

    /** The page's "random" must be the MD5 of its other parameters (in order) and the salt. */
    private static void checkSign(Call c, String... names) throws Refused {
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            text.append(text.length() == 0 ? "" : "&").append(name).append('=').append(c.p(name));
        }
        if (!md5(text + SIGN_SALT).equals(c.p("random"))) {
            throw new Refused(403, "Bad signature");
        }
    }

    private static String html(String title, String img, CharSequence body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + "<img src=\"" + escape(img) + "\" style=\"width:100%\"><h2>" + escape(title) + "</h2>" + body
                + "</body></html>";
    }

    private static String p(String text) {
        return text == null || text.isEmpty() ? "" : "<p>" + escape(text) + "</p>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    /** Goods fields shared by the store list and the store page, with the caller's child's coupon state. */
    private static Map<String, Object> goodsRow(Call c, Goods g) {
        ShopData shop = c.store.shop;
        Coupon k = shop.liveCoupon(g.id, System.currentTimeMillis());
        Store.Student child = c.store.child(c.user, c.p("studentId"));
        boolean got = k != null && child != null && shop.claimed(k.id, child.id) != null;
        return obj("id", g.id, "goodName", g.goodName, "isTicket", k == null ? "0" : "1", "isGet", got ? "1" : "0",
                "ticketId", k == null ? "" : k.id);
    }

    private static List<Goods> goodsOf(ShopData shop, Shop s, String type) {
        List<Goods> found = shop.goodsOf(s.id);
        found.removeIf(g -> !type.isEmpty() && !g.goodType.equals(type));
        return found;
    }

    private static Map<String, Object> reviewRow(Review r) {
        List<Object> imgs = new ArrayList<>();
        for (String path : r.imgs) {
            imgs.add(obj("pathName", path));
        }
        return obj("reviewName", r.reviewName, "reviewContent", r.reviewContent, "reviewAvatarImg", r.reviewAvatarImg,
                "createTime", String.valueOf(r.createTime), "score", String.valueOf(r.score),
                "replyContent", r.replyContent, "imgUrlList", imgs);
    }

    private static List<Object> ads(ShopData shop, String place) {
        List<Object> list = new ArrayList<>();
        for (Ad a : shop.ads(place)) {
            list.add(obj("adImg", a.adImg, "adLink", a.adLink));
        }
        return list;
    }

    /** The caller's child with that id. */
    private static Store.Student child(Call c, String studentId) throws Refused {
        Store.Student child = c.store.child(c.user, studentId);
        if (child == null) {
            throw refused("No such child");
        }
        return child;
    }

    /** The ticket ticketUseId of one of the caller's children. */
    private static Ticket ownTicket(Call c) throws Refused {
        Ticket t = c.store.shop.ticket(c.p("ticketUseId"));
        if (t == null || !c.user.studentIds.contains(t.studentId)) {
            throw refused("No such coupon in your orders");
        }
        return t;
    }

    /** The lat/lng pair as numbers, null when either is missing. */
    private static double[] point(String lat, String lng) {
        double[] at = {decimal(lat), decimal(lng)};
        return Double.isNaN(at[0]) || Double.isNaN(at[1]) ? null : at;
    }

    private static double decimal(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double distance(double[] at, Shop s) {
        return ShopData.metres(at[0], at[1], s.lat, s.lng);
    }

    private static Refused refused(String message) {
        return new Refused(500, message);
    }
}

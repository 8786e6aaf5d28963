package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data and state of the stores under /store/: stores, goods, coupons, tickets and reviews (seed.json
 * key "shop"). A coupon (experience ticket) belongs to one goods; a student claims it at most once,
 * which makes a ticket; the store marks the ticket used; a used ticket can be reviewed once.
 */
final class ShopData {

    /** A city (levelType "1") or one of its districts ("2"). */
    static final class Area {
        int id;
        String parentId = "";
        String areaName = "";
        String levelType = "";
    }

    /** A store (training institution); lat/lng in the app's coordinate system (Baidu bd09ll). */
    static final class Shop {
        String id = "";
        String storeName = "";
        String storeLogoImg = "";
        /** "2" = certified. */
        String storeStatus = "";
        /** District (Area id). */
        String countyId = "";
        String address = "";
        String nearPlace = "";
        String activeDay = "";
        String startTime = "";
        String endTime = "";
        String storeInfo = "";
        double lat;
        double lng;
        /** Pinned: comes first in the "smart" order. */
        boolean top;
        List<String> storeImgs = new ArrayList<>();
    }

    static final class Goods {
        String id = "";
        String storeId = "";
        String goodName = "";
        /** "1".."7", see goodTypes. */
        String goodType = "";
        String goodImg = "";
        String goodInfo = "";
    }

    static final class Teacher {
        String id = "";
        String storeId = "";
        String teacherName = "";
        String teacherJob = "";
        String teacherInfo = "";
        String teacherAvatarImg = "";
    }

    /** An experience ticket offered for a goods: sendCount still to give, claimable until expirationDay. */
    static final class Coupon {
        String id = "";
        String goodId = "";
        int sendCount;
        long expirationDay;
    }

    /** A claimed coupon of a student: valid from createTime to the coupon's expirationDay. */
    static final class Ticket {
        String id = "";
        String couponId = "";
        String studentId = "";
        String parentUserId = "";
        String orderSn = "";
        long createTime;
        /** Set when the store has taken the ticket. */
        boolean used;
        String reviewId = "";
        /** Removed from the parent's orders; still counts as claimed. */
        boolean deleted;
    }

    static final class Review {
        String id = "";
        String storeId = "";
        String goodId = "";
        String ticketId = "";
        String reviewName = "";
        String reviewAvatarImg = "";
        String reviewContent = "";
        /** 1..5. */
        int score;
        String replyContent = "";
        long createTime;
        List<String> imgs = new ArrayList<>();
    }

    /** An ad or banner; place: home, homeMid, homeList, storeBanner, storeList or couponBanner. */
    static final class Ad {
        String place = "";
        String adImg = "";
        String adLink = "";
    }

    /** Names of the goods types by id. */
    Map<String, String> goodTypes = new LinkedHashMap<>();
    List<Area> areas = new ArrayList<>();
    List<Shop> stores = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<Teacher> teachers = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<Ticket> tickets = new ArrayList<>();
    List<Review> reviews = new ArrayList<>();
    List<Ad> ads = new ArrayList<>();
    /** Pictures of the stores, goods and ads, generated like Store.images. */
    List<Store.Image> images = new ArrayList<>();
    private transient int nextId = 1;

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    Shop store(String id) {
        for (Shop s : stores) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    Goods goods(String id) {
        for (Goods g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    List<Goods> goodsOf(String storeId) {
        List<Goods> found = new ArrayList<>();
        for (Goods g : goods) {
            if (g.storeId.equals(storeId)) {
                found.add(g);
            }
        }
        return found;
    }

    Teacher teacher(String id) {
        for (Teacher t : teachers) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    Coupon coupon(String id) {
        for (Coupon c : coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The goods' coupon that can still be claimed (not expired), or null. */
    Coupon liveCoupon(String goodId, long now) {
        for (Coupon c : coupons) {
            if (c.goodId.equals(goodId) && c.expirationDay > now) {
                return c;
            }
        }
        return null;
    }

    Ticket ticket(String id) {
        for (Ticket t : tickets) {
            if (t.id.equals(id) && !t.deleted) {
                return t;
            }
        }
        return null;
    }

    /** The student's ticket of the coupon (also a deleted one), or null. */
    Ticket claimed(String couponId, String studentId) {
        for (Ticket t : tickets) {
            if (t.couponId.equals(couponId) && t.studentId.equals(studentId)) {
                return t;
            }
        }
        return null;
    }

    /** "0" to be used, "2" expired, "3" used and waiting for a review, "4" reviewed. */
    String useStatus(Ticket t, long now) {
        if (!t.reviewId.isEmpty()) {
            return "4";
        }
        if (t.used) {
            return "3";
        }
        return coupon(t.couponId).expirationDay <= now ? "2" : "0";
    }

    Review review(String id) {
        for (Review r : reviews) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** The store's reviews, newest first. */
    List<Review> reviewsOf(String storeId) {
        List<Review> found = new ArrayList<>();
        for (Review r : reviews) {
            if (r.storeId.equals(storeId)) {
                found.add(r);
            }
        }
        found.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return found;
    }

    /** Rounded average score of the store's reviews, -1 when there is none. */
    int score(String storeId) {
        List<Review> list = reviewsOf(storeId);
        if (list.isEmpty()) {
            return -1;
        }
        int sum = 0;
        for (Review r : list) {
            sum += r.score;
        }
        return (int) Math.round(sum / (double) list.size());
    }

    List<Ad> ads(String place) {
        List<Ad> found = new ArrayList<>();
        for (Ad a : ads) {
            if (a.place.equals(place)) {
                found.add(a);
            }
        }
        return found;
    }

    Area area(String id) {
        for (Area a : areas) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}

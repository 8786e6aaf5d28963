/*
 * Models the store list answer as ad and banner lists plus one StoreBean page of stores, and each
 * store carries its own goodsOut list of goods with coupon flags. AdBean adds nothing to
 * HuodongBean.AdListBean, so its adImg and adLink come from that parent, and an AdBean can be
 * handed to code that takes the parent type. All values are read-only and come from reflective
 * deserialization.
 */
package rt.sngschool.bean.huodong;

import java.util.List;

/**
 * Ads, banners and one page of stores (api/ParentSetTopLog/selectStoreList).
 */
public class JiGouBean {
    private List<AdBean> ad;
    private List<BannerBean> banner;
    private StoreBean store;

    public List<AdBean> getAd() {
        return ad;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public StoreBean getStore() {
        return store;
    }

    /**
     * An ad between the stores. It is a HuodongBean.AdListBean (adImg, adLink) because the
     * store list opens a tapped ad row through that type.
     */
    public static class AdBean extends HuodongBean.AdListBean {
    }

    /**
     * Has the same two fields as HuodongBean.BannerListBean and ShopCouponBean.BannerBean but is a
     * separate class, so these banner types are not interchangeable.
     */
    public static class BannerBean {
        private String adImg;
        private String adLink;

        public String getAdImg() {
            return adImg;
        }

        public String getAdLink() {
            return adLink;
        }
    }

    /**
     * One page of stores; the int paging fields default to 0 when absent, and data is null if its
     * key is missing.
     */
    public static class StoreBean {
        private List<DataBean> data;
        private int pageNo;
        private int pageSize;
        private int totalCount;

        public List<DataBean> getData() {
            return data;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * storeId, score, distance and totalReviewer are all strings, so sorting or comparing them
         * needs parsing first; for example, a distance of "1250.5" becomes 1250.5 metres.
         */
        public static class DataBean {
            private String storeId;
            private String storeName;
            private String storeLogoImg;
            /** Integer string. */
            private String score;
            /** Metres, a decimal string. */
            private String distance;
            private String totalReviewer;
            private List<GoodsOutBean> goodsOut;

            public String getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getStoreLogoImg() {
                return storeLogoImg;
            }

            public String getScore() {
                return score;
            }

            public String getDistance() {
                return distance;
            }

            public String getTotalReviewer() {
                return totalReviewer;
            }

            public List<GoodsOutBean> getGoodsOut() {
                return goodsOut;
            }

            /**
             * A goods item shown under its store. isTicket and isGet together give three states:
             * "0" in isTicket means no coupon; otherwise isGet "1" means claimed and any other
             * value means unclaimed. ticketId names the coupon.
             */
            public static class GoodsOutBean {
                private String id;
                private String goodName;
                private String goodTypeStr;
                /** "0" when the goods has no coupon. */
                private String isTicket;
                /** "1" when the user has claimed the coupon. */
                private String isGet;
                private String ticketId;

                public String getId() {
                    return id;
                }

                public String getGoodName() {
                    return goodName;
                }

                public String getGoodTypeStr() {
                    return goodTypeStr;
                }

                public String getIsTicket() {
                    return isTicket;
                }

                public String getIsGet() {
                    return isGet;
                }

                public String getTicketId() {
                    return ticketId;
                }
            }
        }
    }
}

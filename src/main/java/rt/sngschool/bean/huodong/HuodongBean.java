/*
 * Models the activity tab answer as three ad lists and one page of goods. BannerListBean,
 * AdMidListBean and AdListBean each carry an image and a link in the same two string fields, but
 * they are separate types, so a value of one cannot stand in for another. JiGouBean.AdBean extends
 * AdListBean to share that type. Goods come under GoodListBean as a data list plus int paging
 * fields, and every field is filled by reflective deserialization because no setters exist.
 */
package rt.sngschool.bean.huodong;

import java.util.List;

/**
 * Banners, ads and recommended goods of the activity tab (api/ParentAdLog/getBannerAdGood).
 */
public class HuodongBean {
    private List<BannerListBean> bannerList;
    private List<AdMidListBean> adMidList;
    private List<AdListBean> adList;
    private GoodListBean goodList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<AdMidListBean> getAdMidList() {
        return adMidList;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    public GoodListBean getGoodList() {
        return goodList;
    }

    public static class BannerListBean {
        private String adImg;
        private String adLink;

        public String getAdImg() {
            return adImg;
        }

        public String getAdLink() {
            return adLink;
        }
    }

    public static class AdMidListBean {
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
     * An ad shown between the goods; JiGouBean.AdBean extends it.
     */
    public static class AdListBean {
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
     * Paged container: data holds the goods, while pageNo, pageSize and totalCount are ints that
     * read 0 when the answer leaves them out.
     */
    public static class GoodListBean {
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

        public static class DataBean {
            /**
             * The goods id stays a string; nothing here parses it, so whatever format the server
             * sends is kept as it is.
             */
            private String id;
            private String goodImg;
            private String goodName;
            private String storeName;

            public String getId() {
                return id;
            }

            public String getGoodImg() {
                return goodImg;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getStoreName() {
                return storeName;
            }
        }
    }
}

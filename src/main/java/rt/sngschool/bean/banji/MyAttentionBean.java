/*
 * Holds one page of the user's circles plus paging data; pageNo, pageSize and totalCount tell
 * whether more pages remain, e.g. pageNo 2, pageSize 10 and totalCount 25 mean 20 rows loaded and
 * 5 left.
 */
package rt.sngschool.bean.banji;

import java.util.List;

/**
 * One page of the class circles the user belongs to (api/communityUser/circlePage).
 */
public class MyAttentionBean {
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
        private String id;
        private String classId;
        private String adminId;
        private String communityName;
        /**
         * This count and the two below arrive as Strings, so arithmetic on them needs
         * Integer.parseInt, which throws on null or "".
         */
        private String communityUserCount;
        private String todayCommentCount;
        private String todayPostCount;
        private String newestPostContent;
        /** Epoch milliseconds as digits, "" when the circle has no post. */
        private String newestPostTime;
        /** Avatars of the newest members. */
        private List<String> newestUseaAvatarImgs;

        public String getId() {
            return id;
        }

        public String getClassId() {
            return classId;
        }

        public String getAdminId() {
            return adminId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getCommunityUserCount() {
            return communityUserCount;
        }

        public String getTodayCommentCount() {
            return todayCommentCount;
        }

        public String getTodayPostCount() {
            return todayPostCount;
        }

        public String getNewestPostContent() {
            return newestPostContent;
        }

        /**
         * Check for "" before Long.parseLong, which throws NumberFormatException on an empty
         * string.
         */
        public String getNewestPostTime() {
            return newestPostTime;
        }

        /**
         * The list's length is set by the server; a view showing a fixed number of avatars must
         * bound its loop by size().
         */
        public List<String> getNewestUseaAvatarImgs() {
            return newestUseaAvatarImgs;
        }
    }
}

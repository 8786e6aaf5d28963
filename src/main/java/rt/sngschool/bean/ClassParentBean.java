/*
 * Deserialized class tree for the share picker. Each class carries its id and name, plus the
 * parents under it, each with a login name, parent id, name and head picture. Both levels are
 * Serializable, so they can be passed in a Bundle or Intent extra.
 */
package rt.sngschool.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A class with the parents that can receive a share (api/community/communityUserList).
 */
public class ClassParentBean implements Serializable {
    private String id;
    private String name;
    /**
     * This stays null when the response does not fill it.
     */
    private List<ChildTreeListBean> childTreeList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildTreeListBean> getChildTreeList() {
        return childTreeList;
    }

    public static class ChildTreeListBean implements Serializable {
        private String loginName;
        private String parentId;
        private String name;
        private String avatarImg;

        public String getName() {
            return name;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getParentId() {
            return parentId;
        }
    }
}

package rt.sngschool.bean.wode;

import java.util.List;

/**
 * The members of one class whose account is not activated yet (api/userStatus/classList), read by
 * ui.wode.activate.ActivateStateActivity.
 */
public class ActivateParentListBean {
    private List<UserBean> noActivateList;

    public List<UserBean> getNoActivateList() {
        return noActivateList;
    }

    public static class UserBean {
        private String userId;
        private String userName;
        /** "student", "parent" or "teacher"; sent as the type of api/userStatus/notifyActivate. */
        private String userType;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserType() {
            return userType;
        }
    }
}

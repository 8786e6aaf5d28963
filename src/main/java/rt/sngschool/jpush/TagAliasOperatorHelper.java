package rt.sngschool.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Changes the push alias of this device; each request carries its own sequence number.
 */
public class TagAliasOperatorHelper {
    /** Action code of "delete the alias". */
    public static final int ACTION_DELETE = 3;
    public static int sequence = 1;
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean != null && tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}

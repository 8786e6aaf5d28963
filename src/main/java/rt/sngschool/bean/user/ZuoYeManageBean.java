/*
 * Wraps one list of SendValueBean items and holds no other state.
 */
package rt.sngschool.bean.user;

import java.util.List;

import rt.sngschool.bean.SendValueBean;

//实体类 封装 ListView 控件上面的数据，题目分类，提交，已经改正
public class ZuoYeManageBean {
    List<SendValueBean> sendValueBeen;

    /**
     * Keeps the given list reference itself, so later changes to that list show through this bean.
     */
    public ZuoYeManageBean(List<SendValueBean> sendValueBeen) {
        this.sendValueBeen = sendValueBeen;
    }

    /**
     * Leaves the list null until setSendValueBeen is called.
     */
    public ZuoYeManageBean(){}

    public List<SendValueBean> getSendValueBeen() {
        return sendValueBeen;
    }

    public void setSendValueBeen(List<SendValueBean> sendValueBeen) {
        this.sendValueBeen = sendValueBeen;
    }
}

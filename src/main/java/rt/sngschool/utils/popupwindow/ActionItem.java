package rt.sngschool.utils.popupwindow;

/**
 * One entry of SnsPopupWindow; its title can be changed before the menu is shown.
 */
public class ActionItem {
    public String mTitle;

    public ActionItem(String title) {
        this.mTitle = title;
    }
}

package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.CheckBoxSelectBean;
import rt.sngschool.bean.banji.BookFriendInfo;

/**
 * Class contacts to pick for a group, grouped under their pinyin letter. A row is checked when its
 * login name is in the selection; a contact already in the group (isAdd set) is shown checked and
 * disabled.
 */
public class RecycleView_CreateGroup_SelectFriendsAdapter extends BaseRecycleViewAdapter_PY<BookFriendInfo> {

    private final List<CheckBoxSelectBean> selectList = new ArrayList<>();

    public RecycleView_CreateGroup_SelectFriendsAdapter(Context context, int layoutId, List<BookFriendInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, BookFriendInfo bean) {
        holder.setText(R.id.tv_name, bean.getNickName());
        if (TextUtils.isEmpty(bean.getHeadPic())) {
            holder.setImageResource(R.id.iv_head, R.mipmap.rt_family_icon);
        } else {
            holder.setHeadImageLoader(R.id.iv_head, bean.getHeadPic());
        }
        CheckBox checkBox = holder.getView(R.id.checkBox);
        // The row click toggles the selection, so the box itself takes no taps.
        checkBox.setClickable(false);
        if (bean.getIsAdd() != null) {
            checkBox.setEnabled(false);
            checkBox.setChecked(true);
        } else {
            checkBox.setEnabled(true);
            checkBox.setChecked(isSelected(bean.getLoginName()));
        }
    }

    @Override
    protected String getSection(BookFriendInfo item) {
        return item.getPinyin();
    }

    private boolean isSelected(String loginName) {
        for (CheckBoxSelectBean select : selectList) {
            if (select.getLoginName() != null && select.getLoginName().equals(loginName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The selection itself (not a copy).
     */
    public List<CheckBoxSelectBean> getSelectList() {
        return selectList;
    }

    /**
     * Selects a contact and redraws its row.
     */
    public void addSelectList(CheckBoxSelectBean bean, int position) {
        selectList.add(bean);
        notifyItemChanged(position);
    }

    /**
     * Deselects a contact and redraws its row.
     */
    public void deleteSelectList(CheckBoxSelectBean bean, int position) {
        selectList.remove(bean);
        notifyItemChanged(position);
    }

    public int getSelectListSize() {
        return selectList.size();
    }
}

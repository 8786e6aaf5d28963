package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.CheckBoxSelectBean;
import rt.sngschool.bean.user.RecentlyChat;

/**
 * Recent chat partners a contact card can be recommended to. In multi-select mode every row shows
 * a check box, checked when its id is in the selection; the caller edits the selection through
 * add/deleteSelectList and redraws with updaterall.
 */
public class RecycleView_RecentlyChatAdapter extends BaseRecycleViewAdapter_T<RecentlyChat> {

    private boolean checkBoxIsShow = false;
    private final List<CheckBoxSelectBean> selectList = new ArrayList<>();

    public RecycleView_RecentlyChatAdapter(Context context, int layoutId, List<RecentlyChat> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, RecentlyChat bean) {
        holder.setText(R.id.tv_name, bean.getName());
        CheckBox checkBox = holder.getView(R.id.checkBox);
        // The row click toggles the selection, so the box itself takes no taps.
        checkBox.setClickable(false);
        if (checkBoxIsShow) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(isSelected(bean.getId()));
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    private boolean isSelected(int id) {
        for (CheckBoxSelectBean select : selectList) {
            if (select.getId() == id) {
                return true;
            }
        }
        return false;
    }

    public boolean getCheckBoxIsShow() {
        return checkBoxIsShow;
    }

    /**
     * Enters multi-select mode.
     */
    public void showCheckBox() {
        checkBoxIsShow = true;
        notifyDataSetChanged();
    }

    /**
     * Leaves multi-select mode and drops the selection.
     */
    public void dismissCheckBox() {
        checkBoxIsShow = false;
        selectList.clear();
        notifyDataSetChanged();
    }

    /**
     * The selection itself (not a copy).
     */
    public List<CheckBoxSelectBean> getSelectList() {
        return selectList;
    }

    public void addSelectList(CheckBoxSelectBean bean) {
        selectList.add(bean);
    }

    public void deleteSelectList(CheckBoxSelectBean bean) {
        selectList.remove(bean);
    }

    public int getSelectListSize() {
        return selectList.size();
    }
}

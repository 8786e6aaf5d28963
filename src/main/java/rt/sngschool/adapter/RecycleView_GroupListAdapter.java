package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.ui.banjiquan.entity.CircleEntity;

/**
 * Group chats of the class circle. type "chat" lists them to open a chat; type "share" adds a
 * check box per row to pick groups as share targets. Picked groups are kept by position in getMap()
 * and by IM group id in MyApplication.ShareGroupmap, which the share screen sends to.
 */
public class RecycleView_GroupListAdapter extends BaseRecycleViewAdapter_T<CircleEntity> {

    private final String type;
    /** Picked state for every position 0..n-1 of the list given to the constructor. */
    private final Map<Integer, Boolean> map = new HashMap<>();

    public RecycleView_GroupListAdapter(Context context, int layoutId, List<CircleEntity> data, String type) {
        super(context, layoutId, data);
        this.type = type;
        // Groups picked earlier (or all of them, through "all groups") start checked.
        for (int i = 0; i < data.size(); i++) {
            map.put(i, MyApplication.getInstance().ShareGroupmap.containsKey(data.get(i).getHxId()));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CircleEntity bean) {
        holder.setText(R.id.tv_name, bean.getCircleName());
        CheckBox checkBox = holder.getView(R.id.checkBox);
        if ("share".equals(type)) {
            // The row click toggles the pick, so the box itself takes no taps.
            checkBox.setClickable(false);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(Boolean.TRUE.equals(map.get(position)));
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the pick of a row (share mode).
     */
    public void setSelectItem(int position) {
        String hxId = mDatas.get(position).getHxId();
        if (Boolean.TRUE.equals(map.get(position))) {
            map.put(position, false);
            MyApplication.getInstance().ShareGroupmap.remove(hxId);
        } else {
            map.put(position, true);
            MyApplication.getInstance().ShareGroupmap.put(hxId, true);
        }
        notifyItemChanged(position);
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }
}

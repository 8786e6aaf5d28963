/*
 * Shows class photos as thumbnails with checkboxes for selecting several. Selection lives in a map
 * from position to Boolean, prefilled false for the list's size at construction. setSelectItem
 * toggles an entry and redraws that row, and callers read the choices through getMap. Binding
 * copies the map into the checkbox, which is not clickable itself. setShowBox toggles checkbox
 * visibility but does not refresh rows, so callers must notify the list to redraw.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rt.sngschool.R;
import rt.sngschool.bean.banji.ClassPhotoBean;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.widget.checkbox.SmoothCheckBox;

public class RecycleView_ClassPhotoAdapter extends BaseRecycleViewAdapter_T<ClassPhotoBean> {
    private Context context;
    private List<ClassPhotoBean> data;
    private boolean isshowBox = false;
    private Map<Integer, Boolean> map = new HashMap<>();

    public RecycleView_ClassPhotoAdapter(Context context, int layoutId, List<ClassPhotoBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.data = datas;
        initMap();
    }

    private void initMap() {
        for (int i = 0; i < data.size(); i++) {
            map.put(i, false);
        }
    }

    public void setShowBox() {
        isshowBox = !isshowBox;
    }

    public boolean getShowBox() {
        return isshowBox;
    }
    /**
     * Requires an existing map entry for the position, from construction or an earlier bind;
     * otherwise unboxing null throws.
     */
    public void setSelectItem(int position) {
        if (map.get(position)) {
            map.put(position, false);
        } else {
            map.put(position, true);
        }
        notifyItemChanged(position);
    }
    public Map<Integer, Boolean> getMap(){
        return map;
    }
    @Override
    protected void convert(BaseViewHolder holder, final int position, ClassPhotoBean bean) {

        // The thumbnail is loaded from a sibling folder, for example ".../file/a.jpg" becomes
        // ".../file_min/a.jpg".
        String atachName2 = bean.getPathName().replace("/file/", "/file_min/");
        ImageView imageView = (ImageView) holder.getView(R.id.iv_photo);
        ImageLoaderUtils.getGlideImage(context, atachName2, imageView);
        final SmoothCheckBox checkBox = holder.setViewBind(R.id.checkBox);
        checkBox.setClickable(false);
        if (isshowBox) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the checkbox's space, so thumbnails do not shift when selection mode
            // toggles.
            checkBox.setVisibility(View.INVISIBLE);
        }

        checkBox.setOnCheckedChangeListener(null);
        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                map.put(position, isChecked);
            }
        });

        // Items added after construction have no entry yet, so they default to unselected before
        // the checkbox reads the map.
        if (map.get(Integer.valueOf(position))==null){
            map.put(position, false);
        }
        checkBox.setChecked(map.get(position));

    }
}

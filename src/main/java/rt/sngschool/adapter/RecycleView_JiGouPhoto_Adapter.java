/*
 * Shows photo thumbnails from URL strings, loading each one with "/file/" replaced by "/file_min/"
 * in its path.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;

public class RecycleView_JiGouPhoto_Adapter extends BaseRecycleViewAdapter_T<String> {

    private List<String> data;

    public RecycleView_JiGouPhoto_Adapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, String bean) {
        String atachName2 = bean.replace("/file/", "/file_min/");
        holder.setImageLoader(R.id.iv_photo, atachName2);
        // The tv_more label appears only on the last item, and only when the list holds more than
        // three photos; with five photos, only position 4 shows it. Every other row sets it to
        // GONE so recycled views do not keep it.
        if (position == data.size() - 1) {
            if (data.size() > 3) {
                holder.setViewVisibility(R.id.tv_more, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.tv_more, View.GONE);
            }
        } else {
            holder.setViewVisibility(R.id.tv_more, View.GONE);
        }

    }

}

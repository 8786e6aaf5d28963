/*
 * Shows a list of image URL strings, loading each one into iv_photo.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.R;

public class RecycleView_ShopPhoto_Adapter extends BaseRecycleViewAdapter_T<String> {

    private List<String> data;

    public RecycleView_ShopPhoto_Adapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
        this.data = data;
    }
    @Override
    protected void convert(BaseViewHolder holder, final int position,String bean) {
        // Rewrites every /file/ segment to /file_min/, so .../file/a.jpg loads from
        // .../file_min/a.jpg, and a URL without that segment loads unchanged.
        String atachName2 = bean.replace("/file/", "/file_min/");
        holder.setImageLoader(R.id.iv_photo,atachName2);
    }
}

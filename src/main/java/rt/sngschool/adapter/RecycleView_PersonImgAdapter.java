package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.R;

/**
 * Photo grid on a person's detail page. Each item is an image path; cells show its thumbnail
 * ("/file/" becomes "/file_min/").
 */
public class RecycleView_PersonImgAdapter extends BaseRecycleViewAdapter_T<String> {

    public RecycleView_PersonImgAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, String path) {
        holder.setImageLoader(R.id.iv_photo, path == null ? null : path.replace("/file/", "/file_min/"));
    }
}

package rt.sngschool.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import rt.sngschool.Constant;
import rt.sngschool.R;

/**
 * View holder of BaseRecycleViewAdapter_T. Views are looked up once per holder and cached by id,
 * so the lookups in convert() stay cheap when rows are recycled.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** Photo grids inside a row (post images, review images) use three columns. */
    private static final int PHOTO_COLUMNS = 3;

    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;
    /** Data index of the last bind; set by the adapter, read by its header-aware click. */
    int mBindPosition = RecyclerView.NO_POSITION;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    /**
     * The row's root view.
     */
    public View getConvertView() {
        return itemView;
    }

    /**
     * Finds a view of the row by id; the result is cached.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * Same lookup as getView; used where the caller goes on to set listeners or state on the view.
     */
    public <V extends View> V setViewBind(@IdRes int viewId) {
        return getView(viewId);
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * Sets View.VISIBLE / INVISIBLE / GONE and returns the view.
     */
    public <V extends View> V setViewVisibility(@IdRes int viewId, int visibility) {
        V view = getView(viewId);
        view.setVisibility(visibility);
        return view;
    }

    /**
     * Shows a local image resource. A Glide load still running on the view is cancelled first, so
     * it cannot replace the resource when it finishes.
     */
    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView imageView = getView(viewId);
        Glide.with(mContext).clear(imageView);
        imageView.setImageResource(resId);
        return this;
    }

    /**
     * Loads an image from the server. A path containing "http" is loaded as it is; any other path
     * is relative and gets Constant.IMG_BASE_URL in front. An empty path shows the stub image.
     */
    public BaseViewHolder setImageLoader(@IdRes int viewId, String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_stub)
                .error(R.mipmap.icon_stub)
                .dontAnimate();
        ImageView imageView = getView(viewId);
        Glide.with(mContext).load(fullUrl(url)).apply(options).into(imageView);
        return this;
    }

    /**
     * Loads a head picture, cropped to a circle. Same URL rule as setImageLoader.
     */
    public BaseViewHolder setHeadImageLoader(@IdRes int viewId, String url) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.icon_stub)
                .error(R.mipmap.icon_stub)
                .dontAnimate();
        ImageView imageView = getView(viewId);
        Glide.with(mContext).load(fullUrl(url)).apply(options).into(imageView);
        return this;
    }

    /**
     * Shows a nested photo grid (three columns) in the RecyclerView with this id.
     */
    public BaseViewHolder setRecycleView(@IdRes int viewId, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = getView(viewId);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, PHOTO_COLUMNS));
        recyclerView.setAdapter(adapter);
        return this;
    }

    /**
     * Shows a nested horizontal strip with spanCount rows (1 = a single row, e.g. member avatars).
     */
    public BaseViewHolder setStaggeredRecycleView(@IdRes int viewId, RecyclerView.Adapter adapter, int spanCount) {
        RecyclerView recyclerView = getView(viewId);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView.setAdapter(adapter);
        return this;
    }

    /**
     * Null for an empty path, so Glide clears the view and shows the error image.
     */
    private static String fullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url.contains("http") ? url : Constant.IMG_BASE_URL + url;
    }
}

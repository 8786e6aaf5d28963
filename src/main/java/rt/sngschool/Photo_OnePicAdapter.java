package rt.sngschool;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows at most one picked photo (a local file): the "add photo" cell while nothing is picked,
 * the photo once one is. getItemViewType is TYPE_ADD (1) for the add cell; the screen handles
 * taps through RecyclerItemClickListener (ShareReceiveActivity's cover picture).
 */
public class Photo_OnePicAdapter extends RecyclerView.Adapter<Photo_OnePicAdapter.PhotoViewHolder> {

    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_ADD = 1;

    private final Context context;
    private final ArrayList<String> photoPaths;

    public Photo_OnePicAdapter(Context context, ArrayList<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
    }

    @Override
    public int getItemViewType(int position) {
        return photoPaths.isEmpty() ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_ADD ? R.layout.rt_item_photo_add : R.layout.rt_item_photo;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PHOTO) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .centerCrop()
                    .dontAnimate();
            Uri uri = Uri.fromFile(new File(photoPaths.get(0)));
            Glide.with(context).load(uri).apply(options).thumbnail(0.1f).into(holder.ivPhoto);
        }
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;

        PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }
}

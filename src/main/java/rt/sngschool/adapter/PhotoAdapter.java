/*
 * Item count is the photo count plus one trailing add cell while the count is below maxPhotos, and
 * the index equal to photoPaths.size() is that cell. Only photo cells are bound, with Glide
 * loading the local file. The caller's list is held directly, so changing it and then calling
 * notifyDataSetChanged updates the grid.
 */
package rt.sngschool.adapter;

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

import rt.sngschool.R;

/**
 * Grid of picked photos (local files) followed by an "add photo" cell while fewer than the limit
 * are picked. getItemViewType is TYPE_ADD (1) for that cell; the screen handles taps through
 * RecyclerItemClickListener.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_ADD = 1;
    /** Same limit as the screens' picker (PhotoMAX). */
    private static final int MAX_PHOTOS = 9;

    private final Context context;
    private final ArrayList<String> photoPaths;
    /**
     * Limit on photos; once reached, the add cell is left out of the count.
     */
    private final int maxPhotos;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this(context, photoPaths, MAX_PHOTOS);
    }

    /** @param maxPhotos the picker's limit; at the limit the "add photo" cell goes */
    protected PhotoAdapter(Context context, ArrayList<String> photoPaths, int maxPhotos) {
        this.context = context;
        this.photoPaths = photoPaths;
        this.maxPhotos = maxPhotos;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index just past the last photo is the add cell. For example, with 3 photos and
        // a limit of 9, positions 0–2 are photos and position 3 is the add cell.
        return position == photoPaths.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // Example: 8 of 9 picked gives 9 cells (8 photos plus add). 9 picked gives 9 cells with no
        // add cell, so index 9 is never requested. An empty list gives 1 cell, the add cell alone.
        return photoPaths.size() < maxPhotos ? photoPaths.size() + 1 : photoPaths.size();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_ADD ? R.layout.rt_item_photo_add : R.layout.rt_item_photo;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // The add cell has a fixed layout and needs no binding.
        if (getItemViewType(position) == TYPE_PHOTO) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .centerCrop()
                    .dontAnimate();
            // Entries are local file paths, loaded as file URIs.
            Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
            // thumbnail(0.1f) shows a tenth-size version first while the full image loads.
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

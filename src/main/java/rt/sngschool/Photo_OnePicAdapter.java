package rt.sngschool;

import android.content.Context;

import java.util.ArrayList;

import rt.sngschool.adapter.PhotoAdapter;

/**
 * Shows at most one picked photo (a local file): the "add photo" cell while nothing is picked,
 * the photo once one is. getItemViewType is TYPE_ADD (1) for the add cell; the screen handles
 * taps through RecyclerItemClickListener (ShareReceiveActivity's cover picture).
 */
public class Photo_OnePicAdapter extends PhotoAdapter {

    public Photo_OnePicAdapter(Context context, ArrayList<String> photoPaths) {
        // ShareReceiveActivity's picker takes one photo (PhotoMAX).
        super(context, photoPaths, 1);
    }
}

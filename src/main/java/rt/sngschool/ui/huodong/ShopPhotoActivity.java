/*
 * Shows a list of photo URLs, taken from the launching intent, in a three-column grid and opens
 * the photo preview at the tapped one. onCreate reads the list before init, because the adapter
 * and the click handler both use the same photoList field.
 */
package rt.sngschool.ui.huodong;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_ShopPhoto_Adapter;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.RecycleViewUtil;

/**
 * All photos of a store in a three-column grid (extra "photoList": full image URLs, from
 * ShopActivity). Tapping a photo opens the preview at that photo.
 */
public class ShopPhotoActivity extends BaseActivity {
    private ArrayList<String> photoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_shop_photo);
        photoList = getIntent().getStringArrayListExtra("photoList");
        // A missing extra gives an empty list, so the adapter and the preview get a non-null list
        // and the grid stays empty.
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        init();
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.huodong_store_photos);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        RecyclerView rcvPhoto = (RecyclerView) findViewById(R.id.rcv_photo);
        RecycleView_ShopPhoto_Adapter adapter = new RecycleView_ShopPhoto_Adapter(this, R.layout.rt_item_shop_photo, photoList);
        // With 3 columns, 7 photos fill three rows, and the last row holds one.
        RecycleViewUtil.setGridView(this, rcvPhoto, 3, adapter);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // The adapter draws this same list, so the tapped position is also the index of
                // that photo in photoList.
                PhotoPickerUtil.PreviewPhoto(photoList, position, false, ShopPhotoActivity.this);
            }
        });
    }
}

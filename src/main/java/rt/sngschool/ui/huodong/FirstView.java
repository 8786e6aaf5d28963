/*
 * Builds a drop-down panel with a left list of areas headed by a nearby entry and a right list of
 * distance options. firstView() inflates the layout and calls Data(), which requests areas for the
 * stored location and fills the distance list; initList() then sets up the left list once areas
 * arrive. A left tap marks one area as selected. The first entry shows the right list, whose taps
 * go to OnKilometreListener, and any other entry hides it and goes to OnAreaListener. Both
 * listeners are checked for null at tap time, so they may be set before or after the view is
 * built.
 */
package rt.sngschool.ui.huodong;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_LeftAdapter;
import rt.sngschool.adapter.RecycleView_RightAdapter;
import rt.sngschool.bean.huodong.AddressBean;
import rt.sngschool.bean.huodong.RightBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.widget.DownMenu.DropDownMenu;

public class FirstView {
    /**
     * Distance options in tap-position order: the all-city text, then 1km, 3km and 5km.
     */
    private List<RightBean> mRightList = new ArrayList<>();
    private RecyclerView leftRcv;
    private RecyclerView rightRcv;
    private RecycleView_LeftAdapter recycleView_leftAdapter;
    /**
     * Selection flags kept parallel to mData, with true at the tapped area.
     */
    private List<Boolean> isClicks = new ArrayList<>();
    List<AddressBean> mData = new ArrayList<>();
    private Context context;
    private DropDownMenu dropDownMenu;

    private OnKilometreListener OnKilometreListener = null;
    private OnAreaListener OnAreaListener = null;

    FirstView(Context context, DropDownMenu dropDownMenu) {
        this.context = context;
        this.dropDownMenu = dropDownMenu;
    }

    /**
     * The returned view's left list stays empty until the address request completes.
     */
    View firstView() {
        View view = LayoutInflater.from(context).inflate(R.layout.rt_kecheng_type, null);
        leftRcv = (RecyclerView) view.findViewById(R.id.left_rcv);
        rightRcv = (RecyclerView) view.findViewById(R.id.right_rcv);
        Data();
        return view;
    }

    private void initList() {
        // One false flag is added per area, so nothing starts selected.
        for (int i = 0; i < mData.size(); i++) {
            isClicks.add(false);
        }
        recycleView_leftAdapter = new RecycleView_LeftAdapter(context, R.layout.rt_item_left_right, mData, isClicks);
        RecycleViewUtil.setRecyclView(context, leftRcv, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_leftAdapter);
        recycleView_leftAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int pos, Object t) {
                // Clearing every flag before setting the tapped one keeps a single selection.
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(pos, true);
                recycleView_leftAdapter.notifyDataSetChanged();
                // Position 0 is the nearby entry, which Data() always places first.
                if (pos == 0) {
                    rightRcv.setVisibility(View.VISIBLE);
                    // The right adapter is built anew on each tap of the first entry. A tap on 3km
                    // passes position 2 together with mRightList.
                    RecycleView_RightAdapter recycleView_rightAdapter = new RecycleView_RightAdapter(context, R.layout.rt_item_right, mRightList);
                    RecycleViewUtil.setRecyclView(context, rightRcv, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_rightAdapter);
                    recycleView_rightAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
                        @Override
                        public void onItemClickListner(View v, int position, Object t) {
                            if (OnKilometreListener != null) {
                                OnKilometreListener.OnKilometreClick(v, position, mRightList);
                            }
                        }
                    });
                } else {
                    rightRcv.setVisibility(View.INVISIBLE);
                    if (OnAreaListener != null) {
                        // Other entries pass their position in mData, which counts the nearby
                        // entry at 0, so the first returned area is at 1.
                        OnAreaListener.OnAreaClick(v, pos, mData);
                    }
                }
            }
        });
    }

    private void Data() {
        // The coordinates come from the location preferences, and both are empty strings when
        // absent.
        SharedPreferences sp = context.getSharedPreferences("location", Context.MODE_PRIVATE);
        String lat = sp.getString("LAT", "");
        String lng = sp.getString("LNG", "");
        HttpsService.getAddress(lng, lat, "2", new HttpResultObserver<List<AddressBean>>() {

            @Override
            public void onSuccess(List<AddressBean> addressBeen, String message) {
                mData.clear();
                // The nearby entry is inserted at index 0 so the pos == 0 branch in initList
                // always refers to it.
                addressBeen.add(0, new AddressBean(0, "", context.getString(R.string.nearby)));
                mData.addAll(addressBeen);
                initList();

            }

            @Override
            public void _onError(Throwable e) {
                mData.clear();
                // On this error path the left list still appears, holding only the nearby entry.
                mData.add(new AddressBean(0, "", context.getString(R.string.nearby)));
                initList();
            }

            // This path and sign-out do not call initList(), so no left list is built.
            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {

            }
        });

        // The right list is filled right after the request is issued, before any tap can build the
        // right adapter over it.
        mRightList.add(new RightBean(context.getString(R.string.all_city)));
        mRightList.add(new RightBean("1km"));
        mRightList.add(new RightBean("3km"));
        mRightList.add(new RightBean("5km"));
    }

    public interface OnKilometreListener {
        void OnKilometreClick(View v, int position, List<RightBean> data);
    }

    public interface OnAreaListener {
        void OnAreaClick(View v, int position, List<AddressBean> data);
    }

    public void setOnKilometreListener(OnKilometreListener OnKilometreListener) {
        this.OnKilometreListener = OnKilometreListener;
    }

    public void setOnAreaListener(OnAreaListener OnAreaListener) {
        this.OnAreaListener = OnAreaListener;
    }

}

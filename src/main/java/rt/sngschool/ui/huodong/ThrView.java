/*
 * Builds the drop-down view of the sort choices for a DropDownMenu tab and reports taps to a
 * listener. The caller constructs it, sets an OnSmartListener, then calls ThrView() for the view;
 * each call inflates a new view and a new list. The position reported, 0 to 2, follows the order
 * of SORT_NAMES.
 */
package rt.sngschool.ui.huodong;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_SortTypeAdapter;
import rt.sngschool.bean.huodong.SortBean;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.widget.DownMenu.DropDownMenu;

/**
 * Drop-down page of the sort tab of the store list. The position picked is sent as qtype:
 * 0 smart sort (the default), 1 nearest first, 2 best rated first.
 */
public class ThrView {
    /**
     * This order sets the reported position: 0 smart, 1 nearest, 2 best rated. Reordering or
     * adding entries changes what each position means to the listener.
     */
    private static final int[] SORT_NAMES = {R.string.intelligent_sorting,
            R.string.huodong_sort_nearest, R.string.huodong_sort_best_rated};

    private Context context;
    /**
     * It is read at tap time, so it may be set before or after ThrView() is called.
     */
    private OnSmartListener onSmartListener = null;

    /**
     * The menu is closed by the listener, so it is not kept here.
     */
    ThrView(Context context, DropDownMenu dropDownMenu) {
        this.context = context;
    }

    View ThrView() {
        // Inflated with no parent; whoever receives the view, such as the drop-down menu, attaches
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.rt_dropdown_list, null);
        RecyclerView rcvType = (RecyclerView) view.findViewById(R.id.rcv_type);
        final List<SortBean> sortList = new ArrayList<>();
        for (int name : SORT_NAMES) {
            sortList.add(new SortBean(context.getString(name)));
        }
        RecycleView_SortTypeAdapter adapter = new RecycleView_SortTypeAdapter(context, R.layout.rt_item_type, sortList);
        RecycleViewUtil.setRecyclView(context, rcvType, "linearlayout", "v", new DefaultItemAnimator(), true, adapter);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // Taps made while no listener is set are dropped.
                if (onSmartListener != null) {
                    // The whole list is passed, so the listener can read the picked name as
                    // data.get(position).
                    onSmartListener.OnOnSmartClick(v, position, sortList);
                }
            }
        });
        return view;
    }

    public interface OnSmartListener {
        void OnOnSmartClick(View view, int position, List<SortBean> data);
    }

    public void setOnSmartListener(OnSmartListener onSmartListener) {
        this.onSmartListener = onSmartListener;
    }
}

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
import rt.sngschool.adapter.RecycleView_kechengTypeAdapter;
import rt.sngschool.bean.huodong.KeChengTypeBean;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.widget.DownMenu.DropDownMenu;

/**
 * Drop-down page of the course type tab of the store list. Position 0 is "all"; position n is
 * goodType n (1 dance, 2 language, 3 art, 4 sports, 5 music, 6 interest, 7 other), the same ids
 * the activity tab's category entries pass.
 */
public class SecView {
    private static final int[] TYPE_NAMES = {R.string.all, R.string.wudao, R.string.yuyan,
            R.string.meishu, R.string.tiyu, R.string.music, R.string.interest, R.string.other};

    private Context context;
    private OnGoodTypeListener onGoodTypeListener = null;

    /**
     * The menu is closed by the listener, so it is not kept here.
     */
    SecView(Context context, DropDownMenu dropDownMenu) {
        this.context = context;
    }

    View secView() {
        View view = LayoutInflater.from(context).inflate(R.layout.rt_dropdown_list, null);
        RecyclerView rcvType = (RecyclerView) view.findViewById(R.id.rcv_type);
        final List<KeChengTypeBean> typeList = new ArrayList<>();
        for (int name : TYPE_NAMES) {
            typeList.add(new KeChengTypeBean(context.getString(name)));
        }
        RecycleView_kechengTypeAdapter adapter = new RecycleView_kechengTypeAdapter(context, R.layout.rt_item_type, typeList);
        RecycleViewUtil.setRecyclView(context, rcvType, "linearlayout", "v", new DefaultItemAnimator(), true, adapter);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                if (onGoodTypeListener != null) {
                    onGoodTypeListener.OnGoodTypeClick(v, position, typeList);
                }
            }
        });
        return view;
    }

    public interface OnGoodTypeListener {
        void OnGoodTypeClick(View view, int position, List<KeChengTypeBean> data);
    }

    public void setOnGoodTypeListener(OnGoodTypeListener onGoodTypeListener) {
        this.onGoodTypeListener = onGoodTypeListener;
    }
}

/*
 * Lists saved search entries by their content text. Taps on each row's delete area are reported,
 * with the row position, to a listener set through setOnDeleteListenerClick.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.ui.huodong.db.SearchBean;

public class RecycleView_StoreSearchAdapter extends BaseRecycleViewAdapter_T<SearchBean>  {

    private     OnDeleteListener OnDeleteListener = null;

    public interface OnDeleteListener {
        void oOnDeleteClick(View v, int position);
    }

    public RecycleView_StoreSearchAdapter(Context context, int layoutId, List<SearchBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, SearchBean bean) {

        holder.setText(R.id.tv_search_content,bean.getContent());

        View rl_delete = holder.getView(R.id.rl_delete);
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check runs at click time, so taps before a listener is set are ignored,
                // and a later setter call applies to rows already bound.
                if(OnDeleteListener != null){
                    OnDeleteListener.oOnDeleteClick(v,position);
                }
            }
        });
    }

    public void setOnDeleteListenerClick(OnDeleteListener OnDeleteListener) {
        this.OnDeleteListener = OnDeleteListener;
    }
}

/*
 * For each SendValueBean, shows exactly one of the text, image or voice views according to its
 * value_type. Only visibility is set here, and no content is bound.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.SendValueBean;

public class RecycleView_ZuoYeInfoValueAdapter extends BaseRecycleViewAdapter_T<SendValueBean> {

    private Context context;
	
	public RecycleView_ZuoYeInfoValueAdapter(Context context, int layoutResId, List<SendValueBean> data) {
        super(context, layoutResId, data);
		this.context=context;
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void convert(BaseViewHolder holder, int position, SendValueBean item) {
	
	/*---------------正文------------------*/
		if ("text".equals(item.getValue_type())) {
            
			holder.setViewVisibility(R.id.tv_text,View.VISIBLE);
			holder.setViewVisibility(R.id.iv_image,View.GONE);
			holder.setViewVisibility(R.id.voice,View.GONE);
	
		}else if ("image".equals(item.getValue_type())){
			holder.setViewVisibility(R.id.tv_text,View.GONE);
			holder.setViewVisibility(R.id.iv_image,View.VISIBLE);
			holder.setViewVisibility(R.id.voice,View.GONE);
		}else if ("voice".equals(item.getValue_type())){
			holder.setViewVisibility(R.id.tv_text,View.GONE);
			holder.setViewVisibility(R.id.iv_image,View.GONE);
			holder.setViewVisibility(R.id.voice,View.VISIBLE);
		
		}
       }
}

/*
 * Shows system notices as a title plus a time text that TimeData.getTimeFormatText builds from the
 * notice's creation time.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.SystemNoticeBean;
import rt.sngschool.utils.TimeData;

public class RecycleView_SystemNoticeAdapter extends BaseRecycleViewAdapter_T<SystemNoticeBean.DataBean> {

    private Context context;
    public RecycleView_SystemNoticeAdapter(Context context, int layoutId, List<SystemNoticeBean.DataBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SystemNoticeBean.DataBean bean) {

        holder.setText(R.id.tv_content,bean.getTitle());

        String createTime = bean.getCreateTime();
        // createTime is read as epoch milliseconds and must be numeric, or Long.valueOf throws. An
        // empty or null value leaves tv_time untouched.
        if (!TextUtils.isEmpty(createTime)){
            Long aLong = Long.valueOf(createTime);
            Date date = new Date(aLong);
            String str =TimeData.getTimeFormatText(context,date);
            holder.setText(R.id.tv_time,str);

        }
    }

}

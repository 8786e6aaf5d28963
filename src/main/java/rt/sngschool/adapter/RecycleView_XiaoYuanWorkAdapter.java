package rt.sngschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.xiaoyuan.XiaoYuan_WorkBean;
import rt.sngschool.utils.TimeData;

/**
 * 校园 作业 适配器
 */
public class RecycleView_XiaoYuanWorkAdapter extends BaseRecycleViewAdapter_T<XiaoYuan_WorkBean.DataBean> {

    /**
     * Kept for string lookups, because the base class's copy of the context is not used here.
     */
    private Context context;

    public RecycleView_XiaoYuanWorkAdapter(Context context, int layoutResId, List<XiaoYuan_WorkBean.DataBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    /**
     * Binds one homework row. A null getCommAttachList() throws. A non-empty finishTime must parse
     * as epoch milliseconds.
     */
    @Override
    protected void convert(BaseViewHolder holder, final int position, final XiaoYuan_WorkBean.DataBean bean) {
        /*截至日期*/
        String finishTime = bean.getFinishTime();
        String createTime = bean.getCreateTime();

        String timet = TimeData.timet(createTime);
        String finish = TimeData.timet(finishTime);
        holder.setText(R.id.tv_class, bean.getGradeName() + bean.getClassName());
        holder.setText(R.id.tv_time_complete, finish);
        holder.setText(R.id.tv_vlaue, bean.getTitle());
        holder.setText(R.id.tv_kemu, bean.getSubjectName() + context.getString(R.string.work_text));
        // The English layout shows the bare teacher name. Other languages append the localized
        // "teacher" suffix.
        if (MyApplication.getInstance().isEnglish) {
            holder.setText(R.id.tv_aburen, bean.getTeacherName());
        } else {
            holder.setText(R.id.tv_aburen, bean.getTeacherName() + context.getString(R.string.teacher));
        }
        holder.setText(R.id.tv_time, timet);
        // When finishTime is empty the weekday is left unset, so a recycled row keeps the weekday
        // from its previous item.
        if (!TextUtils.isEmpty(finishTime)) {
            Long aLong = Long.valueOf(finishTime);
            Date date = new Date(aLong);
            String tv_week = TimeData.getWeekOfDate(date);
            holder.setText(R.id.tv_week, tv_week);
        }
        TextView tv_noread = (TextView) holder.setViewBind(R.id.tv_readnum);
        int noReadCount = bean.getNoReadCount();
        // Zero unread shows the "all read" text in grey. Any other count shows "N" plus the unread
        // suffix in a highlight colour.
        if (noReadCount == 0) {
            holder.setText(R.id.tv_readnum, context.getString(R.string.all_read));
            tv_noread.setTextColor(Color.parseColor("#808080"));
        } else {
            holder.setText(R.id.tv_readnum, noReadCount + context.getString(R.string.people_no_read));
            tv_noread.setTextColor(Color.parseColor("#f70044"));
        }

        ImageView top_view = (ImageView) holder.setViewBind(R.id.iv_image_one);
        List<XiaoYuan_WorkBean.DataBean.CommAttachListBean> commAttachList = bean.getCommAttachList();
        // Only the first attachment is previewed. With no attachments the image view is removed
        // from the layout.
        if (commAttachList.size() != 0) {
            String pathName = commAttachList.get(0).getPathName();
            top_view.setVisibility(View.VISIBLE);

            // Loads the thumbnail path, e.g. ".../file/a.jpg" becomes ".../file_min/a.jpg". Every
            // "/file/" in the path is replaced.
            String titleImgUrl_min = pathName.replace("/file/", "/file_min/");
            holder.setImageLoader(R.id.iv_image_one, titleImgUrl_min);


        } else {
            top_view.setVisibility(View.GONE);//图片隐藏
        }
    }
}

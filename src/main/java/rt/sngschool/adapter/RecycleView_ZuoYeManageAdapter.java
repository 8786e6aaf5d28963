/*
 * Binds homework records (MyWorkBean.DataBean) to list rows. The type string given at construction
 * switches every row between a drafts layout, which shows the save time and hides the bottom bar,
 * and a normal layout, which shows the finish time with its weekday. Each row also shows the
 * unread count, class, teacher, send time, subject and title. It shows the first attachment
 * through Glide and attaches a nested grid adapter whose item clicks are passed on to the listener
 * set with setImageOnItemClick.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.ClickListenerInterface.OnItemOnClickListener_delete;
import rt.sngschool.bean.user.MyWorkBean;
import rt.sngschool.utils.TimeData;

public class RecycleView_ZuoYeManageAdapter extends BaseRecycleViewAdapter_T<MyWorkBean.DataBean> {

    private Context context;

    private OnItemOnClickListener_delete onItemOnClickListener = null;
    /**
     * Only the exact value "DraftsWork" selects the drafts layout, and any other value uses the
     * finish-time layout.
     */
    private String type;

    public RecycleView_ZuoYeManageAdapter(Context context, int layoutResId, List<MyWorkBean.DataBean> data, String type) {
        super(context, layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final MyWorkBean.DataBean bean) {
        if (type.equals("DraftsWork")) {
            holder.setViewVisibility(R.id.ll_work_bottom, View.GONE);
            String createTime = bean.getCreateTime();
            String timet = TimeData.timet2(createTime);
            holder.setText(R.id.tv_time, context.getString(R.string.save_time) + "" + timet);
        } else {
            holder.setViewVisibility(R.id.ll_work_bottom, View.VISIBLE);
            String finishTime = bean.getFinishTime();
            String timet = TimeData.timet2(finishTime);
            // finishTime must be a decimal string of epoch milliseconds. Long.valueOf throws
            // NumberFormatException on anything else, and Date reads the value as milliseconds.
            Long aLong = Long.valueOf(finishTime);
            Date date = new Date(aLong);
            String tv_week = TimeData.getWeekOfDate(date);
            holder.setText(R.id.tv_time, context.getString(R.string.finish_work_time) + timet + "   " + tv_week);
        }
        final String className = bean.getClassName();
        final String gradeName = bean.getGradeName();
        String teacherName = bean.getTeacherName();
        String createTime = bean.getCreateTime();
        String createT = TimeData.timet2(createTime);
        String subjectName = bean.getSubjectName();

        int noReadCount = bean.getNoReadCount();

        TextView tv_noread = (TextView) holder.setViewBind(R.id.tv_noread);
        // A zero count shows the all-read label. Otherwise the number is put before the
        // person_not_read text, so 3 becomes "3" followed by that text.
        if (noReadCount == 0) {
            holder.setText(R.id.tv_noread, context.getString(R.string.all_read));
            tv_noread.setTextColor(Color.parseColor("#808080"));
        } else {
            holder.setText(R.id.tv_noread, noReadCount + context.getString(R.string.person_not_read));
            tv_noread.setTextColor(Color.parseColor("#f70044"));
        }
        holder.setText(R.id.tv_class, gradeName + className);
        holder.setText(R.id.tv_sendname, context.getString(R.string.issue_person) + teacherName);
        holder.setText(R.id.tv_sendtime, createT);
        holder.setText(R.id.tv_kemu, subjectName + context.getString(R.string.work_text));

        // Any exception while setting the title is printed, and binding continues with the image
        // and the grid.
        try {
            holder.setText(R.id.tv_conent, "" + bean.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView top_view = (ImageView) holder.setViewBind(R.id.top_img);
        List<MyWorkBean.DataBean.CommAttachListBean> commAttachList = bean.getCommAttachList();
        // Only the pathName of the first attachment is shown. icon_stub is used both while loading
        // and on error, and dontAnimate prevents a fade when the view is recycled.
        if (commAttachList.size() != 0) {
            String pathName = commAttachList.get(0).getPathName();
            top_view.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_stub).error(R.mipmap.icon_stub).dontAnimate();
            Glide.with(context).load(pathName).apply(options).into(top_view);
        } else {
            top_view.setVisibility(View.GONE);//图片隐藏
        }


        //九宫格
        List<Object> images = new ArrayList<>();
        // Each bind builds a new grid adapter on a newly created empty list, so grid state is not
        // shared between rows.
        RecycleView_GridZuoYeManageAdapter recycleView_gridZuoYeManageAdapter = new RecycleView_GridZuoYeManageAdapter(context, images);
        recycleView_gridZuoYeManageAdapter.setOnItemClicklistener(new OnItemOnClickListener_delete() {
            @Override
            public void onItemClick(View itemView, int pos, Object item) {
                // Clicks are forwarded only when the outer listener has been set. The grid's
                // delete callback is left empty.
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onItemClick(itemView, pos, item);
                }
            }

            @Override
            public void onDeleteClick(int pos, Object images) {

            }
        });
        holder.setRecycleView(R.id.img_rcv, recycleView_gridZuoYeManageAdapter);
    }

    public void setImageOnItemClick(OnItemOnClickListener_delete onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }
	
	
}

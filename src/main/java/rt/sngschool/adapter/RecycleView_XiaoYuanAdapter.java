/*
 * Binds the campus "all" feed from AllListBean.DataBean rows. Each row shows an indented title, a
 * publisher line, relative time text, an optional thumbnail and a category label. Every bind hides
 * the audit label and pins the publisher view to its parent's left edge.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.AllListBean;
import rt.sngschool.utils.TimeData;

/**
 * 校园==全部
 */

public class RecycleView_XiaoYuanAdapter  extends BaseRecycleViewAdapter_T<AllListBean.DataBean> {
    private Context context;


    public RecycleView_XiaoYuanAdapter(Context context, int itemLayoutId, List<AllListBean.DataBean> datas) {
        super(context, itemLayoutId, datas);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AllListBean.DataBean objData) {
        // The title is indented with U+3000 ideographic spaces: seven when MyApplication reports
        // English and five otherwise.
        String space = "\u3000";
        StringBuffer stringBuffer = new StringBuffer();
        if (MyApplication.getInstance().isEnglish) {
            for (int i = 0;i<7;i++){
                stringBuffer.append(space);
            }

        }else{
            for (int i = 0;i<5;i++){
                stringBuffer.append(space);
            }
        }



        holder.setText(R.id.tv_xioayuan_title,stringBuffer+objData.getTitle());
        holder.setText(R.id.tv_teacher,context.getString(R.string.issue_person)+objData.getCreateUserName());

        String startTime = objData.getCreateTime();

        // createTime is a string here and is parsed with Long.valueOf into epoch milliseconds for
        // Date. A non-numeric or null value throws.
        Long aLong = Long.valueOf(startTime);
        Date date = new Date(aLong);
        String time  = TimeData.getTimeFormatText(context, date);

        holder.setText(R.id.tv_time, time);

        String titleImgUrl  = objData.getTitleImgUrl();
        ImageView titleimg = (ImageView)holder.getView(R.id.iv_image_one);
        // Only an exactly empty URL hides the image. Otherwise "/file/" is swapped for
        // "/file_min/" to load the thumbnail.
        if (titleImgUrl.equals("")){
            titleimg.setVisibility(View.GONE);
        }else{
            String titleImgUrl_min  = titleImgUrl.replace("/file/","/file_min/");
            holder.setImageLoader(R.id.iv_image_one,titleImgUrl_min);
            titleimg.setVisibility(View.VISIBLE);
        }

        String newsStyleTypeStr = objData.getNewsStyleTypeStr();
        holder.setText(R.id.tv_newtype,newsStyleTypeStr);

        TextView tv_ispass = holder.setViewBind(R.id.tv_ispass);
        tv_ispass.setVisibility(View.GONE);


        TextView tv_name = holder.setViewBind(R.id.tv_teacher);
        // The cast requires tv_teacher's parent to be a RelativeLayout. Adding ALIGN_PARENT_LEFT
        // and setting the params back makes the rule take effect.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)   tv_name.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tv_name.setLayoutParams(lp);



    }
}

/*
 * Renders a list of circle posts, each either a shared external link card or a text-and-image
 * post, under a day/month date header. The header shows only when a row's day and month strings
 * differ from the row above. That decision is stored in each bean's visible flag inside the shared
 * data list. When bound, each row after the first writes its own flag from the row above, and each
 * non-last row also writes the next row's flag; the first row uses whatever flag its bean already
 * carries. Image posts show up to four thumbnails plus a total count, and a nested interface
 * reports share-card clicks with the row position.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.banji.DongTaiBean;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.TimeData;
import rt.sngschool.widget.groupimageview.NineGridImageViewAdapter;

public class RecycleView_Wode_QuanZiDongTaiAdapter extends BaseRecycleViewAdapter_T<DongTaiBean.DataBean> {

    private Context context;
    /**
     * Same list object handed to the base adapter. convert reads neighbouring rows from it and
     * writes header flags into its beans, so the flags persist across rebinds.
     */
    private List<DongTaiBean.DataBean> data;

    //分享点击事件
    private OnShareListener OnShareListener = null;
    /**
     * Scratch list shared by all binds. Each image-post bind replaces it with a fresh list of
     * thumbnail URLs for that row.
     */
    private List<String> mPostList;
    /**
     * Nine-grid adapter that loads each image URL through ImageLoaderUtils.getGlideImage and keeps
     * its superclass's default image view creation.
     */
    NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            ImageLoaderUtils.getGlideImage(context,s,imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }
    };


    public RecycleView_Wode_QuanZiDongTaiAdapter(Context context, int itemLayoutId, List<DongTaiBean.DataBean> datas) {
        super(context, itemLayoutId, datas);
        this.context = context;
        this.data = datas;
    }

    /**
     * Binds one post. The header flags live on the beans, not on the views; a row past the first
     * sets its own flag from the row above it.
     */
    @Override
    protected void convert(BaseViewHolder holder, final int position, final DongTaiBean.DataBean objData) {


        // getShareLink must not return null, since equals is called on it. An empty string shows
        // the post body (ll_dongtai); any other value shows the link card instead.
        LinearLayout ll_share_link = (LinearLayout) holder.getView(R.id.ll_share_link);
        LinearLayout ll_dongtai = (LinearLayout) holder.getView(R.id.ll_dongtai);
        LinearLayout ll_text = (LinearLayout) holder.getView(R.id.ll_text);
        TextView share_content = holder.getView(R.id.share_content);

        TextView month = holder.getView(R.id.tv_month);
        TextView tv_day = holder.getView(R.id.tv_day);

        //分享的外链：标题、内容、链接、缩略图
        String shareLink = objData.getShareLink();


        if (shareLink.equals("")) {
            //显示动态内容
            ll_share_link.setVisibility(View.GONE);
            ll_dongtai.setVisibility(View.VISIBLE);
        } else {
            ll_share_link.setVisibility(View.VISIBLE);
            ll_dongtai.setVisibility(View.GONE);
            //链接图片
            if (!TextUtils.isEmpty(objData.getLinkImg())) {
                // The link card falls back to the bundled z_lianjie5 image when no link image is
                // given, and it hides its body text when the content is empty.
                holder.setImageLoader(R.id.share_img, objData.getLinkImg());
            } else {
                holder.setImageResource(R.id.share_img, R.mipmap.z_lianjie5);
            }
            //链接标题
            share_content.setText(objData.getLinkTitle());

            //链接内容
            if (!TextUtils.isEmpty(objData.getContent())) {
                holder.setText(R.id.tv_conent_share, objData.getContent());
                holder.setViewVisibility(R.id.tv_conent_share, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.tv_conent_share, View.GONE);
            }
        }


        // Non-last rows split both the current and the next timestamp into day and month strings
        // through TimeData. Example: three rows on day 5, day 5 and day 6 of one month. Binding
        // row 0 sets row 1 false. Binding row 1 re-derives false from row 0 and sets row 2 true.
        // Row 2, the last, derives true again from row 1.
        if(position+1<data.size()){
            long createTime = data.get(position).getCreateTime();
            String str_time =String.valueOf(createTime);

            long createTime_next = data.get(position+1).getCreateTime();
            String str_time_next =String.valueOf(createTime_next);


            String timetday = TimeData.timetday(str_time);
            String timetmonth = TimeData.timetmonth(str_time);
            String timetday_next = TimeData.timetday(str_time_next);
            String timetmonth_next = TimeData.timetmonth(str_time_next);

            // Row 0 has no row above it, so its flag is left as the bean already holds it.
            if (position > 0) {
                String str_time_prev = String.valueOf(data.get(position - 1).getCreateTime());
                objData.setVisble(!(timetday.equals(TimeData.timetday(str_time_prev)) && timetmonth.equals(TimeData.timetmonth(str_time_prev))));
            }
            // The next row's flag is written here too. It gets the same result when that row
            // binds, because its own comparison uses the same pair of timestamps.
            if (timetday.equals    (timetday_next)   &&    timetmonth.equals   (timetmonth_next) ) {
                data.get(position + 1).setVisble(false);
            }else{
                data.get(position+1).setVisble(true);
            }
            //  判断当前系统时间是否和数据中的时间相同
            if (TimeData.getCurrentTime().equals(TimeData.timet2(str_time))) {
                holder.setText(R.id.tv_day,  context.getString(R.string.today));
                // INVISIBLE keeps the header slot's space in the layout, unlike GONE.
                month.setVisibility(View.INVISIBLE);
                if (objData.isVisble()) {
                    tv_day.setVisibility(View.VISIBLE);
                }else {
                    tv_day.setVisibility(View.INVISIBLE);

                }
            } else {
                String timetday1 = TimeData.timetday(str_time);
                String timetmonth1 = TimeData.timetmonth(str_time);

                holder.setText(R.id.tv_day, timetday1);
                holder.setText(R.id.tv_month, timetmonth1);

                if (objData.isVisble()) {
                    tv_day.setVisibility(View.VISIBLE);
                    month.setVisibility(View.VISIBLE);
                }else {
                    tv_day.setVisibility(View.INVISIBLE);
                    month.setVisibility(View.INVISIBLE);
                }


            }

        }else{
            // A one-item list lands here at position 0. It has no neighbour to compare with, so it
            // relies on the bean's existing flag.
            if (position==0) {
                long createTime = data.get(position).getCreateTime();
                String str_time = String.valueOf(createTime);
                String timetday = TimeData.timetday(str_time);
                String timetmonth = TimeData.timetmonth(str_time);

                //  判断当前系统时间是否和数据中的时间相同
                if (TimeData.getCurrentTime().equals(TimeData.timet2(str_time))) {
                    holder.setText(R.id.tv_day, context.getString(R.string.today));
                    month.setVisibility(View.INVISIBLE);
                    if (objData.isVisble()) {
                        tv_day.setVisibility(View.VISIBLE);
                    }else {
                        tv_day.setVisibility(View.INVISIBLE);

                    }
                } else {
                    String timetday1 = TimeData.timetday(str_time);
                    String timetmonth1 = TimeData.timetmonth(str_time);

                    holder.setText(R.id.tv_day, timetday1);
                    holder.setText(R.id.tv_month, timetmonth1);

                    if (objData.isVisble()) {
                        tv_day.setVisibility(View.VISIBLE);
                        month.setVisibility(View.VISIBLE);
                    }else {
                        tv_day.setVisibility(View.INVISIBLE);
                        month.setVisibility(View.INVISIBLE);

                    }


                }


            } else {
                // The last row of a longer list derives its own flag from the row above, since no
                // later row will set it.
                long createTime = data.get(position).getCreateTime();
                String str_time = String.valueOf(createTime);
                long createTime_last = data.get(position - 1).getCreateTime();
                String str_time_last = String.valueOf(createTime_last);
                String timetday = TimeData.timetday(str_time);
                String timetmonth = TimeData.timetmonth(str_time);
                String timetday_last = TimeData.timetday(str_time_last);
                String timetmonth_last = TimeData.timetmonth(str_time_last);

                if (timetday.equals(timetday_last) && timetmonth.equals(timetmonth_last)) {
                    data.get(position).setVisble(false);

                } else {
                    data.get(position).setVisble(true);
                }


                //  判断当前系统时间是否和数据中的时间相同
                if (TimeData.getCurrentTime().equals(TimeData.timet2(str_time))) {
                    holder.setText(R.id.tv_day, context.getString(R.string.today));
                    month.setVisibility(View.INVISIBLE);

                    if (objData.isVisble()) {
                        tv_day.setVisibility(View.VISIBLE);
                    }else {
                        tv_day.setVisibility(View.INVISIBLE);

                    }

                } else {
                    String timetday1 = TimeData.timetday(str_time);
                    String timetmonth1 = TimeData.timetmonth(str_time);

                    holder.setText(R.id.tv_day, timetday1);
                    holder.setText(R.id.tv_month, timetmonth1);

                    if (objData.isVisble()) {
                        tv_day.setVisibility(View.VISIBLE);
                        month.setVisibility(View.VISIBLE);
                    }else {
                        tv_day.setVisibility(View.INVISIBLE);
                        month.setVisibility(View.INVISIBLE);

                    }

                }

            }



        }

        //班级
        holder.setText(R.id.tv_class, objData.getCommunityName());

        // tv_value always gets the content text, including for link cards, whose content also
        // fills tv_conent_share.
        holder.setText(R.id.tv_value, objData.getContent());

        //动态的图片显示
        LinearLayout llimg = (LinearLayout) holder.getView(R.id.ll_img);
        List<DongTaiBean.DataBean.AttachsBean> attachs = objData.getAttachs();

        LinearLayout ll_three_four = (LinearLayout) holder.getView(R.id.ll_three_four);
        // getAttachs must not return null, since size() is called on it.
        if (attachs.size() != 0) {
            llimg.setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_value).setBackgroundResource(0);

            //显示更多
            holder.setViewVisibility(R.id.tv_total,View.VISIBLE);
            // The full attachment count goes into the totally_expand format string as text. For
            // example, six attachments show "6" while only the first four thumbnails load.
            holder.setText(R.id.tv_total, context.getString(R.string.totally_expand, attachs.size() + ""));
            mPostList = new ArrayList<>();
            mPostList.clear();
            for (int j = 0; j < attachs.size(); j++) {
                String pathName = attachs.get(j).getPathName();
                // Each attachment path becomes its thumbnail path by replacing "/file/" with
                // "/file_min/".
                String atachName2 = pathName.replace("/file/", "/file_min/");
                mPostList.add(atachName2);//--缩略图
            }

            if (mPostList.size() == 0) {
                ll_text.setVisibility(View.INVISIBLE);

            } else {
                ll_text.setVisibility(View.GONE);

            }


            // One image uses iv_image_one1 alone, and two add iv_image_two. Three show the
            // ll_three_four row with iv_image_four hidden, and four or more fill all four slots.
            if (mPostList.size() == 1) {
                holder.setImageLoader(R.id.iv_image_one1, mPostList.get(0));
                ll_three_four.setVisibility(View.GONE);
                holder.setViewVisibility(R.id.iv_image_two, View.GONE);


            } else if (mPostList.size() == 2) {
                holder.setImageLoader(R.id.iv_image_one1, mPostList.get(0));
                holder.setImageLoader(R.id.iv_image_two, mPostList.get(1));
                holder.setViewVisibility(R.id.iv_image_two, View.VISIBLE);

                ll_three_four.setVisibility(View.GONE);

            } else if (mPostList.size() == 3) {
                holder.setImageLoader(R.id.iv_image_one1, mPostList.get(0));
                holder.setImageLoader(R.id.iv_image_two, mPostList.get(1));
                holder.setImageLoader(R.id.iv_image_three, mPostList.get(2));
                holder.setViewVisibility(R.id.iv_image_four, View.GONE);
                holder.setViewVisibility(R.id.iv_image_two, View.VISIBLE);

                ll_three_four.setVisibility(View.VISIBLE);

            } else {
                // Attachments past the fourth are not displayed; they count only in tv_total.
                holder.setImageLoader(R.id.iv_image_one1, mPostList.get(0));
                holder.setImageLoader(R.id.iv_image_two, mPostList.get(1));
                holder.setImageLoader(R.id.iv_image_three, mPostList.get(2));
                holder.setImageLoader(R.id.iv_image_four, mPostList.get(3));
                holder.setViewVisibility(R.id.iv_image_two, View.VISIBLE);
                holder.setViewVisibility(R.id.iv_image_four, View.VISIBLE);

                ll_three_four.setVisibility(View.VISIBLE);

            }


        } else {
            // Text-only posts hide the image area and the total count, and give tv_value the
            // share_bg background. The image branch clears that background with
            // setBackgroundResource(0).
            ll_text.setVisibility(View.INVISIBLE);
            llimg.setVisibility(View.GONE);
            //隐藏显示更多--纯文字
            holder.setViewVisibility(R.id.tv_total,View.GONE);

            TextView tv_value = holder.getView(R.id.tv_value);
            tv_value.setBackgroundResource(R.color.share_bg);


        }


        //分享内容点击监听
        ll_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != OnShareListener) {
                    OnShareListener.OnShareClick(v, position);
                }
            }
        });

    }

    /**
     * 转发点击事件
     */
    public interface OnShareListener {
        /**
         * Receives the clicked view and the adapter position captured when the row was bound.
         */
        void OnShareClick(View v, int i);
    }

    /**
     * 转发点击监听
     */
    public void setOnShareListener(OnShareListener onShareListener) {
        // Replaces any earlier listener; passing null makes share clicks do nothing.
        OnShareListener = onShareListener;
    }

}

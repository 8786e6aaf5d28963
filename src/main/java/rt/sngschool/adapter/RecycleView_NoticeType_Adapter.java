/*
 * Binds notice type entries in one of two modes fixed at construction. "IMG" shows a picture
 * chosen by the entry's dictCode, and any other mode shows the dictName text. In picture mode,
 * MyApplication's isEnglish flag picks between two parallel image sets.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.fabu.NoticeTypeBean;

public class RecycleView_NoticeType_Adapter extends BaseRecycleViewAdapter_T<NoticeTypeBean> {
    /**
     * Only the exact value "IMG" selects picture mode. It is compared with equals, so it must be
     * non-null.
     */
    private String type;
    private Context context;

    public RecycleView_NoticeType_Adapter(Context context, int layoutId, List<NoticeTypeBean> mData, String type) {
        super(context, layoutId, mData);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, NoticeTypeBean bean) {
        if (type.equals("IMG")) {
            // isEnglish is read on every bind, so rows bound after the flag changes use the other
            // image set.
            if(MyApplication.getInstance().isEnglish){
                // Only dictCodes "3", "4", "7", "8", "9", "10" and "12" map to a picture. Any
                // other code leaves notice_img untouched, so a recycled row keeps its previous
                // image.
                if (bean.getDictCode().equals("3")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.xiaowu_en);
                } else if (bean.getDictCode().equals("4")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.huiyi_en);
                } else if (bean.getDictCode().equals("7")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.xiaoyuan_en);
                } else if (bean.getDictCode().equals("8")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.jiazhang_en);
                } else if (bean.getDictCode().equals("9")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.huiqian_en);
                } else if (bean.getDictCode().equals("10")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.huodong_en);
                } else if (bean.getDictCode().equals("12")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.payment_en);
                }
            }else {
                // Same dictCode mapping as the English branch, but with the default image set.
                if (bean.getDictCode().equals("3")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.xiaowu);
                } else if (bean.getDictCode().equals("4")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.huiyi);
                } else if (bean.getDictCode().equals("7")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.xiaoyuan);
                } else if (bean.getDictCode().equals("8")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.jiazhang);
                } else if (bean.getDictCode().equals("9")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.huiqian);
                } else if (bean.getDictCode().equals("10")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.huodong);
                } else if (bean.getDictCode().equals("12")) {
                    holder.setImageResource(R.id.notice_img, R.mipmap.payment);
                }
            }

        } else {
            // Text mode writes the dictName into tv_parent and sets no image.
            holder.setText(R.id.tv_parent, bean.getDictName());
        }
    }

}

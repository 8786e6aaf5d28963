/*
 * Binds each child entry to a row showing selection, name, school, avatar and an optional prompt
 * to complete the child's info. Selection comes from the bean's checked flag. It is shown as a
 * coloured avatar border, with the mask hidden when checked and shown otherwise. Taps on the
 * prompt or on the avatar go to optional listeners registered through the two setters. A listener
 * left null makes that tap do nothing.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.user.ParentChildBean;
import rt.sngschool.widget.CircleImageView;

public class RecycleView_ChildAdapter extends BaseRecycleViewAdapter_T<ParentChildBean> {
    private Context context;
    private List<ParentChildBean> data;


    public RecycleView_ChildAdapter(Context context, int layoutId, List<ParentChildBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.data = datas;

    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, ParentChildBean bean) {
        CircleImageView civ_head = holder.getView(R.id.civ_head);

        CircleImageView view_mask = holder.getView(R.id.view_mask);
        //改变边框颜色来表示选中，颜色不变则不改变
        boolean checked = bean.isChecked();
        if (checked) {
            civ_head.setBorderColor(context.getResources().getColor(R.color.colorAccent));
            view_mask.setVisibility(View.GONE);
        } else {
            civ_head.setBorderColor(context.getResources().getColor(R.color.white));
            view_mask.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_name, bean.getStudentName());
        holder.setText(R.id.tv_school, bean.getSchoolName());

        // A null or empty image path, or one equal to this fixed server path, falls back to the
        // bundled icon instead of loading remotely.
        if (!TextUtils.isEmpty(bean.getStudentImg()) && !bean.getStudentImg().equals("/upload/avatarImg/student.png")) {
            holder.setHeadImageLoader(R.id.civ_head, bean.getStudentImg());
        } else {
            holder.setImageResource(R.id.civ_head, R.mipmap.family_icon);
        }

        // Only the value "0" shows the prompt; any other value hides it. Both branches set
        // visibility because a reused row may carry the previous item's state.
        if (bean.getIsFull().equals("0")) {
            holder.setText(R.id.tv_full_info, context.getString(R.string.full_info));
            holder.setViewVisibility(R.id.tv_full_info, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.tv_full_info, View.GONE);
        }
        // The listener is replaced on every bind, so the position it captures always matches the
        // item currently in this row.
        holder.getView(R.id.tv_full_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnBtnClickListener != null) {
                    // The whole list is passed so the receiver can look up the tapped bean by
                    // position.
                    OnBtnClickListener.onBtnClick(position, data);
                }
            }
        });
        civ_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnPicClickListener != null) {
                    OnPicClickListener.onPicClick(position, data);
                }
            }
        });
    }


    // 头像点击事件
    private OnPicClickListener OnPicClickListener = null;

    public interface OnPicClickListener {
        void onPicClick(int position, List<ParentChildBean> data);
    }

    public void setOnPicClickListener(OnPicClickListener OnPicClickListener) {
        this.OnPicClickListener = OnPicClickListener;
    }


    //完善信息按钮点击事件
    private OnBtnClickListener OnBtnClickListener = null;

    public interface OnBtnClickListener {
        void onBtnClick(int position, List<ParentChildBean> data);
    }

    public void setOnBtnClickListener(OnBtnClickListener OnBtnClickListener) {
        this.OnBtnClickListener = OnBtnClickListener;
    }


}

/*
 * Binds the unread-user list of a published item. Each row gets an avatar or a bundled fallback
 * icon, the nickname, and read and primary-guardian markers that are switched by "1" flags.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.fabu.ReadWorkBean;

public class RecycleView_MessagePersonAdapter extends BaseRecycleViewAdapter_T<ReadWorkBean.NoReadUserListBean> {
    public RecycleView_MessagePersonAdapter(Context context, int layoutId, List<ReadWorkBean.NoReadUserListBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder holder,  int position, ReadWorkBean.NoReadUserListBean bean) {

        String avatarImg = bean.getAvatarImg();
        // A null or empty avatar URL uses the bundled family icon, which also overwrites a
        // recycled row's image.
        if (!TextUtils.isEmpty(avatarImg)) {
            holder.setImageLoader(R.id.iv_bookgriend_headpic, avatarImg);
        } else {
            holder.setImageResource(R.id.iv_bookgriend_headpic, R.mipmap.rt_family_icon);
        }

        holder.setText(R.id.tv_bookgriend_name, bean.getNickName());
        // Both flags are compared with equals, so they must be non-null. Any value other than "1"
        // hides the marker.
        if (bean.getIsSign().equals("1")) { //显示已读
            holder.setViewVisibility(R.id.isSign, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.isSign, View.GONE);
        }
        //显示主监护人标示
        if (bean.getPrimaryStatus().equals("1")) {
            holder.setViewVisibility(R.id.iv_main_parent, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.iv_main_parent, View.GONE);
        }

    }

}

/*
 * Lists schools by name and shows a check box only on the row whose school id equals the
 * "schoolId" string stored in preferences.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.wode.SchoolBean;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

public class RecycleView_JiGouChange_Adapter extends BaseRecycleViewAdapter_T<SchoolBean> {


    public RecycleView_JiGouChange_Adapter(Context context, int layoutId, List<SchoolBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SchoolBean bean) {
        holder.setText(R.id.tv_type,bean.getSchoolName());
        // The check box is set in both branches because a recycled row could still show the mark
        // from another school.
        if(bean.getSchoolId().equals(PreferenceUtil.getPreference_String("schoolId",""))){
            holder.setViewVisibility(R.id.check_box, View.VISIBLE);
        }else {
            holder.setViewVisibility(R.id.check_box, View.GONE);
        }
    }


}

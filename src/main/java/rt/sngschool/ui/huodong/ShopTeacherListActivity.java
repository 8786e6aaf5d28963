/*
 * Lists the teachers handed over in the launch intent and opens the web detail page of a tapped
 * teacher. onCreate takes the serialized list from the extras and falls back to an empty list.
 * init then puts the count in the title, sets up a vertical list and adds the click handler. The
 * adapter and the handler share teacherList, so a row position is also an index into it.
 */
package rt.sngschool.ui.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_JiGouTeacherList_Adapter;
import rt.sngschool.bean.huodong.ShopAllBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;

/**
 * All teachers of a store, as ShopActivity passed them (Bundle extra "TeacherList", a
 * Serializable list of ShopAllBean.TeacherListBean). A teacher opens the teacher's H5 page.
 */
public class ShopTeacherListActivity extends BaseActivity {
    private List<ShopAllBean.TeacherListBean> teacherList;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_shop_teacher_list);
        Bundle extras = getIntent().getExtras();
        // getExtras is null when the intent carries no extras at all. The cast to List is
        // unchecked, so only a non-List value fails here; wrong element types would fail later,
        // when a row is read.
        teacherList = extras == null ? null : (List<ShopAllBean.TeacherListBean>) extras.getSerializable("TeacherList");
        if (teacherList == null) {
            teacherList = new ArrayList<>();
        }
        init();
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.common_teacher, "" + teacherList.size()));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        RecyclerView rcvTeacher = (RecyclerView) findViewById(R.id.rcv_teacher);
        RecycleView_JiGouTeacherList_Adapter adapter = new RecycleView_JiGouTeacherList_Adapter(this, R.layout.rt_item_teacher_list, teacherList);
        RecycleViewUtil.setRecyclView(this, rcvTeacher, "linearlayout", "v", new DefaultItemAnimator(), true, adapter);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                Intent intent = new Intent(ShopTeacherListActivity.this, StoreWebActivity.class);
                // The teacher's id goes under "storeId", because StoreWebActivity reads that key
                // for goods and teachers alike and uses "type" to choose the teacher page.
                intent.putExtra("storeId", teacherList.get(position).getId());
                intent.putExtra("type", "teacher");
                startActivity(intent);
            }
        });
    }
}

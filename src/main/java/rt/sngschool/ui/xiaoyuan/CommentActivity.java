/*
 * Shows a list of comments under a toolbar titled with the comment string. onCreate binds the
 * views and sets the toolbar and title in init. It then attaches an adapter over pingLunBeenList
 * in initlist, and only after that fills the list in Data. The back area closes the screen.
 */
package rt.sngschool.ui.xiaoyuan;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_NewsCommentAdapter;
import rt.sngschool.bean.xiaoyuan.CommentBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.comment_rcv)
    RecyclerView commentRcv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * This list object is handed to the adapter in initlist; Data later appends to the same
     * object.
     */
    private List<CommentBean> pingLunBeenList = new ArrayList<>();
    private RecycleView_NewsCommentAdapter recycleView_pingLunAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_comment);
        ButterKnife.bind(this);

        init();
        initlist();
        Data();
    }

    private void initlist() {
        // The adapter gets the list and the row layout for each comment item; RecycleViewUtil then
        // attaches it to commentRcv.
        recycleView_pingLunAdapter = new RecycleView_NewsCommentAdapter(this, R.layout.rt_item_comment_news, pingLunBeenList);
        RecycleViewUtil.setRecyclView(this, commentRcv, "linearlayout", "v",
                "", true, recycleView_pingLunAdapter);

        recycleView_pingLunAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {

            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.pinglun);
    }

    private void Data() {
        // Adds five blank CommentBean entries, each holding only default values.
        for (int i = 0; i < 5; i++) {
            pingLunBeenList.add(new CommentBean());
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Unlike the web screen, there is no history to check here, so back always closes
                // the screen.
                baseFinish();
                break;
        }
    }
}

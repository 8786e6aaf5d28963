/*
 * Holds an ApproverPanel built in init from the approver grid and the copy line. onCreate seeds it
 * with the approvers and copy users passed from step 1. Next copies step 1's routing extras, and
 * the panel's current approver and copy ids taken at click time, into the step 3 intent with
 * request 1. Every activity result goes to the panel first; only then does result 53 close this
 * step.
 */
package rt.sngschool.ui.fabu.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseExpandGridView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.fabu.shenpi.ApprovalCopyBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.fabu.ApproverPanel;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Notice step 2, shown when the notice type needs approval: the approvers (preset ones from
 * step 1 plus added ones) and the copy recipients. Next opens the content step
 * (SendNoticeThrActivity) with everything of step 1; result 53 from there closes this step and
 * is passed back to step 1.
 */
public class SendNoticeSecActivity extends BaseActivity implements View.OnClickListener {

    private ApproverPanel panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_notice_sec);
        // init must run before loadTree, because the panel is created there.
        init();
        Intent intent = getIntent();
        panel.loadTree((List<ApprovalCopyBean.ApprovalUserListBean>) intent.getSerializableExtra("ApprovalData"),
                (List<ApprovalCopyBean.CopyUserListBean>) intent.getSerializableExtra("CopyUserData"));
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.fabu_notice);
        ((TextView) findViewById(R.id.tv_step)).setText(R.string.sec_step);
        panel = new ApproverPanel(this, (EaseExpandGridView) findViewById(R.id.gridview),
                (TextView) findViewById(R.id.tv_chao));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_notice_chao).setOnClickListener(this);
        findViewById(R.id.next_step).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after a copy picker closes, so the copy line shows the new choice.
        panel.refreshCopyLine();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.ll_notice_chao:
                panel.pickCopyUsers();
                break;
            case R.id.next_step:
                Intent from = getIntent();
                Intent intent = new Intent(this, SendNoticeThrActivity.class);
                intent.putExtra("newsStyleTypes", from.getStringExtra("newsStyleTypes"));
                intent.putExtra("upclassId", from.getStringExtra("upclassId"));
                intent.putExtra("upUserId", from.getStringExtra("upUserId"));
                intent.putExtra("SignTime", from.getStringExtra("SignTime"));
                // Read at click time, so approvers added or removed since onCreate are included.
                intent.putExtra("endApprovalUserId", panel.approvalIds());
                intent.putExtra("endUpCopyId", panel.copyIds());
                // Step 3 shows whatever label arrives in "Step", so this screen decides which step
                // number it displays.
                intent.putExtra("Step", getString(R.string.fabu_thr_step));
                intent.putExtra("DraftsNotice", from.getSerializableExtra("DraftsNotice"));
                intent.putExtra("DraftsId", from.getStringExtra("DraftsId"));
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The panel sees every result, including step 3's, before the 53 check.
        panel.onActivityResult(resultCode, data);
        // 53 is passed on so step 1 can close as well.
        if (resultCode == 53) {
            setResult(53);
            baseFinish();
        }
    }
}

/*
 * First homework step: the user picks subject, classes and deadline and types a title, and the
 * checked values go to WorkThrActivity as extras. The WorkComposer here is only used for the
 * pickers and the head check. Class picks sit in WorkComposer's static state, which is cleared on
 * create and on destroy and read again on resume. A draft's id is kept and passed on, and is empty
 * for a new homework.
 */
package rt.sngschool.ui.fabu.homework;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import rt.sngschool.R;
import rt.sngschool.bean.user.MyWorkBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.keyboardUtils;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Homework step 1: subject, classes, deadline and title; next opens the content step
 * (WorkThrActivity). Opened from a homework draft (NewsInfoActivity, Bundle "DraftsData"
 * MyWorkBean.DataBean and "DraftsId"), whose title and deadline are filled in. Result 53 from the
 * content step (sent or saved) closes this step with 53 as well; 52 (discarded) closes it alone.
 */
public class WorkActivity extends BaseActivity implements View.OnClickListener {

    private WorkComposer composer;
    private EditText etTitle;
    private TextView tvClass;
    private String draftsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_work);
        // No editor and no attachment view: only the pickers, checkHead and the picked values are
        // used on this screen.
        composer = new WorkComposer(this, null, null);
        WorkComposer.clearClasses();
        etTitle = (EditText) findViewById(R.id.et_title);
        tvClass = (TextView) findViewById(R.id.tv_class);
        init();
        draftsId = getIntent().getStringExtra("DraftsId");
        MyWorkBean.DataBean draft = (MyWorkBean.DataBean) getIntent().getSerializableExtra("DraftsData");
        if (draft != null) {
            etTitle.setText(draft.getTitle());
            // Only the title and the deadline are taken from the draft. The deadline goes through
            // the composer so its stored time and the shown text match.
            composer.setDeadline(draft.getFinishTime(), (TextView) findViewById(R.id.tv_submit_time));
        }
        if (TextUtils.isEmpty(draftsId)) {
            // Never null after this, so the next step always receives a string.
            draftsId = "";
        }
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.fabu_homework);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_kemu).setOnClickListener(this);
        findViewById(R.id.rl_select_class).setOnClickListener(this);
        findViewById(R.id.rl_submit_time).setOnClickListener(this);
        findViewById(R.id.next_step).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvClass.setText(WorkComposer.classes()[2]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WorkComposer.clearClasses();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Closes at once with no question and no result set.
                baseFinish();
                break;
            case R.id.ll_kemu:
                composer.pickSubject((TextView) findViewById(R.id.tv_kemu));
                break;
            case R.id.rl_select_class:
                composer.pickClasses();
                break;
            case R.id.rl_submit_time:
                keyboardUtils.closeSoftKeyboard(this);
                composer.pickDeadline((TextView) findViewById(R.id.tv_submit_time));
                break;
            case R.id.next_step:
                String title = etTitle.getText().toString().trim();
                String[] classes = WorkComposer.classes();
                // kemuid, subject and time are read from the composer's fields, which its pickers
                // fill.
                if (composer.checkHead(title, classes[0])) {
                    Intent intent = new Intent(this, WorkThrActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("kemuid", composer.kemuid);
                    intent.putExtra("subject", composer.subject);
                    intent.putExtra("classid", classes[0]);
                    intent.putExtra("gradeid", classes[1]);
                    intent.putExtra("className", classes[2]);
                    intent.putExtra("time", composer.time);
                    intent.putExtra("DraftsId", draftsId);
                    // onActivityResult decides by result code alone, not by this request code.
                    startActivityForResult(intent, 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than these, such as back from the content step, keeps this step open
        // for more edits.
        if (resultCode == 53) {
            setResult(53);
            baseFinish();
        } else if (resultCode == WorkThrActivity.RESULT_DISCARD) {
            baseFinish();
        }
    }
}

/*
 * Content step of a homework. It binds its views, builds a WorkComposer around the editor and the
 * attachment list, and seeds the composer with the subject and deadline chosen on step 1 so that
 * sending and preview carry them. Clicks are routed to the composer's send, preview, recording and
 * pickers, and the draft id, title and class ids are read from the intent on each click. Results
 * go to the composer first; any result it does not handle that equals 1 closes this screen with
 * 53.
 */
package rt.sngschool.ui.fabu.homework;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.keyboardUtils;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.progress.CircleProgressBar;
import rt.sngschool.widget.richeditor.RichTextEditor;

/**
 * Homework content step after WorkActivity: rich text, recordings, pictures and files. Preview
 * (YuLanActivity, type "homework") or send at once; the toolbar action keeps it as a draft. Sent
 * or saved returns 53, discarded ("clean") returns RESULT_DISCARD; back returns to step 1.
 * Extras from WorkActivity: "title", "kemuid", "subject", "classid", "gradeid", "className",
 * "time", "DraftsId". The views are bound by WorkThrActivity$$ViewBinder.
 */
public class WorkThrActivity extends BaseActivity {

    /** The whole homework was thrown away: step 1 closes too. */
    static final int RESULT_DISCARD = 52;

    ImageView ivBack;
    TextView tvBack;
    RelativeLayout back;
    RelativeLayout clean;
    TextView tvTitle;
    ImageView ivMore;
    TextView tvMore;
    RelativeLayout more;
    ImageView ivMore2;
    TextView tvMore2;
    RelativeLayout more2;
    AutoToolbar toolbar;
    RichTextEditor editor;
    Button btnYulan;
    Button btnFinish;
    ImageView ivVoice;
    RelativeLayout rlVoice;
    ImageView ivImg;
    RelativeLayout rlImg;
    ImageView ivFile;
    RelativeLayout rlFile;
    ImageView ivKeyboardCloss;
    LinearLayout rlKeyboard;
    LinearLayout root_view;
    RelativeLayout rl_bottom_btn;
    RelativeLayout pl_progress;
    CircleProgressBar cir_progressbar;

    /**
     * Holds this screen's homework state; created in onCreate after binding, because it needs the
     * bound editor.
     */
    private WorkComposer composer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_work_thr);
        ButterKnife.bind(this);
        // ll_attach is looked up directly rather than through the bound fields.
        composer = new WorkComposer(this, editor, (LinearLayout) findViewById(R.id.ll_attach));
        Intent intent = getIntent();
        // Class and grade ids are not stored on the composer; they are read from the intent when
        // sending.
        composer.kemuid = intent.getStringExtra("kemuid");
        composer.subject = intent.getStringExtra("subject");
        composer.time = intent.getStringExtra("time");
        // init runs after binding because it uses the bound views.
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.fabu_homework);
        ivMore.setVisibility(View.GONE);
        // The toolbar's right action becomes the save-draft button, handled as R.id.more.
        tvMore.setText(R.string.fabu_save_draft);
        tvMore.setVisibility(View.VISIBLE);
        more2.setVisibility(View.GONE);
        ivKeyboardCloss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardUtils.closeSoftKeyboard(WorkThrActivity.this);
            }
        });
    }

    public void onViewClicked(View view) {
        Intent intent = getIntent();
        String draftsId = intent.getStringExtra("DraftsId");
        String title = intent.getStringExtra("title");
        String classIds = intent.getStringExtra("classid");
        String gradeIds = intent.getStringExtra("gradeid");
        switch (view.getId()) {
            // Back sets no result, so step 1 stays open.
            case R.id.back:
                baseFinish();
                break;
            case R.id.clean:
                showDialog("", getString(R.string.ext_editor), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only after confirmation; this tells step 1 to close as well.
                        setResult(RESULT_DISCARD);
                        baseFinish();
                    }
                });
                break;
            case R.id.more:
                // editStatus "1" saves a draft and "2" publishes; both close this screen with 53
                // on success.
                composer.send(draftsId, title, classIds, gradeIds, "1");
                break;
            case R.id.btn_finish:
                composer.send(draftsId, title, classIds, gradeIds, "2");
                break;
            case R.id.btn_yulan:
                composer.preview(draftsId, title, classIds, gradeIds, intent.getStringExtra("className"));
                break;
            case R.id.rl_voice:
                composer.record();
                break;
            case R.id.rl_img:
                composer.pickPhoto();
                break;
            case R.id.rl_file:
                composer.pickFile();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo and file results are handled by the composer; only results it leaves unhandled are
        // checked for 1.
        if (!composer.onActivityResult(requestCode, resultCode, data) && resultCode == 1) {
            // Sent from the preview.
            setResult(53);
            baseFinish();
        }
    }
}

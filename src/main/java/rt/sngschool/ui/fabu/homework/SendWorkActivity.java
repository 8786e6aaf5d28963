/*
 * Collects a whole homework on one screen and hands each field action to a WorkComposer built over
 * the editor and the attachment list. The chosen classes are held statically by WorkComposer, so
 * they are cleared on create and on destroy and read again in onResume after the class picker
 * returns. Publishing and saving pass the same head check: publishing goes through the preview,
 * saving sends at once as a draft. Back asks before discarding unless nothing was written.
 */
package rt.sngschool.ui.fabu.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.fabu.FabuContent;
import rt.sngschool.utils.keyboardUtils;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.richeditor.RichTextEditor;

/**
 * Homework on one screen: subject, classes (SelectClass2Activity), deadline, title, rich text,
 * recordings and files. "Publish" opens the preview (YuLanActivity type "homework"), which sends
 * it; the second toolbar action keeps it as a draft. The views are bound by
 * SendWorkActivity$$ViewBinder.
 */
public class SendWorkActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that.
     */
    RelativeLayout back;
    TextView tvTitle;
    ImageView ivMore;
    TextView tvMore;
    RelativeLayout more;
    ImageView ivMore2;
    TextView tvMore2;
    RelativeLayout more2;
    AutoToolbar toolbar;
    RelativeLayout rlSelectClass;
    RelativeLayout rlSubmitTime;
    RelativeLayout rlTitle;
    ImageView ivVoice;
    ImageView ivImg;
    ImageView ivKeyboardCloss;
    EditText etTitle;
    LinearLayout rlKeyboard;
    TextView tvClass;
    TextView tvSubmitTime;
    RelativeLayout rlContext;
    RichTextEditor editor;
    RelativeLayout rlVoice;
    RelativeLayout rlImg;
    TextView tvKemu;
    LinearLayout llKemu;
    ImageView ivFile;
    RelativeLayout rlFile;

    private WorkComposer composer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_send_work);
        ButterKnife.bind(this);
        // Created only after ButterKnife.bind, because the composer needs the bound editor.
        composer = new WorkComposer(this, editor, (LinearLayout) findViewById(R.id.ll_attach));
        // Drops class picks an earlier composer left in WorkComposer's shared state, before
        // anything shows them.
        WorkComposer.clearClasses();
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.fabu_homework);
        ivMore.setVisibility(View.GONE);
        ivMore2.setVisibility(View.GONE);
        tvMore.setText(R.string.fabu);
        tvMore2.setText(R.string.fabu_save_draft);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Index 2 holds the class names. It is read again on every resume because the class picker
        // changes it while this screen is paused.
        tvClass.setText(WorkComposer.classes()[2]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WorkComposer.clearClasses();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                confirmLeave();
                break;
            case R.id.ll_kemu:
                composer.pickSubject(tvKemu);
                break;
            case R.id.rl_select_class:
                composer.pickClasses();
                break;
            case R.id.rl_submit_time:
                keyboardUtils.closeSoftKeyboard(this);
                composer.pickDeadline(tvSubmitTime);
                break;
            case R.id.iv_keyboard_closs:
                keyboardUtils.closeSoftKeyboard(this);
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
            case R.id.more:
            case R.id.more2:
                String title = etTitle.getText().toString().trim();
                String[] classes = WorkComposer.classes();
                // Class ids in classes[0] are checked along with the title. Publishing hands the
                // class names to the preview, while saving passes "1" in their place and sends
                // directly.
                if (composer.checkHead(title, classes[0])) {
                    if (view.getId() == R.id.more) {
                        composer.preview("", title, classes[0], classes[1], classes[2]);
                    } else {
                        composer.send("", title, classes[0], classes[1], "1");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void confirmLeave() {
        // Counts as nothing written only when the composer holds no content and the title field is
        // empty, so a title alone still brings up the question.
        FabuContent.confirmLeave(this, composer.isEmpty() && etTitle.getText().length() == 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leads to the same question instead of closing directly.
            confirmLeave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The composer sees every result first. Only a result it does not take, with code 1, means
        // the preview sent the homework, and 53 tells the opener to close too.
        if (!composer.onActivityResult(requestCode, resultCode, data) && resultCode == 1) {
            // Sent from the preview.
            setResult(53);
            baseFinish();
        }
    }
}

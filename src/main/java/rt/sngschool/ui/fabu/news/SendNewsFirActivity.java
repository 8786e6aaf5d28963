/*
 * Reopens a news or showcase item for editing. The item bean from the intent sets the type, the
 * toolbar title, the title field and the editor content. An ApproverPanel created in init loads
 * for the item's type and, once loaded, shows or hides the approver and copy sections depending on
 * panel.isValid(). Its copy line is refreshed on each resume and its picks are cleared on destroy.
 * Publishing checks the title, builds the HTML without attachments and opens YuLanActivity with
 * the content, approvers, copy users and draft id.
 */
package rt.sngschool.ui.fabu.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseExpandGridView;

import java.util.ArrayList;

import rt.sngschool.R;
import rt.sngschool.bean.YuLanBean;
import rt.sngschool.bean.fabu.shenpi.shenpiDetaiBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.fabu.ApproverPanel;
import rt.sngschool.ui.fabu.FabuContent;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.richeditor.RichTextEditor;

/**
 * Edits a news item ("2") or showcase post ("1") again: a draft, or an item that was recalled
 * or rejected (DaiShenDetailActivity, extras "DraftsNews" shenpiDetaiBean and "DraftsId").
 * Title and content come from the item; approvers and copy users as in SendNewsActivity.
 * Publishing goes through YuLanActivity with the draft id; its result (53 for news, 1 for
 * showcase) is returned as 53.
 */
public class SendNewsFirActivity extends BaseActivity implements View.OnClickListener {

    private EditText etTitle;
    private RichTextEditor editor;
    private ApproverPanel panel;
    /**
     * The item being edited; onCreate reads it without a null check, so the "DraftsNews" extra is
     * required.
     */
    private shenpiDetaiBean draft;
    /**
     * "1" means showcase; any other value is treated as news, both for the title and for the
     * preview type.
     */
    private String newsStyleType;
    /**
     * Handed to the photo picker; picked pictures enter the editor through onActivityResult.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_send_news);
        draft = (shenpiDetaiBean) getIntent().getSerializableExtra("DraftsNews");
        // Read before init, because init chooses the toolbar title from it.
        newsStyleType = draft.getNewsStyleType();
        etTitle = (EditText) findViewById(R.id.et_title);
        editor = (RichTextEditor) findViewById(R.id.richEditor);
        // init must run before panel.load below, because init creates the panel.
        init();
        etTitle.setText(draft.getTitle());
        FabuContent.fill(editor, draft.getContent());
        panel.load(newsStyleType, new Runnable() {
            @Override
            public void run() {
                // One visibility for all five approver and copy views, so they appear or disappear
                // together.
                int sections = panel.isValid() ? View.VISIBLE : View.GONE;
                findViewById(R.id.ll_notice_chao).setVisibility(sections);
                findViewById(R.id.ll_notice_shenpi).setVisibility(sections);
                findViewById(R.id.ll_shenpilist).setVisibility(sections);
                findViewById(R.id.line1).setVisibility(sections);
                findViewById(R.id.line2).setVisibility(sections);
            }
        });
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(
                "1".equals(newsStyleType) ? R.string.fabu_schoolfengcai : R.string.fabuxinwen);
        // Hides the second action and the voice button, and turns the right text action into
        // publish.
        findViewById(R.id.more2).setVisibility(View.GONE);
        findViewById(R.id.iv_more).setVisibility(View.GONE);
        TextView tvMore = (TextView) findViewById(R.id.tv_more);
        tvMore.setText(R.string.fabu);
        tvMore.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_voice).setVisibility(View.GONE);
        // The panel gets the approver grid and the copy-users label.
        panel = new ApproverPanel(this, (EaseExpandGridView) findViewById(R.id.gridview),
                (TextView) findViewById(R.id.tv_chao));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);
        findViewById(R.id.iv_img).setOnClickListener(this);
        findViewById(R.id.ll_notice_chao).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the copy-users line each time the screen comes back to the front.
        panel.refreshCopyLine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the approver and copy picks kept by ApproverPanel, so the next item starts
        // without them.
        ApproverPanel.clearPicks();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                confirmLeave();
                break;
            case R.id.more:
                publish();
                break;
            case R.id.iv_img:
                PhotoPickerUtil.selectPhoto(1, true, selectedPhotos, this);
                break;
            case R.id.ll_notice_chao:
                panel.pickCopyUsers();
                break;
            default:
                break;
        }
    }

    private void publish() {
        final String title = etTitle.getText().toString().trim();
        // An invalid title stops here; checkTitle reports the problem itself.
        if (!FabuContent.checkTitle(this, title)) {
            return;
        }
        showLoadingDialog();
        // false means there are no attachments, so the build yields only the content HTML, the
        // preview beans and any title image.
        FabuContent.build(this, editor.buildEditData(), false, new FabuContent.OnBuilt() {
            @Override
            public void onBuilt(String html, ArrayList<YuLanBean> preview, String titleImg) {
                dismissDialog();
                Intent intent = new Intent(SendNewsFirActivity.this, YuLanActivity.class);
                intent.putExtra("type", "1".equals(newsStyleType) ? "fengcai" : "news");
                intent.putExtra("title", title);
                intent.putExtra("newString", html);
                intent.putExtra("newsStyleTypes", newsStyleType);
                // Falls back to the item's existing title image when the new content yields none.
                intent.putExtra("imgurl", TextUtils.isEmpty(titleImg) ? draft.getTitleImgUrl() : titleImg);
                intent.putExtra("Data", preview);
                intent.putExtra("approvalUserId", panel.approvalIds());
                intent.putExtra("copyUserId", panel.copyIds());
                // The draft id from DaiShenDetailActivity goes along with the content.
                intent.putExtra("DraftsId", getIntent().getStringExtra("DraftsId"));
                startActivityForResult(intent, 0);
            }
        });
    }

    private void confirmLeave() {
        FabuContent.confirmLeave(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and goes through the same confirmation as the toolbar
        // back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmLeave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The panel sees every result first, so copy-user picks are taken whatever else the result
        // was.
        panel.onActivityResult(resultCode, data);
        // Picture results then go to the editor. Only an unhandled 53 (news) or 1 (showcase) from
        // the preview closes this screen, and it reports 53 to its caller.
        if (!FabuContent.insertPicked(editor, requestCode, resultCode, data) && (resultCode == 53 || resultCode == 1)) {
            setResult(53);
            baseFinish();
        }
    }
}

/*
 * Collects free-text feedback of at most 200 characters and submits it. onCreate sets the layout
 * and binds the views before init, because init reads the bound fields. A text watcher keeps the
 * field within the limit and keeps the "n/200" counter current. The close button sends the trimmed
 * text through HttpsService.getFeedback and the back row finishes the screen. A successful send
 * shows a toast and finishes, errors show a toast, and a login-out callback hands control to
 * logout.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rt.sngschool.R;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Describe：反馈的metins
 */

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.close)
    Button close;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_feedback);
        // Binding must come after setContentView so the ids resolve, and before init, which
        // dereferences the fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.feedback);
        // The counter starts at zero to match the empty field.
        tvNum.setText("0/" + "200");
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts off any overflow. For example, pasting to reach 230 characters deletes the
                // 30 from index 200 onward. The delete triggers afterTextChanged again with length
                // 200, and that pass only refreshes the counter.
                if (s.length() > 200) {
                    s.delete(200, s.length());
                    ToastUtil.show(FeedbackActivity.this, getString(R.string.title_not_large_200));
                }
                // The length is read after trimming, so the counter never shows more than 200.
                int num = s.length();
                tvNum.setText(num + "/" + "200");
            }
        });

    }

    @OnClick({R.id.close,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                // Trimming means text made only of whitespace counts as empty and is refused with
                // the prompt.
                String contentText = etFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(contentText)) { // 检查是否为空.
                    ToastUtil.show(this, getString(R.string.please_input_info));
                } else {
                    feedBack(contentText);
                }
                break;
            case R.id.back:
                baseFinish();
                break;
        }
    }

    /**
     * 反馈内容提交
     *
     * @param contentText
     */
    private void feedBack(String contentText) {
        // The observer routes server success, general errors, local errors with a message, and
        // forced login-out to the callbacks below.
        HttpsService.getFeedback(contentText, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                ToastUtil.show(FeedbackActivity.this, getString(R.string.send_success));
                baseFinish();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(FeedbackActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(FeedbackActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // On login-out the base class logout takes over instead of a toast.
                logout(FeedbackActivity.this);
            }
        });
    }
}

/*
 * Shows the advert page given in the "splashUrl" extra in a WebView with JavaScript enabled. The
 * hardware back key steps back through the web history first. The toolbar back button calls
 * baseFinish, which this class overrides: it reads the saved login state from PreferenceUtil,
 * starts the matching next screen and only then finishes this page.
 */
package rt.sngschool.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import rt.sngschool.R;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.user.Select_ChildActivity;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

/**
 * The page of the splash advert. The splash screen is gone by then, so closing this page goes on
 * where the splash would have gone: home when logged in, child choice for a parent without a
 * child, else the login type choice.
 */
public class SplashWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_splash_web);
        init();
    }

    @Override
    public void init() {
        setToolbar((android.support.v7.widget.Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.app_name);
        webView = (WebView) findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed on the advert load inside this WebView and are
        // not handed to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("splashUrl"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes through the pages visited in the WebView; only on its first page does
        // the key reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void baseFinish() {
        // The user counts as logged in only with both the LOGINING flag and a non-empty saved
        // login name; if either is missing, the user goes to ChooseTypeActivity.
        boolean isLogin = PreferenceUtil.getPreference_Boolean("LOGINING", false)
                && !PreferenceUtil.getPreference_String("userloginName", "").isEmpty();
        if (!isLogin) {
            baseStartActivity(this, ChooseTypeActivity.class);
        } else if (!"1".equals(PreferenceUtil.getPreference_String("userloginType", ""))
                && PreferenceUtil.getPreference_String("studentId", "").isEmpty()) {
            // Any login type other than "1" with no saved studentId goes to child selection; for
            // example type "2" with studentId "" opens Select_ChildActivity with isToLogin "yes",
            // while type "1" always reaches MainActivity.
            Intent intent = new Intent(this, Select_ChildActivity.class);
            intent.putExtra("isToLogin", "yes");
            startActivity(intent);
        } else {
            baseStartActivity(this, MainActivity.class);
        }
        // Each of the three branches starts its screen before this page is finished.
        super.baseFinish();
    }
}

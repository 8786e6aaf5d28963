package rt.sngschool.ui.huodong;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.H5urlUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

/**
 * H5 page of a goods item (extra "type" "shop") or of a store teacher ("teacher"); extra "storeId"
 * is the goods or teacher id. The page gets the saved location ("location" LAT/LNG) to show the
 * distance, and the goods page also the parent and student, so it can show the coupon state.
 */
public class StoreWebActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_store_web);
        init();
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.detail);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView = (WebView) findViewById(R.id.web);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets http images show inside https pages, as in BannerWebActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    tvTitle.setText(title);
                }
            }
        });
        webView.loadUrl(pageUrl());
    }

    private String pageUrl() {
        String id = getIntent().getStringExtra("storeId");
        SharedPreferences sp = getSharedPreferences("location", MODE_PRIVATE);
        String lat = sp.getString("LAT", "");
        String lng = sp.getString("LNG", "");
        if ("teacher".equals(getIntent().getStringExtra("type"))) {
            return H5urlUtil.getTeacherUrl(id, lng, lat);
        }
        String uid = PreferenceUtil.getPreference_String("UID", "");
        String studentId = PreferenceUtil.getPreference_String("studentId", "");
        return H5urlUtil.getStoreUrl(id, lng, lat, uid, studentId);
    }

    /**
     * Steps back through the page history first; closes the screen when there is none.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            baseFinish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

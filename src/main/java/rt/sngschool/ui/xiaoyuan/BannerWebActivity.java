/*
 * Shows a web page whose address arrives in the launching intent's "url" extra, with a title and
 * progress bar that follow the page. onCreate sets the layout, binds the views and reads the
 * address. It then calls init for the toolbar and default title, and data to configure the WebView
 * and start loading. The Chrome client drives the progress bar and swaps in the page's own title.
 * The back area and the hardware back key both walk the WebView history first and close the screen
 * only when there is no earlier page.
 */
package rt.sngschool.ui.xiaoyuan;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class BannerWebActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView detailWeb;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_banner_web);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates, and every field used below depends on that.
        ButterKnife.bind(this);
        //允许http和https混合使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the version check; below that the
            // platform default applies.
            detailWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        url=getIntent().getStringExtra("url");
        ApLogUtil.e("url",url);
        init();
        data();
    }

    private void data() {
        WebSettings settings = detailWeb.getSettings();
        //获取默认的userAgent
        String userAgent = settings.getUserAgentString();
        //在userAgent的基础上添加自己独有的标示
        settings.setUserAgentString(userAgent + ";MSEENET");
        settings.setSupportZoom(true); //支持缩放
        //启用内置缩放机制
        settings.setBuiltInZoomControls(true);
        //设置webview是否支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired and goes to the
        // network only when nothing is cached, so a changed page can show stale content.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDisplayZoomControls(false); //隐藏缩放按钮
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        detailWeb.setWebViewClient(new WebViewClient());
        detailWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress arrives as a value from 0 to 100. For example, 40 shows the bar filled
                // to 40, and 100 hides it until a later load reports less than 100 again.
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.VISIBLE != progress_bar.getVisibility()) {
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                    progress_bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page with no title gets the generic detail string instead.
                if (title != null) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText(R.string.detail);
                }
            }
        });
        detailWeb.loadUrl(url);
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.detail);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // If the WebView has an earlier page, this steps back one page. From the first
                // page it closes the screen through baseFinish.
                if (detailWeb.canGoBack()) {
                    detailWeb.goBack();
                }else {
                    baseFinish();
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果按下的是回退键
            if (detailWeb.canGoBack()) {
                detailWeb.goBack();//回退到上一个页面
                flag = false;
            } else {
                baseFinish();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}

/*
 * Shows a notice, homework or news page in a WebView and wraps it with likes, comments, sharing,
 * downloads and delete or draft actions. onCreate resolves detailUrl and detailid from intent
 * extras or a data URI, then calls init, intWeb and initUi in that order. Pages call back through
 * three JavaScript bridges, which fill the share title, text and image fields and toggle the
 * comment bar. Server calls through HttpsService refresh the counts with Data. The back button and
 * the back key share one decision tree, driven by startUrl, uri and newsStyleType.
 */
package rt.sngschool.ui.xiaoyuan;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.util.FileUtils;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.banji.BJQCommentBean;
import rt.sngschool.bean.news.NewsDteailBean;
import rt.sngschool.bean.user.MyWorkBean;
import rt.sngschool.bean.wode.DeleteMysendEvent;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.fabu.homework.WorkActivity;
import rt.sngschool.ui.wode.MessageJieShouRenActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.H5urlUtil;
import rt.sngschool.utils.HtmlUtils;
import rt.sngschool.utils.MD5Util;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.StringUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.progress.CircleProgressBar;

public class NewsInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.tv_more2)
    TextView tvMore2;
    @BindView(R.id.more2)
    RelativeLayout more2;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView((R.id.detail_web))
    WebView detailWeb;
    @BindView(R.id.etnews)
    EditText etnews;
    @BindView(R.id.iv_zan)
    LikeButton ivZan;
    @BindView(R.id.tv_zannum)
    TextView tvZannum;
    @BindView(R.id.tv_commentnum)
    TextView tvCommentnum;
    @BindView(R.id.to_comment)
    LinearLayout toComment;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * Set in onCreate from the "mime" extra; showDialog reads it to decide whether the delete item
     * in the share sheet is visible.
     */
    private boolean isVisiable = false;//false不显示 true显示
    @BindView((R.id.pl_progress))
    RelativeLayout pl_progress;

    @BindView((R.id.cir_progressbar))
    CircleProgressBar cir_progressbar;
    //记录赞 和评论数
    private int commentCount;
    /**
     * Overwritten by every successful Data() response and only shown as text in tvZannum and
     * tvCommentnum.
     */
    private int goodCount;
    /**
     * Key for every server call here (comment, like, detail, delete, statistics). It comes from
     * the "detailid" extra or, when that is empty, is parsed from the URL in onCreate.
     */
    private String detailid;
    /**
     * The loaded page URL with the replace suffix already appended. Shares and the copy action use
     * it, and the substrings "infoJsp?" and "homework" decide which bridge, settings and delete
     * call apply.
     */
    private String detailUrl;
    private String fristUrl;
    private String mShare_title;//分享标题
    private String mShare_content;//分享内容
    private String mShare_img;//分享图片
    /**
     * The title last reported by the WebView for pages that are not infoJsp pages. Each share
     * handler copies it into mShare_title when it is non-empty, so it wins over the title parsed
     * by processHTML.
     */
    private String mShare_title_out;//分享标题


    private String comment;
    private Handler mHandler = new Handler();
    /**
     * The last URL seen by shouldOverrideUrlLoading. Only that callback updates it, so goBack
     * leaves it unchanged, and the back handling compares it against detailUrl and marker
     * substrings.
     */
    private String startUrl;
    /**
     * displayStatuss and isAllowComments are stored from JsOperation.call on the UI thread.
     */
    private int displayStatuss;
    private int isAllowComments;//1 有评论权限 0没有权限
    @BindView(R.id.delete)
    TextView delete;
    private String userloginType;

    /**
     * Non-null only when the activity was started with a data URI. In that case, back with no
     * WebView history opens MainActivity instead of finishing.
     */
    private Uri uri;
    private Context mContext;
    private String cookie;
    private String newsStyleType;
    /**
     * Any non-empty value switches init into drafts mode: the more icon is hidden and the bottom
     * drafts bar is shown.
     */
    private String DraftsWork;

    /**
     * Passed back unchanged to WorkActivity when the editor action is tapped.
     */
    private MyWorkBean.DataBean draftsData;
    @BindView(R.id.ll_bottom_drafts)
    LinearLayout llBottomDrafts;

    @BindView(R.id.tv_editor)
    TextView tvEditor;
    /**
     * The share sheet most recently built by showDialog(). The share-item click cases dismiss it,
     * and they can only fire from views inside that sheet, so it is set before they run.
     */
    private BottomSheetDialog dialog;

    /**
     * Query suffix appended to detailUrl. For URLs containing "infoJsp?" it is Constant.PORT_ADD
     * with every "?" turned into "&", so it can follow an existing query. For example, "?a=1"
     * becomes "&a=1". Otherwise it is "".
     */
    private String replace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Two entry paths lead to the same init, intWeb, initUi sequence: a "detailUrl" extra, or
        // a data URI whose query is appended to Constant.BASE_URL. With neither, the activity
        // closes at once. intWeb dereferences detailUrl, so it must not be reached with a null
        // URL.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_newsinfo);
        ButterKnife.bind(this);
        // On API 21 and up this setting lets pages load sub-resources over plain HTTP; older
        // versions do not have the setting.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            detailWeb.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The application context is kept rather than the activity, so the field does not hold
        // this activity alive.
        mContext = getApplicationContext();

        Intent intent = getIntent();
        userloginType = PreferenceUtil.getPreference_String("userloginType", "");
        detailUrl = intent.getStringExtra("detailUrl");
        detailid = intent.getStringExtra("detailid");
        newsStyleType = intent.getStringExtra("newsStyleType");
        String mime = intent.getStringExtra("mime");
        DraftsWork = intent.getStringExtra("DraftsWork");
        draftsData = (MyWorkBean.DataBean) intent.getSerializableExtra("DraftsData");

        // Only the presence of the "mime" extra matters here; its content is never read.
        if (!TextUtils.isEmpty(mime)) {
            isVisiable = true;
        } else {
            isVisiable = false;
        }
        if (detailUrl != null && detailUrl.contains("infoJsp?")) {
            //通知、作业详情url
            replace = Constant.PORT_ADD.replace("?", "&");
        } else {
            replace = "";
        }

        if (detailUrl != null) {
            // detailid is parsed only when the extra did not supply one. Homework URLs are split
            // with the markers "id=" and "&userId=", others with "id=" and "&studentId=", through
            // StringUtil.getInsideString.
            if (TextUtils.isEmpty(detailid)) {
                if (detailUrl.contains("homework")) {
                    detailid = StringUtil.getInsideString(detailUrl, "id=", "&userId=");
                    ApLogUtil.e("作业detailid", detailid + "");
                } else {
                    detailid = StringUtil.getInsideString(detailUrl, "id=", "&studentId=");
                    ApLogUtil.e("通知detailid", detailid + "");
                }
            }

            // The suffix is appended after parsing, so the markers above are matched against the
            // URL as it arrived.
            detailUrl = detailUrl + replace;

            ApLogUtil.e("detailUrl", detailUrl + "");
            fristUrl = detailUrl;

            init();
            intWeb();
            initUi();
        } else {
            //跳转链接
            Intent intent2 = getIntent();
            // The scheme is only logged; the branch depends on whether getData() returned a URI.
            String scheme = intent2.getScheme();
            ApLogUtil.e("scheme        --> ", scheme + "");
            uri = intent2.getData();
            if (uri != null) {
                String queryString = uri.getQuery();
                // detailUrl was null on this path, so the earlier branch set replace to "" and
                // this append adds nothing.
                detailUrl = Constant.BASE_URL + queryString + replace;

                if (detailUrl.contains("homework")) {
                    detailid = StringUtil.getInsideString(detailUrl, "id=", "&userId=");
                } else {
                    detailid = StringUtil.getInsideString(detailUrl, "id=", "&studentId=");
                }

                init();
                intWeb();
                initUi();
            } else {
                // With neither an extra URL nor a data URI there is nothing to show, so the
                // activity closes before init runs.
                baseFinish();
            }
        }

    }


    private void intWeb() {
        // Settings, bridges, clients and the download listener are all set before the first
        // loadUrl at the end, so the first page load already reaches these callbacks and bridges.
        WebSettings webSettings = detailWeb.getSettings();
        String ua = webSettings.getUserAgentString();
        // Appends a fixed marker to the default agent string instead of replacing it, so the
        // platform part of the agent stays intact.
        webSettings.setUserAgentString(ua + ";SCHOOLAPP");
        webSettings.setDomStorageEnabled(true);//DOM Storage缓存
        webSettings.setJavaScriptEnabled(true);//js加载
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置数据编码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes JsOperation to page scripts as "client"; the page calls client.call to report
        // comment permission.
        detailWeb.addJavascriptInterface(new JsOperation(this), "client");

        // The bridge chosen here must match the one onPageFinished invokes. infoJsp pages get
        // HTMLOUT, and other pages get java_obj plus the zoom, viewport and cache settings.
        if (detailUrl.contains("infoJsp?")) {
            //通知、作业详情url
            detailWeb.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        } else {
            detailWeb.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
            webSettings.setSupportZoom(true);// 支持缩放
            webSettings.setBuiltInZoomControls(true);// 设置是否显示缩放按钮
            webSettings.setUseWideViewPort(true);// 自适应屏幕
            webSettings.setLoadWithOverviewMode(true);// 自适应屏幕第一次加载不出现把手
            // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even if it has
            // expired, and only goes to the network otherwise.
            webSettings.setCacheMode(webSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        }

        detailWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation goes through here and always returns true, so the WebView never
                // follows a link on its own; each branch decides how, or whether, to load it.
                ApLogUtil.e("url,", url);
                startUrl = url;

                // One fixed URL is not loaded at all. It opens MessageJieShouRenActivity with type
                // "homework" and a classId taken between "classId=" and "&random=" in detailUrl,
                // or with type "notice", plus detailid as "HomeworkId".
                if (url.equals("http://www.schoolapp.example/version/download.html")) {
                    Intent i = new Intent(NewsInfoActivity.this, MessageJieShouRenActivity.class);
                    if (detailUrl.contains("homework")) {
                        i.putExtra("type", "homework");
                        String classId = StringUtil.getInsideString(detailUrl, "classId=", "&random=");
                        i.putExtra("classId", classId);
                    } else {
                        i.putExtra("type", "notice");
                    }

                    i.putExtra("HomeworkId", detailid);
                    startActivity(i);
                } else if (isDetailHost(url)) {
                    //拦截node的动态Token
                    Map<String, String> map = new HashMap<>();
                    String token = PreferenceUtil.getPreference_String("TOKEN", "");
                    map.put("Authorization", token);
                    view.loadUrl(url, map);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //对网页处理
                if (detailUrl.contains("infoJsp?")) {
                    detailWeb.loadUrl("javascript:HTMLOUT.processHTML(document.documentElement.outerHTML);");
                } else {
                    detailWeb.loadUrl("javascript:window.java_obj.getSource(document.documentElement.outerHTML);void(0)");
                }

                if (isDetailHost(url)) {
                    String token = PreferenceUtil.getPreference_String("TOKEN", "");
                    detailWeb.loadUrl("javascript:tokenValue('" + token + "')");
                }

            }
        });

        detailWeb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden with GONE. Below 100 it is made visible only when it is
                // INVISIBLE, and the progress value is updated either way.
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == progress_bar.getVisibility()) {
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                    progress_bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if (title != null) {
                    tvTitle.setText(title);
                    if (!detailUrl.contains("infoJsp?")) {
                        mShare_title_out = title;
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
                NewsInfoActivity.this.uploadMsg = uploadMsg;
                PhotoPickerUtil.selectPhoto(1, true, selectedPhotos, NewsInfoActivity.this);
                return true;
            }


        });

//      下载
        detailWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // URLUtil.guessFileName derives the name from the URL, Content-Disposition and
                // MIME type. The destination is the public Downloads folder, and eXistFile decides
                // whether to fetch or just open.
                final String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                String savePath = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath();
                final String destPath = savePath + File.separator + fileName;
                eXistFile(destPath, url);

            }
        });


        // The first load carries the Authorization header whatever the host; later links get it
        // only through the isDetailHost check.
        Map<String, String> map = new HashMap<>();
        String token = PreferenceUtil.getPreference_String("TOKEN", "");
        map.put("Authorization", token);
        detailWeb.loadUrl(detailUrl, map);

        // Views are counted only for pages that are not infoJsp pages.
        if (!detailUrl.contains("infoJsp?")) {
            Statistics();
        }

    }


    /**
     * Case-insensitive host match against detailUrl or Constant.BASE_URL. A null URL, a null
     * detailUrl, or a URL without a host (a javascript: URL, for example) returns false. Example:
     * "News.Host" matches a detailUrl host of "news.host".
     */
    private boolean isDetailHost(String url) {
        if (url == null || detailUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(detailUrl).getHost())
                || host.equalsIgnoreCase(Uri.parse(Constant.BASE_URL).getHost());
    }

    /**
     * An existing file at destPath is opened directly and never downloaded again. A missing file
     * is fetched by DownloadTask only after the user confirms the dialog.
     */
    private void eXistFile(final String destPath, final String url) {
        File file = new File(destPath);
        if (!file.exists()) {

            showDialog(getString(R.string.download), getString(R.string.down_load_fujian), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //开启线程  开始下载文件
                    new DownloadTask(NewsInfoActivity.this).execute(url, destPath);

                }
            });


        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // getMIMEType can return null for an unknown extension, and setDataAndType then
                // passes no type to the viewer.
                String mimeType = getMIMEType(file);
                String authority = "";
                if (MyApplication.getInstance().isAustralia) {
                    authority = "rt.sngschool.fileProvider";
                } else {
                    authority = "rt.sngschool.fileProvider";
                }
                Uri uri = FileProvider.getUriForFile(this, authority, file);
                intent.setDataAndType(uri, mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                FileUtils.openFile(file, this);
            }


        }

    }



    /**
     * Static and holding the activity only weakly, so a running download does not keep a closed
     * activity in memory. execute takes two parameters, the URL and the destination path. The
     * failed flag carries the outcome from the background thread to onPostExecute.
     */
    static class DownloadTask extends AsyncTask<String, Integer, Void> {
        private String url;
        private String destPath;
        private boolean failed;
        private final WeakReference<NewsInfoActivity> weakActivity;

        DownloadTask(NewsInfoActivity myActivity) {
            weakActivity = new WeakReference<NewsInfoActivity>(myActivity);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {

            //connect the server & get the inputStream
            url = params[0];
            destPath = params[1];

            HttpURLConnection urlConnection = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(15 * 1000);
                urlConnection.setReadTimeout(15 * 1000);
                in = urlConnection.getInputStream();
                out = new FileOutputStream(params[1]);

                byte[] buffer = new byte[1024 * 10];
                int len = 0;
                int count = 0;
                long total = urlConnection.getContentLength();
                while ((len = in.read(buffer)) != -1) {
                    // write to local
                    out.write(buffer, 0, len);
                    //update the progress bar
                    count += len;
                    if (total > 0) {
                        publishProgress((int) ((float) count / total * 100));
                    }
                }
                // Every exit, success or IOException, passes through the finally block, which
                // disconnects and closes the output file. On both paths the method returns null,
                // and the result is signalled only through failed.
                in.close();
                return null;
            } catch (IOException e) {
                failed = true;
                ApLogUtil.e("IOException", e.getMessage());
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        ApLogUtil.e("IOException2", e.getMessage());
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            NewsInfoActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }
            activity.pl_progress.setVisibility(View.VISIBLE);
            activity.cir_progressbar.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Void
                                             aVoid) {

            NewsInfoActivity activity = weakActivity.get();
            if (failed) {
                new File(destPath).delete();
            }
            if (activity == null) {
                return;
            }
            activity.pl_progress.setVisibility(View.GONE);
            activity.dismissDialog();
            if (failed) {
                return;
            }
            File file = new File(destPath);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String mimeType = getMIMEType(file);
                String authority = "";
                if (MyApplication.getInstance().isAustralia) {
                    authority = "rt.sngschool.fileProvider";
                } else {
                    authority = "rt.sngschool.fileProvider";
                }

                Uri uri = FileProvider.getUriForFile(activity, authority, file);
                intent.setDataAndType(uri, mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            } else {
                FileUtils.openFile(file, activity);
            }

        }
    }


    /**
     * Ties the like button and the comment box to the server calls. Both like directions end in
     * Data(), which reloads the real count and liked state.
     */
    private void initUi() {
        //添加收藏事件
        ivZan.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                DianZan();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                cancelZan();
            }
        });
//        对soft键盘进行监听
        etnews.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etnews.setInputType(InputType.TYPE_CLASS_TEXT);
        etnews.setSingleLine(true);
        etnews.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                }
                return false;
            }
        });
    }

    @Override
    public void init() {
        //初始化toolbar
        setToolbar(toolbar);
        tvMore.setVisibility(View.GONE);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.mipmap.rt_nav_more);

        //颜色
        cir_progressbar.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        back.setOnClickListener(this);
        more.setOnClickListener(this);
        toComment.setOnClickListener(this);


        if (!TextUtils.isEmpty(DraftsWork)) {
            ivMore.setVisibility(View.GONE);
            llBottomDrafts.setVisibility(View.VISIBLE);
        }

        delete.setOnClickListener(this);
        tvEditor.setOnClickListener(this);
    }


    /**
     * 发表评论
     */
    private void sendComment() {
        // Only an exactly empty string is rejected; whitespace-only text is sent. On success the
        // new comment is appended in the page via addtext. The string arguments go through
        // JSONObject.quote, createTime is passed as a number, and user_Type is passed as it is.
        // Data() then refreshes the counts and the input is cleared.
        comment = etnews.getText().toString();

        if (comment.equals("")) {
            ToastUtil.show(NewsInfoActivity.this, getString(R.string.toast_content_null));
        } else {

            HttpsService.SendComment(detailid, comment, "1", "", new HttpResultObserver<BJQCommentBean>() {
                @Override
                public void onSuccess(BJQCommentBean bjqCommentBean, String messageSuccess) {
                    String avatarImg = bjqCommentBean.getAvatarImg();
                    long createTime = bjqCommentBean.getCreateTime();
                    String commentText = bjqCommentBean.getCommentText();
                    String createUser = bjqCommentBean.getCreateUser();
                    String user_Type = PreferenceUtil.getPreference_String("userloginType", "");
                    // 字符串参数转义为 JS 字面量，防止注入
                    detailWeb.loadUrl("javascript:addtext(" + JSONObject.quote(avatarImg) + "," + JSONObject.quote(commentText) + "," + createTime + "," + JSONObject.quote(createUser) + "," + user_Type + ")");
                    Data();
                    ToastUtil.show(NewsInfoActivity.this, messageSuccess);
                    etnews.setText("");
                }

                @Override
                public void _onError(Throwable e) {
                    ToastUtil.show(NewsInfoActivity.this, e.getMessage());
                }

                @Override
                public void _onErrorLocal(Throwable e, String message, int code) {
                    ToastUtil.show(NewsInfoActivity.this, message);
                }

                @Override
                public void _onLoginOut(Throwable e, String message, int code) {
                    logout(NewsInfoActivity.this);
                }

            });
        }
    }


    /**
     * 取消点赞(删除点赞数据接口)
     */
    private void cancelZan() {
        // Server failures only show a toast; Data() is not called then, so the button keeps the
        // user's toggle while the count text stays unchanged.
        HttpsService.getCancelDianZan(detailid, "1", new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String objectSuccess, String messageSuccess) {
                Data();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(NewsInfoActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(NewsInfoActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(NewsInfoActivity.this);
            }
        });
    }


    /**
     * 点赞接口
     */
    private void DianZan() {
        // Same flow as cancelZan, but for the like direction: success reloads counts and liked
        // state through Data().
        HttpsService.getDianZan(detailid, "1", new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String objectSuccess, String messageSuccess) {
                Data();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(NewsInfoActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(NewsInfoActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(NewsInfoActivity.this);
            }
        });
    }


    /**
     * 获取详情页数据
     */
    private void Data() {
        // Refreshes the like count, the comment count and the LikeButton state from the server.
        // setLiked aligns the button with the server after a toggle.
        HttpsService.getNewDetail(detailid, new HttpResultObserver<NewsDteailBean>() {
            @Override
            public void onSuccess(NewsDteailBean newsDteailBean, String messageSuccess) {
                commentCount = newsDteailBean.getCommentCount();
                goodCount = newsDteailBean.getGoodCount();
                boolean boMarkGood = newsDteailBean.isBoMarkGood();

                tvZannum.setText(goodCount + "");
                tvCommentnum.setText(commentCount + "");
                ivZan.setLiked(boMarkGood);

                String title = newsDteailBean.getTitle();
                String content = newsDteailBean.getContent();

                try {
                    if (!TextUtils.isEmpty(content)) {
                        String textFromHtml = HtmlUtils.getTextFromHtml(content);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                String titleImgUrl = newsDteailBean.getTitleImgUrl();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(NewsInfoActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(NewsInfoActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(NewsInfoActivity.this);
            }
        });
    }

    //    弹出分享的Dialog
    public void showDialog() {
        // Builds a fresh BottomSheetDialog on each call and stores it in dialog. Share items route
        // to this activity's onClick. The delete item stays in the layout when hidden, because
        // INVISIBLE keeps its space.
        dialog = new BottomSheetDialog(this);//将布局设置给Dialog
        View dialogView = LayoutInflater.from(this).inflate(R.layout.rt_bottom_dialog_share, null);
        LinearLayout ll_weixin = (LinearLayout) dialogView.findViewById(R.id.ll_weixin);
        LinearLayout ll_pengyouquan = (LinearLayout) dialogView.findViewById(R.id.ll_pengyouquan);
        LinearLayout ll_qq = (LinearLayout) dialogView.findViewById(R.id.ll_qq);
        LinearLayout ll_class = (LinearLayout) dialogView.findViewById(R.id.ll_class);
        LinearLayout ll_friend = (LinearLayout) dialogView.findViewById(R.id.ll_friend);
        LinearLayout ll_copy = (LinearLayout) dialogView.findViewById(R.id.ll_copy);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_quxiao);
        LinearLayout ll_delete = (LinearLayout) dialogView.findViewById(R.id.ll_delete);

        LinearLayout ll_facebook = (LinearLayout) dialogView.findViewById(R.id.ll_facebook);
        LinearLayout ll_messager = (LinearLayout) dialogView.findViewById(R.id.ll_messager);
        LinearLayout ll_twitter = (LinearLayout) dialogView.findViewById(R.id.ll_twitter);

        if (isVisiable) {
            ll_delete.setVisibility(View.VISIBLE);
        } else {
            ll_delete.setVisibility(View.INVISIBLE);
        }

        ll_weixin.setOnClickListener(this);
        ll_pengyouquan.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_class.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        ll_copy.setOnClickListener(this);
        ll_delete.setOnClickListener(this);

        ll_facebook.setOnClickListener(this);
        ll_twitter.setOnClickListener(this);
        ll_messager.setOnClickListener(this);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When the WebView has history, the activity finishes if startUrl equals detailUrl or
            // contains "infoJsp?id". When newsStyleType is "12", userloginType is not "1" and
            // startUrl contains "payFirstJsp", goBack waits for a confirm dialog. Otherwise it
            // goes back one page. With no history, a deep-link launch opens MainActivity and any
            // other launch finishes.
            case R.id.back:

                if (uri != null) {
                    if (detailWeb.canGoBack()) {
                        if (!TextUtils.isEmpty(startUrl)) {
                            if (startUrl.equals(detailUrl)) {
                                baseFinish();
                                return;
                            }
                        }
                        if (startUrl != null && startUrl.contains("infoJsp?id")) {
                            baseFinish();
                            return;
                        }

                        if (newsStyleType != null && newsStyleType.equals("12")) {

                            if (!userloginType.equals("1")) {
                                if (!TextUtils.isEmpty(startUrl)) {
                                    if (startUrl.contains("payFirstJsp")) {
                                        showDialog(getString(R.string.prompt),
                                                getString(R.string.ext_editor), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        detailWeb.goBack();
                                                    }
                                                });
                                        return;
                                    }
                                }

                                detailWeb.goBack();
                            } else {
                                detailWeb.goBack();
                            }

                        } else {
                            detailWeb.goBack();
                        }

                    } else {
                        baseStartActivity(this, MainActivity.class);
                    }
                } else {
                    if (detailWeb.canGoBack()) {
                        if (!TextUtils.isEmpty(startUrl)) {
                            if (startUrl.equals(detailUrl)) {
                                baseFinish();
                                return;
                            }
                        }

                        if (startUrl != null && startUrl.contains("infoJsp?id")) {
                            baseFinish();
                            return;
                        }

                        if (newsStyleType != null && newsStyleType.equals("12")) {

                            if (!userloginType.equals("1")) {
                                if (!TextUtils.isEmpty(startUrl)) {
                                    if (startUrl.contains("payFirstJsp")) {
                                        showDialog(getString(R.string.prompt),
                                                getString(R.string.ext_editor), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        detailWeb.goBack();
                                                    }
                                                });
                                        return;
                                    }
                                }

                                detailWeb.goBack();
                            } else {
                                detailWeb.goBack();
                            }

                        } else {
                            detailWeb.goBack();
                        }
                    } else {
                        baseFinish();
                    }
                }


                break;

            case R.id.to_comment:
                // Posting through mHandler runs the page's SWcoll() on the main thread after the
                // current click has been handled.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        detailWeb.loadUrl("javascript:SWcoll()");
                    }
                });

                break;

            case R.id.more:
                showDialog();
                break;

            // All share cases follow the same pattern. The title comes from the page if one was
            // reported. The description falls back to detailUrl when the text is empty. The
            // thumbnail is used as-is when it contains "http" and otherwise gets
            // Constant.IMG_BASE_URL in front; for example, "up/a.jpg" becomes IMG_BASE_URL +
            // "up/a.jpg".
            case R.id.ll_weixin:
                dialog.dismiss();
                if (!TextUtils.isEmpty(mShare_title_out)) {
                    mShare_title = mShare_title_out;
                }

                ApLogUtil.e("微信分享标题", mShare_title);
                ApLogUtil.e("微信分享内容", mShare_content);

                UMWeb web = new UMWeb(detailUrl);
                web.setTitle(mShare_title);//标题
                if (TextUtils.isEmpty(mShare_content)) {
                    web.setDescription(detailUrl);
                } else {
                    web.setDescription(mShare_content);//描述
                }
                if (!TextUtils.isEmpty(mShare_img)) {
                    if (mShare_img.contains("http")) {
                        UMImage image = new UMImage(this, mShare_img);//网络图片
                        web.setThumb(image);  //缩略图
                    } else {
                        UMImage image = new UMImage(this, Constant.IMG_BASE_URL + mShare_img);//网络图片
                        web.setThumb(image);  //缩略图
                    }
                }
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show(NewsInfoActivity.this, getString(R.string.share_success));

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.show(NewsInfoActivity.this, throwable.getMessage());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.show(NewsInfoActivity.this, getString(R.string.cancel_ok));
                    }

                }).share();
                break;

            // Same share flow as ll_weixin, sent to SHARE_MEDIA.WEIXIN_CIRCLE.
            case R.id.ll_pengyouquan:
                dialog.dismiss();
                if (!TextUtils.isEmpty(mShare_title_out)) {
                    mShare_title = mShare_title_out;
                }
                UMWeb web2 = new UMWeb(detailUrl);
                web2.setTitle(mShare_title);//标题

                if (TextUtils.isEmpty(mShare_content)) {
                    web2.setDescription(detailUrl);
                } else {
                    web2.setDescription(mShare_content);//描述
                }
                if (!TextUtils.isEmpty(mShare_img)) {
                    if (mShare_img.contains("http")) {
                        UMImage image = new UMImage(this, mShare_img);//网络图片
                        web2.setThumb(image);  //缩略图
                    } else {
                        UMImage image = new UMImage(this, Constant.IMG_BASE_URL + mShare_img);//网络图片
                        web2.setThumb(image);  //缩略图
                    }
                }

                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web2).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show(NewsInfoActivity.this, getString(R.string.share_success));

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.show(NewsInfoActivity.this, throwable.getMessage());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.show(NewsInfoActivity.this, getString(R.string.cancel_ok));
                    }

                }).share();
                break;

            // Same share flow, sent to SHARE_MEDIA.QQ.
            case R.id.ll_qq:
                dialog.dismiss();
                if (!TextUtils.isEmpty(mShare_title_out)) {
                    mShare_title = mShare_title_out;
                }
                UMWeb web3 = new UMWeb(detailUrl);
                web3.setTitle(mShare_title);//标题

                if (TextUtils.isEmpty(mShare_content)) {
                    web3.setDescription(detailUrl);
                } else {
                    web3.setDescription(mShare_content);//描述
                }
                if (!TextUtils.isEmpty(mShare_img)) {
                    if (mShare_img.contains("http")) {
                        UMImage image = new UMImage(this, mShare_img);//网络图片
                        web3.setThumb(image);  //缩略图
                    } else {
                        UMImage image = new UMImage(this, Constant.IMG_BASE_URL + mShare_img);//网络图片
                        web3.setThumb(image);  //缩略图
                    }
                }

                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web3).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show(NewsInfoActivity.this, getString(R.string.share_success));

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.show(NewsInfoActivity.this, throwable.getMessage());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.show(NewsInfoActivity.this, getString(R.string.cancel_ok));
                    }

                }).share();
                break;
            // Only refreshes the title before handing off; shareClass picks the target screen and
            // extras.
            case R.id.ll_class:
                dialog.dismiss();
                if (!TextUtils.isEmpty(mShare_title_out)) {
                    mShare_title = mShare_title_out;
                }

                shareClass();
                break;

            // Hands the share fields to ShareSelectActivity under the keys "detailId", "title",
            // "textContent", "htmlUrl" and an optional "imageUrl", resolved the same way as the
            // thumbnail.
            case R.id.ll_friend:
                //分享给好友
                dialog.dismiss();
                if (!TextUtils.isEmpty(mShare_title_out)) {
                    mShare_title = mShare_title_out;
                }
                Intent intent = new Intent(NewsInfoActivity.this, ShareSelectActivity.class);
                intent.putExtra("detailId", detailid);
                intent.putExtra("title", mShare_title);

                intent.putExtra("textContent", mShare_content);
                intent.putExtra("htmlUrl", detailUrl);

                if (!TextUtils.isEmpty(mShare_img)) {
                    if (mShare_img.contains("http")) {
                        intent.putExtra("imageUrl", mShare_img);
                    } else {
                        intent.putExtra("imageUrl", Constant.IMG_BASE_URL + mShare_img);
                    }
                }

                startActivity(intent);
                break;

            case R.id.ll_facebook:
                // Sharing starts only when the package com.facebook.katana is installed; otherwise
                // a toast appears and the sheet stays open. A successful result shows nothing
                // here, and any exception is only printed.
                boolean faceBookAvilible = isFacebookAvilible(this);
                if (faceBookAvilible) {
                    try {
                        dialog.dismiss();
                        if (!TextUtils.isEmpty(mShare_title_out)) {
                            mShare_title = mShare_title_out;
                        }
                        UMWeb web4 = new UMWeb(detailUrl);
                        web4.setTitle(mShare_title);//标题

                        if (TextUtils.isEmpty(mShare_content)) {
                            web4.setDescription(detailUrl);
                        } else {
                            web4.setDescription(mShare_content);//描述
                        }
                        if (!TextUtils.isEmpty(mShare_img)) {
                            if (mShare_img.contains("http")) {
                                UMImage image = new UMImage(this, mShare_img);//网络图片
                                web4.setThumb(image);  //缩略图
                            } else {
                                UMImage image = new UMImage(this, Constant.IMG_BASE_URL + mShare_img);//网络图片
                                web4.setThumb(image);  //缩略图
                            }
                        }

                        new ShareAction(this).setPlatform(SHARE_MEDIA.FACEBOOK).withMedia(web4).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtil.show(NewsInfoActivity.this, throwable.getMessage());

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtil.show(NewsInfoActivity.this, getString(R.string.cancel_ok));
                            }

                        }).share();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(this, getString(R.string.install));
                }


                break;
            // Same share flow, sent to SHARE_MEDIA.FACEBOOK_MESSAGER, with no installed-app check.
            case R.id.ll_messager:
                dialog.dismiss();
                if (!TextUtils.isEmpty(mShare_title_out)) {
                    mShare_title = mShare_title_out;
                }
                UMWeb web6 = new UMWeb(detailUrl);
                web6.setTitle(mShare_title);//标题

                if (TextUtils.isEmpty(mShare_content)) {
                    web6.setDescription(detailUrl);
                } else {
                    web6.setDescription(mShare_content);//描述
                }
                if (!TextUtils.isEmpty(mShare_img)) {
                    if (mShare_img.contains("http")) {
                        UMImage image = new UMImage(this, mShare_img);//网络图片
                        web6.setThumb(image);  //缩略图
                    } else {
                        UMImage image = new UMImage(this, Constant.IMG_BASE_URL + mShare_img);//网络图片
                        web6.setThumb(image);  //缩略图
                    }
                }

                new ShareAction(this).setPlatform(SHARE_MEDIA.FACEBOOK_MESSAGER).withMedia(web6).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show(NewsInfoActivity.this, getString(R.string.share_success));

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.show(NewsInfoActivity.this, throwable.getMessage());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.show(NewsInfoActivity.this, getString(R.string.cancel_ok));
                    }

                }).share();
                break;

            // Same share flow, sent to SHARE_MEDIA.TWITTER.
            case R.id.ll_twitter:
                dialog.dismiss();
                if (!TextUtils.isEmpty(mShare_title_out)) {
                    mShare_title = mShare_title_out;
                }
                UMWeb web5 = new UMWeb(detailUrl);
                web5.setTitle(mShare_title);//标题

                if (TextUtils.isEmpty(mShare_content)) {
                    web5.setDescription(detailUrl);
                } else {
                    web5.setDescription(mShare_content);//描述
                }
                if (!TextUtils.isEmpty(mShare_img)) {
                    if (mShare_img.contains("http")) {
                        UMImage image = new UMImage(this, mShare_img);//网络图片
                        web5.setThumb(image);  //缩略图
                    } else {
                        UMImage image = new UMImage(this, Constant.IMG_BASE_URL + mShare_img);//网络图片
                        web5.setThumb(image);  //缩略图
                    }
                }

                new ShareAction(this).setPlatform(SHARE_MEDIA.TWITTER).withMedia(web5).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show(NewsInfoActivity.this, getString(R.string.share_success));

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.show(NewsInfoActivity.this, throwable.getMessage());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.show(NewsInfoActivity.this, getString(R.string.cancel_ok));
                    }

                }).share();
                break;

            case R.id.ll_copy:
                dialog.dismiss();
                // Copies detailUrl including any replace suffix, not the page currently shown.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(detailUrl);
                Toast.makeText(NewsInfoActivity.this, getString(R.string.copy_success), Toast.LENGTH_LONG).show();
                break;

            case R.id.ll_delete:
                // After confirmation, homework URLs call deleteHomeWork and all others call
                // deleteNews. The loading dialog opened here is closed by their success or error
                // callbacks.
                showDialog(getString(R.string.prompt), getString(R.string.sure_delete_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog();
                        dialog.dismiss();
                        if (detailUrl.contains("homework")) {
                            deleteHomeWork();
                        } else {
                            deleteNews();
                        }
                    }
                });
                break;

            case R.id.delete:
                // The drafts bar's delete button always deletes as homework, whatever detailUrl
                // contains.
                showDialog(getString(R.string.prompt), getString(R.string.sure_delete_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog();
                        dialog.dismiss();
                        deleteHomeWork();
                    }
                });
                break;

            case R.id.tv_editor:
                // Opens WorkActivity with the draft data and detailid under "DraftsId".
                // onActivityResult finishes this screen only when the result code is
                // RESULT_CLEAN_NOTICE.
                Intent intent1 = new Intent(NewsInfoActivity.this, WorkActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DraftsData", draftsData);
                bundle.putString("DraftsId", detailid);
                intent1.putExtras(bundle);
                //只给finish
                startActivityForResult(intent1, 1);
                break;

        }

    }

    /**
     * Walks every installed package and returns true on the first exact match of the name.
     */
    public static boolean isFacebookAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.facebook.katana"))
                    return true;
            }
        }
        return false;
    }

    /**
     * 删除动态
     */
    private void deleteNews() {
        // On success it closes the loading dialog, posts DeleteMysendEvent(true) for EventBus
        // subscribers, returns RESULT_CODE_DELETE to the caller and finishes. On login-out the
        // loading dialog is left for logout to handle.
        HttpsService.getDeleteNews(detailid, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String objectSuccess, String messageSuccess) {
                dismissDialog();
                ToastUtil.show(NewsInfoActivity.this, messageSuccess);
                EventBus.getDefault().post(new DeleteMysendEvent(true));
                setResult(Constant.RESULT_CODE_DELETE);
                baseFinish();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(NewsInfoActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(NewsInfoActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(NewsInfoActivity.this);
            }
        });
    }

    /**
     * 删除作业
     */
    private void deleteHomeWork() {
        // Same as deleteNews, except that no result code is set before finishing.
        HttpsService.getDeleteHomework(detailid, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String objectSuccess, String messageSuccess) {
                //退出页面
                dismissDialog();
                ToastUtil.show(NewsInfoActivity.this, messageSuccess);
                EventBus.getDefault().post(new DeleteMysendEvent(true));
                baseFinish();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(NewsInfoActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(NewsInfoActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(NewsInfoActivity.this);
            }
        });
    }


    /**
     * 分享至班级
     */
    private void shareClass() {
        // A teacher login (LOGIN_TYPE equal to Constant.teacher) goes to Share_SelectBanjiActivity
        // with "detailId" and "title". Anyone else goes to Share_BanjiActivity, where the title
        // key is "textTitle" and the stored community_id is added.
        String LOGIN_TYPE = PreferenceUtil.getPreference_String("LOGIN_TYPE", "");
        if (LOGIN_TYPE.equals(Constant.teacher)) {
            Intent intent = new Intent(this, Share_SelectBanjiActivity.class);

            intent.putExtra("detailId", detailid);
            intent.putExtra("title", mShare_title);
            intent.putExtra("textContent", mShare_content);
            intent.putExtra("htmlUrl", detailUrl);

            if (!TextUtils.isEmpty(mShare_img)) {
                if (mShare_img.contains("http")) {
                    intent.putExtra("imageUrl", mShare_img);
                } else {
                    intent.putExtra("imageUrl", Constant.IMG_BASE_URL + mShare_img);
                }
            }
            startActivity(intent);
        } else {
            //跳到 家长班级的APP，把title htmlUrl 资料传递过去
            Intent intent = new Intent(this, Share_BanjiActivity.class);
            intent.putExtra("textTitle", mShare_title);
            intent.putExtra("textContent", mShare_content);
            intent.putExtra("htmlUrl", detailUrl);
            if (!TextUtils.isEmpty(mShare_img)) {
                if (mShare_img.contains("http")) {
                    intent.putExtra("imageUrl", mShare_img);
                } else {
                    intent.putExtra("imageUrl", Constant.IMG_BASE_URL + mShare_img);
                }
            }

            String community_id = PreferenceUtil.getPreference_String("community_id", "");
            intent.putExtra("communityId", community_id);
            startActivity(intent);
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (uri != null) {
                if (detailWeb.canGoBack()) {
                    if (!TextUtils.isEmpty(startUrl)) {
                        if (startUrl.equals(detailUrl)) {
                            baseFinish();
                            return keyDown;
                        }
                    }
                    if (startUrl != null && startUrl.contains("infoJsp?id")) {
                        baseFinish();
                        return keyDown;
                    }

                    if (newsStyleType != null && newsStyleType.equals("12")) {

                        if (!userloginType.equals("1")) {
                            if (!TextUtils.isEmpty(startUrl)) {
                                if (startUrl.contains("payFirstJsp")) {
                                    showDialog(getString(R.string.prompt),
                                            getString(R.string.ext_editor), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    detailWeb.goBack();
                                                }
                                            });
                                    return keyDown;
                                }
                            }

                            detailWeb.goBack();
                        } else {
                            detailWeb.goBack();
                        }

                    } else {
                        detailWeb.goBack();
                    }
                } else {
                    baseStartActivity(this, MainActivity.class);
                }
            } else {
                if (detailWeb.canGoBack()) {
                    if (!TextUtils.isEmpty(startUrl)) {
                        if (startUrl.equals(detailUrl)) {
                            baseFinish();
                            return keyDown;
                        }
                    }

                    if (startUrl != null && startUrl.contains("infoJsp?id")) {
                        baseFinish();
                        return keyDown;
                    }

                    if (newsStyleType != null && newsStyleType.equals("12")) {

                        if (!userloginType.equals("1")) {
                            if (!TextUtils.isEmpty(startUrl)) {
                                if (startUrl.contains("payFirstJsp")) {
                                    showDialog(getString(R.string.prompt),
                                            getString(R.string.ext_editor), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    detailWeb.goBack();
                                                }
                                            });
                                    return keyDown;
                                }
                            }

                            detailWeb.goBack();
                        } else {
                            detailWeb.goBack();
                        }

                    } else {
                        detailWeb.goBack();
                    }
                } else {
                    baseFinish();
                }
            }

            return false;
        } else {

            return super.onKeyDown(keyCode, event);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy(), which releases the WebView's native resources;
        // detailWeb must not be used after this point.
        detailWeb.removeAllViews();
        detailWeb.destroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, and onResume
        // resumes them with resumeTimers.
        detailWeb.onPause();
        detailWeb.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        detailWeb.resumeTimers();
        detailWeb.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Constant.RESULT_CLEAN_NOTICE) {
            finish();
        } else {
            if (resultCode == RESULT_OK &&
                    (requestCode == 233 || requestCode == 666)
                    ) {
                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                selectedPhotos.clear();

                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                if (!selectedPhotos.isEmpty() && !TextUtils.isEmpty(selectedPhotos.get(0))) {
                    Uri uri = Uri.fromFile(new File(selectedPhotos.get(0)));
                    Uri[] uri1 = {uri};
                    if (uploadMsg != null) {
                        uploadMsg.onReceiveValue(uri1);
                        uploadMsg = null;
                    }
                }
            }
            if ((requestCode == 233 || requestCode == 666) && uploadMsg != null) {
                uploadMsg.onReceiveValue(null);
                uploadMsg = null;
            }
        }
    }

    /**
     * The pending file-chooser answer for the page. onShowFileChooser sets it, and
     * onActivityResult clears it after it has been answered.
     */
    public ValueCallback<Uri[]> uploadMsg;


    //获取文件MIMEType
    public static String getMIMEType(File file) {

        String type = "";
        String name = file.getName();
        String end = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);

        return type;


    }

    /**
     * Shared by onShowFileChooser, which passes it to the picker, and onActivityResult, which
     * refills it from the result.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * 用户资讯点击统计
     */
    private void Statistics() {
        String UID = PreferenceUtil.getPreference_String("UID", "");
        String studentId = PreferenceUtil.getPreference_String("studentId", "");
        String str = "id=" + detailid + "&studentId=" + studentId + "&userId=" + UID + "schoolapp.example";
        String newsUrl = H5urlUtil.getNewsUrl(detailid, UID);
        ApLogUtil.e("newsUrl", newsUrl);
        //加密
        String sign = MD5Util.encrypt(str);
        HttpsService.getInfoJsp(detailid, studentId, UID, sign, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String objectSuccess, String messageSuccess) {
            }

            @Override
            public void _onError(Throwable e) {
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
            }
        });

    }

    /*获取web里面的详情*/
    class MyJavaScriptInterface {
        /**
         * Bridge calls arrive on a WebView background thread, so the share fields are written
         * inside runOnUiThread. The title and section are cut out of the HTML by their markers.
         * The image path starts at the first img src and ends at the next double quote; for
         * example, 'a/b.jpg" alt' gives "a/b.jpg".
         */
        @JavascriptInterface
        public void processHTML(final String html) {
            NewsInfoActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mShare_title = StringUtil.getInsideString(html, "<p class=\"title\">", "</p>");
                    String section = StringUtil.getInsideString(html, "<section id=\"section\">", "</section>");
                    try {
                        mShare_content = HtmlUtils.getTextFromHtml(section);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (section.contains("<img src=\"")) {
                        String mShare_img1 = StringUtil.getInsideString(html, "<img src=\"", "</section>");
                        mShare_img = mShare_img1.substring(0, mShare_img1.indexOf("\""));
                    }

                }
            });
        }

    }


    /**
     * Exposed to pages as "client". The page reports its display and comment settings through
     * call.
     */
    public class JsOperation {
        Context mContxt;

        public JsOperation(Context context) {
            this.mContxt = context;
        }

        /**
         * Runs on the bridge thread and switches to the UI thread before touching views. An
         * isAllowComment of 0 hides the bottom comment bar; any other value shows it and loads the
         * counts with Data(), so counts only appear after the page makes this call.
         */
        @JavascriptInterface
        public void call(final int displayStatus, final int isAllowComment) {
            ApLogUtil.e("isAllowComment", isAllowComment + "s");
            ApLogUtil.e("displayStatus", displayStatus + "s");


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    displayStatuss = displayStatus;
                    isAllowComments = isAllowComment;
                    //0 不显示h5底部的评论。1 显示。
                    if (isAllowComment == 0) {
                        rl_bottom.setVisibility(View.GONE);
                    } else {
                        rl_bottom.setVisibility(View.VISIBLE);
                        Data();
                    }
                }
            });

        }

    }


    /*获取web里面的详情   获取html元素*/
    //js通信接口
    public final class InJavaScriptLocalObj {
        /**
         * Collects the inner text of every <p ...>...</p> pair in order, matching each tag as
         * briefly as possible; for example, "<p>a</p><p class=x>b</p>" gives "ab". Without DOTALL,
         * a paragraph that spans a line break is not matched. The result becomes mShare_content.
         */
        @JavascriptInterface
        public void getSource(String html) {
            String regEx_p = "<p.*?>(.*?)</p>";

            Pattern pp = Pattern.compile(regEx_p);
            Matcher mp = pp.matcher(html);
            StringBuffer sb = new StringBuffer();
            while (mp.find()) {
                sb.append(mp.group(1));// 得到p标签里的所有内容
            }

            String mHtmlText = sb.toString();
            ApLogUtil.e("mHtmlText", mHtmlText + "s");

            try {
                mShare_content = HtmlUtils.getTextFromHtml(mHtmlText);
                ApLogUtil.e("mShare_content", mShare_content + "s");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}

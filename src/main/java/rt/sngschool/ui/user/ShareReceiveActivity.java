/*
 * Screen that receives content shared from another app and publishes it as a news item. onCreate
 * binds views and builds the UI, then checks the stored token and user type. Only a logged-in user
 * of type "1" gets an ACTION_SEND intent processed. The shared text is turned into mShareUrl,
 * previewed in a WebView, and the page title fills the title box. The user picks one of three
 * categories (newsType) and may pick a single cover photo into selectedPhotos, a list shared with
 * the adapter and the photo picker. The publish button uploads that photo first, when there is
 * one, and then sends the news item. mShareUrl, newsType and selectedPhotos are the shared state
 * the click handler reads at publish time.
 */
package rt.sngschool.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.Photo_OnePicAdapter;
import rt.sngschool.R;
import rt.sngschool.adapter.RecyclerItemClickListener;
import rt.sngschool.bean.UpdataFile;
import rt.sngschool.bean.fabu.SendNewsBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.xiaoyuan.BannerWebActivity;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.StringUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class ShareReceiveActivity extends BaseActivity
{

	@BindView(R.id.toolbar)
	AutoToolbar toolbar;
	@BindView(R.id.pic_rcv)
	RecyclerView rcvList;
	@BindView(R.id.checkBox_fengcai)
	ImageView checkBoxFengcai;
	@BindView(R.id.checkBox_news)
	ImageView checkBoxNews;
	@BindView(R.id.checkBox_tujiian)
	ImageView checkBoxTujiian;
	@BindView(R.id.share_img)
	ImageView shareImg;
	@BindView(R.id.share_content)
	TextView shareContent;
	@BindView(R.id.ll_share_link)
	LinearLayout llShareLink;
	@BindView(R.id.et_title)
	EditText etTitle;
	@BindView(R.id.web)
	WebView detailWeb;//webview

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

	private ArrayList<String> selectedPhotos = new ArrayList<>();
	private Photo_OnePicAdapter photoAdapter;
	private int PhotoMAX = 1;
	private String str_title;
	private String newsType = "1";
	private String mShareUrl;
	private long mLastClickTime = 0;
	public static final int TIME_INTERVAL = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_receive);
		ButterKnife.bind(this);
		// Both preferences are read before init, and init runs even when the token is empty and
		// logout follows.
		String token = PreferenceUtil.getPreference_String("TOKEN", "");
		String Usertype = PreferenceUtil.getPreference_String("userloginType", "");
		// init must follow ButterKnife.bind because it uses the bound views, and it must precede
		// the share handlers because they fill detailWeb and shareImg.
		init();

		// Get intent, action and MIME type
		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		if (TextUtils.isEmpty(token))
		{
			logout(this);
		}
		else
		{
			if (Usertype.equals("1"))
			{
				// Any other action, or a null type, leaves mShareUrl null, so pressing publish
				// only shows the cannot-share toast.
				if (Intent.ACTION_SEND.equals(action) && type != null)
				{
					if ("text/plain".equals(type))
					{
						handleSendText(intent); // Handle text being sent
					}
					else if (type.startsWith("image/"))
					{
						handleSendImage(intent); // Handle single image being sent
					}
				}
			}
			else
			{
				ToastUtil.show(this, getString(R.string.parent_cant_share));
				this.baseFinish();
			}
		}

	}

	void handleSendText(Intent intent)
	{
		// The result of Cut_String_char_hou on the text gets "http" put back in front to form the
		// URL that is previewed and later published.
		String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
		if (sharedText != null)
		{
			// Update UI to reflect text being shared
			String http = StringUtil.Cut_String_char_hou(sharedText, "http");
			mShareUrl = "http" + http;
			initWeb(mShareUrl);
		}
	}

	void handleSendImage(Intent intent)
	{
		// The streamed image is only displayed; it is not added to selectedPhotos, so only a photo
		// picked in this screen is uploaded.
		Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		String imgPath = intent.getStringExtra(Intent.EXTRA_TEXT);
		if (imgPath != null)
		{
			String http = StringUtil.Cut_String_char_hou(imgPath, "http");
			mShareUrl = "http" + http;
			initWeb(mShareUrl);
		}
		if (imageUri != null)
		{
			// Update UI to reflect image being shared
			shareImg.setImageURI(imageUri);
		}
	}

	@Override
	public void init()
	{

		setToolbar(toolbar);

		tvTitle.setText(R.string.share_to_ms);

		// The toolbar's "more" slot becomes the publish button; its clicks arrive in onViewClicked
		// as R.id.more.
		tvMore.setVisibility(View.VISIBLE);
		tvMore.setText(R.string.fabu);
		more.setVisibility(View.VISIBLE);

		etTitle.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Deleting inside afterTextChanged fires the watcher again, but the text is then
				// exactly 40 long, so it stops; pasting 45 characters removes 5 and shows one
				// toast.
				if (s.length() > 40)
				{
					s.delete(40, s.length());
					ToastUtil.show(ShareReceiveActivity.this, getString(R.string.title_more_than40));
				}
			}
		});

		initSelectPhoto();
	}

	private void initSelectPhoto()
	{
		// The adapter gets selectedPhotos by reference, which is why onActivityResult changes the
		// list in place and never reassigns it.
		photoAdapter = new Photo_OnePicAdapter(this, selectedPhotos);
		rcvList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
		rcvList.setAdapter(photoAdapter);
		rcvList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener()
		{
			@Override
			public void onItemClick(View view, int position)
			{
				// view type 1 is the "add photo" item
				if (photoAdapter.getItemViewType(position) == 1)
				{
					PhotoPickerUtil.selectPhoto(PhotoMAX, true, selectedPhotos, ShareReceiveActivity.this);
				}
				else
				{
					//预览
					PhotoPickerUtil.PreviewPhoto(selectedPhotos, position, true, ShareReceiveActivity.this);
				}
			}
		}));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// result of the photo picker or the preview
		if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666))
		{
			List<String> photos = null;
			if (data != null)
			{
				photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
			}
			// The list is cleared even when data is null, so an OK result with no extras empties
			// the selection.
			selectedPhotos.clear();

			if (photos != null)
			{
				selectedPhotos.addAll(photos);
			}
			photoAdapter.notifyDataSetChanged();
		}
	}

	@OnClick({R.id.back, R.id.more, R.id.checkBox_fengcai, R.id.checkBox_news, R.id.checkBox_tujiian,
			R.id.ll_share_link})
	public void onViewClicked(View view)
	{
		// The three ImageViews act as a single-choice group: each click turns itself on and the
		// other two off, setting newsType to "1", "2" or "6".
		switch (view.getId())
		{
			case R.id.checkBox_fengcai:
				checkBoxFengcai.setImageResource(R.drawable.rt_radio_on);
				checkBoxNews.setImageResource(R.drawable.rt_radio_off);
				checkBoxTujiian.setImageResource(R.drawable.rt_radio_off);
				newsType = "1";
				break;
			case R.id.checkBox_news:
				checkBoxFengcai.setImageResource(R.drawable.rt_radio_off);
				checkBoxNews.setImageResource(R.drawable.rt_radio_on);
				checkBoxTujiian.setImageResource(R.drawable.rt_radio_off);
				newsType = "2";
				break;
			case R.id.checkBox_tujiian:
				checkBoxFengcai.setImageResource(R.drawable.rt_radio_off);
				checkBoxNews.setImageResource(R.drawable.rt_radio_off);
				checkBoxTujiian.setImageResource(R.drawable.rt_radio_on);
				newsType = "6";
				break;
			case R.id.ll_share_link:
				// An empty URL makes the tap do nothing, because BannerWebActivity would have no
				// page to open.
				if (!TextUtils.isEmpty(mShareUrl))
				{
					Intent intent = new Intent(this, BannerWebActivity.class);
					intent.putExtra("url", mShareUrl);
					startActivity(intent);
				}
				break;
			case R.id.back:
				this.baseFinish();
				break;
			case R.id.more:
				// The stamp is set even when validation fails, so a tap at 0 ms with an empty
				// title shows a toast, a retry at 2000 ms is ignored, and one at 3100 ms is
				// handled; mLastClickTime starting at 0 lets the first tap through.
				long currentTime = System.currentTimeMillis();
				if (currentTime - mLastClickTime < TIME_INTERVAL)
				{
					break;
				}
				str_title = etTitle.getText().toString().trim();

				if (TextUtils.isEmpty(mShareUrl))
				{
					ToastUtil.show(ShareReceiveActivity.this, getString(R.string.this_url_cant_share));
				}
				else if (TextUtils.isEmpty(str_title))
				{
					ToastUtil.show(ShareReceiveActivity.this, R.string.toast_title_null);
				}
				else if (selectedPhotos.size() > 0)
				{//先上传图片，后发送
					showLoadingDialog();
					upImg(selectedPhotos);
				}
				else
				{
					showLoadingDialog();
					sendNews("");
				}
				mLastClickTime = System.currentTimeMillis();
				break;
			default:
				break;
		}
	}

	/**
	 * 发表新闻
	 * @param titleImgUrl
	 */
	private void sendNews(String titleImgUrl)
	{
		// The title, category, cover URL and shared link are the only changing arguments; the
		// fixed "2" and the empty strings are sent unchanged on every call.
		HttpsService.getSendNews("", str_title, "", newsType, titleImgUrl, mShareUrl, "", "", "2", new HttpResultObserver<SendNewsBean>()
		{
			@Override
			public void onSuccess(SendNewsBean sendNewsBean, String msg)
			{
				// Success closes the screen, so a published item cannot be resubmitted from the
				// same screen.
				dismissDialog();
				ToastUtil.show(ShareReceiveActivity.this, getString(R.string.issue_success));
				ShareReceiveActivity.this.baseFinish();
			}

			@Override
			public void _onError(Throwable e)
			{
				dismissDialog();
				ToastUtil.show(ShareReceiveActivity.this, e.getMessage());
			}

			@Override
			public void _onErrorLocal(Throwable e, String msg, int code)
			{
				dismissDialog();
				ToastUtil.show(ShareReceiveActivity.this, msg);
			}

			@Override
			public void _onLoginOut(Throwable e, String msg, int code)
			{
				logout(ShareReceiveActivity.this);
			}
		});
	}

	private void upImg(ArrayList<String> path)
	{
		HttpsService.upFiles(path, new HttpResultObserver<List<UpdataFile>>()
		{
			@Override
			public void onSuccess(List<UpdataFile> updataFiles, String msg)
			{
				// Only the first uploaded file's URL is used as the cover image, matching the
				// one-photo limit set by PhotoMAX.
				String url = updataFiles.get(0).getUrl();
				sendNews(url);
			}

			@Override
			public void _onError(Throwable e)
			{
				dismissDialog();
				ToastUtil.show(ShareReceiveActivity.this, e.getMessage());
			}

			@Override
			public void _onErrorLocal(Throwable e, String msg, int code)
			{
				dismissDialog();
				ToastUtil.show(ShareReceiveActivity.this, msg);
			}

			@Override
			public void _onLoginOut(Throwable e, String msg, int code)
			{
				dismissDialog();
				logout(ShareReceiveActivity.this);
			}
		});
	}

	/**
	 * 加载分享的网页
	 * @param detailUrl 分享的链接
	 */
	private void initWeb(String detailUrl)
	{
		// The ";MSEENET" suffix is appended to the WebView's current user agent before the page
		// loads.
		WebSettings settings = detailWeb.getSettings();
		String mUA = settings.getUserAgentString();
		settings.setUserAgentString(mUA + ";MSEENET");//修改UA
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		detailWeb.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url);
				return true;
			}
		});
		detailWeb.setWebChromeClient(new WebChromeClient()
		{

			@Override
			public void onReceivedTitle(WebView view, String title)
			{
				super.onReceivedTitle(view, title);
				// The page title goes into the preview text and prefills the editable title, cut
				// by Cut_String when it is longer than 40 characters; the cursor is placed at the
				// end.
				if (title != null)
				{
					shareContent.setText(title);
					// 默认使用标题做为标题
					if (title.length() > 40)
					{
						String s = StringUtil.Cut_String(title, 0, 40);
						etTitle.setText(s);
						etTitle.setSelection(s.length());
					}
					else
					{
						etTitle.setText(title);
						etTitle.setSelection(title.length());
					}

				}
			}
		});
		// Loading starts only after both clients are set, so the title callback and the link
		// handling apply from the first page.
		detailWeb.loadUrl(detailUrl);

	}

}

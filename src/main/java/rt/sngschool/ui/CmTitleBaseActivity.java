/*
 * Abstract activity that wraps every subclass layout in a shared title bar: onCreate inflates the
 * common frame, finds the back area, left text, title, right icon and right text, then inflates
 * getLayoutRes() into the container before binding views and calling onTitleInited. Clicks on the
 * bar go to overridable hooks, and back finishes the activity by default. The right text and right
 * icon exclude each other; showing one hides the other.
 */
package rt.sngschool.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoFrameLayout;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * 通用标题栏布局对抽象，对 activity 统一 title bar 的构造
 */
public abstract class CmTitleBaseActivity extends BaseActivity implements View.OnClickListener {


    TextView tvTitle;
    RelativeLayout back;
    ImageView mRightIcon, mImgBack;
    TextView mRightText, mCloseText;

    AutoToolbar toolbar;
    private AutoFrameLayout mContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm_title_bar);
        back = (RelativeLayout) findViewById(R.id.back);
        mImgBack = (ImageView) findViewById(R.id.iv_back);
        mCloseText = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mRightIcon = (ImageView) findViewById(R.id.iv_more);
        mRightText = (TextView) findViewById(R.id.tv_more);
        toolbar = (AutoToolbar) findViewById(R.id.toolbar);
        mContainer = (AutoFrameLayout) findViewById(R.id.container);
        // Inflated with a null parent, so the layout's root params are dropped; the MATCH_PARENT
        // params set below make it fill the container.
        View layout = getLayoutInflater().inflate(getLayoutRes(), null);
        AutoFrameLayout.LayoutParams params = new AutoFrameLayout.LayoutParams(
                AutoFrameLayout.LayoutParams.MATCH_PARENT, AutoFrameLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        mContainer.addView(layout);

        setToolbar(toolbar);
        // Binding runs after the subclass layout is in the container, so views from getLayoutRes()
        // can be bound, and onTitleInited can use them.
        ButterKnife.bind(this);

        onTitleInited(savedInstanceState);


        back.setOnClickListener(this);
        mRightText.setOnClickListener(this);
        mRightIcon.setOnClickListener(this);
        mCloseText.setOnClickListener(this);
    }
    protected abstract int getLayoutRes();

    protected void setCmTitle(int res) {
        tvTitle.setText(res);
    }

    protected void setCmTitle(String str) {
        tvTitle.setText(str);
    }

    public void setLeftText(int res) {
        mCloseText.setVisibility(View.VISIBLE);
        mCloseText.setText(res);
    }

    public void setLeftText(String str) {
        mCloseText.setVisibility(View.VISIBLE);
        mCloseText.setText(str);
    }

    public void setRightText(int res) {
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(res);
        mRightIcon.setVisibility(View.GONE);
    }

    public void setRightText(String str) {
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(str);
        mRightIcon.setVisibility(View.GONE);
    }

    /**
     * colorRes is a color resource id resolved through getResources(), not a raw ARGB value.
     */
    public void setRightText(int res, int colorRes) {
        setRightText(res);
        mRightText.setTextColor(getResources().getColor(colorRes));
    }

    public void setRightText(String str, int colorRes) {
        setRightText(str);
        mRightText.setTextColor(getResources().getColor(colorRes));
    }

    public void setRightIcon(int res) {
        mRightIcon.setVisibility(View.VISIBLE);
        mRightIcon.setImageResource(res);
        mRightText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Matches by identity against the stored bar views, so only those exact instances reach
        // the hooks.
        if (v == back) {
            onBackClick();
        } else if (v == mRightText) {
            onRightTextClick();
        } else if (v == mRightIcon) {
            onRightIconClick();
        }
    }


    protected void onBackClick(){
        baseFinish();
    }
    protected void onRightTextClick() {

    }

    protected void onRightIconClick() {

    }

    protected abstract void onTitleInited(Bundle savedInstanceState);

    @Override
    public void init() {

    }
}

/*
 * Shows the order list screen. After binding and setting the title, initTab builds three
 * Order_AllFragment pages, constructed with 0, 1 and 2, and hooks them to a tab layout through a
 * view pager. The back view ends the screen via baseFinish.
 */
package rt.sngschool.ui.wode;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.TabLayouFragmentPageAdapter;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.widget.autolayout.AutoTabLayout;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.myorder_tab)
    AutoTabLayout myorderTab;
    @BindView(R.id.myorder_viewpager)
    ViewPager myorderViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_my_order);
        ButterKnife.bind(this);
        init();
        initTab();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.myorder);
    }

    private void initTab() {
        // Pages are added in the same order as tabTitles below, so each fragment sits at the same
        // index as its title; adding a page means adding a title at the same position.
        List<Fragment> list_fragment = new ArrayList<>();
        Order_AllFragment Order_AllFragment = new Order_AllFragment(0);
        Order_AllFragment Order_ToBeUseFragment = new Order_AllFragment(1);
        Order_AllFragment Order_FinishFragment = new Order_AllFragment(2);
        list_fragment.add(Order_AllFragment);
        list_fragment.add(Order_ToBeUseFragment);
        list_fragment.add(Order_FinishFragment);

        String[] tabTitles = { getString(R.string.all), getString(R.string.to_be_used), getString(R.string.to_be_evaluated)};

        TabLayouFragmentPageAdapter tabLayouFragmentPageAdapter = new TabLayouFragmentPageAdapter(this.getSupportFragmentManager(), this, list_fragment, tabTitles);

        myorderViewpager.setAdapter(tabLayouFragmentPageAdapter);
        // setupWithViewPager must follow setAdapter, because the tab layout builds its tabs from
        // the pager's adapter at this call. Fixed mode then shows all three tabs across the width
        // instead of letting them scroll.
        myorderTab.setupWithViewPager(myorderViewpager);
        myorderTab.setTabMode(TabLayout.MODE_FIXED);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
        }
    }
}

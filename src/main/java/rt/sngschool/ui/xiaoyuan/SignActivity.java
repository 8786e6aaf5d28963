/*
 * Runs a daily sign-in screen with a month calendar of marked days, a sign-in button and a points
 * popup. onCreate binds the views and calls init, which sets the toolbar title and the label for
 * the calendar's current year and month. init also marks a fixed list of dates and keeps the label
 * in step when the month changes. onViewClicked handles the clicks: back closes, more opens
 * RuleActivity, and the sign-in button marks today, shows "+1" in the popup and updates the two
 * status texts.
 */
package rt.sngschool.ui.xiaoyuan;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.popupwindow.PopupWindow_Sign;
import rt.sngschool.widget.SignCalendar;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class SignActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.to_shop)
    TextView toShop;
    @BindView(R.id.ivbtn_sign_btn)
    ImageButton ivbtnSignBtn;
    @BindView(R.id.tv_sign_btn)
    TextView tvSignBtn;
    @BindView(R.id.tomorrow_sign)
    TextView tomorrowSign;
    @BindView(R.id.popupwindow_calendar_month)
    TextView popupwindowCalendarMonth;
    @BindView(R.id.calendar)
    SignCalendar calendar;
    @BindView(R.id.sign_layout)
    LinearLayout signLayout;
    @BindView(R.id.tv_signday_num)
    TextView tvSigndayNum;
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
    /**
     * When set, date is a year-month-day string; init parses it into the month to show and the day
     * to highlight.
     */
    private String date = null;
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_sign);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.qiandao);
        tvMore.setText(R.string.rule);
        tvMore.setVisibility(View.VISIBLE);

        // 初始化日历显示
        popupwindowCalendarMonth.setText(calendar.getCalendarYear() + getString(R.string.year)
                + calendar.getCalendarMonth() + getString(R.string.month));
        if (date != null) {
            // The year is the text before the first dash, and the month is the text between the
            // first and last dash. For "2017-05-02" this gives 2017 and 5, since parseInt drops
            // the leading zero. A string without two dashes makes substring throw.
            int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            popupwindowCalendarMonth.setText(years + getString(R.string.year) + month
                    + getString(R.string.month));
            calendar.showCalendar(years, month);
            calendar.setCalendarDayBgColor(date, R.drawable.calendar_date_focused);
        }
        list.add("2015-11-10");
        list.add("2015-11-02");
        list.add("2017-05-02");
        // The listed dates are marked with 0 as the second argument, the same value the sign-in
        // click uses for today's mark.
        calendar.addMarks(list, 0);

        // 日历切换月份时更新标题
        calendar.setOnCalendarDateChangedListener(new SignCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                popupwindowCalendarMonth.setText(year + getString(R.string.year) + month
                        + getString(R.string.month));
            }
        });
    }

    @OnClick({ R.id.back, R.id.to_shop, R.id.ivbtn_sign_btn ,R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                baseStartActivity(this,RuleActivity.class);
                break;

            case R.id.ivbtn_sign_btn:
                // Today's date is taken from the calendar, so the new mark falls on the day the
                // calendar treats as current.
                Date today = calendar.getThisday();
                calendar.addMark(today, 0);
                Show("+1");
                tvSignBtn.setText(R.string.signed_in);
                tvSigndayNum.setText(R.string.continuous_signed_in_25_day);
                break;

        }
    }

    /**
     * Show opens the popup centred over sign_layout and then sets its count. The count view is
     * looked up in the popup's own view field, not in the activity layout.
     */
    public void Show(String num) {
        PopupWindow_Sign signDialog = new PopupWindow_Sign(SignActivity.this);
        signDialog.showAtLocation(findViewById(R.id.sign_layout), Gravity.CENTER, 0, 0);
        TextView tV_jifen = (TextView) signDialog.view.findViewById(R.id.tv_jifennum);
        tV_jifen.setText(num);
    }

}

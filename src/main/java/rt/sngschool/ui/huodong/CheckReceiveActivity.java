/*
 * Shows one ticket's details and lets the signed-in student claim it. onCreate reads the ticket id
 * from the launching intent and the student, user and school ids from preferences, then sets up
 * the toolbar and loads the ticket info. Tapping the receive button sends a claim request with all
 * four ids. On success the button is disabled and a RefreshCouponEvent is posted, so subscribers
 * such as the coupon search list reload. Both requests report failures by toast or dialog, and
 * call logout when the logout callback fires.
 */
package rt.sngschool.ui.huodong;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.CouponInfoBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.service.serviceutil.ImageLoadUtil;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.huodong.event.RefreshCouponEvent;
import rt.sngschool.utils.TimeData;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.dialog.ReceiveDialog;

public class CheckReceiveActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gettime)
    TextView tvGettime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_receive)
    Button btnReceive;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    /**
     * These are read once in onCreate. A missing preference gives an empty string, and a missing
     * intent extra gives null; either value is passed to both requests unchanged.
     */
    private String ticketId;
    private String studentId;
    private String uid;
    private String schoolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rt_activity_check_receive);
        // Binding must follow setContentView, since the binder looks up views in the layout just
        // set. init and data below both rely on the bound fields.
        ButterKnife.bind(this);
        ticketId = getIntent().getStringExtra("ticketId");
        studentId = PreferenceUtil.getPreference_String("studentId", "");
        uid = PreferenceUtil.getPreference_String("UID", "");
        schoolId = PreferenceUtil.getPreference_String("schoolId", "");
        init();
        data();
    }

    private void data() {
        HttpsService.getTicketInfo(ticketId, new HttpResultObserver<CouponInfoBean>() {
            @Override
            public void onSuccess(CouponInfoBean couponInfoBean, String msg) {
                ImageLoadUtil.ImageLoad(CheckReceiveActivity.this, couponInfoBean.getTitleImg(),ivCoupon);
                tvName.setText(couponInfoBean.getGoodName());
                String copuon_end_time = couponInfoBean.getExpirationDay();
                String timet2 = TimeData.timet2(copuon_end_time);
                tvEndtime.setText(timet2);
                // The collection time shown is the device's current time when the details load,
                // not a value taken from the ticket.
                String currentTime = TimeData.getCurrentTime2();
                tvGettime.setText(currentTime);
                tvAddress.setText(couponInfoBean.getAddress());
            }
            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(CheckReceiveActivity.this, e.getMessage());
            }
            // Server-reported failures show the message the server sent, while _onError above
            // shows the exception's own message.
            @Override
            public void _onErrorLocal(Throwable e, String msg, int code) {
                ToastUtil.show(CheckReceiveActivity.this,msg);
            }
            @Override
            public void _onLoginOut(Throwable e, String msg, int code) {
                logout(CheckReceiveActivity.this);
            }
        });
    }

    @Override
    public void init(){
        setToolbar(toolbar);
        tvTitle.setText(R.string.check_receive);
    }

    @OnClick({R.id.back, R.id.btn_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.btn_receive:
                getCoupon();
                break;
            default:
                break;
        }
    }

    /**
     * On success the button is greyed out and made unclickable, so the same ticket can't be
     * claimed again from this screen. _onErrorLocal shows the failure in the same dialog used for
     * success, carrying the server's message.
     */
    private void getCoupon() {
        HttpsService.getTicket(ticketId, uid, studentId, schoolId, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                showTicketDialog(true,msg);
                btnReceive.setText(R.string.already_get);
                btnReceive.setBackgroundResource(R.drawable.rt_bg_button_radius_hui);
                btnReceive.setClickable(false);
                // Subscribers such as CouponSearchResultActivity receive this and reload page one
                // of their results.
                EventBus.getDefault().post(new RefreshCouponEvent(true));
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(CheckReceiveActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int code) {
                showTicketDialog(false, msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int code) {
                logout(CheckReceiveActivity.this);
            }
        });
    }

    /**
     * Shows the outcome in a ReceiveDialog under the tag "ReceiveDialog", passing the success flag
     * and the message that came with the response.
     */
    private void showTicketDialog(boolean isGetSuccess, String msg){
        ReceiveDialog md = new ReceiveDialog(isGetSuccess,msg);
        md.show(getSupportFragmentManager(),"ReceiveDialog");
    }
}

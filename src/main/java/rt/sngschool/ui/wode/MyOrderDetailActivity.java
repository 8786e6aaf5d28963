/*
 * Shows one order's details. onCreate reads ticketUseId from the launching intent and the user,
 * student and school ids from preferences, then data asks HttpsService for the ticket detail. The
 * success callback fills the text views, chooses from useStatus which of llCode, btnToCoupon and
 * tvTobeuse are shown, and draws the product image and a code image built from ticketUrl. It also
 * stores the fields that onViewClicked later passes to AppraiseActivity or AppraiseDetailActivity,
 * and a result code of 49 from those screens triggers data again.
 */
package rt.sngschool.ui.wode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rt.sngschool.R;
import rt.sngschool.bean.wode.OrderDetailBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.huodong.CourseReceiveActivity;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.TimeData;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.ZxingUtils;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class MyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.tv_bianhao)
    TextView tvBianhao;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tiyan)
    TextView tvTiyan;
    @BindView(R.id.to_appraise)
    TextView to_appraise;
    @BindView(R.id.tv_tobeuse)
    TextView tvTobeuse;
    @BindView(R.id.iv_codepic)
    ImageView ivCodepic;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.btn_to_coupon)
    Button btnToCoupon;
    /**
     * These fields start null. ticketUseId, uid, studentId and schoolId are set in onCreate; the
     * rest are filled only by a successful detail load in onSuccess.
     */
    private String ticketUseId;
    private String uid;
    private String studentId;
    private String schoolId;
    private String useStatus;
    private String goodImg;
    private String goodName;
    private String useNumber;
    private String reviewId;
    private String goodId;
    private String expTicketId;
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_my_order_detail);
        ButterKnife.bind(this);
        ticketUseId = getIntent().getStringExtra("ticketUseId");
        // Read before data runs, because the request takes them as arguments.
        uid = PreferenceUtil.getPreference_String("UID", "");
        studentId = PreferenceUtil.getPreference_String("studentId", "");
        schoolId = PreferenceUtil.getPreference_String("schoolId", "");
        init();
        data();
    }

    private void data() {
        // The loading dialog shown here is dismissed in onSuccess, _onError and _onErrorLocal; on
        // _onLoginOut the screen hands over to logout instead.
        showLoadingDialog();
        HttpsService.getTicketDetail(uid, schoolId, studentId, ticketUseId, new HttpResultObserver<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean bean, String msg) {
                dismissDialog();
                String address = bean.getAddress();
                String expirationDay = bean.getExpirationDay();
                String createTime = bean.getCreateTime();
                goodName = bean.getGoodName();
                useStatus = bean.getUseStatus();
                bean.getScore();
                goodId = bean.getGoodId();
                expTicketId = bean.getExpTicketId();
                storeId=bean.getStoreId();
                // Each handled status sets the visibility of llCode, btnToCoupon and tvTobeuse and
                // the text and colour of to_appraise, so a reload after a status change replaces
                // the earlier state. A status other than 0, 2, 3 or 4 leaves all of them as the
                // layout or the previous load left them.
                if (useStatus.equals("0")) {
                    to_appraise.setText(R.string.to_be_use);
                    to_appraise.setTextColor(Color.parseColor("#FF7800"));
                    llCode.setVisibility(View.VISIBLE);
                    btnToCoupon.setVisibility(View.GONE);
                    tvTobeuse.setVisibility(View.GONE);
                }else if (useStatus.equals("2")){
                    llCode.setVisibility(View.GONE);
                    btnToCoupon.setVisibility(View.VISIBLE);
                    to_appraise.setText(R.string.had_expired);
                    to_appraise.setTextColor(Color.parseColor("#808080"));
                    tvTobeuse.setVisibility(View.GONE);
                }else if (useStatus.equals("3")){
                    llCode.setVisibility(View.VISIBLE);
                    btnToCoupon.setVisibility(View.GONE);
                    to_appraise.setText(R.string.to_comment);
                    to_appraise.setTextColor(Color.parseColor("#FF7800"));
                    tvTobeuse.setVisibility(View.VISIBLE);
                    tvTobeuse.setText(R.string.had_used);
                }else if (useStatus.equals("4")){
                    llCode.setVisibility(View.VISIBLE);
                    btnToCoupon.setVisibility(View.GONE);
                    to_appraise.setText(R.string.look_comment);
                    to_appraise.setTextColor(Color.parseColor("#FF7800"));
                    tvTobeuse.setVisibility(View.VISIBLE);
                    tvTobeuse.setText(R.string.had_used);
                }


                goodImg = bean.getGoodImg();
                useNumber = bean.getUseNumber();
                String orderSn = bean.getOrderSn();
                reviewId = bean.getReviewId();
                tvAddress.setText(getString(R.string.enter_address) + address);
                tvBeginTime.setText(getString(R.string.begin_time) + TimeData.timetdian(createTime));
                tvEndtime.setText(getString(R.string.finish_time) + TimeData.timetdian(expirationDay));
                tvBianhao.setText(getString(R.string.Serial_number) + orderSn);
                tvName.setText(goodName);
                // The time range reuses the same two timestamps as tvBeginTime and tvEndtime,
                // formatted by TimeData.timetdian.
                tvTime.setText(TimeData.timetdian(createTime) + "～" + TimeData.timetdian(expirationDay));

                // Image loading and code generation run inside the try, so any exception from them
                // is printed and the text already set stays in place.
                try {
                    String ticketUrl = bean.getTicketUrl();

                    ImageLoaderUtils.getGlideImage(MyOrderDetailActivity.this, goodImg, ivLogo);
                    Bitmap bitmap = ZxingUtils.createBitmap(ticketUrl);
                    ivCodepic.setImageBitmap(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(MyOrderDetailActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int errCode) {
                dismissDialog();
                ToastUtil.show(MyOrderDetailActivity.this, msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int errCode) {
                logout(MyOrderDetailActivity.this);
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.myorder);
    }

    @OnClick({R.id.back, R.id.to_appraise, R.id.btn_to_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.to_appraise:
                // useStatus stays null until the details have loaded
                if ("3".equals(useStatus)) {
                    Intent intent = new Intent(this, AppraiseActivity.class);
                    intent.putExtra("LogoUrl", goodImg);
                    intent.putExtra("Name", goodName);
                    intent.putExtra("number", useNumber);
                    intent.putExtra("storeId",storeId);
                    intent.putExtra("expTicketId",expTicketId);
                    intent.putExtra("goodsId",goodId);
                    // Both screens are started with request code 0; onActivityResult ignores the
                    // request code and acts on the result code alone.
                    startActivityForResult(intent, 0);
                }else if ("4".equals(useStatus)){
                    // A null or empty reviewId makes the click do nothing, instead of opening the
                    // detail screen with no id.
                    if (!TextUtils.isEmpty(reviewId)){
                        Intent intent = new Intent(this, AppraiseDetailActivity.class);
                        intent.putExtra("Id", reviewId);
                        startActivityForResult(intent, 0);
                    }


                }

                break;
            case R.id.btn_to_coupon:
                baseStartActivity(this, CourseReceiveActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 49 from a started screen calls data again, which refetches the ticket
        // and reapplies the status branches and stored fields. Any other result code, a cancel
        // included, leaves the screen unchanged.
        switch (resultCode){
            case 49:
                data();
                break;

        }
    }
}

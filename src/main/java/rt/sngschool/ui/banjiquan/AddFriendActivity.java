/*
 * Screen for adding a parent to one or more students, or, when started with a "type" extra,
 * editing an existing parent's details. In add mode it seeds the application-wide addParentMap and
 * NameList with the current student. Other screens can change that selection while this one is
 * covered, and each onResume turns the entries marked true into a comma-joined id string and a
 * list of names. The relation picker fetches kin options for the chosen students from
 * HttpsService, and picking one also sets kinshipId and the sex. Confirming checks the form, then
 * either adds the parent or updates it. An update asks for an SMS code first when the logged-in
 * user changes their own phone number.
 */
package rt.sngschool.ui.banjiquan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_ParentRelation_Adapter;
import rt.sngschool.bean.banji.ParentBean;
import rt.sngschool.bean.banji.QInQiListBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.TimeCount;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.dialog.AlertView;
import rt.sngschool.widget.dialog.OnItemClickListener;

public class AddFriendActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.tv_studentname)
    TextView tvStudentname;
    @BindView(R.id.et_parentname)
    EditText etParentname;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_guanxi)
    TextView tvGuanxi;
    @BindView(R.id.select_guanxi)
    LinearLayout selectGuanxi;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.ll_see_hadadd)
    LinearLayout llSeeHadadd;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_select_student)
    LinearLayout llSelectStudent;
    @BindView(R.id.iv_student_right)
    ImageView ivStudentRight;

    /**
     * Kin options from the last getRelativeList call; showBottom's adapter and its item handler
     * both read this same list.
     */
    private List<QInQiListBean> list;
    /**
     * The relation sheet last built by showBottom; the item handler dismisses it through this
     * field.
     */
    private BottomSheetDialog dialog;
    /**
     * Read from preferences; in add mode init blanks both after seeding the shared maps, so the
     * selected ids then come only from studentID2.
     */
    private String studentName;
    private String studentID;

    /**
     * Read from the form only when sure is pressed; UpdateParent and getVerify use these stored
     * values.
     */
    private String parentName;
    private String parentPhone;

    private int id;
    /**
     * Decides the mode: init tests it for null, the other methods for null or empty, and any such
     * value means add mode.
     */
    private String type;
    private String Phone;
    private String ParentName;
    private String GuanXi;
    /**
     * Holds "0" or "1" once chosen, from the sex sheet or from a relation pick. An empty or null
     * value blocks submission in the sure branch.
     */
    private String sexType = "";
    private String kinshipId = "";
    /**
     * Comma-joined ids of the students marked true in addParentMap, rebuilt in onResume; when
     * non-empty it takes precedence over studentID.
     */
    private String studentID2 = "";
    /**
     * studentBuff1 collects ids and studentBuff2 names, each entry followed by a separator that
     * onResume strips from the end.
     */
    private StringBuffer studentBuff1;
    private StringBuffer studentBuff2;
    private String ParentId;
    private String userId;
    /**
     * The SMS confirmation dialog with its send button and code field. The dialog callback
     * compares its source against mAlertViewExt, so the field must hold the dialog being shown.
     */
    private AlertView mAlertViewExt;
    private TextView tv_sms;
    private EditText et_code;

    /**
     * Views are bound before init because init writes to them, and intent extras are read first
     * because init branches on type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_add_friend);
        ButterKnife.bind(this);
        list = new ArrayList();
        studentName = PreferenceUtil.getPreference_String("STUDENGT_NAME", "");
        studentID = PreferenceUtil.getPreference_String("studentId", "");
        ApLogUtil.e("studentID",studentID);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        ParentName = intent.getStringExtra("ParentName");
        Phone = intent.getStringExtra("Phone");
        sexType = intent.getStringExtra("Sex");//1--女
        GuanXi = intent.getStringExtra("GuanXi");
        kinshipId = intent.getStringExtra("kinshipId");
        ParentId = intent.getStringExtra("ParentId");
        userId = intent.getStringExtra("userId");
        init();
    }

    /**
     * Edit mode fills the form from the extras and hides the added-parents link and the student
     * arrow. Add mode resets the shared selection maps to just the current student, marked as
     * selected.
     */
    @Override
    public void init() {
        setToolbar(toolbar);
        if (type != null) {
            tvTitle.setText(R.string.change_parent_info);
            llSeeHadadd.setVisibility(View.GONE);
            // Any value other than "1" shows the man label.
            if (sexType.equals("1")) {
                tvSex.setText(R.string.women);
            } else {
                tvSex.setText(R.string.man);
            }
            tvStudentname.setText(studentName);
            etParentname.setText(ParentName);
            // Puts the cursor after the prefilled text; edit mode therefore expects both the
            // ParentName and Phone extras.
            etParentname.setSelection(ParentName.length());
            tvGuanxi.setText(GuanXi);
            etPhone.setText(Phone);
            etPhone.setSelection(Phone.length());
            sure.setText(R.string.sure_choose);
            ivStudentRight.setVisibility(View.GONE);

        } else {
            MyApplication.getInstance().addParentMap.clear();
            MyApplication.getInstance().NameList.clear();
            tvTitle.setText(R.string.add_parent);
            // With the current student seeded as selected, the onResume that follows shows it in
            // the student row.
            MyApplication.getInstance().addParentMap.put(studentID,true);
            MyApplication.getInstance().NameList.put(studentID,studentName);
            // Blanking these leaves studentID2 as the only source of student ids in add mode.
            studentName = "";
            studentID ="";
        }
    }


    /**
     * Only add mode seeds the shared maps, so only add mode clears them when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TextUtils.isEmpty(type)){
            MyApplication.getInstance().addParentMap.clear();
            MyApplication.getInstance().NameList.clear();
        }
    }

    /**
     * Rebuilds the student selection each time the screen returns, so changes made to the shared
     * maps by a screen on top show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(type)) {
            if (MyApplication.getInstance().addParentMap.size() > 0) {
                studentBuff1 = new StringBuffer();
                studentBuff2 = new StringBuffer();

                Set<String> set1 = MyApplication.getInstance().addParentMap.keySet();
                Iterator<String> itr = set1.iterator();
                while (itr.hasNext()) {
                    String key = itr.next();

                    // Only keys mapped to true count. For example {s1:true, s2:false, s3:true}
                    // with names N1 and N3 gives studentID2 "s1,s3" and label "N1、N3", in the
                    // map's iteration order.
                    if (MyApplication.getInstance().addParentMap.get(key)) {
                        studentBuff2.append(MyApplication.getInstance().NameList.get(key) + "、");
                        studentBuff1.append(key + ",");
                    }
                }
                // With nothing marked true the id string is emptied, so an earlier selection
                // cannot be submitted.
                if (studentBuff1.length()>0){
                    studentID2 = studentBuff1.substring(0,studentBuff1.length()-1);
                    ApLogUtil.e("选择studentId",studentID2);
                }else {
                    studentID2 = "";
                    ApLogUtil.e("选择studentId1",studentID+"S");
                }


                if (studentBuff2.length()>0){
                    String studentName = studentBuff2.substring(0, studentBuff2.length() - 1);
                    tvStudentname.setText(studentName);
                    ApLogUtil.e("选择名字",studentName);
                }else {
                    // Uses the field studentName, blanked by init; the local on the branch above
                    // shadows it.
                    tvStudentname.setText(studentName);
                }

            } else {
                // With an empty map the student label is cleared.
                ApLogUtil.e("选择studentId2",studentID+"s");
                tvStudentname.setText("");
                ApLogUtil.e("选择名字2",studentName+"s");
            }


        }
    }


    /**
     * Single dispatcher for the six bound clickable views, switching on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.select_guanxi, R.id.sure, R.id.ll_see_hadadd, R.id.ll_sex, R.id.ll_select_student})
    public void onViewClicked(View view) {
        // Final so the anonymous callbacks below can capture it; each branch that uses it assigns
        // it exactly once.
        final String upStudentId ;
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.ll_see_hadadd:
                baseStartActivity(AddFriendActivity.this, SeeAddParentActivity.class);
                break;
            case R.id.ll_select_student:
                // The student choice is locked in edit mode, so the row does nothing there.
                if (TextUtils.isEmpty(type)) {
                    Intent intent = new Intent(this, SelectAddStudentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.select_guanxi:
                // Ids selected in onResume win; otherwise the preference student id is used, which
                // init has blanked in add mode.
                if (!TextUtils.isEmpty(studentID2)){
                    upStudentId = studentID2;
                }else {
                    upStudentId = studentID;
                }
                ApLogUtil.e("关系upStudentId",upStudentId);

                if (TextUtils.isEmpty(upStudentId)) {
                    ToastUtil.show(AddFriendActivity.this,getString(R.string.please_choose_child));
                } else {
                    // The response replaces the previous options before the sheet is built, so
                    // showBottom always shows the latest result.
                    HttpsService.getRelativeList(upStudentId, new HttpResultObserver<List<QInQiListBean>>() {
                        @Override
                        public void onSuccess(List<QInQiListBean> qInQiListBeen, String message) {
                            list.clear();
                            list.addAll(qInQiListBeen);
                            showBottom();
                        }

                        @Override
                        public void _onError(Throwable e) {
                            ToastUtil.show(AddFriendActivity.this, e.getMessage());
                        }

                        @Override
                        public void _onErrorLocal(Throwable e, String message, int code) {
                            ToastUtil.show(AddFriendActivity.this, message);
                        }

                        @Override
                        public void _onLoginOut(Throwable e, String message, int code) {
                            logout(AddFriendActivity.this);
                        }
                    });

                }

                break;
            case R.id.ll_sex:
                showSex();
                break;
            case R.id.sure:
                // Checks run in order: name, phone, relation, sex, then students. The first empty
                // one shows a toast and nothing is sent. Only emptiness is checked here.
                parentName = etParentname.getText().toString();
                parentPhone = etPhone.getText().toString();
                if (parentName.equals("")) {
                    ToastUtil.show(AddFriendActivity.this,getString(R.string.parent_no_null));
                } else if (TextUtils.isEmpty(parentPhone)) {
                    ToastUtil.show(AddFriendActivity.this, getString(R.string.please_correct_phone));
                } else if (TextUtils.isEmpty(kinshipId)) {
                    ToastUtil.show(AddFriendActivity.this,getString( R.string.please_relatives ));
                } else if (TextUtils.isEmpty(sexType)) {
                    ToastUtil.show(AddFriendActivity.this,getString( R.string.please_choose_sex ));
                } else {
                    if (!TextUtils.isEmpty(studentID2)){
                        upStudentId = studentID2;
                    }else {
                        upStudentId = studentID;
                    }
                   if (TextUtils.isEmpty(upStudentId)){
                       ToastUtil.show(AddFriendActivity.this, getString( R.string.please_choose_student));
                   }else {
                       // Add mode submits at once; edit mode asks for confirmation or an SMS code
                       // first.
                       if (TextUtils.isEmpty(type)) {
                           addParent(upStudentId);
                       } else {
                           // An SMS code is asked for only when the edited parent is the logged-in
                           // user (matched against UID) and the phone differs from the stored
                           // MOBILE. Every other edit passes the fixed string "123" as the code.
                           if (userId.equals(PreferenceUtil.getPreference_String("UID", ""))) {
                               if (parentPhone.equals(PreferenceUtil.getPreference_String("MOBILE", ""))) {
                                   showDialog(getString(R.string.title_dialog), getString(R.string.sure_save_change), new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialog, int which) {
                                           UpdateParent(upStudentId,"123");
                                       }
                                   });

                               } else {
                                   showSmsDialog(upStudentId, parentPhone);
                               }
                           } else {
                               showDialog(getString(R.string.title_dialog), getString(R.string.sure_save_change), new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                       UpdateParent(upStudentId,"123");
                                   }
                               });

                           }
                       }
                   }
                   

                }

                break;

            default:
                break;
        }
    }

    /**
     * Woman sets sexType "1" and man "0", the same values init reads. Each choice updates the
     * label and closes the sheet.
     */
    private void showSex() {

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.rt_dialog_sex2, null);
        dialogView.findViewById(R.id.ll_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexType = "1";
                tvSex.setText(R.string.women);
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.ll_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexType = "0";
                tvSex.setText(R.string.man);
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * The loading dialog opened here is dismissed on success and on both error paths. Success also
     * closes the screen without setting a result.
     */
    private void addParent(String upStudentId) {
        showLoadingDialog();
        HttpsService.getaddParent(upStudentId, parentName, parentPhone, sexType, kinshipId, new HttpResultObserver<ParentBean>() {

            @Override
            public void onSuccess(ParentBean parentBean, String message) {
                dismissDialog();
                ToastUtil.show(AddFriendActivity.this, message);
                baseFinish();
            }

            @Override
            public void _onError(Throwable e) {

                ToastUtil.show(AddFriendActivity.this, e.getMessage());
                dismissDialog();
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(AddFriendActivity.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(AddFriendActivity.this);
            }
        });
    }

    /**
     * parentPhone fills two separate argument positions of updateParent. Success sets RESULT_OK
     * before finishing so the calling screen can tell the edit went through. Errors keep the
     * screen open with the form intact.
     */
    private void UpdateParent(String upStudentId,String newMobileCode) {
        showLoadingDialog();
        HttpsService.updateParent(upStudentId, ParentId, userId , parentName, parentPhone, sexType, kinshipId,newMobileCode,parentPhone, new HttpResultObserver<String>() {


            @Override
            public void onSuccess(String s, String message) {
                ToastUtil.show(AddFriendActivity.this, message);
                dismissDialog();
                setResult(RESULT_OK);
                baseFinish();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(AddFriendActivity.this, e.getMessage());
                dismissDialog();
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(AddFriendActivity.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(AddFriendActivity.this);
            }
        });
    }

    /**
     * Builds a new sheet on every call over the shared list, replacing the dialog field.
     */
    private void showBottom() {
        dialog = new BottomSheetDialog(AddFriendActivity.this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.rt_dialog_guanxi, null);
        RecyclerView rcv_guanxi = (RecyclerView) dialogView.findViewById(R.id.rcv_guanxi);
        RecycleView_ParentRelation_Adapter recycleView_parentRelation_adapter = new RecycleView_ParentRelation_Adapter(AddFriendActivity.this, R.layout.rt_item_parent, list);
        RecycleViewUtil.setRecyclView(AddFriendActivity.this, rcv_guanxi, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_parentRelation_adapter);

        recycleView_parentRelation_adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View itemView, int pos, Object data) {
                // A relation already added is refused with a toast and the sheet stays open.
                if (list.get(pos).isAddKins()) {
                    ToastUtil.show(AddFriendActivity.this,getString( R.string.Relationships_have_been_added ));
                }else {
                    // Sex follows item position parity: position 0 or 2 gives "0" (man), and 1 or
                    // 3 gives "1" (woman). So the order of the returned list decides the sex.
                    if (pos % 2 == 0) {
                        sexType = "0";
                        tvSex.setText(R.string.man);
                    } else {
                        sexType = "1";
                        tvSex.setText(R.string.women);
                    }
                    // The dict code becomes a string by concatenation; a picked relation therefore
                    // passes the kinshipId check when sure is pressed.
                    kinshipId = list.get(pos).getDictCode()+"";
                    String name = list.get(pos).getDictName();
                    tvGuanxi.setText(name);

                    dialog.dismiss();
                }

            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }



    /**
     * Confirms a phone change with a code sent to the new number, shown in quotes in the message.
     * The callback ignores other sources and position -1. An empty code gives a toast, and any
     * other code is passed to UpdateParent.
     */
    private void showSmsDialog(final String studentId, final String mobile) {
        String msg = getString(R.string.we_will_sendsms)+"“"+mobile+"”";
        mAlertViewExt = new AlertView("normal", "", msg, getString(R.string.cancel),null, new String[]{getString(R.string.ok)},this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o,int position) {
                if (o == mAlertViewExt && position != -1) {
                    String verify_Code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(verify_Code)) {

                    ToastUtil.show(AddFriendActivity.this,getString( R.string.code_not_null));
                }else {
                        UpdateParent(studentId,verify_Code);

                }
                }
            }
        });
        // The extra view supplies the send button and the code field; tv_sms and et_code must be
        // set before the callback or getVerify reads them.
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dialog_alert_sms, null);
        tv_sms = (TextView) extView.findViewById(R.id.btn_getcode);
        et_code = (EditText) extView.findViewById(R.id.et_verify);
        tv_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerify();
            }
        });
        mAlertViewExt.addExtView(extView);
        mAlertViewExt.show();

    }

    /**
     * 获取验证码
     */
    private void getVerify() {
        // The send button is disabled while the request runs. Both error paths and the logout path
        // enable it again. Success instead hands it to a TimeCount built with 60000 and 1000.
        tv_sms.setClickable(false);
        // The code goes to the phone number typed into the form, not the stored MOBILE.
        HttpsService.sendsms(parentPhone, "deleteParent", new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                dismissDialog();
                TimeCount time = new TimeCount(60000, 1000, tv_sms);
                time.start();
                try {
                    ToastUtil.show(AddFriendActivity.this, message);
                    // A failure in the toast or focus request is caught and printed, so the
                    // started TimeCount keeps running.
                    et_code.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                tv_sms.setClickable(true);
                ToastUtil.show(AddFriendActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                tv_sms.setClickable(true);
                ToastUtil.show(AddFriendActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                tv_sms.setClickable(true);
                dismissDialog();
                logout(AddFriendActivity.this);
            }
        });
    }
}

/*
 * Lets the user choose who gets a notice: every teacher, every class, both, or a finer choice made
 * in two child screens. On creation it wires three check boxes, then fetches the teacher tree and
 * after it the class tree. The selection lives in maps and two flags on the MyApplication
 * singleton, which setmap and setclassmap fill from the trees and the uncheck paths clear.
 * Confirming returns only RESULT_OK with no data, so the result is the state of those shared maps.
 */
package rt.sngschool.ui.fabu.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.fabu.NoticeClassTreeBean;
import rt.sngschool.bean.fabu.NoticeTeacherTreeBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class NoticeWhoActivity extends BaseActivity {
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
    @BindView(R.id.checkBoxAll)
    CheckBox checkBoxAll;
    @BindView(R.id.checkBoxTeacher)
    CheckBox checkBoxTeacher;
    @BindView(R.id.tv_laoshi)
    TextView tvLaoshi;
    @BindView(R.id.checkBoxStudent)
    CheckBox checkBoxStudent;
    @BindView(R.id.tvxuesheng)
    TextView tvxuesheng;
    @BindView(R.id.tv_quanxuan)
    TextView tvQuanxuan;

    /**
     * Top-level teacher tree, refilled in place so listeners made earlier see new entries; being
     * an ArrayList, the Serializable cast when passing it to a child screen holds.
     */
    private List<NoticeTeacherTreeBean> mData = new ArrayList<>();
    /**
     * Top-level class tree; stays empty if either request fails, since it is fetched only after
     * the teacher list succeeds.
     */
    private List<NoticeClassTreeBean> mClassData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_notice_who);
        ButterKnife.bind(this);
        // init must come first so the listeners exist; data only fills the lists and never touches
        // the boxes.
        init();
        data();
    }

    /**
     * Sets the boxes from the shared flags and attaches the three listeners; listeners and
     * onActivityResult call it again to re-attach a listener they set to null. A box set to the
     * value it already has fires no listener.
     */
    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.tongzhishui);
        tvMore.setText(R.string.ok);
        tvMore.setVisibility(View.VISIBLE);
        checkBoxTeacher.setChecked(MyApplication.getInstance().isAllTeacher);
        checkBoxStudent.setChecked(MyApplication.getInstance().isAllStudent);
        // All shows checked only when both groups are; e.g. teachers on and students off gives All
        // off with the select-all text.
        if (checkBoxTeacher.isChecked() && checkBoxStudent.isChecked()) {
            checkBoxAll.setChecked(true);
            tvQuanxuan.setText(R.string.select_all_no);
        } else {
            checkBoxAll.setChecked(false);
            tvQuanxuan.setText(R.string.select_all_ok);
        }
        // Checking All checks both group boxes, whose listeners already fill the maps, then fills
        // them again here; the puts are keyed by id, so the repeat only overwrites. If the trees
        // have not arrived yet, only the flags change.
        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBoxStudent.setChecked(true);
                    checkBoxTeacher.setChecked(true);
                    if (mClassData.size() != 0 && mClassData != null) {
                        setclassmap(mClassData);
                    }
                    if (mData.size() != 0 && mData != null) {
                        setmap(mData);
                    }
                    tvQuanxuan.setText(R.string.select_all_no);
                    MyApplication.getInstance().isAllTeacher = true;
                    MyApplication.getInstance().isAllStudent = true;
                } else {
                    // All already reads false when the groups are unchecked, so the group
                    // listeners clear their own maps without re-entering the All branch.
                    tvQuanxuan.setText(R.string.select_all_ok);
                    checkBoxStudent.setChecked(false);
                    checkBoxTeacher.setChecked(false);
                    MyApplication.getInstance().Grademap.clear();
                    MyApplication.getInstance().Classmap.clear();
                    MyApplication.getInstance().BMmap.clear();
                    MyApplication.getInstance().PEOPLEmap.clear();
                    MyApplication.getInstance().PEOPLNameEmap.clear();
                    MyApplication.getInstance().ClassNamemap.clear();
                    MyApplication.getInstance().isAllTeacher = false;
                    MyApplication.getInstance().isAllStudent = false;
                }

            }
        });
        checkBoxStudent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    if (mClassData.size() != 0 && mClassData != null) {
                        setclassmap(mClassData);
                    }
                    MyApplication.getInstance().isAllStudent = true;
                } else {
                    MyApplication.getInstance().Grademap.clear();
                    MyApplication.getInstance().Classmap.clear();
                    MyApplication.getInstance().ClassNamemap.clear();
                    MyApplication.getInstance().isAllStudent = false;
                    // If this listener ran while All is on, All's listener would uncheck the other
                    // group too, so it is detached before All is turned off and init attaches it
                    // again.
                    if (checkBoxAll.isChecked()) {
                        checkBoxAll.setOnCheckedChangeListener(null);
                        checkBoxAll.setChecked(false);
                        tvQuanxuan.setText(R.string.select_all_ok);
                        init();
                    }
                }

            }
        });
        checkBoxTeacher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mData.size() != 0 && mData != null) {
                        setmap(mData);
                    }
                    MyApplication.getInstance().isAllTeacher = true;
                } else {
                    // Only the teacher-side maps are cleared; class choices stay, just as the
                    // student branch keeps teacher choices.
                    MyApplication.getInstance().BMmap.clear();
                    MyApplication.getInstance().PEOPLEmap.clear();
                    MyApplication.getInstance().PEOPLNameEmap.clear();
                    MyApplication.getInstance().isAllTeacher = false;
                    if (checkBoxAll.isChecked()) {
                        checkBoxAll.setOnCheckedChangeListener(null);
                        checkBoxAll.setChecked(false);
                        tvQuanxuan.setText(R.string.select_all_ok);
                        init();
                    }
                }

            }
        });
    }

    /**
     * One loading dialog covers both requests: only teacher success starts the class request, and
     * class success closes the dialog; every failure path closes it itself.
     */
    private void data() {
        showLoadingDialog();
        HttpsService.NoticeTeacherList(new HttpResultObserver<List<NoticeTeacherTreeBean>>() {
            @Override
            public void onSuccess(List<NoticeTeacherTreeBean> noticeTeacherTreeBeen, String message) {
                mData.clear();
                mData.addAll(noticeTeacherTreeBeen);
//                数据加载完成, 此处准备获取班级列表
                getNoticeClass();
            }

            @Override
            public void _onError(Throwable e) {
//                数据加载失败, 停止转圈
                dismissDialog();
                ToastUtil.show(NoticeWhoActivity.this, e.getMessage());

            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
//                数据加载失败, 停止转圈
                dismissDialog();
                ToastUtil.show(NoticeWhoActivity.this, message);

            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
//                数据加载失败, 停止转圈
                dismissDialog();
                // A logged-out response ends the chain here; the class list is never requested.
                logout(NoticeWhoActivity.this);
            }
        });
    }

    private void getNoticeClass() {
        HttpsService.NoticeClassList(new HttpResultObserver<List<NoticeClassTreeBean>>() {
            @Override
            public void onSuccess(List<NoticeClassTreeBean> noticeClassTreeBeen, String message) {
//                数据加载成功 停止转圈
                dismissDialog();
                // Cleared before adding so a repeated load does not duplicate entries.
                mClassData.clear();
                mClassData.addAll(noticeClassTreeBeen);
            }

            @Override
            public void _onError(Throwable e) {
//                数据加载失败 停止转圈
                dismissDialog();
                ToastUtil.show(NoticeWhoActivity.this, e.getMessage());

            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
//                数据加载失败 停止转圈
                dismissDialog();
                ToastUtil.show(NoticeWhoActivity.this, message);

            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
//                数据加载失败 停止转圈
                dismissDialog();
                logout(NoticeWhoActivity.this);
            }
        });
    }

    /**
     * Walks the teacher tree depth first. An entry with no userId is a department: BMmap maps its
     * id to its parentId and its children are walked. An entry with a userId is a person:
     * PEOPLEmap maps userId to entry id and PEOPLNameEmap to the entry; a person's children are
     * not visited. E.g. department D under P holding user U as entry E gives BMmap {D:P},
     * PEOPLEmap {U:E}.
     */
    private void setmap(List<NoticeTeacherTreeBean> list) {
        for (NoticeTeacherTreeBean enty :
                list) {
            if (TextUtils.isEmpty(enty.getUserId())) {
                String id = enty.getId();
                String parentId = enty.getParentId();
                MyApplication.getInstance().BMmap.put(id, parentId);
                if (enty.getChildTreeList() != null && enty.getChildTreeList().size() > 0) {
                    setmap(enty.getChildTreeList());
                }
            } else {
                String id = enty.getId();
                // Keyed by userId, so a person listed under two departments keeps the entry id of
                // whichever is walked last.
                MyApplication.getInstance().PEOPLEmap.put(enty.getUserId(), id);
                MyApplication.getInstance().PEOPLNameEmap.put(enty.getUserId(), enty);
            }
        }


    }

    /**
     * Same walk over the class tree: entries with no classId are grades, put in Grademap as
     * gradeId to true and descended into; the rest are classes, put in Classmap as classId to
     * gradeId. A grade with no class children adds nothing to Classmap.
     */
    private void setclassmap(List<NoticeClassTreeBean> list) {
        for (NoticeClassTreeBean enty :
                list) {
            if (TextUtils.isEmpty(enty.getClassId())) {
                String id = enty.getGradeId();
                MyApplication.getInstance().Grademap.put(id, true);
                if (enty.getChildTreeList() != null && enty.getChildTreeList().size() > 0) {
                    setclassmap(enty.getChildTreeList());
                }
            } else {
                String id = enty.getGradeId();
                MyApplication.getInstance().Classmap.put(enty.getClassId(), id);
                // Grade and class names are joined with no separator, e.g. "Grade 1" and "Class 2"
                // give "Grade 1Class 2".
                MyApplication.getInstance().ClassNamemap.put(enty.getClassId(), enty.getGradeName() + enty.getClassName());
            }
        }
    }


    @OnClick({R.id.back, R.id.tv_laoshi, R.id.tvxuesheng, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_laoshi:
                // With exactly one top-level department the child screen opens inside it, titled
                // with its name, skipping that level; with zero or several it gets the whole list
                // under a generic title.
                if (mData.size() == 1) {
                    List<NoticeTeacherTreeBean> childTreeList = mData.get(0).getChildTreeList();
                    String parentId = mData.get(0).getParentId();
                    String Id = mData.get(0).getId();
                    String title = mData.get(0).getDepartmentName();
                    Intent intent = new Intent(NoticeWhoActivity.this, NoticeWho_FirActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Data", (Serializable) childTreeList);
                    bundle.putString("title", title);
                    bundle.putString("parentId", parentId);
                    bundle.putString("dangqianbmid", Id);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 9);
                } else {
                    Intent intent = new Intent(NoticeWhoActivity.this, NoticeWho_FirActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Data", (Serializable) mData);
                    bundle.putSerializable("title", getString(R.string.inform_the_teacher));
                    // With an empty list the child gets only Data and title, no parentId or
                    // dangqianbmid.
                    if (mData.size() != 0) {
                        String parentId = mData.get(0).getParentId();
                        String id = mData.get(0).getId();
                        bundle.putString("parentId", parentId);
                        bundle.putString("dangqianbmid", id);
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 9);
                }

                break;
            case R.id.tvxuesheng:
                Intent intent2 = new Intent(NoticeWhoActivity.this, NoticeWho_ClassActivity.class);
                Bundle bundle2 = new Bundle();
                // The class tree goes whole with no single-entry shortcut; it may still be empty
                // if loading failed or is running.
                bundle2.putSerializable("Data", (Serializable) mClassData);
                bundle2.putSerializable("title", getString(R.string.inform_the_class));
                intent2.putExtras(bundle2);
                startActivityForResult(intent2, 10);
                break;
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:

                // Needs at least one class or person; departments or grades alone do not count, so
                // All checked over trees holding no people and no classes still shows the prompt.
                if (MyApplication.getInstance().Classmap.size() == 0 && MyApplication.getInstance().PEOPLEmap.size() == 0) {
                    ToastUtil.show(this, getString(R.string.please_chose_sendpeople));
                } else {
                    setResult(RESULT_OK);
                    baseFinish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These result codes are checked whatever the requestCode was. The child screen has
        // written the maps already, so the boxes are set with their listeners detached; init()
        // attaches them again.
        checkBoxAll.setOnCheckedChangeListener(null);
        checkBoxTeacher.setOnCheckedChangeListener(null);
        checkBoxStudent.setOnCheckedChangeListener(null);
        // The box and flag follow the child's allTeacher or allClass extra, which counts as false
        // when absent.
        if (resultCode == Constant.RESULT_CODE_NORICE_TEACHER) {
            if (data != null) {
                boolean allTeacher = data.getBooleanExtra("allTeacher", false);
                checkBoxTeacher.setChecked(allTeacher);
                MyApplication.getInstance().isAllTeacher = allTeacher;
            }
        }
        if (resultCode == Constant.RESULT_CODE_NORICE_CLASS) {
            if (data != null) {
                boolean allClass = data.getBooleanExtra("allClass", false);
                checkBoxStudent.setChecked(allClass);
                MyApplication.getInstance().isAllStudent = allClass;
            }
        }
        if (checkBoxTeacher.isChecked() && checkBoxStudent.isChecked()) {
            checkBoxAll.setChecked(true);
            tvQuanxuan.setText(R.string.select_all_no);
        } else {
            checkBoxAll.setChecked(false);
            tvQuanxuan.setText(R.string.select_all_ok);
        }
        init();
        // A RESULT_OK from a child screen is passed straight up and closes this screen too,
        // without the empty-selection check that confirm makes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            baseFinish();
        }
    }
}

/*
 * Lets a teacher pick classes: fetches the class list from the server, shows it with per-item and
 * select-all toggles, and filters it as the search text changes. Selection state lives in the
 * application singleton, as homeworkMapClassId (classId to Boolean) plus the isAllClass flag, so
 * it outlasts this screen. onCreate binds the views, runs init to set labels from the stored flag,
 * and then calls data. The adapter, the selection counter and the search watcher are set up only
 * after a non-empty server result, so filterData relies on that load having succeeded.
 */
package rt.sngschool.ui.fabu.homework;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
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

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.Recycle_SelectAdapter;
import rt.sngschool.bean.fabu.TeacherClassBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.CharacterParser;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class SelectClass2Activity extends BaseActivity {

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
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.allcheckBox)
    CheckBox allcheckBox;
    @BindView(R.id.tv_selectall)
    TextView tvSelectall;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;

    /**
     * The full, unfiltered class list. Filtered subsets go only to the adapter, and AllSelect and
     * changBtn always measure against this list.
     */
    private List<TeacherClassBean> mData = new ArrayList<>();
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.noResult)
    TextView noResult;
    CharacterParser characterParser;
    private Recycle_SelectAdapter recycle_selectAdapter;
    /**
     * Scratch list that changBtn refills on each call; only its size is ever used.
     */
    ArrayList<Boolean> numsize = new ArrayList<>();

    private String subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_select_class2);
        ButterKnife.bind(this);
        // getStringExtra returns null when the launching Intent carries no "subjectId" extra.
        subjectId = getIntent().getStringExtra("subjectId");
        init();
        data();
    }

    private void initSearch() {
        //动态监听输入框
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The select-all row is hidden whenever the query is non-empty and shown again
                // when it is cleared.
                if (s.toString().length() != 0) {
                    llSelect.setVisibility(View.GONE);
                } else {
                    llSelect.setVisibility(View.VISIBLE);
                }
                //根据输入框输入值的改变来过滤搜索
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * With an empty query the adapter gets mData itself; otherwise each item's grade name plus
     * class name is kept when it contains the query or when CharacterParser.getSelling of it
     * starts with the query. Example: grade "Grade 3" and class "Class 2" give "Grade 3Class 2",
     * so the query "3Class" matches, because no separator sits between the two parts.
     */
    private void filterData(String filterStr) {
        List<TeacherClassBean> filterDateList = new ArrayList<TeacherClassBean>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mData;
            noResult.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            for (TeacherClassBean sortModel : mData) {
                String name = sortModel.getGradeName() + sortModel.getClassName();
                //按名称或其拼音匹配
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // With an empty query this passes mData itself, not a copy.
        recycle_selectAdapter.updaterall(filterDateList);
        // Zero matches show the noResult text, so an empty list is never shown without an
        // explanation.
        if (filterDateList.size() == 0) {
            noResult.setVisibility(View.VISIBLE);
        } else {
            noResult.setVisibility(View.GONE);
        }
    }

    private void data() {

        HttpsService.getTeacherClassList( new HttpResultObserver<List<TeacherClassBean>>() {
            @Override
            public void onSuccess(List<TeacherClassBean> teacherClassBeen, String message) {

                // A null or empty result leaves mData and the screen unchanged and shows no
                // message, so the list and search are never set up.
                if (teacherClassBeen != null && teacherClassBeen.size() != 0) {
                    mData.clear();
                    mData.addAll(teacherClassBeen);
                    // initList must come first, because the search watcher added by initSearch
                    // calls filterData, which uses the adapter initList creates.
                    initList();
                    changBtn();
                    initSearch();
                }
            }

            @Override
            public void _onError(Throwable e) {
                // The three failure callbacks differ: _onError shows the exception's message,
                // _onErrorLocal shows the message passed with the error, and _onLoginOut calls
                // logout instead of showing a toast.
                ToastUtil.show(SelectClass2Activity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(SelectClass2Activity.this, message);
            }


            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(SelectClass2Activity.this);
            }
        });

    }

    private void initList() {

        recycle_selectAdapter = new Recycle_SelectAdapter(SelectClass2Activity.this, R.layout.rt_litem_selectclass, mData);

        RecycleViewUtil.setRecyclView(SelectClass2Activity.this, rcvList, "linearlayout", "v", new DefaultItemAnimator(), true, recycle_selectAdapter);
        recycle_selectAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                TeacherClassBean t1 = (TeacherClassBean) t;
                String classId = t1.getClassId();
                // position refers to the adapter's current list, which may be filtered. changBtn
                // then recounts the selection from the shared map.
                recycle_selectAdapter.setSelectItem(position, classId, t1);
                changBtn();
            }
        });
    }

    /**
     * 全选刷新
     */
    private void AllSelect() {

        // If isAllClass is set, each class is put as true in the map and passed to setSelectItem,
        // and then the flag, checkbox and count are cleared. Otherwise each class is put as false,
        // and the flag and checkbox are set with mData's size as the count. Example: 5 classes
        // with the flag false give five false entries, a checked box and the label ok（5）.
        if (mData.size() != 0) {
            if (MyApplication.getInstance().isAllClass) {
                for (int i = 0; i < mData.size(); i++) {
                    MyApplication.getInstance().homeworkMapClassId.put(mData.get(i).getClassId(), true);
                    String classId = mData.get(i).getClassId();
                    TeacherClassBean teacherClassBean = mData.get(i);
                    recycle_selectAdapter.setSelectItem(i, classId, teacherClassBean);
                }
                recycle_selectAdapter.notifyDataSetChanged();
                MyApplication.getInstance().isAllClass = false;
                tvSelectall.setText(getString(R.string.select_all_ok));
                allcheckBox.setChecked(false);
                tvMore.setText(getString(R.string.ok));
            } else {

                for (int i = 0; i < mData.size(); i++) {
                    MyApplication.getInstance().homeworkMapClassId.put(mData.get(i).getClassId(), false);
                    String classId = mData.get(i).getClassId();
                    TeacherClassBean teacherClassBean = mData.get(i);
                    recycle_selectAdapter.setSelectItem(i, classId, teacherClassBean);
                }
                recycle_selectAdapter.notifyDataSetChanged();
                MyApplication.getInstance().isAllClass = true;
                tvSelectall.setText(getString(R.string.select_all_no));
                allcheckBox.setChecked(true);
                tvMore.setText(getString(R.string.ok) + "（" + mData.size() + "）");
            }
        } else {
            tvSelectall.setText(getString(R.string.select_all_ok));
            allcheckBox.setChecked(false);
            tvMore.setText(getString(R.string.ok));
        }

    }

    /**
     * Counts the true values in the whole application-wide map, not only classes in mData.
     * Example: 3 of 3 true gives ok（3）, sets isAllClass and checks the box; 2 of 3 gives ok（2） and
     * clears both.
     */
    private void changBtn() {
        numsize.clear();
        //选课人数
        for (Boolean values : MyApplication.getInstance().homeworkMapClassId.values()) {
            if (values) {
                numsize.add(values);
            }
        }

        if (numsize.size() != 0) {
            tvMore.setText(getString(R.string.ok) + "（" + numsize.size() + "）");
            // Equality with mData's size is the only test for the all-selected state.
            if (numsize.size() == mData.size()) {
                MyApplication.getInstance().isAllClass = true;
                tvSelectall.setText(getString(R.string.select_all_no));
                allcheckBox.setChecked(true);
            } else {
                MyApplication.getInstance().isAllClass = false;
                tvSelectall.setText(getString(R.string.select_all_ok));
                allcheckBox.setChecked(false);
            }
        } else {
            // With nothing selected, the label loses its count, and isAllClass and the checkbox
            // are cleared.
            tvMore.setText(getString(R.string.ok));
            MyApplication.getInstance().isAllClass = false;
            tvSelectall.setText(getString(R.string.select_all_ok));
            allcheckBox.setChecked(false);
        }
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.select_class);
        setVisibility_GONE(ivMore);//GONE
        setVisibility_VISIBLE(tvMore);
        tvMore.setText(getString(R.string.ok));
        noResult.setVisibility(View.GONE);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        // Label and checkbox are restored from the singleton, so reopening the screen shows the
        // select-all state as it was left.
        if (MyApplication.getInstance().isAllClass) {
            tvSelectall.setText(getString(R.string.select_all_no));
        } else {
            tvSelectall.setText(getString(R.string.select_all_ok));
        }
        allcheckBox.setChecked(MyApplication.getInstance().isAllClass);

    }

    /**
     * Both back and more only finish the screen and set no result here; the choice stays in
     * MyApplication's homeworkMapClassId and isAllClass.
     */
    @OnClick({R.id.back, R.id.more, R.id.ll_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                baseFinish();
                break;
            case R.id.ll_select:
                AllSelect();
                break;
        }
    }
}

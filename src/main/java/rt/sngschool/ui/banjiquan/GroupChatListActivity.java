/*
 * Shows the class circle's group chats in a searchable, pull-to-refresh list and opens a chat when
 * a group is tapped. onCreate reads the class and student ids from preferences, registers with
 * EventBus, binds views, shows the loading dialog and requests the group list; init then builds
 * the adapter, the search box and the refresh listener. Each non-null server reply replaces
 * emGroupList and re-runs filterData with the current search text, so the shown list follows both
 * the latest data and the typed query. The same request is repeated by a pull-to-refresh and by a
 * successful CreatGroupEvent. onDestroy unregisters from EventBus and cancels any pending refresh.
 */
package rt.sngschool.ui.banjiquan;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_GroupListAdapter;
import rt.sngschool.hyphenate.ui.ChatActivity;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.banjiquan.entity.CircleEntity;
import rt.sngschool.ui.banjiquan.event.CreatGroupEvent;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.CharacterParser;
import rt.sngschool.utils.LoginStateUtils.LoginContext;
import rt.sngschool.utils.MessageUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class GroupChatListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


	@BindView(R.id.back)
	RelativeLayout back;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.toolbar)
	AutoToolbar toolbar;
	@BindView(R.id.rcv_list)
	RecyclerView rcvList;
	@BindView(R.id.tv_more)
	TextView tvMore;
	@BindView(R.id.more)
	RelativeLayout more;
	@BindView(R.id.etSearchAddressbook)
    EditText etSearchAddressbook;
	@BindView(R.id.tv_no_result)
    TextView tvNoResult;

	@BindView(R.id.swipe_RefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.ll_null_content)
	LinearLayout ll_null_content;

	private RecycleView_GroupListAdapter recycleView_groupListAdapter;
    private CharacterParser characterParser;
    private String studentId;
    private String classId;
	/**
	 * Unfiltered group list from the last non-null reply; filterData only reads it.
	 */
	private List<CircleEntity> emGroupList=new ArrayList<>();
	/**
	 * Runs the delayed refresh; kept as a field so onDestroy can cancel any runnable still posted.
	 */
	private final Handler refreshHandler = new Handler();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rt_activity_qun_chat_info);
        // Empty strings are the fallback when nothing was stored, and they are passed unchanged to
        // the group list request.
        classId = PreferenceUtil.getPreference_String("BANJIQUAN_ID","");
        studentId = PreferenceUtil.getPreference_String("studentId","");
        ApLogUtil.e("classId",classId);
        ApLogUtil.e("studentId",studentId);
		// Paired with unregister in onDestroy; without this registration onEvent never receives
		// CreatGroupEvent.
		EventBus.getDefault().register(this);
		ButterKnife.bind(this);
		showLoadingDialog();
		// Data only starts an asynchronous request; its reply uses the adapter and views that init
		// sets up next.
		Data();
		init();
	}

	@Override
	public void init() {
		setToolbar(toolbar);
		tvTitle.setText(R.string.GroupChat);
		tvMore.setText(R.string.create_group);
		tvMore.setVisibility(View.VISIBLE);
		LoginContext.getInstance().BanJiQuanFragment_Function(more);
		characterParser = CharacterParser.getInstance();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
		ListInit();
        initSearchEditText();
	}
	
	private void Data() {

        // Requests the groups for the stored class and student; every outcome except logout
        // dismisses the loading dialog.
        HttpsService.getGroupList(classId,studentId, new HttpResultObserver<List<CircleEntity>>() {
            @Override
            public void onSuccess(List<CircleEntity> circleEntities, String message) {
                // A null reply keeps the previous list; a non-null one, even an empty one,
                // replaces it and is filtered by whatever is already typed.
                if(circleEntities!=null){
                    emGroupList=circleEntities;
                    filterData(etSearchAddressbook.getText().toString());
                }
                // With no groups at all, the empty-content view is shown and the no-match label
                // that filterData just showed is hidden again, since there is nothing to search.
                if(circleEntities==null||circleEntities.size()==0){
                    ll_null_content.setVisibility(View.VISIBLE);
                    tvNoResult.setVisibility(View.GONE);
                }else {
                    ll_null_content.setVisibility(View.GONE);
                }
                dismissDialog();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(GroupChatListActivity.this,getString(R.string.get_group_fail));
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int code) {
                dismissDialog();
                ToastUtil.show(GroupChatListActivity.this,msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int code) {
                // A logged-out reply leaves this screen through logout and skips the dialog and
                // toast handling.
                logout(GroupChatListActivity.this);
            }
        });
	}
	private void ListInit() {
		recycleView_groupListAdapter = new RecycleView_GroupListAdapter(this, R.layout.rt_list_grouplist,emGroupList,"chat");
		RecycleViewUtil.setRecyclView(this, rcvList, "linearlayout","v" ,new DefaultItemAnimator(), true,recycleView_groupListAdapter);
		recycleView_groupListAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {

			@Override
			public void onItemClickListner(View v, int position, Object t) {
				// Items with an empty hx id are ignored, so tapping them opens nothing.
				CircleEntity emGroup = (CircleEntity) t;
                if(!TextUtils.isEmpty(emGroup.getHxId())){
                    String name = emGroup.getCircleName();
                    MessageUtil.startChat(true,GroupChatListActivity.this, ChatActivity.class,emGroup.getHxId(),name);
                }
			}
		});

	}
    private void initSearchEditText() {
        etSearchAddressbook.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                filterData(s.toString());
            }
            public void afterTextChanged(Editable s) {
            }
        });
    }
    // Matches groups whose name contains the filter or whose pinyin starts with it
    private void filterData(String filterStr) {
        List<CircleEntity> filterDateList = new ArrayList<CircleEntity>();

        // An empty query shows the whole list and hides the no-match label; in that case the list
        // handed to the adapter is emGroupList itself, not a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = emGroupList;
            tvNoResult.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            if(emGroupList.size()!=0){
            for (CircleEntity sortModel : emGroupList) {
                String name = sortModel.getCircleName();
                // Example: for the filter "ab", a group named "Xabc" matches by substring, and a
                // group whose getSelling result begins with "ab" matches by prefix; both checks
                // are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                                filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
          }
        }
        recycleView_groupListAdapter.updaterall(filterDateList);
        // Any empty result shows the no-match label, including an empty query over an empty list.
        if(filterDateList.size()==0){
            tvNoResult.setVisibility(View.VISIBLE);
        }else {
            tvNoResult.setVisibility(View.GONE);
        }
    }
	
	@OnClick({R.id.back,R.id.more})
	public void onClick(View view) {
		// back finishes through baseFinish and more opens CreateGroupActivity; both clicks arrive
		// through the debounced listeners set at binding.
		switch (view.getId()) {
		case R.id.back:
			this.baseFinish();
			break;
		case R.id.more:
			this.baseStartActivity(instance, CreateGroupActivity.class);
			break;
		default:
			break;
		}
	}

    @Override
    public void onRefresh() {
        // The reload waits Constant.RefreshDelay; the spinner is stopped right after the request
        // is sent, not when its reply arrives.
        refreshHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        Data();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                },Constant.RefreshDelay);
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removing all callbacks and messages keeps a pending refresh from calling Data after the
        // activity is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    @Subscribe
    public void onEvent(CreatGroupEvent event) {
    	// Only a non-null event that reports success reloads the list; other events are ignored.
    	if(event!=null&&event.isSucceed()){
    		Data();
    	}
    }
}

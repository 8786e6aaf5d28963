/*
 * Shows a list of new friends built from placeholder users and lets a row be removed. onCreate
 * binds views, fills userList through Data and then calls init, which creates the adapter over
 * that same list, so the six entries are present when the list is first shown. Deleting a row
 * shows its position in a toast and removes it through the adapter. The back view finishes the
 * activity.
 */
package rt.sngschool.ui.banjiquan;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_New_FriendsAdapter;
import rt.sngschool.bean.user.User;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class NewFriendsActivity extends BaseActivity {
	@BindView(R.id.back)
	RelativeLayout back;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.toolbar)
	AutoToolbar toolbar;
	@BindView(R.id.rl_phone_contact)
	RelativeLayout rlPhoneContact;
	@BindView(R.id.etSearchAddressbook)
	EditText etSearchAddressbook;
	@BindView(R.id.rcv_list)
	RecyclerView rcvList;

	private RecycleView_New_FriendsAdapter recycleView_new_friendsAdapter;
	/**
	 * Filled by Data before ListInit hands this list to the adapter.
	 */
	private List<User> userList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rt_activity_new_friends);
		ButterKnife.bind(this);
		// Data runs before init so the entries already exist when the adapter is built.
		Data();
		init();
	}

	@Override
	public void init() {
		setToolbar(toolbar);
		tvTitle.setText(R.string.newfriends);
		ListInit();
	}

	private void ListInit() {
		recycleView_new_friendsAdapter = new RecycleView_New_FriendsAdapter(
				this, R.layout.rt_list_new_friends, userList);
		RecycleViewUtil.setRecyclView(this, rcvList,
				"linearlayout",
				"v", new DefaultItemAnimator(),
				true, recycleView_new_friendsAdapter);
		recycleView_new_friendsAdapter
				.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {

					// Tapping a row has no effect; only the delete callback changes the list.
					@Override
					public void onItemClickListner(View v, int position,
							Object t) {
					}
				});

		recycleView_new_friendsAdapter
				.setOnDeleteClickListener(new RecycleView_New_FriendsAdapter.OnDeleteClickListener() {

					@Override
					public void onDeleteClick(int position, List<User> mDatas) {
						// Shows the reported position in a toast, for example "position=2", before
						// the adapter removes that row.
						ToastUtil.show(NewFriendsActivity.this, "position="
								+ position);
						recycleView_new_friendsAdapter.remove(position);
					}
				});
	}

	// Fills the list with placeholder users
	protected void Data() {
		// Each call appends six more entries; the list is never cleared first.
		for (int i = 0; i < 6; i++) {
			userList.add(new User());
		}
	}

	@OnClick({ R.id.back, R.id.rl_phone_contact })
	public void onClick(View view) {
		// back finishes through baseFinish; every other id, including rl_phone_contact, falls to
		// the default branch with no action.
		switch (view.getId()) {
		case R.id.back:
			this.baseFinish();
			break;
		default:
			break;
		}
	}

}

/*
 * Shows the members of one class circle and opens a member's profile on tap. The circle id comes
 * from the stored community_id. When that is empty, the first page of the followed-circle list
 * (page "1", size "20") is fetched and its first entry's id is used, which costs one more request.
 * The loading dialog shown in data() stays up through either path and is dismissed only when the
 * contact list arrives. The logged-in user is filtered out by login name, and a notice appears
 * when nobody is left.
 */
package rt.sngschool.ui.banjiquan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.BaseViewHolder;
import rt.sngschool.bean.banji.ContactListBean;
import rt.sngschool.bean.banji.MyAttentionBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.ui.user.PersonDetailActivity;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Address book of the current class circle (pref community_id, else the first circle the circle
 * tab lists): its members except oneself. A row opens the member's profile, from where one can chat.
 */
public class TongXuLuActivity extends BaseActivity {

    /**
     * Refilled in place; the adapter holds this same list.
     */
    private final List<ContactListBean> contacts = new ArrayList<>();
    private ContactAdapter adapter;
    private TextView tvNoResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_tongxunlu);
        init();
        data();
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.bjq_tongxunlu);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        tvNoResult = (TextView) findViewById(R.id.tv_no_result);
        RecyclerView rcvList = (RecyclerView) findViewById(R.id.rcv_list);
        adapter = new ContactAdapter(this, contacts);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                ContactListBean contact = (ContactListBean) item;
                // The profile gets the member's id, login name (passed as the chat user name) and
                // nickname under these extra keys.
                Intent intent = new Intent(TongXuLuActivity.this, PersonDetailActivity.class);
                intent.putExtra("createUserId", contact.getId());
                intent.putExtra("toChatUsername", contact.getLoginName());
                intent.putExtra("nickName", contact.getNickName());
                startActivity(intent);
            }
        });
    }

    private void data() {
        showLoadingDialog();
        String communityId = PreferenceUtil.getPreference_String("community_id", "");
        // A saved circle id skips the circle-list request entirely.
        if (!communityId.isEmpty()) {
            contacts(communityId);
            return;
        }
        HttpsService.getAttentionList("1", "20", new DialogObserver<MyAttentionBean>(TongXuLuActivity.this) {
            @Override
            public void onSuccess(MyAttentionBean circles, String message) {
                // With no followed circles an empty id is passed on; otherwise the first circle in
                // the returned order is used.
                contacts(circles.getData().isEmpty() ? "" : circles.getData().get(0).getId());
            }
        });
    }

    private void contacts(String communityId) {
        HttpsService.getcontactList(communityId, new DialogObserver<List<ContactListBean>>(TongXuLuActivity.this) {
            @Override
            public void onSuccess(List<ContactListBean> list, String message) {
                dismissDialog();
                contacts.clear();
                // Own login name, read on each response so it matches the current login; a missing
                // preference gives "", which filters out only contacts whose login name is also
                // "".
                String me = PreferenceUtil.getPreference_String("LOGINNAME", "");
                if (list != null) {
                    for (ContactListBean contact : list) {
                        // equals is called on the non-null preference string, so a contact with a
                        // null login name is kept and nothing throws.
                        if (!me.equals(contact.getLoginName())) {
                            contacts.add(contact);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The notice follows the filtered list, so a circle whose only member is oneself
                // also shows it.
                tvNoResult.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Row: avatar (family icon when none) and nickname. */
    private static class ContactAdapter extends BaseRecycleViewAdapter_T<ContactListBean> {

        ContactAdapter(Context context, List<ContactListBean> datas) {
            super(context, R.layout.rt_item_tongxunlu, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, int position, ContactListBean contact) {
            // TextUtils.isEmpty covers both a null and an empty avatar URL, and both fall back to
            // the bundled family icon.
            if (TextUtils.isEmpty(contact.getAvatarImg())) {
                holder.setImageResource(R.id.iv_head, R.mipmap.rt_family_icon);
            } else {
                holder.setHeadImageLoader(R.id.iv_head, contact.getAvatarImg());
            }
            holder.setText(R.id.tv_name, contact.getNickName());
        }
    }
}

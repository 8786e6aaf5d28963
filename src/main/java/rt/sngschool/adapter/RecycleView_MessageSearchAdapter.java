/*
 * Renders chat conversation search results from the Hyphenate SDK, choosing each row's icon and
 * display name by conversation type. Group rows use the group name and a role-dependent icon, chat
 * rooms use the room name, and single chats use EaseUI user info. The conversation id "admin" is
 * shown as a fixed notice in blue. The name colour captured from the first bound row is restored
 * on every bind, so the blue never leaks into recycled rows.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

public class RecycleView_MessageSearchAdapter extends BaseRecycleViewAdapter_T<EMConversation> {
    private Context context;
    private List<EMConversation> data;
    /**
     * Captured once from the first row's TextView and reused as the default name colour for every
     * later row.
     */
    private ColorStateList defaultNameColors;

    public RecycleView_MessageSearchAdapter(Context context, int layoutId, List<EMConversation> mDatas) {
        super(context, layoutId, mDatas);
        this.context = context;
        data=mDatas;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, EMConversation item) {
        TextView name = (TextView) holder.getView(R.id.tv_search_name);
        if (defaultNameColors == null) {
            defaultNameColors = name.getTextColors();
        }
        // Reset before branching because only the "admin" branch sets a custom colour.
        name.setTextColor(defaultNameColors);
        ImageView img = (ImageView) holder.getView(R.id.iv_search_pic);
        // The conversation id also serves as the fallback label when no group or room name is
        // found.
        String username = item.conversationId();
        if (item.getType() == EMConversation.EMConversationType.GroupChat) {
            // The icon depends on the stored login type. A teacher login gets the teacher icon;
            // any other or missing value, which defaults to "", gets the family icon.
            if (PreferenceUtil.getPreference_String("LOGIN_TYPE", "").equals(Constant.teacher)) {
                img.setImageResource(R.mipmap.rt_teacher_icon);
            } else {
                img.setImageResource(R.mipmap.rt_family_icon);
            }
            // A null group leaves the conversation id as the label.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
            if (group != null) {
                username = group.getGroupName();
            }
            name.setText(username);


        } else if (item.getType() == EMConversation.EMConversationType.ChatRoom) {
            img.setImageResource(R.drawable.ease_group_icon);
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(username);
            // A room that is missing, or has an empty name, also keeps the id.
            if (room != null && !TextUtils.isEmpty(room.getName())) {
                username = room.getName();
            }
            name.setText(username);
        } else {
            if (username.equals("admin")) {
                img.setImageResource(R.mipmap.information_punch);
                EaseUserUtils.getUserInfo(username);
                name.setText(R.string.student_clock_notice);
                name.setTextColor(Color.parseColor("#3498FF"));
            } else {
                // userInfo is dereferenced directly, so getUserInfo must return a user here. An
                // empty avatar falls back to the family icon; otherwise Glide loads the URL into
                // the row.
                EaseUser userInfo = EaseUserUtils.getUserInfo(username);
                String avatar = userInfo.getAvatar();
                if (TextUtils.isEmpty(avatar)) {
                    img.setImageResource(R.mipmap.rt_family_icon);
                } else {
                    ImageLoaderUtils.getGlideImage(context, avatar, img);
                }
                // EaseUserUtils writes the nickname into the name view itself.
                EaseUserUtils.setUserNick(username, name);
            }
        }
    }


}

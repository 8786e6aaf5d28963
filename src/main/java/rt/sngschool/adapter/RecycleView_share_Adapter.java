/*
 * Lists Hyphenate chat conversations as share targets, with an avatar and a display name for each.
 * Group chats get a local icon chosen by the logged-in role and the group's name. Chat rooms get
 * the group icon and the room name. All other conversations use the avatar and nickname from
 * EaseUserUtils.
 */
package rt.sngschool.adapter;

import android.content.Context;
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

public class RecycleView_share_Adapter extends BaseRecycleViewAdapter_T<EMConversation> {

    private Context context;
    public RecycleView_share_Adapter(Context context, int layoutResId, List<EMConversation> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final EMConversation conversation) {

        ImageView avatar = (ImageView) holder.setViewBind(R.id.avatar);
        TextView name = (TextView) holder.setViewBind(R.id.name);

        // The conversation id is the fallback label when no group or room is found for it locally.
        String username = conversation.conversationId();
        // 获取用户username或者群聊groupid
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            conversation.conversationId();
            // The LOGIN_TYPE preference, read with an empty default, is compared with
            // Constant.teacher to choose between the teacher icon and the family icon.
            if (PreferenceUtil.getPreference_String("LOGIN_TYPE", "").equals(Constant.teacher)) {
                avatar.setImageResource(R.mipmap.rt_teacher_icon);

            } else {
                avatar.setImageResource(R.mipmap.rt_family_icon);
            }
            // When the group manager has no group for this id, the raw id stays as the label.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
            if (group != null) {
                username = group.getGroupName();
            }
            name.setText(username);
        } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            avatar.setImageResource(R.drawable.ease_group_icon);
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(username);
            // The room name replaces the id only when the room exists and its name is non-empty.
            if (room != null && !TextUtils.isEmpty(room.getName())) {
                username = room.getName();
            }
            name.setText(username);
        } else {
            EaseUser easeUser = EaseUserUtils.getUserInfo(username);

            String avatar2 = easeUser.getAvatar();
            // An empty avatar URL falls back to the family icon. A non-empty one is loaded through
            // Glide by ImageLoaderUtils.
            if (!TextUtils.isEmpty(avatar2)) {
                ImageLoaderUtils.getGlideImage(context, avatar2, avatar);
            } else {
                avatar.setImageResource(R.mipmap.rt_family_icon);
            }

            // The nickname shown is whatever EaseUserUtils.setUserNick writes into the name view
            // for this username.
            EaseUserUtils.setUserNick(username, name);
        }
    }
}

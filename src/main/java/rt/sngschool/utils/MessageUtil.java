package rt.sngschool.utils;

import android.app.Activity;
import android.content.Intent;

import rt.sngschool.Constant;

/**
 * Opens the chat screen.
 */
public class MessageUtil {
    /** Intent extra with the title the chat screen shows (the contact's nickname or group name). */
    public static final String EXTRA_TITLE = "title";

    /**
     * Starts chatActivity for a conversation.
     *
     * @param isGroup        true for a group chat (conversationId is the IM group id), false for
     *                       a single chat (conversationId is the other user's IM name)
     * @param conversationId IM user name or group id, passed as Constant.EXTRA_USER_ID
     * @param title          shown as the title of the chat screen
     */
    public static void startChat(boolean isGroup, Activity activity, Class<?> chatActivity,
                                 String conversationId, String title) {
        Intent intent = new Intent(activity, chatActivity);
        intent.putExtra(Constant.EXTRA_USER_ID, conversationId);
        intent.putExtra(Constant.EXTRA_CHAT_TYPE, isGroup ? Constant.CHATTYPE_GROUP : Constant.CHATTYPE_SINGLE);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }
}

/*
 * Stand-in for com.hyphenate.easeui.utils.EaseCommonUtils from the old support-library EaseUI (not
 * served by any registry). Only the two helpers the app calls.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.Locale;

public class EaseCommonUtils {

    /** Whether the device has a usable network connection. */
    public static boolean isNetWorkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isAvailable();
    }

    /** One-line summary of a message for the conversation list: the text, or "[Picture]". */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                Locale locale = context.getResources().getConfiguration().locale;
                return locale != null && "zh".equals(locale.getLanguage()) ? "[图片]" : "[Picture]";
            default:
                return "";
        }
    }
}

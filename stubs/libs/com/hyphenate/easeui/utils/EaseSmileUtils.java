/*
 * Stand-in for com.hyphenate.easeui.utils.EaseSmileUtils from the old support-library EaseUI (not
 * served by any registry). EaseUI turns emoji codes into images from its own drawables, which are
 * not available; nothing in this app sends emoji codes, so the text is returned as it is.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
    }
}

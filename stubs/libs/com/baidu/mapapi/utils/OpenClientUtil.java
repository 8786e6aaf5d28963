/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.utils.OpenClientUtil), not served by any
 * registry (host-like service). Sends the user to the Baidu Map app's store page.
 */
package com.baidu.mapapi.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenClientUtil {

    public static void getLatestBaiduMapApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.baidu.BaiduMap"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://map.baidu.com/"));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no store and no browser: nothing to open
            }
        }
    }
}

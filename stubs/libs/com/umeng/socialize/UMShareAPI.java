/*
 * Stand-in for Umeng share (com.umeng.socialize.UMShareAPI), not served by any registry
 * (host-like service). It keeps the listener of the share that is waiting for the platform app
 * and reports that app's result: RESULT_OK as onResult, anything else as onCancel.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** Request code of the platform app started by ShareAction.share(). */
    static final int REQUEST_CODE = 0x5A17;

    private static UMShareAPI sInstance;

    private SHARE_MEDIA mPendingPlatform;
    private UMShareListener mPendingListener;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    void setPending(SHARE_MEDIA platform, UMShareListener listener) {
        mPendingPlatform = platform;
        mPendingListener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || mPendingListener == null) {
            return;
        }
        UMShareListener listener = mPendingListener;
        SHARE_MEDIA platform = mPendingPlatform;
        setPending(null, null);
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }
}

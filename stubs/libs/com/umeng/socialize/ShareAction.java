/*
 * Stand-in for Umeng share (com.umeng.socialize.ShareAction), not served by any registry
 * (host-like service). share() reports onStart, then hands the page's title, description and url
 * as text to the platform's own app (ACTION_SEND); if that app is not installed it reports
 * onError, otherwise UMShareAPI.onActivityResult reports the app's result.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        StringBuilder text = new StringBuilder();
        String subject = null;
        if (mWeb != null) {
            subject = mWeb.getTitle();
            for (String part : new String[]{mWeb.getTitle(), mWeb.getDescription(), mWeb.toUrl()}) {
                if (!TextUtils.isEmpty(part)) {
                    text.append(text.length() > 0 ? "\n" : "").append(part);
                }
            }
        }
        // This stub sends the page as plain text through ACTION_SEND, while Umeng's ShareAction
        // sends it as a web card through the platform's SDK.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(packageOf(mPlatform))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        if (mPlatform == null || intent.resolveActivity(mActivity.getPackageManager()) == null) {
            if (mListener != null) {
                mListener.onError(mPlatform, new Throwable(mPlatform + " app is not installed"));
            }
            return;
        }
        UMShareAPI.get(mActivity).setPending(mPlatform, mListener);
        mActivity.startActivityForResult(intent, UMShareAPI.REQUEST_CODE);
    }

    private static String packageOf(SHARE_MEDIA platform) {
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
                return "com.tencent.mobileqq";
            case FACEBOOK:
                return "com.facebook.katana";
            case FACEBOOK_MESSAGER:
                return "com.facebook.orca";
            case TWITTER:
                return "com.twitter.android";
            default:
                return null;
        }
    }
}

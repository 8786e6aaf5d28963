/*
 * Stand-in for Umeng share (com.umeng.socialize.media.WBShareCallBackActivity), not served by any
 * registry. It receives Weibo share callbacks; no Weibo share is made in this build, so it only
 * closes itself.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

/*
 * Stand-in for Umeng share (com.umeng.socialize.media.UMImage), not served by any registry.
 * The stand-in shares text through the platform app, so a thumbnail is accepted but not sent.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}

/*
 * Stand-in for Banner 1.4.x (com.youth.banner.listener.OnBannerListener), not served by any
 * registry (the served 2.x has a different API).
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** @param position 0-based index into the list given to setImages/update */
    void OnBannerClick(int position);
}

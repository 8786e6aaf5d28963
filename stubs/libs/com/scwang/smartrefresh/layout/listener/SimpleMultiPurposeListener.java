/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener
 * .SimpleMultiPurposeListener), not served by any registry.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Empty implementation; callers override what they need. */
public class SimpleMultiPurposeListener implements OnMultiPurposeListener {

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }
}

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener
 * .OnMultiPurposeListener), not served by any registry. Only the callback the app overrides.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnMultiPurposeListener {

    /** A pull-down gesture was released past the trigger distance. */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), not
 * served by any registry. Only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    /** The layout view itself. */
    ViewGroup getLayout();

    /** Ends the refreshing state; does nothing when no refresh is running. */
    RefreshLayout finishRefresh();

    /** Whether pull-down refresh is enabled (default true). */
    boolean isEnableRefresh();
}

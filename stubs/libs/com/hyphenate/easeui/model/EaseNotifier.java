/*
 * Stand-in for com.hyphenate.easeui.model.EaseNotifier from the old support-library EaseUI (not
 * served by any registry). EaseUI's notifier posts a status-bar notification for new messages and
 * reset() clears it when the app comes to the front.
 */
package com.hyphenate.easeui.model;

public class EaseNotifier {

    /**
     * Clears the new-message notification. Nothing in this app posts one (messages arrive only
     * in-process, while the app is open), so there is nothing to cancel.
     */
    public void reset() {
    }
}

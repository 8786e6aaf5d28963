/*
 * Stand-in for com.hyphenate.easeui.widget.chatrow.EaseChatRow from the old support-library EaseUI
 * (not served by any registry). The base of the app's custom chat rows (ShareChatRow,
 * MingPianChatRow): it inflates the row through onInflateView(), finds the send-progress views
 * "progress_bar" and "msg_status" of the row layout (and the optional "bubble", whose click goes
 * to onBubbleClick()), and refreshes the row when a sent message
 * succeeds or fails. The ids are looked up by name because this stand-in has no R of its own.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    /** Shown while the message is being sent. */
    protected ProgressBar progressBar;
    /** The "not sent" marker. */
    protected ImageView statusView;
    private EMCallBack messageSendCallback;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        onInflateView();
        progressBar = (ProgressBar) findViewByName("progress_bar");
        statusView = (ImageView) findViewByName("msg_status");
        View bubble = findViewByName("bubble");
        if (bubble != null) {
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBubbleClick();
                }
            });
        }
        onFindViewById();
    }

    private View findViewByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** Binds the row to a message (the one it was made for, or another of the same kind). */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
    }

    /** Refreshes the row when the message being sent succeeds or fails. */
    protected void setMessageSendCallback() {
        if (messageSendCallback == null) {
            messageSendCallback = new EMCallBack() {
                @Override
                public void onSuccess() {
                    updateView();
                }

                @Override
                public void onError(int code, String error) {
                    updateView();
                }
            };
        }
        message.setMessageStatusCallback(messageSendCallback);
    }

    private void updateView() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onUpdateView();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** Inflates the row's layout into this view. */
    protected abstract void onInflateView();

    /** Finds the row's own views. */
    protected abstract void onFindViewById();

    /** Called on the main thread after the sent message's status changed. */
    protected abstract void onUpdateView();

    /** Shows the message in the row. */
    protected abstract void onSetUpView();

    /** The message bubble was clicked. */
    protected abstract void onBubbleClick();
}

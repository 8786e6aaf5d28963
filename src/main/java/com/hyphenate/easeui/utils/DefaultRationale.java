/*
 * Implements the permission library's Rationale callback. The library passes the pending
 * permissions and a RequestExecutor; the method turns the permissions into readable names, builds
 * one message and shows a modal dialog whose two buttons finish the request one way or the other.
 */
package com.hyphenate.easeui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

import rt.sngschool.R;

/**
 * Explains, before the system permission prompt, which permissions a request needs. Continuing
 * resumes the request, cancelling ends it (the request then reports the permissions as denied).
 */
public final class DefaultRationale implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // transformText maps permission strings to display names; joining them with newlines puts
        // one permission per line in the string resource's format argument.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_rationale,
                TextUtils.join("\n", permissionNames));

        // With setCancelable(false), back and outside taps do nothing, so the dialog closes only
        // through a button, and each button hands the outcome to the executor.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.permission_resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}

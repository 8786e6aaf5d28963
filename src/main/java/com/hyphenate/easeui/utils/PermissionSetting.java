/*
 * Built around one Context. showSetting turns the permission strings into display names, builds
 * the message and shows a dialog that cannot be cancelled. Its two buttons drive a SettingService
 * that AndPermission creates for that same context.
 */
package com.hyphenate.easeui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

import rt.sngschool.R;

/**
 * For permissions the user has denied for good: a dialog that names them and offers the app's
 * system settings page, where they can still be granted.
 */
public final class PermissionSetting {

    /**
     * Serves the string lookup, the settings service and the dialog, so it has to be a context
     * that can show a dialog.
     */
    private final Context mContext;

    public PermissionSetting(Context context) {
        this.mContext = context;
    }

    public void showSetting(final List<String> permissions) {
        // Each permission becomes one readable line, filled into the format argument of the string
        // resource.
        List<String> permissionNames = Permission.transformText(mContext, permissions);
        String message = mContext.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));

        // Created before the dialog and captured final by both listeners. execute opens the app's
        // settings page; cancel ends without opening it.
        final SettingService settingService = AndPermission.permissionSetting(mContext);
        // Back and outside taps are ignored, so the user has to choose one of the two buttons, and
        // each of them calls the service.
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.cancel();
                    }
                })
                .show();
    }
}

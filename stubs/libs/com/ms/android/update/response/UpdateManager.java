/*
 * Stand-in for the private update library (com.ms.android.update.response.UpdateManager), not
 * served by any registry. Compares the server's version with the installed one and offers the
 * update in a dialog that opens the app's store page.
 */
package com.ms.android.update.response;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.ms.android.update.dto.GetVersionDTO;

public class UpdateManager {

    private final Activity mActivity;
    private final GetVersionDTO mVersion;

    private UpdateManager(Activity activity, GetVersionDTO version) {
        mActivity = activity;
        mVersion = version;
    }

    /** A manager for one server answer; a new one is made per check. */
    public static UpdateManager getInstance(Activity activity, GetVersionDTO version) {
        return new UpdateManager(activity, version);
    }

    /** True when the server's versionCode is higher than the installed app's. */
    public boolean hasNewVersion() {
        try {
            int installed = mActivity.getPackageManager()
                    .getPackageInfo(mActivity.getPackageName(), 0).versionCode;
            return mVersion.getVersionCode() > installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showUpdateDialog(FragmentManager manager, String tag) {
        UpdateDialogFragment dialog = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString(UpdateDialogFragment.ARG_TITLE, mVersion.getVersionName());
        args.putString(UpdateDialogFragment.ARG_MESSAGE, mVersion.getDescription());
        dialog.setArguments(args);
        dialog.show(manager, tag);
    }

    /** Version name as title, description as message; OK opens the app's store page. */
    public static class UpdateDialogFragment extends DialogFragment {

        static final String ARG_TITLE = "title";
        static final String ARG_MESSAGE = "message";

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            return new AlertDialog.Builder(getActivity())
                    .setTitle(args.getString(ARG_TITLE))
                    .setMessage(args.getString(ARG_MESSAGE))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openStorePage();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        private void openStorePage() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException ignored) {
                // no store app: nothing to open
            }
        }
    }
}

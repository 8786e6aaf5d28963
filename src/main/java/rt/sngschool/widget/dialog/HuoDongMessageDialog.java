/*
 * Builds a plain AlertDialog around the announcement text. The OK button only closes it, while the
 * second button stores the opt-out in a private preferences file before the dialog closes.
 */
package rt.sngschool.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import rt.sngschool.R;

/**
 * The announcement of the activities tab. HuoDongFragment shows it while the preference
 * "showAnnouncement"/"isShow" is true (the default); "do not show again" sets it to false.
 */
public class HuoDongMessageDialog extends DialogFragment {
    private static final String SP_NAME = "showAnnouncement";
    private static final String KEY_IS_SHOW = "isShow";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept as a final local so the button listener can still reach the preferences after the
        // dialog is built.
        final Context context = getActivity();
        return new AlertDialog.Builder(context)
                .setTitle(R.string.huodong_announcement_title)
                .setMessage(R.string.huodong_announcement_content)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.huodong_announcement_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Mode 0 is Context.MODE_PRIVATE. apply() queues the write rather than
                        // blocking the click, and the same file name and key have to be read by
                        // whatever decides to show the dialog.
                        context.getSharedPreferences(SP_NAME, 0).edit().putBoolean(KEY_IS_SHOW, false).apply();
                    }
                })
                .create();
    }
}

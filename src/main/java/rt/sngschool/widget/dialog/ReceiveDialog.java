/*
 * Stores the outcome and the text in the fragment's arguments and turns them into a one-button
 * AlertDialog when the dialog is created.
 */
package rt.sngschool.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import rt.sngschool.R;

/**
 * The result of claiming a coupon: a success or failure title and the server's message.
 */
public class ReceiveDialog extends DialogFragment {
    private static final String ARG_SUCCESS = "success";
    private static final String ARG_MESSAGE = "message";

    /**
     * The framework recreates a fragment through this constructor and hands it back its saved
     * arguments, which is why nothing is kept in fields.
     */
    public ReceiveDialog() {
    }

    public ReceiveDialog(boolean success, String message) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SUCCESS, success);
        args.putString(ARG_MESSAGE, message);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, the empty Bundle yields false and null, so the failure title shows
        // with a null message.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getBoolean(ARG_SUCCESS) ? R.string.receive_success : R.string.receive_failed)
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}

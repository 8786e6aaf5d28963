/*
 * Keeps the message in the fragment arguments and posts a DialogDismissEvent on the default
 * EventBus from two places, the OK listener and onCancel, so the opening screen can finish itself.
 */
package rt.sngschool.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;

import rt.sngschool.R;
import rt.sngschool.widget.dialog.event.DialogDismissEvent;

/**
 * Tells that a publication was sent. Closing it (OK, back or a tap outside) posts
 * DialogDismissEvent(true), upon which the sending screen finishes.
 */
public class SendSuccessDialog extends DialogFragment {
    private static final String ARG_MESSAGE = "message";

    public SendSuccessDialog() {
    }

    public SendSuccessDialog(String message) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the message is null, instead of reading from a null Bundle.
        String message = getArguments() == null ? null : getArguments().getString(ARG_MESSAGE);
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The AlertDialog button dismisses the dialog by itself after this
                        // listener runs, so only the event is sent here.
                        EventBus.getDefault().post(new DialogDismissEvent(true));
                    }
                })
                .create();
    }

    /**
     * Back and a tap outside cancel the dialog, while the OK button dismisses it without
     * cancelling, so this post and the OK post never fire for the same close.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        EventBus.getDefault().post(new DialogDismissEvent(true));
    }
}

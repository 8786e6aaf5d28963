/*
 * Builds an AlertDialog with a message and two buttons, each with the listener the caller gives.
 */
package rt.sngschool.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain confirm dialogs.
 */
public class DialogUtil {

    public static Dialog createConfirmDialog(Context context, String message, String positiveBtnName,
                                             String negativeBtnName,
                                             DialogInterface.OnClickListener positiveBtnListener,
                                             DialogInterface.OnClickListener negativeBtnListener) {
        // Returns the dialog created but not shown, so the caller must call show on it.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveBtnName, positiveBtnListener)
                .setNegativeButton(negativeBtnName, negativeBtnListener)
                .create();
    }
}

package rt.sngschool.widget.dialog;

/**
 * An {@link AlertView} went away; o is the dialog.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}

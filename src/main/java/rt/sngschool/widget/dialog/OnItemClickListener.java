package rt.sngschool.widget.dialog;

/**
 * A button of an {@link AlertView} was tapped. position is -1 for the cancel button, otherwise the
 * index of the button among the destructive buttons followed by the other buttons.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}

package rt.sngschool.widget.dialog.event;

/**
 * EventBus event posted when a result dialog (for example the send-success dialog) is dismissed;
 * with isClose() the screen behind it finishes.
 */
public class DialogDismissEvent {
    private boolean isClose;

    public DialogDismissEvent(boolean isClose) {
        this.isClose = isClose;
    }

    public boolean isClose() {
        return isClose;
    }
}

/*
 * Unchecked exception with a message, passed to GroupCallback.onCancelled.
 */
package rt.sngschool.task;

public class CancelledException extends RuntimeException {
    public CancelledException(String detailMessage) {
        super(detailMessage);
    }
}

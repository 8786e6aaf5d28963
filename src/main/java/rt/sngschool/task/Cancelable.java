/*
 * Contract for something that can be cancelled and queried afterward.
 */
package rt.sngschool.task;

/**
 * 描述：可取消的
 */
public interface Cancelable {
    void cancel();

    boolean isCancelled();
}

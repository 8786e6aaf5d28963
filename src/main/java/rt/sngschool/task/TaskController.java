/*
 * Contract for posting runnables, either delayed or removed, and for starting tasks one at a time,
 * synchronously with a declared Throwable, or as a cancelable group that reports to a
 * GroupCallback.
 */
package rt.sngschool.task;

public interface TaskController {
    void autoPost(Runnable action);

    void post(Runnable action);

    void postDelayed(Runnable action, long delayMillis);

    void removeCallbacks(Runnable action);

    <T extends AbsTask<?>> Cancelable startTasks(GroupCallback<T> callback, T... tasks);

    <T> AbsTask<T> start(AbsTask<T> task);

    <T> T startSync(AbsTask<T> task) throws Throwable;

    void run(Runnable runnable);
}

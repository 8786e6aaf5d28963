/*
 * Per-item callbacks for a group of tasks, with onAllFinished called once the whole group ends.
 */
package rt.sngschool.task;

public interface GroupCallback<ItemType> {
    void onSuccess(ItemType item);      //一个任务，一个回调

    void onError(ItemType item, Throwable ex, boolean isCallbackError);

    void onCancelled(ItemType item, CancelledException cex);

    void onFinished(ItemType item);

    void onAllFinished();
}

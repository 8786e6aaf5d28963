package rt.sngschool.ui;

import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.utils.ToastUtil;

/**
 * Observer of a request made behind the loading dialog that reports a failure on the screen: the
 * dialog goes, a toast says why, and a logout answer ends the session. onSuccess is the caller's,
 * and dismisses the dialog itself once the work is done.
 */
public abstract class DialogObserver<T> extends HttpResultObserver<T> {
    private final BaseActivity activity;

    public DialogObserver(BaseActivity activity) {
        this.activity = activity;
    }

    /** First step of every failure: the loading dialog goes. */
    protected void failed() {
        activity.dismissDialog();
    }

    @Override
    public void _onError(Throwable e) {
        failed();
        ToastUtil.show(activity, e.getMessage());
    }

    @Override
    public void _onErrorLocal(Throwable e, String message, int code) {
        failed();
        ToastUtil.show(activity, message);
    }

    @Override
    public void _onLoginOut(Throwable e, String message, int code) {
        failed();
        activity.logout(activity);
    }
}

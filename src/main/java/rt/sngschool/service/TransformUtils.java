package rt.sngschool.service;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for the service calls: the request runs on the io scheduler and the observer
 * is called on the main thread, since every caller touches views in its callbacks.
 */
public class TransformUtils {

    public static <T> ObservableTransformer<T, T> main_io() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

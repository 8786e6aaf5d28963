/*
 * Adapts RxJava's Observer to the server's HttpResult envelope so that subclasses receive one of
 * four outcomes. onNext sorts each result by its code: 200 goes to onSuccess with the payload, 414
 * goes to _onLoginOut and may also show a toast, and any other code goes to _onErrorLocal. onError
 * turns transport and parsing exceptions into a new Throwable that carries only a localized
 * message, and passes it to _onError. The Disposable saved in onSubscribe is the one unSubscribe
 * later disposes, so unSubscribe does nothing before subscription.
 */
package rt.sngschool.service;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

public abstract class HttpResultObserver<T> implements Observer<HttpResult<T>> {
    public abstract void onSuccess(T t, String message);

    public abstract void _onError(Throwable throwable);
    public abstract void _onLoginOut(Throwable throwable, String message, int code);
    public abstract void _onErrorLocal(Throwable throwable, String message, int code);

    private Disposable mDisposable;

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            if (e instanceof SocketTimeoutException) {
                if (MyApplication.getInstance().isEnglish) {
                    _onError(new Throwable("Network connection is abnormal, please try again later~"));
                }else{
                    _onError(new Throwable("网络连接异常，请稍后再试~"));
                }
            } else if (e instanceof ConnectException) {
                if (MyApplication.getInstance().isEnglish) {
                    _onError(new Throwable("The network is not available, please try again later~"));
                }else{
                    _onError(new Throwable("网络不可用，请稍后再试~"));
                }
            } else if (e instanceof JsonSyntaxException) {
                if (MyApplication.getInstance().isEnglish) {
                    _onError(new Throwable("Parsing failure ~"));
                }else{
                    _onError(new Throwable("解析失败~"));
                }
            } else {
                if (MyApplication.getInstance().isEnglish) {
                    _onError(new Throwable("Unknown Error~"));
                }else{
                    _onError(new Throwable("未知错误~"));
                }
            }
        } else {
            // A null exception still reaches _onError, with the same unknown-error text as
            // unrecognized types.
            if (MyApplication.getInstance().isEnglish) {
                _onError(new Throwable("Unknown Error~"));
            }else{
                _onError(new Throwable("未知错误~"));
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(HttpResult<T> result) {
        if (result.code == 200) {
            onSuccess(result.data, result.message);
        } else if (result.code==414){   //登录失效，重新登录
            // _onLoginOut runs first and runs regardless of the toast logic below; the token check
            // only decides whether a toast appears.
            _onLoginOut(new Throwable(),result.message, result.code);
            //提示之前，判断一下用户是否要退出登录，去掉一些假提示
            String token = PreferenceUtil.getPreference_String("TOKEN","");
            // An empty stored TOKEN, which is also the default when none is saved, suppresses the
            // toast, so a 414 after logout stays silent.
            if (!TextUtils.isEmpty(token)){
                // Only this exact server message is replaced by the app's loginout string
                // resource; any other 414 message is shown as sent.
                if(result.message.equals("没有操作权限")){
                    // Exceptions from showing the toast are caught and printed rather than thrown
                    // back into the RxJava chain.
                    try {
                        ToastUtil.show(MyApplication.getInstance(),(MyApplication.getInstance().getString(R.string.loginout)));
                    }catch(Exception e){e.printStackTrace();}
                }else{
                    try {
                        ToastUtil.show(MyApplication.getInstance(),result.message);
                    }catch(Exception e){e.printStackTrace();}
                }
            }
        }
        else {
            // Any code other than 200 and 414, for example 500, is passed to the subclass with the
            // server message and code; nothing is shown to the user here.
            _onErrorLocal(new Throwable(),result.message, result.code);
        }
    }



    /**
     * Disposes only when a Disposable was received and is not yet disposed, so early or repeated
     * calls have no effect.
     */
    public void unSubscribe() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }


}

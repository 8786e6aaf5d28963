/*
 * Tests how HttpResultObserver routes each kind of answer, whether from the test server or from a
 * thrown exception, to its callback. Recorder overrides every callback to write a short label into
 * outcome, plus the data on success. await() waits until some callback has set that label. signIn,
 * which other tests also use, logs in through HttpsService and stores the returned token in
 * MyApplication for later calls.
 */
package rt.sngschool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import rt.sngschool.bean.WelAddBean;
import rt.sngschool.bean.user.ParentChildBean;
import rt.sngschool.bean.user.UserInfoBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

public class HttpResultObserverTest extends AppTest {

    /** Records which callback got the answer, and the data of a success. */
    static class Recorder<T> extends HttpResultObserver<T> {
        /**
         * Stays null until a callback runs. A Recorder therefore serves one call: once set, await
         * returns at once.
         */
        String outcome;
        T data;

        @Override
        public void onSuccess(T t, String message) {
            data = t;
            outcome = "success";
        }

        @Override
        public void _onError(Throwable throwable) {
            outcome = "error: " + throwable.getMessage();
        }

        @Override
        public void _onLoginOut(Throwable throwable, String message, int code) {
            outcome = "logout " + code;
        }

        @Override
        public void _onErrorLocal(Throwable throwable, String message, int code) {
            // The label keeps both the code and the server's message, so a test can match on its
            // prefix.
            outcome = "local " + code + ": " + message;
        }

        Recorder<T> await() {
            Ui.waitUntil(() -> outcome != null);
            return this;
        }
    }

    /** Signs in through the service layer (user type "1" teacher, "2" parent); later calls carry the token. */
    static void signIn(String phone, String password, String userType) {
        Recorder<UserInfoBean> user = new Recorder<>();
        HttpsService.getUserInfo(phone, password, userType, user);
        // If the login is not a success, data stays null and getToken throws a
        // NullPointerException.
        MyApplication.getInstance().token = "Bearer " + user.await().data.getToken();
    }

    @Test
    public void routesEachServerCodeToItsCallback() {
        assertEquals("success", callAdList().await().outcome);

        // No token: the server answers 414, and a user still holding a token is told so.
        MyApplication.getInstance().token = "";
        // The in-memory token is empty, so the request goes out without one, while a stale token
        // is left in the preferences.
        PreferenceUtil.setPreference_String("TOKEN", "Bearer stale");
        Recorder<List<ParentChildBean>> children = new Recorder<>();
        HttpsService.getParentChild("2002", children);
        assertEquals("logout 414", children.await().outcome);
        assertEquals(true, ShadowToast.getLatestToast() != null);

        Recorder<UserInfoBean> login = new Recorder<>();
        HttpsService.getUserInfo("13800000001", "wrong-password", "1", login);
        // A wrong password comes back as code 500 and goes to _onErrorLocal, with the server's
        // message after the prefix.
        assertEquals(true, login.await().outcome.startsWith("local 500: "));
    }

    @Test
    public void reportsNetworkFailuresInTheAppsLanguage() {
        MyApplication.getInstance().isEnglish = true;
        Recorder<String> recorder = new Recorder<>();
        // onError is called directly, with no request made; isEnglish picks the language of the
        // message for each exception type.
        recorder.onError(new ConnectException());
        assertEquals("error: The network is not available, please try again later~", recorder.outcome);
        recorder.onError(new SocketTimeoutException());
        assertEquals("error: Network connection is abnormal, please try again later~", recorder.outcome);
        MyApplication.getInstance().isEnglish = false;
        recorder.onError(new IllegalStateException());
        // With isEnglish false, any other exception gets the Chinese unknown-error text.
        assertEquals("error: 未知错误~", recorder.outcome);
    }

    private static Recorder<List<WelAddBean>> callAdList() {
        Recorder<List<WelAddBean>> recorder = new Recorder<>();
        HttpsService.getWelcomeAdd(recorder);
        return recorder;
    }
}

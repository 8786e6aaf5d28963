package rt.sngschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import rt.sngschool.bean.fabu.AgreeShenpiBean;
import rt.sngschool.bean.fabu.SendNewsBean;
import rt.sngschool.bean.user.UserInfoBean;
import rt.sngschool.bean.xiaoyuan.XiaoYuanBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.fabu.news.SendNewsActivity;
import rt.sngschool.ui.fabu.news.YuLanActivity;
import rt.sngschool.ui.fabu.shenpi.DaiShenDetailActivity;
import rt.sngschool.ui.fabu.shenpi.ShenPiActivity;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.user.Login;
import rt.sngschool.ui.wode.Manage_NewsActivity;
import rt.sngschool.ui.wode.MySendActivity;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;

@RunWith(AppTestRunner.class)
public class PublishTest {

    @Before
    public void grantPhoneState() {
        EMClient.getInstance().logout(true, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Signs in as a teacher from the account-type screen and lands on the tabs. */
    static MainActivity loginAsTeacher(ChooseTypeActivity choose, String phone, String password) {
        choose.findViewById(R.id.tv_choose_teacher).performClick();
        Login login = Ui.follow(choose, Login.class);
        ((EditText) login.findViewById(R.id.et_name)).setText(phone);
        login.findViewById(R.id.login).performClick();
        Ui.waitUntil(() -> login.findViewById(R.id.et_pass).isShown());
        ((EditText) login.findViewById(R.id.et_pass)).setText(password);
        login.findViewById(R.id.login).performClick();
        Ui.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Ui.follow(login, MainActivity.class);
    }

    /** Signs out (back to the account-type screen) and in again as another teacher. */
    static MainActivity switchTo(MainActivity main, String phone, String password) {
        main.logout(main);
        Ui.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return loginAsTeacher(Ui.follow(main, ChooseTypeActivity.class), phone, password);
    }

    /** Taps a view and lets the main looper run, so the next tap gets through ButterKnife's debouncer. */
    static void tap(View view) {
        view.performClick();
        Ui.waitUntil(() -> true);
    }

    /** Whether a visible text holds the words (list rows pad their titles). */
    static boolean shows(Activity activity, String words) {
        return Ui.texts(activity).stream().anyMatch(text -> text.contains(words));
    }

    static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void newsFromMyPostsGoesOnTheHomeTabOnceTheApproverAgrees() throws IOException {
        String title = "Science fair on Friday";
        MainActivity teacher = loginAsTeacher(Robolectric.buildActivity(ChooseTypeActivity.class).setup().get(),
                "13800000001", "teach123");
        tap(teacher.findViewById(R.id.tab_wode));
        tap(teacher.findViewById(R.id.rl_my_fabu));
        MySendActivity mySend = Ui.follow(teacher, MySendActivity.class);
        tap(mySend.findViewById(R.id.ll_news));
        Manage_NewsActivity myNews = Ui.follow(mySend, Manage_NewsActivity.class);
        tap(myNews.findViewById(R.id.more));
        SendNewsActivity composer = Ui.follow(myNews, SendNewsActivity.class);
        // The school has approval on: its approver is preset in the composer.
        Ui.waitUntil(() -> Ui.texts(composer).contains("Chen Jing"));
        ((EditText) composer.findViewById(R.id.et_title)).setText(title);
        firstEditText(composer.findViewById(R.id.richEditor)).setText("Every class shows its projects in the hall.");
        tap(composer.findViewById(R.id.more));
        YuLanActivity preview = Ui.follow(composer, YuLanActivity.class);
        assertTrue(Ui.texts(preview).contains(title));
        tap(preview.findViewById(R.id.btn_finish));
        Ui.waitUntil(preview::isFinishing);
        assertEquals("News submitted for approval", ShadowToast.getTextOfLatestToast());
        shadowOf(composer).receiveResult(new Intent(composer, YuLanActivity.class),
                shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(composer.isFinishing());
        Ui.waitUntil(() -> Ui.texts(myNews).contains(title));

        MainActivity approver = switchTo(teacher, "13800000008", "head123");
        Ui.waitUntil(() -> shows(approver, "Sports day results"));
        assertFalse(shows(approver, title));
        tap(approver.findViewById(R.id.tab_wode));
        tap(approver.findViewById(R.id.rl_shenhe));
        ShenPiActivity approvals = Ui.follow(approver, ShenPiActivity.class);
        Ui.waitUntil(() -> Ui.texts(approvals).contains(title));
        tap(((RecyclerView) approvals.findViewById(R.id.rcv)).getChildAt(0));
        DaiShenDetailActivity detail = Ui.follow(approvals, DaiShenDetailActivity.class);
        Ui.waitUntil(() -> detail.findViewById(R.id.tongyi).isShown());
        tap(detail.findViewById(R.id.tongyi));
        Ui.waitUntil(detail::isFinishing);
        assertEquals("Approved and published", ShadowToast.getTextOfLatestToast());

        // Back on the author's phone, the home tab lists it.
        MainActivity author = switchTo(approver, "13800000001", "teach123");
        Ui.waitUntil(() -> shows(author, title));
        tap(((RecyclerView) author.findViewById(R.id.rcv)).getChildAt(0));
        NewsInfoActivity page = Ui.follow(author, NewsInfoActivity.class);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.detail_web));
        String html = get(web.getLastLoadedUrl(), web.getLastAdditionalHttpHeaders());
        assertTrue(html.contains("<title>" + title + "</title>"));
        assertTrue(html.contains("Every class shows its projects in the hall."));
    }

    /** What the WebView gets for the URL and headers it was told to load. */
    static String get(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        headers.forEach(connection::setRequestProperty);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Keeps the answer's data as well as the callback it reached. */
    static class Answer<T> extends HttpResultObserverTest.Recorder<T> {
        T data;

        @Override
        public void onSuccess(T t, String message) {
            data = t;
            outcome = "success: " + message;
        }

        Answer<T> await() {
            Ui.waitUntil(() -> outcome != null);
            return this;
        }
    }

    /** Signs in through the service layer; later calls carry this teacher's token. */
    static void signIn(String phone, String password) {
        Answer<UserInfoBean> user = new Answer<>();
        HttpsService.getUserInfo(phone, password, "1", user);
        MyApplication.getInstance().token = "Bearer " + user.await().data.getToken();
    }

    @Test
    public void onlyTheWaitingApproverDecidesAndARecallEndsTheApproval() {
        signIn("13800000001", "teach123");
        Answer<SendNewsBean> sent = new Answer<>();
        HttpsService.getSendNews("", "Library closed on Monday", "<p>Stocktaking.</p>", "2", "", "", "", "", "2", sent);
        assertEquals("success: News submitted for approval", sent.await().outcome);
        Answer<XiaoYuanBean> mine = new Answer<>();
        HttpsService.getMySend("2", "1", "20", mine);
        XiaoYuanBean.DataBean item = mine.await().data.getData().get(0);
        assertEquals("1", item.getAuditStatus());

        Answer<AgreeShenpiBean> byAuthor = new Answer<>();
        HttpsService.getshenpi(item.getId(), "2", "", byAuthor);
        assertEquals("local 500: This item is not waiting for your approval", byAuthor.await().outcome);
        Answer<String> recall = new Answer<>();
        HttpsService.getAnnulStatus(item.getId(), recall);
        assertEquals("success: Recalled", recall.await().outcome);

        signIn("13800000008", "head123");
        Answer<AgreeShenpiBean> byApprover = new Answer<>();
        HttpsService.getshenpi(item.getId(), "2", "", byApprover);
        assertEquals("local 500: This item is not waiting for your approval", byApprover.await().outcome);
    }
}

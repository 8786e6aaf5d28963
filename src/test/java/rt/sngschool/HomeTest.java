package rt.sngschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.ScanQRCodeActivity;
import rt.sngschool.ui.banjiquan.BanJiQuanFragment;
import rt.sngschool.ui.banjiquan.ParentBanjiQuanFragment;
import rt.sngschool.ui.huodong.HuoDongFragment;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.user.Login;
import rt.sngschool.ui.wode.WoDeFragment;
import rt.sngschool.ui.wode.WoDeTeacherFragment;
import rt.sngschool.ui.xiaoxi.MessageFragment;
import rt.sngschool.ui.xiaoyuan.BannerWebActivity;
import rt.sngschool.ui.xiaoyuan.NoticeListActivity;
import rt.sngschool.ui.xiaoyuan.RuleActivity;
import rt.sngschool.ui.xiaoyuan.SignActivity;
import rt.sngschool.ui.xiaoyuan.XiaoYuanFragment;
import schoolserver.TestServer;

@RunWith(AppTestRunner.class)
public class HomeTest {

    @Before
    public void freshStart() {
        // The IM stand-in outlives a test; a new start has no session yet.
        EMClient.getInstance().logout(true, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Logs in through the app's screens and waits for the home tab's first load. */
    static MainActivity logIn(boolean teacher) {
        ChooseTypeActivity choose = Robolectric.buildActivity(ChooseTypeActivity.class).setup().get();
        choose.findViewById(teacher ? R.id.tv_choose_teacher : R.id.tv_choose_parent).performClick();
        Login login = Ui.follow(choose, Login.class);
        ((EditText) login.findViewById(R.id.et_name)).setText(teacher ? "13800000001" : "13800000002");
        login.findViewById(R.id.login).performClick();
        Ui.waitUntil(() -> login.findViewById(R.id.ll_input_pass).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_pass)).setText(teacher ? "teach123" : "parent123");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login).performClick();
        Ui.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Ui.follow(login, MainActivity.class);
        Ui.waitUntil(() -> shows(main, "Sports day results"));
        return main;
    }

    /** True when a visible text of the screen ends with the text (news titles are indented). */
    static boolean shows(Activity activity, String text) {
        return Ui.texts(activity).stream().anyMatch(t -> t.endsWith(text));
    }

    /** The tab fragment that is showing. */
    static Fragment shownTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** The home tab's view (the first tab added). */
    static View home(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    static <T extends View> List<T> find(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
        return into;
    }

    @Test
    public void everyTabOpensForTheTeacherAndTheParent() {
        List<Class<?>> teacherTabs = Arrays.asList(BanJiQuanFragment.class, MessageFragment.class,
                HuoDongFragment.class, WoDeTeacherFragment.class, XiaoYuanFragment.class);
        List<Class<?>> parentTabs = Arrays.asList(ParentBanjiQuanFragment.class, MessageFragment.class,
                HuoDongFragment.class, WoDeFragment.class, XiaoYuanFragment.class);
        for (boolean teacher : new boolean[]{true, false}) {
            MainActivity main = logIn(teacher);
            List<Class<?>> shown = new ArrayList<>();
            for (int tab : new int[]{R.id.tab_banjiquan, R.id.tab_message, R.id.tab_huodong, R.id.tab_wode,
                    R.id.tab_home}) {
                main.findViewById(tab).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                shown.add(shownTab(main).getClass());
            }
            assertEquals(teacher ? teacherTabs : parentTabs, shown);
            assertTrue(Ui.texts(main).contains("Riverside Primary School"));
            // The app's own logout, before the other role logs in.
            main.logout(main);
            Ui.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            Ui.started(main, ChooseTypeActivity.class);
        }
    }

    @Test
    public void homeShowsTheSchoolNoticesNewsAndHomeworkAndReloadsOnPull() {
        MainActivity main = logIn(false);
        for (String text : new String[]{"Riverside Primary School", "Museum trip permission",
                "School closes at noon on Friday", "Campus", "Homework", "Recommended", "Art class paintings",
                "Workbook page 12"}) {
            assertTrue(text, shows(main, text));
        }

        // A pull: the spinner shows and the listener runs; the home and its tab pages load again.
        List<SwipeRefreshLayout> spinners = find(home(main), SwipeRefreshLayout.class, new ArrayList<>());
        spinners.get(0).setRefreshing(true);
        ((XiaoYuanFragment) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.RefreshDelay));
        Ui.waitUntil(() -> spinners.stream().noneMatch(SwipeRefreshLayout::isRefreshing));
        List<String> after = Ui.texts(main);
        assertEquals(1, after.stream().filter("Museum trip permission"::equals).count());
        assertEquals(1, after.stream().filter("Workbook page 12"::equals).count());
    }

    @Test
    public void theTeachersPopupAdAndTheBannerOpenTheirPages() throws Exception {
        MainActivity main = logIn(true);
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        Ui.waitUntil(() -> content.getChildCount() == 2);
        find(content.getChildAt(1), ImageView.class, new ArrayList<>()).get(0).performClick();
        String adPage = Ui.started(main, BannerWebActivity.class).getStringExtra("url");
        assertEquals(TestServer.get().baseUrl() + "page/book-fair.html", adPage);
        assertEquals(1, content.getChildCount());

        find(home(main).findViewById(R.id.xiaoyuan_banenr), ImageView.class, new ArrayList<>()).get(0).performClick();
        Activity web = Ui.follow(main, BannerWebActivity.class);
        String bannerPage = TestServer.get().baseUrl() + "page/open-day.html";
        assertEquals(bannerPage, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        try (InputStream in = new URL(bannerPage).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>Open day</title>"));
        }

        // Once a day: the home opened again the same day shows no ad.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitUntil(() -> shows(again, "Sports day results"));
        assertEquals(1, ((ViewGroup) again.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void theNoticeRowListsTheParentsNoticesAndTheTabBarCountsTheUnreadOnes() {
        MainActivity main = logIn(false);
        home(main).findViewById(R.id.ll_notice).performClick();
        NoticeListActivity notices = Ui.follow(main, NoticeListActivity.class);
        Ui.waitUntil(() -> Ui.texts(notices).contains("Museum trip permission"));
        assertTrue(Ui.texts(notices).containsAll(Arrays.asList("Sign-off notice", "School notice",
                "School closes at noon on Friday")));
        long unread = find(notices.findViewById(R.id.rcv), ImageView.class, new ArrayList<>()).stream()
                .filter(dot -> dot.getId() == R.id.iv_red && dot.getVisibility() == View.VISIBLE).count();
        assertTrue(unread > 0);

        main.findViewById(R.id.tab_message).performClick();
        TextView badge = (TextView) main.findViewById(R.id.tv_unread);
        long chats = EMClient.getInstance().chatManager().getUnreadMessageCount();
        Ui.waitUntil(() -> badge.getText().toString().equals(String.valueOf(unread + chats)));
    }

    @Test
    public void aScannedCodeReachesTheHomeTab() {
        MainActivity main = logIn(true);
        home(main).findViewById(R.id.back).performClick();
        Intent scan = Ui.started(main, ScanQRCodeActivity.class);
        Robolectric.buildActivity(ScanQRCodeActivity.class, scan).setup();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "SNG-2024-0451"));
        assertEquals("Scanned: SNG-2024-0451", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingInAndItsRulesOpenFromTheHome() {
        MainActivity main = logIn(true);
        home(main).findViewById(R.id.more).performClick();
        SignActivity sign = Ui.follow(main, SignActivity.class);
        sign.findViewById(R.id.ivbtn_sign_btn).performClick();
        assertTrue(Ui.texts(sign).contains(sign.getString(R.string.signed_in)));
        shadowOf(Looper.getMainLooper()).idle();
        sign.findViewById(R.id.more).performClick();
        Ui.follow(sign, RuleActivity.class);
    }
}

/*
 * Tests the main screen's tabs for both roles and what the home tab offers: notices, news,
 * homework, the banner and pop-up ad, scanning, signing in, and pages shared in from other apps.
 * Most tests log in through logIn, which waits for the home tab's first list before acting.
 * Helpers find the showing tab fragment, the home view and a card in the Recommended tab. Started
 * activities are followed with Ui.follow, or built by hand from Ui.started's intent when the test
 * must supply the intent or a result.
 */
package rt.sngschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
import rt.sngschool.ui.user.ShareReceiveActivity;
import rt.sngschool.ui.wode.WoDeFragment;
import rt.sngschool.ui.wode.WoDeTeacherFragment;
import rt.sngschool.ui.xiaoxi.MessageFragment;
import rt.sngschool.ui.xiaoyuan.BannerWebActivity;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;
import rt.sngschool.ui.xiaoyuan.NoticeListActivity;
import rt.sngschool.ui.xiaoyuan.RuleActivity;
import rt.sngschool.ui.xiaoyuan.SignActivity;
import rt.sngschool.ui.xiaoyuan.XiaoYuanFragment;
import schoolserver.TestServer;

public class HomeTest extends AppTest {

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Logs in as the seed teacher or parent and waits for the home tab's first load. */
    static MainActivity logIn(boolean teacher) {
        MainActivity main = teacher ? Ui.logIn(R.id.tv_choose_teacher, "13800000001", "teach123")
                : Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        loaded(main);
        return main;
    }

    /** Waits until the home's first tab lists its rows (other tests may have added rows at its top). */
    static void loaded(MainActivity main) {
        Ui.waitUntil(() -> {
            // The view is looked up again on each poll because it can be null until the home tab
            // has laid out.
            RecyclerView rows = (RecyclerView) main.findViewById(R.id.rcv);
            return rows != null && rows.getChildCount() > 0;
        });
    }

    /** The tab fragment that is showing. */
    static Fragment shownTab(MainActivity main) {
        // The first visible fragment in the manager's order wins. When none is visible the result
        // is null, and a caller's getClass() on it then fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** The home tab's view (the first tab added). */
    static View home(MainActivity main) {
        // Relies on the home fragment being at index 0 of the manager's fragments.
        return main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Chooses the home's Recommended tab (the last one) and waits for the card there that shows the title. */
    static View recommended(MainActivity main, String title) {
        TabLayout tabs = (TabLayout) home(main).findViewById(R.id.tabs);
        // The tabs come from a load, so the wait is for more than one tab before the last,
        // Recommended, is selected.
        Ui.waitUntil(() -> tabs.getTabCount() > 1);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // The one-element array lets the lambda store the view it finds, since a captured local
        // must be effectively final.
        TextView[] card = new TextView[1];
        // Only shown tv_value views match, so a title on an unselected page is skipped.
        Ui.waitUntil(() -> (card[0] = Ui.views(home(main), TextView.class).stream().filter(text -> text.isShown()
                && text.getId() == R.id.tv_value && text.getText().toString().contains(title)).findFirst()
                .orElse(null)) != null);
        // The title's parent is the card that is returned.
        return (View) card[0].getParent();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Another app shares to the school app; the head teacher publishes without waiting for approval. */
    static ShareReceiveActivity share(Intent intent) {
        Ui.logIn(R.id.tv_choose_teacher, "13800000008", "head123");
        // ACTION_SEND is set on the caller's intent, and ShareReceiveActivity is built and set up
        // directly, as if another app had launched it.
        return Robolectric.buildActivity(ShareReceiveActivity.class, intent.setAction(Intent.ACTION_SEND)).setup().get();
    }

    @Test
    public void everyTabOpensForTheTeacherAndTheParent() {
        List<Class<?>> teacherTabs = Arrays.asList(BanJiQuanFragment.class, MessageFragment.class,
                HuoDongFragment.class, WoDeTeacherFragment.class, XiaoYuanFragment.class);
        List<Class<?>> parentTabs = Arrays.asList(ParentBanjiQuanFragment.class, MessageFragment.class,
                HuoDongFragment.class, WoDeFragment.class, XiaoYuanFragment.class);
        // The teacher runs first, then the parent; both click the tabs in the same order, and the
        // classes shown are compared in that order.
        for (boolean teacher : new boolean[]{true, false}) {
            MainActivity main = logIn(teacher);
            List<Class<?>> shown = new ArrayList<>();
            for (int tab : new int[]{R.id.tab_banjiquan, R.id.tab_message, R.id.tab_huodong, R.id.tab_wode,
                    R.id.tab_home}) {
                Ui.click(main, tab);
                shown.add(shownTab(main).getClass());
            }
            assertEquals(teacher ? teacherTabs : parentTabs, shown);
            assertTrue(Ui.texts(main).contains("Riverside Primary School"));
            // The app's own logout, before the other role logs in.
            main.logout(main);
            // The app's logout must land on the role chooser before the next role logs in.
            Ui.started(main, ChooseTypeActivity.class);
        }
    }

    @Test
    public void homeShowsTheSchoolNoticesNewsAndHomeworkAndReloadsOnPull() {
        MainActivity main = logIn(false);
        Ui.waitUntil(() -> Ui.shows(main, "Workbook page 12"));
        for (String text : new String[]{"Riverside Primary School", "Museum trip permission",
                "School closes at noon on Friday", "Campus", "Homework", "Recommended", "Art class paintings",
                "Workbook page 12"}) {
            assertTrue(text, Ui.shows(main, text));
        }

        // A pull: the spinner shows and the listener runs; the home and its tab pages load again.
        List<SwipeRefreshLayout> spinners = Ui.views(home(main), SwipeRefreshLayout.class);
        // setRefreshing does not call the refresh listener, so onRefresh is called directly on the
        // home fragment at index 0.
        spinners.get(0).setRefreshing(true);
        ((XiaoYuanFragment) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // Advancing the main looper by Constant.RefreshDelay lets the delayed reload run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.RefreshDelay));
        Ui.waitUntil(() -> spinners.stream().noneMatch(SwipeRefreshLayout::isRefreshing));
        List<String> after = Ui.texts(main);
        // Exactly one copy of each row after the reload shows the rows were replaced rather than
        // appended to.
        assertEquals(1, after.stream().filter("Museum trip permission"::equals).count());
        assertEquals(1, after.stream().filter("Workbook page 12"::equals).count());
    }

    @Test
    public void theTeachersPopupAdAndTheBannerOpenTheirPages() throws Exception {
        MainActivity main = logIn(true);
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // The ad appears as a second child of the content frame. Clicking its first image opens
        // the ad page and removes the ad, leaving one child.
        Ui.waitUntil(() -> content.getChildCount() == 2);
        Ui.views(content.getChildAt(1), ImageView.class).get(0).performClick();
        String adPage = Ui.started(main, BannerWebActivity.class).getStringExtra("url");
        assertEquals(TestServer.get().baseUrl() + "page/book-fair.html", adPage);
        assertEquals(1, content.getChildCount());

        Ui.views(home(main).findViewById(R.id.xiaoyuan_banenr), ImageView.class).get(0).performClick();
        WebView web = Ui.follow(main, BannerWebActivity.class).findViewById(R.id.web);
        assertEquals(TestServer.get().baseUrl() + "page/open-day.html", shadowOf(web).getLastLoadedUrl());
        // Ui.page returns the loaded page's HTML, which must be the open-day page.
        assertTrue(Ui.page(web).contains("<title>Open day</title>"));

        // Once a day: the home opened again the same day shows no ad.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        loaded(again);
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
        // The unread notices are counted as the visible iv_red dots in the list rows.
        long unread = Ui.views(notices.findViewById(R.id.rcv), ImageView.class).stream()
                .filter(dot -> dot.getId() == R.id.iv_red && dot.getVisibility() == View.VISIBLE).count();
        assertTrue(unread > 0);

        main.findViewById(R.id.tab_message).performClick();
        TextView badge = (TextView) main.findViewById(R.id.tv_unread);
        // The badge must equal unread notices plus unread chats, so 2 red dots and 0 chat messages
        // must show "2".
        long chats = EMClient.getInstance().chatManager().getUnreadMessageCount();
        Ui.waitUntil(() -> badge.getText().toString().equals(String.valueOf(unread + chats)));
    }

    @Test
    public void aScannedCodeReachesTheHomeTab() {
        MainActivity main = logIn(true);
        // The home's back view opens the scanner.
        home(main).findViewById(R.id.back).performClick();
        Intent scan = Ui.started(main, ScanQRCodeActivity.class);
        // Setting up the scan activity runs its lifecycle, but its answer is handed straight to
        // the main screen.
        Robolectric.buildActivity(ScanQRCodeActivity.class, scan).setup();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "SNG-2024-0451"));
        // The main screen toasts the scanned text after the Scanned: prefix.
        assertEquals("Scanned: SNG-2024-0451", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingInAndItsRulesOpenFromTheHome() {
        MainActivity main = logIn(true);
        home(main).findViewById(R.id.more).performClick();
        SignActivity sign = Ui.follow(main, SignActivity.class);
        sign.findViewById(R.id.ivbtn_sign_btn).performClick();
        // After the tap the screen must show the signed_in string.
        assertTrue(Ui.texts(sign).contains(sign.getString(R.string.signed_in)));
        Ui.click(sign, R.id.more);
        Ui.follow(sign, RuleActivity.class);
    }

    /** A gallery's picture, as its content provider gives it. */
    private static Uri galleryPhoto(int number) {
        // The URI is only registered with the shadow resolver, so opening it yields the 16×16 JPEG
        // bytes. Each number gives its own URI and stream, which keeps the tests apart.
        Uri photo = Uri.parse("content://com.example.gallery/photos/" + number);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        return photo;
    }

    @Test
    public void aPictureSharedFromAnotherAppIsPublished() {
        Uri photo = galleryPhoto(1);
        ShareReceiveActivity share = share(new Intent().setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, photo)
                .putExtra(Intent.EXTRA_TEXT, "Book fair " + TestServer.get().baseUrl() + "page/book-fair.html"));
        Ui.type(share, R.id.et_title, "Book fair photo");
        Ui.click(share, R.id.more);
        Ui.waitForToast(share.getString(R.string.issue_success));
    }

    @Test
    public void aPictureSharedWithoutALinkIsNotPublished() {
        Uri photo = galleryPhoto(2);
        // The same kind of picture without EXTRA_TEXT has no link, so publishing is refused.
        ShareReceiveActivity share = share(new Intent().setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, photo));
        Ui.type(share, R.id.et_title, "Sports day photo");
        Ui.click(share, R.id.more);
        Ui.waitForToast(share.getString(R.string.this_url_cant_share));
    }

    @Test
    public void aLinkSharedAsRecommendedIsListedUnderRecommended() {
        ShareReceiveActivity share = share(new Intent().setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, TestServer.get().baseUrl() + "page/open-day.html"));
        // The checkbox marks the link as recommended, so it must then list under the Recommended
        // tab.
        Ui.click(share, R.id.checkBox_tujiian);
        Ui.type(share, R.id.et_title, "Open day tips");
        Ui.click(share, R.id.more);
        Ui.waitUntil(share::isFinishing);
        // The home, opened again, lists it under Recommended.
        recommended(Robolectric.buildActivity(MainActivity.class).setup().get(), "Open day tips");
    }

    @Test
    public void theRecommendedListCountsALikeAndAComment() {
        MainActivity main = logIn(false);
        View card = recommended(main, "Art class paintings");
        // The expected counts are the card's numbers plus one, so 4 likes becomes "5". parseInt
        // fails on a non-numeric count.
        String likes = String.valueOf(Integer.parseInt(text(card, R.id.zan_num)) + 1);
        String comments = String.valueOf(Integer.parseInt(text(card, R.id.comment_num)) + 1);
        Ui.click(card);
        NewsInfoActivity news = Ui.follow(main, NewsInfoActivity.class);
        Ui.click(news, R.id.iv_zan);
        Ui.type(news, R.id.etnews, "Lovely colours");
        ((EditText) news.findViewById(R.id.etnews)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        View root = news.getWindow().getDecorView();
        // The waits cover both counts on the detail page, which update only after the server
        // answers.
        Ui.waitUntil(() -> text(root, R.id.tv_zannum).equals(likes) && text(root, R.id.tv_commentnum).equals(comments));

        // A new MainActivity loads the list again, so the card's counts must come back from the
        // server raised.
        card = recommended(Robolectric.buildActivity(MainActivity.class).setup().get(), "Art class paintings");
        assertEquals(likes, text(card, R.id.zan_num));
        assertEquals(comments, text(card, R.id.comment_num));
    }

    @Test
    public void backGoesBackInANewsPageThatAddedToItsOwnHistory() {
        MainActivity main = logIn(false);
        Ui.click(recommended(main, "Art class paintings"));
        NewsInfoActivity news = Ui.follow(main, NewsInfoActivity.class);
        WebView web = news.findViewById(R.id.detail_web);
        // The page's script adds an entry (history.pushState); no link went through the app.
        String page = shadowOf(web).getLastLoadedUrl();
        // Two history entries let the WebView go back, so back must step back once instead of
        // closing the page.
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory(page + "#comments");
        Ui.click(news, R.id.back);
        // Exactly one goBack is expected, with the activity still open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(news.isFinishing());
    }

    @Test
    public void anAttachmentThatFailsToDownloadIsNotOpened() {
        MainActivity main = logIn(false);
        Ui.click(recommended(main, "Art class paintings"));
        NewsInfoActivity news = Ui.follow(main, NewsInfoActivity.class);
        WebView web = news.findViewById(R.id.detail_web);
        // The page links a file the school no longer has; the download runs as soon as it is asked for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The WebView's download listener is called directly, as the page's link would call it.
        shadowOf(web).getDownloadListener().onDownloadStart(TestServer.get().baseUrl() + "file/timetable.pdf",
                "", "", "application/pdf", 0);
        // Confirming the dialog starts the download. When it fails, no viewer activity may start
        // and the progress bar must end hidden.
        Ui.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(shadowOf(news).getNextStartedActivity());
        assertEquals(View.GONE, news.findViewById(R.id.pl_progress).getVisibility());
    }
}

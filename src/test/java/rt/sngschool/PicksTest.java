/*
 * UI tests of how picked recipients reach a notice or a group share. They also check that a like
 * after a deleted post lands on the tapped post, that a drag over the notice form opens no dialog,
 * and that a parent's class album has no camera action. For a notice, newNotice opens the composer
 * under a controller kept in notice and picks the first notice type. It then taps the add tile to
 * reach the recipients screen. confirm closes that screen and cycles the composer through pause
 * and resume. send walks through the later steps and the preview, then asks the server who the
 * notice went to. confirm needs newNotice to have run first in the same test. back hands a closed
 * screen's result on by hand.
 */
package rt.sngschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rt.sngschool.bean.banji.BanJiQuanHomeBean;
import rt.sngschool.bean.fabu.ReadWorkBean;
import rt.sngschool.bean.xiaoyuan.XiaoYuanBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.banjiquan.ClassPhotoActivity;
import rt.sngschool.ui.banjiquan.SendBanJiQuanActivity;
import rt.sngschool.ui.banjiquan.entity.CircleEntity;
import rt.sngschool.ui.fabu.news.YuLanActivity;
import rt.sngschool.ui.fabu.notice.NoticeWhoActivity;
import rt.sngschool.ui.fabu.notice.NoticeWho_FirActivity;
import rt.sngschool.ui.fabu.notice.SendNoticeFirActivity;
import rt.sngschool.ui.fabu.notice.SendNoticeSecActivity;
import rt.sngschool.ui.fabu.notice.SendNoticeThrActivity;
import rt.sngschool.ui.wode.MySendActivity;
import rt.sngschool.ui.wode.MySendNoticeActivity;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;
import rt.sngschool.ui.xiaoyuan.ShareSelectActivity;
import rt.sngschool.ui.xiaoyuan.Share_GroupActivity;

/** Recipients picked for notices and shares, a like after a delete, and the album's camera. */
public class PicksTest extends AppTest {

    /**
     * Set by newNotice; confirm uses it to pause and resume the same composer instance.
     */
    private ActivityController<SendNoticeFirActivity> notice;

    /** Waits for the screen's loading dialog to close. */
    private static void loaded() {
        // Needs some dialog to have been shown; if none was, getLatestDialog returns null and this
        // throws.
        Ui.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Hands a closed screen's result to the screen that opened it, as the system does. */
    private static void back(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        // The closing screen's own intent stands as the request, with the result code and data it
        // set.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** A finger tap on a tile of a list that reads touches (a second after the last, so not a double tap). */
    private static void tap(View tile) {
        // Idling a second first keeps this tap from being read as the second half of a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap is aimed at the tile's centre in its parent's coordinates; for example, a tile
        // at left 0 and 200 wide gives x = 100.
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        ((View) tile.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) tile.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the looper runs whatever the touch posted, such as starting a screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The teacher's My posts notice list, its add action pressed. */
    private static MySendNoticeActivity composeNotice() {
        MainActivity main = Ui.logIn(R.id.tv_choose_teacher, "13800000001", "teach123");
        Ui.click(main, R.id.tab_wode);
        Ui.click(main, R.id.rl_my_fabu);
        MySendActivity mySend = Ui.follow(main, MySendActivity.class);
        Ui.click(mySend, R.id.ll_notice);
        MySendNoticeActivity myNotices = Ui.follow(mySend, MySendNoticeActivity.class);
        Ui.click(myNotices, R.id.more);
        return myNotices;
    }

    /** The teacher's new notice, of the first type, at its recipients screen (opened by the add tile). */
    private NoticeWhoActivity newNotice() {
        MySendNoticeActivity myNotices = composeNotice();
        // The composer is built from the started intent under a controller, rather than followed,
        // so that confirm can pause and resume it.
        notice = Robolectric.buildActivity(SendNoticeFirActivity.class, Ui.started(myNotices, SendNoticeFirActivity.class)).setup();
        Ui.click(notice.get(), R.id.ll_notice_type);
        Ui.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_guanxi);
        Ui.waitUntil(() -> types.getChildCount() > 0);
        Ui.click(types.getChildAt(0));
        loaded();
        // With no recipients yet, the first tile is the add tile.
        tap(((RecyclerView) notice.get().findViewById(R.id.rcv_object)).getChildAt(0));
        NoticeWhoActivity who = Ui.follow(notice.get(), NoticeWhoActivity.class);
        loaded();
        return who;
    }

    /** Confirms the recipients; the notice's first screen shows them again. */
    private SendNoticeFirActivity confirm(NoticeWhoActivity who) {
        Ui.click(who, R.id.more);
        assertTrue(who.isFinishing());
        // No result is delivered here; the composer is paused and resumed instead.
        return notice.pause().resume().get();
    }

    /** Sends the notice through its next steps; answers who the server sends it to. */
    private static List<String> send(SendNoticeFirActivity fir) {
        Ui.click(fir, R.id.next_step);
        SendNoticeSecActivity sec = Ui.follow(fir, SendNoticeSecActivity.class);
        Ui.click(sec, R.id.next_step);
        SendNoticeThrActivity thr = Ui.follow(sec, SendNoticeThrActivity.class);
        Ui.type(thr, R.id.et_title, "Swimming gala");
        Ui.views(thr.findViewById(R.id.richEditor), EditText.class).get(0).setText("Bring a towel.");
        Ui.click(thr, R.id.more);
        YuLanActivity preview = Ui.follow(thr, YuLanActivity.class);
        Ui.click(preview, R.id.btn_finish);
        Ui.waitUntil(preview::isFinishing);
        HttpResultObserverTest.Recorder<XiaoYuanBean> mine = new HttpResultObserverTest.Recorder<>();
        HttpsService.getMySend("3", "1", "20", mine);
        HttpResultObserverTest.Recorder<ReadWorkBean> log = new HttpResultObserverTest.Recorder<>();
        // The first entry of the teacher's sent notices is taken as the one just sent, and its
        // read log is fetched.
        HttpsService.getnoticeRead(mine.await().data.getData().get(0).getId(), log);
        List<String> receivers = new ArrayList<>();
        log.await().data.getNoReadUserList().forEach(r -> receivers.add(r.getNickName()));
        // The recipients are the names on the unread list, sorted by natural order so the
        // comparison does not depend on the server's order.
        receivers.sort(null);
        return receivers;
    }

    @Test
    public void aClassRemovedFromTheNoticeGetsNoNotice() {
        NoticeWhoActivity who = newNotice();
        Ui.click(who, R.id.checkBoxTeacher);
        // Ticking teachers and students picks the whole class and its teachers as recipients.
        Ui.click(who, R.id.checkBoxStudent);
        SendNoticeFirActivity fir = confirm(who);
        // The class's tile comes first, before the three teachers' and the add tile; a tap removes it.
        RecyclerView tiles = fir.findViewById(R.id.rcv_object);
        // Waits until all five tiles are laid out before tapping the first.
        Ui.waitUntil(() -> tiles.getChildCount() == 5);
        tap(tiles.getChildAt(0));
        assertEquals(Arrays.asList("Mr Zhao", "Ms Chen", "Ms Wang"), send(fir));
    }

    @Test
    public void teachersKeptAfterUntickingADepartmentGetTheNotice() {
        NoticeWhoActivity who = newNotice();
        Ui.click(who, R.id.checkBoxTeacher);
        Ui.click(who, R.id.tv_laoshi);
        NoticeWho_FirActivity teachers = Ui.follow(who, NoticeWho_FirActivity.class);
        // The box is found in the same row as the "School office" label, by going to the label's
        // parent.
        Ui.click(((View) Ui.find(teachers, "School office").getParent()).findViewById(R.id.checkBox));
        Ui.click(teachers, R.id.back);
        // The teachers screen's result is handed back by hand, as the system would do when the
        // screen closes.
        back(who, teachers);
        assertEquals(Arrays.asList("Mr Zhao", "Ms Wang"), send(confirm(who)));
    }

    @Test
    public void selectAllAfterUntickingTheTeachersPicksEveryoneAgain() {
        NoticeWhoActivity who = newNotice();
        Ui.click(who, R.id.checkBoxAll);
        Ui.click(who, R.id.checkBoxTeacher);
        // Select all, untick teachers, then select all again: both group boxes must end up
        // checked, and the parent and all three teachers must receive the notice.
        Ui.click(who, R.id.checkBoxAll);
        assertTrue(((CheckBox) who.findViewById(R.id.checkBoxTeacher)).isChecked());
        assertTrue(((CheckBox) who.findViewById(R.id.checkBoxStudent)).isChecked());
        assertEquals(Arrays.asList("Li Ming's father", "Mr Zhao", "Ms Chen", "Ms Wang"), send(confirm(who)));
    }

    /** A group chat of class 302 made on the server by the logged-in teacher, with Li Ming's father. */
    private static String group(String name) {
        HttpResultObserverTest.Recorder<CircleEntity> made = new HttpResultObserverTest.Recorder<>();
        // The member list is a JSON array with one login name; the returned HX id doubles as the
        // conversation id checked later.
        HttpsService.createCircle("302", name, "[{\"loginName\":\"138000000023001\"}]", made);
        return made.await().data.getHxId();
    }

    /** Opens the share's group list, taps the rows showing the names, and goes back. */
    private static void tickGroups(ShareSelectActivity share, String... names) {
        Ui.click(share, R.id.tvGroup);
        Share_GroupActivity groups = Ui.follow(share, Share_GroupActivity.class);
        for (String name : names) {
            // Each row is the parent of its name label, so the whole row takes the tap.
            Ui.click((View) Ui.find(groups, name).getParent());
        }
        Ui.click(groups, R.id.back);
        back(share, groups);
    }

    @Test
    public void theKeptGroupGetsTheShare() {
        MainActivity main = HomeTest.logIn(true);
        String kept = group("Relay team");
        String dropped = group("Art club");
        Ui.click(((RecyclerView) main.findViewById(R.id.rcv)).getChildAt(0));
        NewsInfoActivity news = Ui.follow(main, NewsInfoActivity.class);
        Ui.click(news, R.id.more);
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_friend));
        ShareSelectActivity share = Ui.follow(news, ShareSelectActivity.class);
        loaded();
        tickGroups(share, "Relay team", "Art club");
        // The first call ticks both groups; the second taps Art club again and unticks it, so only
        // Relay team stays picked.
        tickGroups(share, "Art club");
        Ui.click(share, R.id.more);
        assertTrue(share.isFinishing());
        // Sent: the teacher's conversation with the kept group holds the share, the other has none.
        assertEquals("shareType", EMClient.getInstance().chatManager().getConversation(kept).getLastMessage()
                .getStringAttribute("ShareExtType", ""));
        // No conversation was ever made with the dropped group, so the chat manager has none for
        // it.
        assertNull(EMClient.getInstance().chatManager().getConversation(dropped));
    }

    @Test
    public void aLikeAfterDeletingMyPostLandsOnThePostTapped() {
        MainActivity main = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        View circle = CircleTest.parentCircle(main);
        RecyclerView feed = circle.findViewById(R.id.rcv);
        Ui.click(circle.findViewById(R.id.more));
        SendBanJiQuanActivity send = Ui.follow(main, SendBanJiQuanActivity.class);
        Ui.type(send, R.id.send_content, "Lost: a blue water bottle.");
        Ui.click(send, R.id.more);
        Ui.waitUntil(send::isFinishing);
        // The compose screen's result is handed to the main screen before the wait for the new
        // post.
        back(main, send);
        Ui.waitUntil(() -> Ui.texts(main).contains("Lost: a blue water bottle."));

        // The post just made sits at the top and is deleted there, after its delete is confirmed
        // in an AlertDialog.
        Ui.click(feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.waitUntil(() -> !Ui.texts(main).contains("Lost: a blue water bottle."));
        // After the delete the next post moves up. The like is given through the menu row's popup
        // window, and its praise list must show the liker.
        View top = feed.findViewHolderForAdapterPosition(0).itemView;
        Ui.click(top.findViewById(R.id.rt_class_menu));
        Ui.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_sns_zan));
        TextView likes = top.findViewById(R.id.praiseListView);
        Ui.waitUntil(() -> likes.getText().toString().contains("Li Ming's father"));
        // The server has the like on the post shown at the top.
        HttpResultObserverTest.Recorder<BanJiQuanHomeBean> page = new HttpResultObserverTest.Recorder<>();
        HttpsService.getBanjiDongtai("5302", "1", "20", page);
        // The first post on the server's first page must carry the like, so the like went to the
        // post the user tapped.
        assertTrue(page.await().data.getData().get(0).isBoMarkGood());
    }

    @Test
    public void pullingTheNoticeFormDownFromItsTypeRowOpensNoTypeList() {
        MySendNoticeActivity myNotices = composeNotice();
        SendNoticeFirActivity fir = Ui.follow(myNotices, SendNoticeFirActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Counts the dialogs shown once the screen has settled, so that only dialogs opened by the
        // drag would change the count.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A finger down on the type row, a stretch of the form downwards, and the finger up.
        View form = fir.findViewById(R.id.scroll_view);
        View row = fir.findViewById(R.id.ll_notice_type);
        int[] at = new int[2];
        int[] rowAt = new int[2];
        form.getLocationInWindow(at);
        row.getLocationInWindow(rowAt);
        // The row's centre in the form's coordinates: the row's window position minus the form's,
        // plus half its size. For example, form at y 100 and row at y 300, 80 high, give y = 240.
        float x = rowAt[0] - at[0] + row.getWidth() / 2f;
        float y = rowAt[1] - at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        form.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 20 px, 20 ms apart, drag the finger 200 px down before it lifts at y +
            // 200.
            form.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y + 20 * i, 0));
        }
        form.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, x, y + 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The same number of shown dialogs means the drag was not taken as a tap that opens the
        // type list.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aParentHasNoCameraInTheClassAlbum() {
        MainActivity main = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        Ui.click(main, R.id.tab_banjiquan);
        Ui.click(main, R.id.rl_classphoto);
        ClassPhotoActivity album = Ui.follow(main, ClassPhotoActivity.class);
        // The more action, the album's camera, must not be visible for a parent.
        assertFalse(album.findViewById(R.id.more).isShown());
    }
}

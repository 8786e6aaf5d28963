/*
 * Covers the parent's class circle. It reads the seeded feed, likes and comments through a post's
 * menu popup, publishes a text post and a video post, refuses an empty comment, taps the menu of a
 * post that has been deleted, and tries to change a linked parent's number. Popups are read from
 * the application shadow's latest popup window. Activities started for a result are built by hand
 * from the intent their caller fired, and their result is handed back through receiveResult.
 */
package rt.sngschool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.banjiquan.AddFriendActivity;
import rt.sngschool.ui.banjiquan.BanjiQuanDetailActivity;
import rt.sngschool.ui.banjiquan.ParentBanjiQuanFragment;
import rt.sngschool.ui.banjiquan.SeeAddParentActivity;
import rt.sngschool.ui.banjiquan.SendBanJiQuanActivity;
import rt.sngschool.ui.banjiquan.smallvideo.CameraActivity;
import rt.sngschool.ui.banjiquan.smallvideo.SmallVideoPlayActivity;
import rt.sngschool.ui.wode.SettingActivity;
import schoolserver.TestServer;

public class CircleTest extends AppTest {

    /**
     * Only the most recently shown popup is returned, so each call must come straight after the
     * click that opens the popup it wants.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The parent's class circle tab, once its feed shows posts. */
    static View parentCircle(MainActivity main) {
        Ui.click(main, R.id.tab_banjiquan);
        // get() fails if no ParentBanjiQuanFragment exists, for example when a teacher rather than
        // a parent is logged in.
        View circle = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ParentBanjiQuanFragment).findFirst().get().getView();
        RecyclerView feed = circle.findViewById(R.id.rcv);
        // The feed loads asynchronously; the helper returns only once at least one post row is
        // bound.
        Ui.waitUntil(() -> feed.getChildCount() > 0);
        return circle;
    }

    @Test
    public void parentReadsTheClassCircleLikesCommentsAndPublishes() {
        MainActivity main = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        View circle = parentCircle(main);
        Ui.waitUntil(() -> Ui.texts(main).contains("Photos from sports day: well done, Class 2!"));
        assertTrue(Ui.texts(main).contains("Thank you for organising the relay."));

        // The teacher's post is the older one, second in the feed: like it, then comment on it.
        View teacherPost = ((RecyclerView) circle.findViewById(R.id.rcv)).getChildAt(1);
        Ui.click(teacherPost.findViewById(R.id.rt_class_menu));
        // The menu popup holds the like entry, tv_sns_zan, and the comment entry used next.
        Ui.click(popup().getContentView().findViewById(R.id.tv_sns_zan));
        TextView likes = teacherPost.findViewById(R.id.praiseListView);
        Ui.waitUntil(() -> likes.getText().toString().contains("Li Ming's father"));

        Ui.click(teacherPost.findViewById(R.id.rt_class_menu));
        Ui.click(popup().getContentView().findViewById(R.id.tv_sns_comment));
        // Choosing comment replaces the menu with the input popup, so the input popup is captured
        // at once, before anything else pops up.
        PopupWindow input = popup();
        ((EditText) input.getContentView().findViewById(R.id.comment_et)).setText("What a race!");
        Ui.click(input.getContentView().findViewById(R.id.comment_send));
        // Sending closes the input popup first; the comment then appears in the feed once the
        // server answers.
        Ui.waitUntil(() -> !input.isShowing());
        Ui.waitUntil(() -> Ui.shows(main, "What a race!"));

        Ui.click(circle.findViewById(R.id.more));
        Intent request = Ui.started(main, SendBanJiQuanActivity.class);
        // Robolectric does not start the activity by itself, so it is built from the fired intent
        // and set up by hand.
        SendBanJiQuanActivity send = Robolectric.buildActivity(SendBanJiQuanActivity.class, request).setup().get();
        Ui.type(send, R.id.send_content, "Reading club starts on Monday.");
        Ui.click(send, R.id.more);
        Ui.waitUntil(send::isFinishing);
        assertEquals("Published", ShadowToast.getTextOfLatestToast());
        // The send activity's own result code is passed back, so the main screen reacts as it
        // would on a real return and the new post appears.
        shadowOf(main).receiveResult(request, shadowOf(send).getResultCode(), null);
        Ui.waitUntil(() -> Ui.texts(main).contains("Reading club starts on Monday."));
    }

    @Test
    public void anEmptyCommentIsRefusedAndLeavesTheCircleUsable() {
        MainActivity main = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        View circle = parentCircle(main);
        RecyclerView feed = circle.findViewById(R.id.rcv);
        // Opens the comment input on the first post and sends it with nothing typed.
        Ui.click(feed.getChildAt(0).findViewById(R.id.rt_class_menu));
        Ui.click(popup().getContentView().findViewById(R.id.tv_sns_comment));
        Ui.click(popup().getContentView().findViewById(R.id.comment_send));
        assertEquals("The comment cannot be empty", ShadowToast.getTextOfLatestToast());
        // After the refusal no dialog may remain showing over the circle.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theMenuOfAPostDeletedMeanwhileOpensNothing() {
        Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        // The activity is opened directly with an id the server answers as deleted. After the
        // toast, a tap on the menu must not finish the activity.
        BanjiQuanDetailActivity detail = Robolectric.buildActivity(BanjiQuanDetailActivity.class,
                new Intent().putExtra(Constant.communityPostId, "deleted")).setup().get();
        Ui.waitForToast("This post has been deleted");
        Ui.click(detail, R.id.rt_class_menu);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aParentPostsAVideoThatTheCircleLoadsFromTheUploadServer() throws IOException {
        String server = TestServer.get().baseUrl();
        // The upload host and the download domain are both pointed at TestServer before login, so
        // the video URL must start with the server's base plus qiniu.
        System.setProperty("sngschool.qiniu.upload", server);
        System.setProperty("sngschool.qiniu.domain", server + "qiniu");
        // Storage, audio and camera permissions are granted so that the path to the camera is not
        // stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MainActivity main = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        View circle = parentCircle(main);
        RecyclerView feed = circle.findViewById(R.id.rcv);
        Ui.click(circle.findViewById(R.id.more));
        Intent request = Ui.started(main, SendBanJiQuanActivity.class);
        SendBanJiQuanActivity send = Robolectric.buildActivity(SendBanJiQuanActivity.class, request).setup().get();

        // A tap on the grid's "add" cell, then "take a photo", opens the camera.
        RecyclerView grid = send.findViewById(R.id.pic_rcv);
        // A fresh grid holds only the add cell.
        Ui.waitUntil(() -> grid.getChildCount() == 1);
        View add = grid.getChildAt(0);
        // The tap lands at the cell's centre; a cell with left 0 and width 200 gives x = 100.
        float x = add.getLeft() + add.getWidth() / 2f;
        float y = add.getTop() + add.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart are dispatched to the grid itself, well short of a long
        // press, so the grid's touch handling sees a plain tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_guanxi);
        // All three choices of the dialog must be bound before the first one is tapped.
        Ui.waitUntil(() -> choices.getChildCount() == 3);
        Ui.click(choices.getChildAt(0));

        // The camera returns a 5 MB recording (over Qiniu's 4 MB block, so a resumable upload) and its cover.
        byte[] recording = new byte[5 * 1024 * 1024];
        new Random(1).nextBytes(recording);
        // The recording and a 16×16 JPEG cover go into the cache directory, and the camera
        // result's url and path extras point at them.
        File video = new File(send.getCacheDir(), "video_1.mp4");
        Files.write(video.toPath(), recording);
        File cover = new File(send.getCacheDir(), "video_1.jpg");
        try (OutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera intent the send screen fired is answered with RESULT_VIDEO, carrying the
        // cover under path and the video under url.
        shadowOf(send).receiveResult(Ui.started(send, CameraActivity.class), CameraActivity.RESULT_VIDEO,
                new Intent().putExtra("path", cover.getPath()).putExtra("url", video.getPath()));
        ((EditText) send.findViewById(R.id.send_content)).setText("The relay, filmed from the stands.");
        Ui.click(send.findViewById(R.id.more));
        Ui.waitUntil(send::isFinishing);
        shadowOf(main).receiveResult(request, shadowOf(send).getResultCode(), null);
        Ui.waitUntil(() -> Ui.texts(main).contains("The relay, filmed from the stands."));

        // The new post, first in the feed, plays the video from the upload server's domain.
        Ui.click(feed.getChildAt(0).findViewById(R.id.rl_small_video));
        // The player's intent carries the URL. Fetching it must return exactly the bytes recorded,
        // which shows the upload arrived whole.
        String url = Ui.started(main, SmallVideoPlayActivity.class).getStringExtra("videoUrl");
        assertTrue(url, url.startsWith(server + "qiniu/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(recording, in.readAllBytes());
        }
    }

    @Test
    public void aParentChangingTheirOwnNumberMustGiveTheCodeSentToIt() {
        MainActivity main = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        Ui.click(main, R.id.tab_wode);
        Ui.click(main, R.id.rl_setting);
        SettingActivity setting = Ui.follow(main, SettingActivity.class);
        Ui.click(setting, R.id.ll_add);
        AddFriendActivity add = Ui.follow(setting, AddFriendActivity.class);
        Ui.click(add, R.id.ll_see_hadadd);
        SeeAddParentActivity parents = Ui.follow(add, SeeAddParentActivity.class);
        RecyclerView list = parents.findViewById(R.id.rcv_list);
        // Exactly one linked parent is expected; tapping that row opens AddFriendActivity again,
        // this time to edit that parent.
        Ui.waitUntil(() -> list.getChildCount() == 1);
        Ui.click(list.getChildAt(0));
        AddFriendActivity edit = Ui.follow(parents, AddFriendActivity.class);

        // Typing a new number and pressing sure asks for a code to be sent; the code entered is
        // not the one sent.
        Ui.type(edit, R.id.et_phone, "13800000009");
        Ui.click(edit, R.id.sure);
        Ui.type(edit, R.id.et_verify, "000000");
        // The confirm button is found by its label OK rather than by an id.
        Ui.click(Ui.find(edit, "OK"));
        Ui.waitForToast("Wrong or expired verification code");
        // A refused change must keep the edit screen open.
        assertFalse(edit.isFinishing());
    }
}

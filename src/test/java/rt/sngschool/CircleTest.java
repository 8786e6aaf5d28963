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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
import rt.sngschool.ui.banjiquan.ParentBanjiQuanFragment;
import rt.sngschool.ui.banjiquan.SeeAddParentActivity;
import rt.sngschool.ui.banjiquan.SendBanJiQuanActivity;
import rt.sngschool.ui.banjiquan.smallvideo.CameraActivity;
import rt.sngschool.ui.banjiquan.smallvideo.SmallVideoPlayActivity;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.user.Login;
import rt.sngschool.ui.wode.SettingActivity;
import schoolserver.TestServer;

@RunWith(AppTestRunner.class)
public class CircleTest {

    @Before
    public void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The IM stand-in keeps its session for the whole JVM; the next test may log in as someone else. */
    @After
    public void logOutOfIm() {
        EMClient.getInstance().logout(true, null);
    }

    /** Logs in as Li Ming's father through the app's first screens; returns the home screen. */
    private static MainActivity logInAsParent() {
        ChooseTypeActivity choose = Robolectric.buildActivity(ChooseTypeActivity.class).setup().get();
        choose.findViewById(R.id.tv_choose_parent).performClick();
        Login login = Ui.follow(choose, Login.class);
        click(login.findViewById(R.id.tv_jiazhang));
        ((EditText) login.findViewById(R.id.et_name)).setText("13800000002");
        click(login.findViewById(R.id.login));
        Ui.waitUntil(() -> login.findViewById(R.id.ll_input_pass).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_pass)).setText("parent123");
        click(login.findViewById(R.id.login));
        Ui.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Ui.follow(login, MainActivity.class);
    }

    /** Clicks and lets ButterKnife re-enable clicks. */
    private static void click(View view) {
        view.performClick();
        Ui.waitUntil(() -> true);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void parentReadsTheClassCircleLikesCommentsAndPublishes() {
        MainActivity main = logInAsParent();
        click(main.findViewById(R.id.tab_banjiquan));
        View circle = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ParentBanjiQuanFragment).findFirst().get().getView();
        Ui.waitUntil(() -> Ui.texts(main).contains("Photos from sports day: well done, Class 2!"));
        assertTrue(Ui.texts(main).contains("Thank you for organising the relay."));

        // The teacher's post is the older one, second in the feed: like it, then comment on it.
        View teacherPost = ((RecyclerView) circle.findViewById(R.id.rcv)).getChildAt(1);
        click(teacherPost.findViewById(R.id.rt_class_menu));
        click(popup().getContentView().findViewById(R.id.tv_sns_zan));
        TextView likes = teacherPost.findViewById(R.id.praiseListView);
        Ui.waitUntil(() -> likes.getText().toString().contains("Li Ming's father"));

        click(teacherPost.findViewById(R.id.rt_class_menu));
        click(popup().getContentView().findViewById(R.id.tv_sns_comment));
        PopupWindow input = popup();
        ((EditText) input.getContentView().findViewById(R.id.comment_et)).setText("What a race!");
        click(input.getContentView().findViewById(R.id.comment_send));
        Ui.waitUntil(() -> !input.isShowing());
        Ui.waitUntil(() -> Ui.texts(main).stream().anyMatch(t -> t.contains("What a race!")));

        click(circle.findViewById(R.id.more));
        Intent request = Ui.started(main, SendBanJiQuanActivity.class);
        SendBanJiQuanActivity send = Robolectric.buildActivity(SendBanJiQuanActivity.class, request).setup().get();
        ((EditText) send.findViewById(R.id.send_content)).setText("Reading club starts on Monday.");
        click(send.findViewById(R.id.more));
        Ui.waitUntil(send::isFinishing);
        assertEquals("Published", ShadowToast.getTextOfLatestToast());
        shadowOf(main).receiveResult(request, shadowOf(send).getResultCode(), null);
        Ui.waitUntil(() -> Ui.texts(main).contains("Reading club starts on Monday."));
    }

    @Test
    public void aParentPostsAVideoThatTheCircleLoadsFromTheUploadServer() throws IOException {
        String server = TestServer.get().baseUrl();
        System.setProperty("sngschool.qiniu.upload", server);
        System.setProperty("sngschool.qiniu.domain", server + "qiniu");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MainActivity main = logInAsParent();
        click(main.findViewById(R.id.tab_banjiquan));
        View circle = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ParentBanjiQuanFragment).findFirst().get().getView();
        RecyclerView feed = circle.findViewById(R.id.rcv);
        Ui.waitUntil(() -> feed.getChildCount() > 0);
        click(circle.findViewById(R.id.more));
        Intent request = Ui.started(main, SendBanJiQuanActivity.class);
        SendBanJiQuanActivity send = Robolectric.buildActivity(SendBanJiQuanActivity.class, request).setup().get();

        // A tap on the grid's "add" cell, then "take a photo", opens the camera.
        RecyclerView grid = send.findViewById(R.id.pic_rcv);
        Ui.waitUntil(() -> grid.getChildCount() == 1);
        View add = grid.getChildAt(0);
        float x = add.getLeft() + add.getWidth() / 2f;
        float y = add.getTop() + add.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_guanxi);
        Ui.waitUntil(() -> choices.getChildCount() == 3);
        click(choices.getChildAt(0));

        // The camera returns a 5 MB recording (over Qiniu's 4 MB block, so a resumable upload) and its cover.
        byte[] recording = new byte[5 * 1024 * 1024];
        new Random(1).nextBytes(recording);
        File video = new File(send.getCacheDir(), "video_1.mp4");
        Files.write(video.toPath(), recording);
        File cover = new File(send.getCacheDir(), "video_1.jpg");
        try (OutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(send).receiveResult(Ui.started(send, CameraActivity.class), CameraActivity.RESULT_VIDEO,
                new Intent().putExtra("path", cover.getPath()).putExtra("url", video.getPath()));
        ((EditText) send.findViewById(R.id.send_content)).setText("The relay, filmed from the stands.");
        click(send.findViewById(R.id.more));
        Ui.waitUntil(send::isFinishing);
        shadowOf(main).receiveResult(request, shadowOf(send).getResultCode(), null);
        Ui.waitUntil(() -> Ui.texts(main).contains("The relay, filmed from the stands."));

        // The new post, first in the feed, plays the video from the upload server's domain.
        click(feed.getChildAt(0).findViewById(R.id.rl_small_video));
        String url = Ui.started(main, SmallVideoPlayActivity.class).getStringExtra("videoUrl");
        assertTrue(url, url.startsWith(server + "qiniu/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(recording, in.readAllBytes());
        }
    }

    @Test
    public void aParentChangingTheirOwnNumberMustGiveTheCodeSentToIt() {
        MainActivity main = logInAsParent();
        click(main.findViewById(R.id.tab_wode));
        click(main.findViewById(R.id.rl_setting));
        SettingActivity setting = Ui.follow(main, SettingActivity.class);
        click(setting.findViewById(R.id.ll_add));
        AddFriendActivity add = Ui.follow(setting, AddFriendActivity.class);
        click(add.findViewById(R.id.ll_see_hadadd));
        SeeAddParentActivity parents = Ui.follow(add, SeeAddParentActivity.class);
        RecyclerView list = parents.findViewById(R.id.rcv_list);
        Ui.waitUntil(() -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        AddFriendActivity edit = Ui.follow(parents, AddFriendActivity.class);

        ((EditText) edit.findViewById(R.id.et_phone)).setText("13800000009");
        click(edit.findViewById(R.id.sure));
        ((EditText) edit.findViewById(R.id.et_verify)).setText("000000");
        click(button(edit.getWindow().getDecorView(), "OK"));
        Ui.waitUntil(() -> "Wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
    }

    /** The visible text view showing exactly this text. */
    private static View button(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

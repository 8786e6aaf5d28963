/*
 * End-to-end tests of homework that drive the app's screens under Robolectric and check what the
 * test server sends back. The first test has a teacher compose and publish homework through the
 * composer screens, and then checks that a parent sees it. The second publishes through the
 * service layer and lets the parent fetch its page. The teacher then checks the read count and the
 * readers, and deletes the homework. The third checks that a paused voice recording plays again
 * after its player dialog is closed and reopened. myHomework is the shared route to the teacher's
 * homework list, and every step waits for the view it needs before acting on it.
 */
package rt.sngschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import me.iwf.photopicker.PhotoPickerActivity;
import rt.sngschool.bean.YuLanBean;
import rt.sngschool.bean.fabu.SendWorkBean;
import rt.sngschool.bean.user.MyWorkBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.fabu.homework.SelectClass2Activity;
import rt.sngschool.ui.fabu.homework.WorkActivity;
import rt.sngschool.ui.fabu.homework.WorkThrActivity;
import rt.sngschool.ui.fabu.news.YuLanActivity;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.wode.MessageJieShouRenActivity;
import rt.sngschool.ui.wode.MySendActivity;
import rt.sngschool.ui.wode.manage.Manage_WorkActivity;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;
import rt.sngschool.utils.H5urlUtil;
import rt.sngschool.utils.record.RecordingItem;

public class HomeworkTest extends AppTest {

    /** Me → My posts → Homework, once its first page is shown. */
    static Manage_WorkActivity myHomework(MainActivity main) {
        Ui.click(main, R.id.tab_wode);
        Ui.click(main, R.id.rl_my_fabu);
        MySendActivity mySend = Ui.follow(main, MySendActivity.class);
        Ui.click(mySend, R.id.ll_homework);
        Manage_WorkActivity myWork = Ui.follow(mySend, Manage_WorkActivity.class);
        RecyclerView rows = myWork.findViewById(R.id.rcv_work);
        // Returns only once the list has laid out a row, so the teacher must already have at least
        // one homework.
        Ui.waitUntil(() -> rows.getChildCount() > 0);
        return myWork;
    }

    @Test
    public void aTeacherSetsHomeworkFromMyPostsForTheParentsOfTheClass() throws IOException {
        // The title is searched for later, both in the teacher's refreshed list and on the
        // parent's home tab.
        String title = "Read chapter 3";
        MainActivity teacher = Ui.logIn(R.id.tv_choose_teacher, "13800000001", "teach123");
        Manage_WorkActivity myWork = myHomework(teacher);
        Ui.click(myWork, R.id.more);
        WorkActivity first = Ui.follow(myWork, WorkActivity.class);
        Ui.type(first, R.id.et_title, title);
        // Pressing next step before a subject is picked must be refused: the toast asks for a
        // subject and no new screen is started.
        Ui.click(first, R.id.next_step);
        assertEquals(first.getString(R.string.fabu_choose_subject), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).peekNextStartedActivity());

        Ui.click(first, R.id.ll_kemu);
        // The subject chooser is a bottom sheet, so its list can only be read once that dialog is
        // the latest one shown.
        Ui.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        RecyclerView subjects = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_guanxi);
        // This teacher is expected to have exactly one subject and one class; the parent's page
        // later shows them together as "Mathematics · Grade 3 Class 2".
        Ui.waitUntil(() -> subjects.getChildCount() == 1);
        Ui.click(subjects.getChildAt(0));
        Ui.click(first, R.id.rl_select_class);
        SelectClass2Activity classes = Ui.follow(first, SelectClass2Activity.class);
        RecyclerView classList = classes.findViewById(R.id.rcv_list);
        Ui.waitUntil(() -> classList.getChildCount() == 1);
        Ui.click(classList.getChildAt(0));
        Ui.click(classes, R.id.more);
        // Deadline: this day next year, at the hour the clock offers (18:00).
        Ui.click(first, R.id.rl_submit_time);
        // The date dialog's first NumberPicker is taken as the year. Raising it by one keeps the
        // deadline in the future, and the last assertion expects the current year plus one.
        Dialog day = ShadowDialog.getLatestDialog();
        NumberPicker year = Ui.views(day.getWindow().getDecorView(), NumberPicker.class).get(0);
        year.setValue(year.getValue() + 1);
        // The date is confirmed by finding, among the dialog's TextViews, the one labelled with
        // R.string.sure.
        Ui.click(Ui.views(day.getWindow().getDecorView(), TextView.class).stream()
                .filter(v -> v.getText().toString().equals(first.getString(R.string.sure))).findFirst().get());
        // The hour comes up as a second dialog, an AlertDialog; its positive button keeps the hour
        // it offers.
        Ui.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.click(first, R.id.next_step);

        WorkThrActivity content = Ui.follow(first, WorkThrActivity.class);
        // The rich editor holds an EditText, and the first one found receives the body text.
        Ui.views(content.findViewById(R.id.richEditor), EditText.class).get(0).setText("Answer questions 1 to 4.");
        Ui.click(content, R.id.rl_img);
        File photo = new File(content.getCacheDir(), "page.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture is not chosen through a picker screen. The test writes a 16×16 PNG to the
        // cache and returns its path under SELECTED_PHOTOS as the RESULT_OK answer to the started
        // PhotoPickerActivity intent.
        shadowOf(content).receiveResult(Ui.started(content, PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Ui.click(content, R.id.btn_finish);
        // Publishing closes the composer; the teacher's list, still open behind it, must then show
        // the new title.
        Ui.waitUntil(content::isFinishing);
        assertEquals("Homework published", ShadowToast.getTextOfLatestToast());
        Ui.waitUntil(() -> Ui.shows(myWork, title));

        // The parent of the class has it on the home tab, with its text, picture and deadline.
        teacher.logout(teacher);
        // Logging out is expected to start the choose-type screen before the parent can log in.
        Ui.started(teacher, ChooseTypeActivity.class);
        MainActivity parent = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        Ui.waitUntil(() -> Ui.shows(parent, title));
        Ui.click(Ui.row(parent, title));
        String html = Ui.page(Ui.follow(parent, NewsInfoActivity.class).findViewById(R.id.detail_web));
        // The uploaded picture appears in the page as an img tag whose source lies under
        // IMG_BASE_URL's file path.
        assertTrue(html.contains("<img alt='' src=\"" + Constant.IMG_BASE_URL + "/file/"));
        assertTrue(html.contains("Answer questions 1 to 4."));
        assertTrue(html.contains("Mathematics · Grade 3 Class 2"));
        assertTrue(html.contains("Finish by " + (Calendar.getInstance().get(Calendar.YEAR) + 1)));
    }

    @Test
    public void theTeacherSeesWhoReadAHomeworkAndDeletesIt() throws IOException {
        String title = "Learn the poem by heart";
        HttpResultObserverTest.signIn("13800000001", "teach123", "1");
        PublishTest.Answer<SendWorkBean> sent = new PublishTest.Answer<>();
        // The deadline is built as the next calendar year, June 1st, hour 18, so it stays in the
        // future; the other arguments are passed as they stand.
        HttpsService.getSendHomeWork("", title, "s1", "302", "31", (Calendar.getInstance().get(Calendar.YEAR) + 1)
                + "-06-01 18", "<p>Twelve lines.</p>", "", "", "2", sent);
        assertEquals("success: Homework published", sent.await().outcome);
        PublishTest.Answer<MyWorkBean> mine = new PublishTest.Answer<>();
        // The first entry of the teacher's first page is taken as the homework just published, and
        // its id is used for the parent's read.
        HttpsService.getMySendWork("4", "1", "20", mine);
        String id = mine.await().data.getData().get(0).getId();
        // The parent opens it.
        HttpResultObserverTest.signIn("13800000002", "parent123", "2");
        // The parent fetches the homework's H5 page with the parent's token; the teacher's page
        // afterwards counts this fetch as one read.
        HttpURLConnection read = (HttpURLConnection) new URL(H5urlUtil.getHomeWorkUrl(id, "2002", "302")).openConnection();
        read.setRequestProperty("Authorization", MyApplication.getInstance().token);
        assertEquals(200, read.getResponseCode());

        // The teacher logs in again through the screens, because the service-level sign-in above
        // only set the parent's token.
        Manage_WorkActivity myWork = myHomework(Ui.logIn(R.id.tv_choose_teacher, "13800000001", "teach123"));
        Ui.waitUntil(() -> Ui.shows(myWork, title));
        Ui.click(Ui.row(myWork, title));
        NewsInfoActivity detail = Ui.follow(myWork, NewsInfoActivity.class);
        WebView web = detail.findViewById(R.id.detail_web);
        assertTrue(Ui.page(web).contains("Read 1 · Unread 0"));
        // The page's read count links to the readers.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.schoolapp.example/version/download.html");
        MessageJieShouRenActivity readers = Ui.follow(detail, MessageJieShouRenActivity.class);
        Ui.waitUntil(() -> Ui.shows(readers, "Li Ming"));

        Ui.click(detail, R.id.more);
        // The more menu is a dialog holding the delete row, and the delete must then be confirmed
        // in an AlertDialog.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete));
        Ui.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.waitUntil(detail::isFinishing);
        // After the delete, the detail screen closes and the row leaves the teacher's list, which
        // was still open behind it.
        Ui.waitUntil(() -> !Ui.shows(myWork, title));
    }

    @Test
    public void aRecordingPausedWhenItsPlayerClosedPlaysAgainInThePreview() {
        Ui.logIn(R.id.tv_choose_teacher, "13800000001", "teach123");
        // The preview as the homework composer opens it for one recording.
        Context app = RuntimeEnvironment.getApplication();
        String path = new File(app.getCacheDir(), "voice_1.m4a").getPath();
        // ShadowMediaPlayer only plays sources that have media info registered: 5000 ms long, with
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The recording entry under key 0 has the same path and the same 5000 ms length as the
        // registered media.
        MyApplication.getInstance().voiceMap.put(0, new RecordingItem("1" + app.getString(R.string.yuyin) + "00:05",
                path, 5000, System.currentTimeMillis()));
        YuLanBean voice = new YuLanBean();
        voice.setVoicePath(path);
        Intent intent = new Intent(app, YuLanActivity.class)
                .putExtra("type", "homework").putExtra("title", "Listen and repeat")
                .putExtra("Data", new ArrayList<>(Collections.singletonList(voice)));
        // setup() takes the preview through create, start and resume, so its views can be clicked
        // at once.
        YuLanActivity preview = Robolectric.buildActivity(YuLanActivity.class, intent).setup().get();

        // Play, pause, close the player, open it again and play.
        Ui.click(preview, R.id.img_voice);
        Dialog player = ShadowDialog.getLatestDialog();
        Ui.click(player.findViewById(R.id.fab_play));
        // The first click starts playback and the second pauses it, so the dialog is dismissed
        // while paused.
        Ui.click(player.findViewById(R.id.fab_play));
        player.dismiss();
        Ui.click(preview, R.id.img_voice);
        Dialog again = ShadowDialog.getLatestDialog();
        Ui.click(again.findViewById(R.id.fab_play));
        // After reopening, one play click must show the pause icon, i.e. playback started. The
        // icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.ic_media_pause,
                shadowOf(((ImageView) again.findViewById(R.id.fab_play)).getDrawable()).getCreatedFromResId());
    }
}

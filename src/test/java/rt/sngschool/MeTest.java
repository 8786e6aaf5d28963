/*
 * UI tests of the "me" tab. They cover a parent's profile and the child's attendance calendar, a
 * phone number change confirmed by SMS code, a head teacher's roll call, and a language choice
 * that must survive recreation. openMe is the shared entry: it logs in through the role chosen on
 * the choose-type screen, then opens the tab. marks counts the ticks a calendar draws, and
 * confirmCode enters a code and accepts the confirmation dialog. The phone test changes the seeded
 * parent's number, so it ends by changing it back, because other tests log in with the original
 * number.
 */
package rt.sngschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;

import java.time.LocalDate;
import java.util.stream.IntStream;

import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.wode.AccountSafeActivity;
import rt.sngschool.ui.wode.ChangePhoneActivity;
import rt.sngschool.ui.wode.DailyCheckActivity;
import rt.sngschool.ui.wode.LanguageActivity;
import rt.sngschool.ui.wode.SettingActivity;
import rt.sngschool.ui.wode.StuentAttendaceActivity;
import rt.sngschool.ui.wode.TongYongFirActivity;
import rt.sngschool.ui.wode.UnConfirmCheckActivity;
import schoolserver.TestServer;

public class MeTest extends AppTest {

    /** Logs in through the choose-type and login screens and opens the "me" tab. */
    private static MainActivity openMe(int role, String phone, String password) {
        // role is the id of the choose-type button to press, teacher or parent.
        MainActivity main = Ui.logIn(role, phone, password);
        Ui.click(main, R.id.tab_wode);
        return main;
    }

    @Test
    public void parentSeesProfileAndTodaysSwipesOfTheChild() {
        MainActivity main = openMe(R.id.tv_choose_parent, "13800000002", "parent123");
        Ui.waitUntil(() -> Ui.shows(main, "Li Ming's father"));

        Ui.click(main, R.id.rl_my_kaoqin);
        StuentAttendaceActivity attendance = Ui.follow(main, StuentAttendaceActivity.class);
        // today's morning period, from the card swipes at 08:06 and 11:35
        Ui.waitUntil(() -> Ui.shows(attendance, main.getString(R.string.am) + "  08:06-11:35"));
        // the month marks the days with swipes: today and yesterday (unless that was last month)
        View calendar = attendance.findViewById(R.id.att_calendarView);
        // On the 1st of the month yesterday is in the previous month, so only today is ticked (1).
        // On any other day, for example the 15th, both the 15th and the 14th are ticked (2).
        Ui.waitUntil(() -> marks(calendar) == (LocalDate.now().getDayOfMonth() == 1 ? 1 : 2));
    }

    /** How many days the calendar draws with the tick of a day with swipes. */
    private static long marks(View calendar) {
        // The view is drawn onto a fresh Canvas, whose shadow records each drawText. Only texts
        // equal to "√" are counted, one per marked day.
        Canvas canvas = new Canvas();
        calendar.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        return IntStream.range(0, drawn.getTextHistoryCount()).filter(i -> "√".equals(drawn.getDrawnTextEvent(i).text)).count();
    }

    @Test
    public void parentChangesThePhoneNumberWithTheCodeSentToTheNewNumber() {
        MainActivity main = openMe(R.id.tv_choose_parent, "13800000002", "parent123");
        Ui.click(main, R.id.rl_setting);
        SettingActivity setting = Ui.follow(main, SettingActivity.class);
        Ui.click(setting, R.id.ll_safe);
        AccountSafeActivity safe = Ui.follow(setting, AccountSafeActivity.class);
        Ui.click(safe, R.id.ll_changephone);
        ChangePhoneActivity change = Ui.follow(safe, ChangePhoneActivity.class);

        Ui.type(change, R.id.et_newphone, "13900000002");
        // Requesting a code needs an extra ok before the code is sent.
        Ui.click(change, R.id.btn_getcode);
        Ui.click(Ui.find(change, change.getString(R.string.ok)));
        Ui.waitForToast("The verification code has been sent");
        // The test server keeps the last code sent to each number, so the code is read from it
        // rather than from a message.
        String code = TestServer.get().lastSmsCode("13900000002");

        // A wrong code is refused and the screen stays
        confirmCode(change, code + "9");
        Ui.waitForToast("Wrong or expired verification code");

        confirmCode(change, code);
        Ui.waitForToast("Phone number changed, please log in again");
        // A successful change sends the user back to the choose-type screen.
        Ui.started(change, ChooseTypeActivity.class);

        // The new number logs in; the seed number is put back for the other tests
        HttpResultObserverTest.signIn("13900000002", "parent123", "2");
        HttpResultObserverTest.Recorder<String> sent = new HttpResultObserverTest.Recorder<>();
        // The code for the change back is sent to the seed number, and changePhone then restores
        // it with that code.
        HttpsService.sendsms("13800000002", "modifyMobile", sent);
        assertEquals("success", sent.await().outcome);
        HttpResultObserverTest.Recorder<String> back = new HttpResultObserverTest.Recorder<>();
        HttpsService.changePhone("13800000002", TestServer.get().lastSmsCode("13800000002"), back);
        assertEquals("success", back.await().outcome);
    }

    private static void confirmCode(ChangePhoneActivity change, String code) {
        Ui.type(change, R.id.et_verify, code);
        Ui.click(change, R.id.btn_sure);
        // Each attempt is confirmed in an AlertDialog before it goes to the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void headTeacherTakesTodaysRollCall() {
        MainActivity main = openMe(R.id.tv_choose_teacher, "13800000001", "teach123");
        Ui.click(main, R.id.rl_my_dianming);
        DailyCheckActivity daily = Ui.follow(main, DailyCheckActivity.class);
        RecyclerView toTake = (RecyclerView) daily.findViewById(R.id.rcv_schedule);
        // Exactly one period is waiting for its roll call; tapping its row opens the roll-call
        // screen.
        Ui.waitUntil(() -> toTake.getChildCount() == 1);
        toTake.getChildAt(0).performClick();
        UnConfirmCheckActivity rollCall = Ui.follow(daily, UnConfirmCheckActivity.class);

        // Li Ming swiped in at 08:06 for the 08:00 period
        Ui.waitUntil(() -> Ui.shows(rollCall, "Li Ming")
                && Ui.shows(rollCall, rollCall.getString(R.string.late).trim()));
        ((RecyclerView) rollCall.findViewById(R.id.rcv_students)).getChildAt(0).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // The second item of the status dialog is expected to be the leave status, and the wait
        // below checks that the row shows it.
        shadowOf(choose).clickOnItem(1);
        Ui.waitUntil(() -> Ui.shows(rollCall, rollCall.getString(R.string.leave).trim()));

        Ui.click(rollCall, R.id.btn_confirm);
        Ui.waitForToast(rollCall.getString(R.string.wode_roll_call_saved));
        // Saving shows the saved toast and closes the roll-call screen.
        assertTrue(rollCall.isFinishing());
    }

    @Test
    public void chineseChosenInTheSettingsStaysWhenThePhoneTurns() {
        MainActivity main = openMe(R.id.tv_choose_teacher, "13800000001", "teach123");
        Ui.click(main, R.id.rl_setting);
        SettingActivity setting = Ui.follow(main, SettingActivity.class);
        Ui.click(setting, R.id.ll_tongyong);
        TongYongFirActivity general = Ui.follow(setting, TongYongFirActivity.class);
        Ui.click(general, R.id.ll_language);
        LanguageActivity language = Ui.follow(general, LanguageActivity.class);
        Ui.click(language, R.id.ll_china);
        Ui.click(language, R.id.back);
        // Going back from the language screen after the choice restarts MainActivity; this test
        // builds the screen from that captured intent.
        Intent restart = Ui.started(language, MainActivity.class);
        // the phone turns: the system's configuration (English) comes back and the screen is made again
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, restart).setup();
        // The added landscape qualifier changes the configuration, and recreate() rebuilds the
        // screen under it. The "me" tab label must still be in Chinese.
        RuntimeEnvironment.setQualifiers("+land");
        MainActivity turned = controller.recreate().get();
        assertTrue(Ui.shows(turned, "我的"));
    }
}

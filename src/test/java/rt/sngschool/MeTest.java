package rt.sngschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import rt.sngschool.bean.user.UserInfoBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.user.Login;
import rt.sngschool.ui.wode.AccountSafeActivity;
import rt.sngschool.ui.wode.ChangePhoneActivity;
import rt.sngschool.ui.wode.DailyCheckActivity;
import rt.sngschool.ui.wode.SettingActivity;
import rt.sngschool.ui.wode.StuentAttendaceActivity;
import rt.sngschool.ui.wode.UnConfirmCheckActivity;
import schoolserver.TestServer;

@RunWith(AppTestRunner.class)
public class MeTest {

    /** A fresh device: the IM stand-in keeps its session across tests of the JVM. */
    @Before
    public void logOutOfTheChat() {
        EMClient.getInstance().logout(true, null);
    }

    /** Logs in through the choose-type and login screens and opens the "me" tab. */
    private static MainActivity openMe(boolean teacher, String phone, String password) {
        ChooseTypeActivity choose = Robolectric.buildActivity(ChooseTypeActivity.class).setup().get();
        choose.findViewById(teacher ? R.id.tv_choose_teacher : R.id.tv_choose_parent).performClick();
        Login login = Ui.follow(choose, Login.class);
        ((EditText) login.findViewById(R.id.et_name)).setText(phone);
        click(login, R.id.login);
        Ui.waitUntil(() -> login.findViewById(R.id.ll_input_pass).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_pass)).setText(password);
        click(login, R.id.login);
        Ui.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Ui.follow(login, MainActivity.class);
        click(main, R.id.tab_wode);
        return main;
    }

    /** A click after the looper ran, so ButterKnife's debouncing lets it through. */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static boolean shows(Activity activity, String text) {
        return Ui.texts(activity).stream().anyMatch(t -> t.contains(text));
    }

    private static void waitForToast(String text) {
        Ui.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void parentSeesProfileAndTodaysSwipesOfTheChild() {
        MainActivity main = openMe(false, "13800000002", "parent123");
        Ui.waitUntil(() -> shows(main, "Li Ming's father"));

        click(main, R.id.rl_my_kaoqin);
        StuentAttendaceActivity attendance = Ui.follow(main, StuentAttendaceActivity.class);
        // today's morning period, from the card swipes at 08:06 and 11:35
        Ui.waitUntil(() -> shows(attendance, main.getString(R.string.am) + "  08:06-11:35"));
    }

    @Test
    public void parentChangesThePhoneNumberWithTheCodeSentToTheNewNumber() {
        MainActivity main = openMe(false, "13800000002", "parent123");
        click(main, R.id.rl_setting);
        SettingActivity setting = Ui.follow(main, SettingActivity.class);
        click(setting, R.id.ll_safe);
        AccountSafeActivity safe = Ui.follow(setting, AccountSafeActivity.class);
        click(safe, R.id.ll_changephone);
        ChangePhoneActivity change = Ui.follow(safe, ChangePhoneActivity.class);

        ((EditText) change.findViewById(R.id.et_newphone)).setText("13900000002");
        click(change, R.id.btn_getcode);
        clickText(change, change.getString(R.string.ok));
        waitForToast("The verification code has been sent");
        String code = TestServer.get().lastSmsCode("13900000002");

        // A wrong code is refused and the screen stays
        confirmCode(change, code + "9");
        waitForToast("Wrong or expired verification code");

        confirmCode(change, code);
        waitForToast("Phone number changed, please log in again");
        Ui.started(change, ChooseTypeActivity.class);

        // The new number logs in; the seed number is put back for the other tests
        String[] token = new String[1];
        HttpsService.getUserInfo("13900000002", "parent123", "2", new HttpResultObserverTest.Recorder<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean user, String message) {
                token[0] = user.getToken();
                super.onSuccess(user, message);
            }
        });
        Ui.waitUntil(() -> token[0] != null);
        MyApplication.getInstance().token = "Bearer " + token[0];
        HttpResultObserverTest.Recorder<String> sent = new HttpResultObserverTest.Recorder<>();
        HttpsService.sendsms("13800000002", "modifyMobile", sent);
        assertEquals("success", HttpResultObserverTest.await(sent).outcome);
        HttpResultObserverTest.Recorder<String> back = new HttpResultObserverTest.Recorder<>();
        HttpsService.changePhone("13800000002", TestServer.get().lastSmsCode("13800000002"), back);
        assertEquals("success", HttpResultObserverTest.await(back).outcome);
    }

    private static void confirmCode(ChangePhoneActivity change, String code) {
        ((EditText) change.findViewById(R.id.et_verify)).setText(code);
        click(change, R.id.btn_sure);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Clicks the visible view whose text is exactly the given one. */
    private static void clickText(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View found = find(activity.getWindow().getDecorView(), text);
        assertTrue("no " + text, found != null);
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void headTeacherTakesTodaysRollCall() {
        MainActivity main = openMe(true, "13800000001", "teach123");
        click(main, R.id.rl_my_dianming);
        DailyCheckActivity daily = Ui.follow(main, DailyCheckActivity.class);
        RecyclerView toTake = (RecyclerView) daily.findViewById(R.id.rcv_schedule);
        Ui.waitUntil(() -> toTake.getChildCount() == 1);
        toTake.getChildAt(0).performClick();
        Ui.waitUntil(() -> shadowOf(daily).peekNextStartedActivity() != null);
        UnConfirmCheckActivity rollCall = Ui.follow(daily, UnConfirmCheckActivity.class);

        // Li Ming swiped in at 08:06 for the 08:00 period
        Ui.waitUntil(() -> shows(rollCall, "Li Ming") && shows(rollCall, rollCall.getString(R.string.late).trim()));
        ((RecyclerView) rollCall.findViewById(R.id.rcv_students)).getChildAt(0).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choose).clickOnItem(1);
        Ui.waitUntil(() -> shows(rollCall, rollCall.getString(R.string.leave).trim()));

        click(rollCall, R.id.btn_confirm);
        waitForToast(rollCall.getString(R.string.wode_roll_call_saved));
        assertTrue(rollCall.isFinishing());
    }
}

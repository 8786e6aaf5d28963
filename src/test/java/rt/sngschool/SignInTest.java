/*
 * Exercises sign-in and account jobs under Robolectric: password login for teacher and parent,
 * activation and password setting through picture captcha and SMS code, resetting a forgotten
 * password, picking a child, filling in ID cards and a photo, logging out by hand or on a 414
 * answer, silent token refresh, the update offer, and the country picker across recreation. Codes
 * the app would get out of band are read back from TestServer. captcha takes the session id from
 * the screen's cookie field, and lastSmsCode gives the latest SMS code for a phone. Results are
 * checked on the IM client's current user and on the PreferenceUtil values the app writes.
 */
package rt.sngschool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPickerActivity;

import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.banjiquan.event.SelectChangeEvent;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.user.ForgetPasswordActivity;
import rt.sngschool.ui.user.Login;
import rt.sngschool.ui.user.ModifyStuInfoActivity;
import rt.sngschool.ui.user.PerfectInfoActivity;
import rt.sngschool.ui.user.Regist_NextActivity;
import rt.sngschool.ui.user.RegisterActivity;
import rt.sngschool.ui.user.Select_ChildActivity;
import rt.sngschool.ui.wode.OrganizationChangeActivity;
import rt.sngschool.ui.wode.SettingActivity;
import rt.sngschool.ui.xiaoyuan.BannerWebActivity;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import schoolserver.TestServer;

/**
 * The sign-in jobs, from the role choice the splash leads to. The server is shared by the whole
 * test run, so each test that changes an account uses its own seed account (13800000003..07).
 */
public class SignInTest extends AppTest {

    static String text(Activity activity, int id) {
        // The view is cast to TextView, so an id whose view is of another kind fails with a
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The code of the captcha the screen loaded (its session cookie is kept in the "cookie" field). */
    static String captcha(Activity screen) {
        // Waits until the screen has stored a cookie; reading it earlier would give null.
        Ui.waitUntil(() -> ReflectionHelpers.getField(screen, "cookie") != null);
        String cookie = ReflectionHelpers.getField(screen, "cookie");
        // The cookie text starts with the session name and an equals sign. Stripping that prefix
        // leaves the session id under which the test server stores the captcha code.
        return TestServer.get().captchaCode(cookie.replaceFirst("^school_sesn_id=", ""));
    }

    @Test
    public void teacherAndParentLogIn() {
        // A wrong password is tried first. After its toast, the same screen is retried with the
        // right password.
        Login teacher = Ui.signIn(R.id.tv_choose_teacher, "13800000001", "wrong-pass");
        Ui.waitForToast("Wrong phone number or password");
        Ui.type(teacher, R.id.et_pass, "teach123");
        Ui.click(teacher, R.id.login);
        Ui.started(teacher, MainActivity.class);
        // For a teacher the IM user is the phone number. For the parent below it is the phone
        // followed by the student id 3001.
        assertEquals("13800000001", EMClient.getInstance().getCurrentUser());
        assertEquals(true, PreferenceUtil.getPreference_Boolean("LOGINING", false));

        // The IM session is closed so the parent's login does not start under the teacher's IM
        // user.
        EMClient.getInstance().logout(false, null);
        Login parent = Ui.openLogin(R.id.tv_choose_teacher);
        Ui.click(parent, R.id.tv_jiazhang);
        Ui.click(parent, R.id.tv_jiazhang); // the selected tab stays selected
        Ui.started(Ui.signIn(parent, "13800000002", "parent123"), MainActivity.class);
        assertEquals("138000000023001", EMClient.getInstance().getCurrentUser());
        assertEquals("3001", PreferenceUtil.getPreference_String("studentId", ""));
    }

    @Test
    public void addedTeacherActivatesAndIsSentToCompleteTheIdCard() {
        Login login = Ui.openLogin(R.id.tv_choose_teacher);
        Ui.type(login, R.id.et_name, "13800000003");
        // Tapping login with only an unactivated phone leads to registration, with the phone
        // carried over.
        Ui.click(login, R.id.login);
        RegisterActivity register = Ui.follow(login, RegisterActivity.class);
        assertEquals("13800000003", text(register, R.id.tv_phone));
        Ui.click(register, R.id.tv_regist_protocol);
        // The agreement link opens BannerWebActivity, with the address passed as its url extra.
        assertEquals("http://www.school-portal.example/protocol/Lagalagreement_en.html",
                Ui.started(register, BannerWebActivity.class).getStringExtra("url"));

        // The captcha code is read for this screen's session, so the picture code typed always
        // matches.
        Ui.type(register, R.id.et_picverify, captcha(register));
        Ui.click(register, R.id.btn_getcode);
        Ui.waitForToast("The verification code has been sent");
        // The SMS code is read from the server for this phone, after the toast confirms that it
        // was sent.
        Ui.type(register, R.id.et_verify, TestServer.get().lastSmsCode("13800000003"));
        Ui.type(register, R.id.et_pass, "zhao2024");
        Ui.type(register, R.id.et_pass_again, "zhao2024");
        Ui.click(register, R.id.checkBox);
        Ui.click(register, R.id.btn_register);
        // Registration ends on the ID-card step, and the phone is saved as the login name.
        Ui.started(register, PerfectInfoActivity.class);
        assertEquals("13800000003", PreferenceUtil.getPreference_String("userloginName", ""));
    }

    @Test
    public void passwordSetAfterTheSmsCodeLogsIn() {
        Login login = Ui.openLogin(R.id.tv_choose_teacher);
        Ui.click(login, R.id.tv_regist);
        RegisterActivity register = Ui.follow(login, RegisterActivity.class);
        Ui.type(register, R.id.tv_phone, "13800000004");
        Ui.type(register, R.id.et_picverify, captcha(register));
        Ui.click(register, R.id.btn_getcode);
        Ui.waitForToast("The verification code has been sent");

        // Nothing in the app starts Regist_NextActivity (RegisterActivity.Next() is never called):
        // it is started with the extras Next() would pass.
        Intent next = new Intent(register, Regist_NextActivity.class)
                .putExtra("code", TestServer.get().lastSmsCode("13800000004"))
                .putExtra("userType", "1").putExtra("mobile", "13800000004");
        // setup() takes the activity through create, start and resume, so its views exist before
        // typing.
        Regist_NextActivity setPassword = Robolectric.buildActivity(Regist_NextActivity.class, next).setup().get();
        Ui.type(setPassword, R.id.et_newpass, "sun12345");
        Ui.type(setPassword, R.id.again_pass, "sun12345");
        Ui.click(setPassword, R.id.btn_ok);
        Ui.waitForToast("Account activated");
        Login again = Ui.follow(setPassword, Login.class);
        // The login screen opened after activation has the phone already filled in.
        assertEquals("13800000004", text(again, R.id.et_name));

        // A fresh sign-in with the new password proves that the password was stored on the server.
        Ui.started(Ui.signIn(R.id.tv_choose_teacher, "13800000004", "sun12345"), MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        Login login = Ui.atPassword(Ui.openLogin(R.id.tv_choose_teacher), "13800000007");
        Ui.click(login, R.id.tv_forget_pwd);
        // Ui.atPassword has set the phone, which the reset screen then uses for its codes.
        ForgetPasswordActivity forget = Ui.follow(login, ForgetPasswordActivity.class);
        Ui.type(forget, R.id.et_picverify, captcha(forget));
        Ui.click(forget, R.id.btn_getcode);
        Ui.waitForToast("The verification code has been sent");
        Ui.type(forget, R.id.et_verify, TestServer.get().lastSmsCode("13800000007"));
        Ui.type(forget, R.id.et_pass, "zhou2024");
        Ui.click(forget, R.id.btn_ok);
        Ui.waitForToast("Password reset, please log in");
        // The reset screen closes itself after a successful reset.
        assertEquals(true, forget.isFinishing());

        // The old password must now be refused.
        Ui.signIn(R.id.tv_choose_teacher, "13800000007", "teach777");
        Ui.waitForToast("Wrong phone number or password");
        // Two schools: the teacher picks one first.
        assertEquals("login", Ui.started(Ui.signIn(R.id.tv_choose_teacher, "13800000007", "zhou2024"),
                OrganizationChangeActivity.class).getStringExtra("type"));
    }

    @Test
    public void wrongCaptchaOrSmsCodeIsRefused() {
        Login login = Ui.atPassword(Ui.openLogin(R.id.tv_choose_teacher), "13800000001");
        Ui.click(login, R.id.tv_forget_pwd);
        ForgetPasswordActivity forget = Ui.follow(login, ForgetPasswordActivity.class);
        String code = captcha(forget);
        // The wrong code always differs from the real one: 0000, unless the real code is 0000, in
        // which case 1111.
        Ui.type(forget, R.id.et_picverify, code.equals("0000") ? "1111" : "0000");
        Ui.click(forget, R.id.btn_getcode);
        Ui.waitForToast("Wrong picture code");
        long aSecondLater = System.currentTimeMillis() + 1000; // the get-code button ignores double taps
        Ui.waitUntil(() -> System.currentTimeMillis() > aSecondLater);
        // The real captcha is typed next, on the same screen and session.
        Ui.type(forget, R.id.et_picverify, code);
        Ui.click(forget, R.id.btn_getcode);
        Ui.waitForToast("The verification code has been sent");
        String sms = TestServer.get().lastSmsCode("13800000001");
        // The same pattern picks an SMS code that cannot match: 000000, or 111111 when the real
        // code is 000000.
        Ui.type(forget, R.id.et_verify, sms.equals("000000") ? "111111" : "000000");
        Ui.type(forget, R.id.et_pass, "other123");
        Ui.click(forget, R.id.btn_ok);
        Ui.waitForToast("Wrong or expired verification code");
        // A refused SMS code leaves the reset screen open.
        assertEquals(false, forget.isFinishing());
    }

    @Test
    public void parentSwitchesToAnotherChild() {
        Select_ChildActivity select = Ui.follow(Ui.signIn(R.id.tv_choose_parent, "13800000006", "parent666"),
                Select_ChildActivity.class);
        Switches switches = new Switches();
        // Switches counts SelectChangeEvent posts while it is registered. It is unregistered
        // before the asserts, so later events cannot change the count.
        EventBus.getDefault().register(switches);
        child(select, 1, R.id.civ_head).performClick();
        Ui.click(select, R.id.more);
        Ui.started(select, MainActivity.class);
        EventBus.getDefault().unregister(switches);
        // One pick and confirm posts exactly one change event.
        assertEquals(1, switches.count);
        assertEquals("3002", PreferenceUtil.getPreference_String("studentId", ""));
        // The second child's id replaces studentId, and the IM user becomes the phone followed by
        // that id.
        assertEquals("138000000063002", EMClient.getInstance().getCurrentUser());
    }

    public static class Switches {
        int count;

        @Subscribe
        public void on(SelectChangeEvent event) {
            count++;
        }
    }

    @Test
    public void parentCompletesAStudentsIdCardAndPhoto() throws Exception {
        Select_ChildActivity select = Ui.follow(Ui.signIn(R.id.tv_choose_parent, "13800000006", "parent666"),
                Select_ChildActivity.class);
        child(select, 0, R.id.tv_full_info).performClick();
        // Ui.started returns the intent the list screen sent. Building the activity from it gives
        // the edit screen the same extras.
        Intent edit = Ui.started(select, ModifyStuInfoActivity.class);
        ModifyStuInfoActivity modify = Robolectric.buildActivity(ModifyStuInfoActivity.class, edit).setup().get();
        Ui.click(modify, R.id.cir_headpic);
        File photo = File.createTempFile("yue", ".png");
        // The temp file starts with the PNG header bytes. After upload, its contents are compared
        // byte for byte with what the server returns.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The picker's result is delivered by hand under the extra key the picker uses for the
        // chosen paths.
        shadowOf(modify).receiveResult(Ui.started(modify, PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        Ui.type(modify, R.id.et_student_card, "110101201601010023");
        Ui.click(modify, R.id.more);
        Ui.waitForToast("Saved");
        // The edit screen sets result code 50 on save. The same code is passed back to the child
        // list below.
        assertEquals(50, shadowOf(modify).getResultCode());
        String image = PreferenceUtil.getPreference_String("STUDENTIMG", "");
        // The saved image path is resolved against the image base URL. Fetching it must return
        // exactly the bytes written.
        try (InputStream served = new URL(Constant.IMG_BASE_URL + image).openStream()) {
            assertEquals(true, image.startsWith("/file/"));
            assertArrayEquals(Files.readAllBytes(photo.toPath()), served.readAllBytes());
        }
        assertEquals("110101201601010023", PreferenceUtil.getPreference_String("ID_CARD", ""));

        // Passing result 50 back to the list is expected to refresh it, after which the first
        // child's complete-info button hides.
        shadowOf(select).receiveResult(edit, 50, null);
        Ui.waitUntil(() -> !child(select, 0, R.id.tv_full_info).isShown());
    }

    /** A view of the child list's row, once the list has been laid out. */
    static View child(Select_ChildActivity select, int position, int id) {
        RecyclerView list = select.findViewById(R.id.rcv_child);
        // findViewHolderForAdapterPosition returns null until the row has been laid out, so the
        // wait avoids a null item view.
        Ui.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void teacherCompletesTheIdCardThenLogsIn() {
        Login login = Ui.signIn(R.id.tv_choose_teacher, "13800000005", "teach555");
        // Signing in with an ID card still missing leads from Login to PerfectInfoActivity.
        PerfectInfoActivity perfect = Ui.follow(login, PerfectInfoActivity.class);
        Ui.type(perfect, R.id.et_id_card, "110101198001010019");
        Ui.click(perfect, R.id.btn_sure);
        Ui.waitForToast("Saved");
        assertEquals(true, perfect.isFinishing());
        // The saved card number is kept locally under CARD_NO.
        assertEquals("110101198001010019", PreferenceUtil.getPreference_String("CARD_NO", ""));
        // The screen only closes: the teacher is back on Login, and logging in now reaches the app.
        Ui.click(login, R.id.login);
        Ui.started(login, MainActivity.class);
    }

    @Test
    public void logsOutByHandAndWhenTheServerAnswers414() {
        // The app is reached first, so a real token exists for logout to clear.
        Ui.started(Ui.signIn(R.id.tv_choose_teacher, "13800000001", "teach123"), MainActivity.class);
        // Settings, as the Me tab opens it.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.click(setting, R.id.close);
        // Closing the session asks for confirmation, and the positive button goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.started(setting, ChooseTypeActivity.class);
        assertNull(EMClient.getInstance().getCurrentUser());
        assertEquals("", PreferenceUtil.getPreference_String("TOKEN", ""));
        // After logout the IM user is null, the token is empty, and the settings screen has
        // finished.
        assertEquals(true, setting.isFinishing());

        // A token the server does not know: the home tab's call and the child list's call answer 414.
        MyApplication.getInstance().token = "Bearer unknown";
        Ui.started(Robolectric.buildActivity(MainActivity.class).setup().get(), ChooseTypeActivity.class);
        // Each screen's first server call gets 414, and the app goes back to the role choice.
        Ui.started(Robolectric.buildActivity(Select_ChildActivity.class).setup().get(), ChooseTypeActivity.class);
    }

    @Test
    public void tokenIsRefreshedSilentlyAfterADay() {
        Ui.started(Ui.signIn(R.id.tv_choose_teacher, "13800000001", "teach123"), MainActivity.class);
        String token = PreferenceUtil.getPreference_String("TOKEN", "");
        // Worked example: now in seconds minus 86400 minus 60, which is a day and a minute ago.
        String dayAgo = String.valueOf(System.currentTimeMillis() / 1000 - 24 * 3600 - 60);
        PreferenceUtil.setPreference_String("LOGIN_TIME", dayAgo);
        // A relaunch from the start screen sees the old login time and refreshes in the
        // background.
        StartTest.launch();
        // A changed LOGIN_TIME shows that the refresh has finished.
        Ui.waitUntil(() -> !PreferenceUtil.getPreference_String("LOGIN_TIME", "").equals(dayAgo));
        assertNotEquals(token, PreferenceUtil.getPreference_String("TOKEN", ""));
        // The new token is both stored and held by the application, so later calls use it.
        assertEquals(PreferenceUtil.getPreference_String("TOKEN", ""), MyApplication.getInstance().token);
    }

    @Test
    public void loginOffersTheServersNewerVersion() {
        Login login = Ui.openLogin(R.id.tv_choose_teacher);
        // The update offer is a fragment added under this tag, and its dialog is the latest alert.
        Ui.waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null);
        ShadowAlertDialog offer = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1.0.2", offer.getTitle().toString());
        // The offer's title and message come from the server's newer-version answer.
        assertEquals("Faster home page and bug fixes.", offer.getMessage().toString());
    }

    /** A country picker that the turned screen can't hear from closes; one opened again picks. */
    @Test
    public void aCountryPickerOpenWhenLoginTurnsClosesAndAFreshOnePicks() {
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
        controller.get().clickCountry();
        // recreate() turns the screen the way a rotation does, and the picker opened before it is
        // expected to be gone.
        Login turned = controller.recreate().get();
        // Idling the main looper runs the fragment work left pending by recreation before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("country"));
        turned.clickCountry();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ((DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("country")).getDialog();
        // Clicking the first list row picks a country, and the phone prefix field then shows that
        // country's code.
        Ui.views(picker.getWindow().getDecorView(), ListView.class).get(0).performItemClick(null, 0, 0);
        assertEquals("93", text(turned, R.id.phoneSet));
    }
}

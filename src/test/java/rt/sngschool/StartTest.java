/*
 * Tests how the splash screen starts the app under Robolectric and which screen it sends the user
 * to. launchUntilSplash builds SplashActivity from a launcher intent and runs the main looper
 * until the skip view exists. finishSplash then advances the simulated clock three seconds, and
 * launch chains the two. The first test relaunches within one test and reads each next screen with
 * Ui.started, changing the saved login preferences between launches. The second test denies
 * READ_PHONE_STATE and answers the permission library's request before the splash carries on.
 */
package rt.sngschool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import rt.sngschool.ui.GuideActivity;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.user.Select_ChildActivity;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

public class StartTest extends AppTest {

    /** Starts the app from the launcher and lets the splash run its three seconds. */
    static SplashActivity launch() {
        SplashActivity splash = launchUntilSplash();
        finishSplash();
        return splash;
    }

    /** Starts the app from the launcher until the splash shows (after the server's advert answer). */
    static SplashActivity launchUntilSplash() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Ui.waitUntil(() -> splash.findViewById(R.id.splash_skip) != null);
        return splash;
    }

    /** Lets the splash's three seconds pass, one tick at a time. */
    static void finishSplash() {
        // Advances the paused main looper's clock by three seconds in total; no real time passes.
        for (int second = 0; second < 3; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void splashShowsTheServersAdvertThenRoutesByTheSavedLogin() {
        // With fresh preferences the first launch goes to the guide, and the splash has saved the
        // server's advert URL under "imgUrl" in the "splash" preferences.
        Ui.started(launch(), GuideActivity.class);
        String advert = RuntimeEnvironment.getApplication().getSharedPreferences("splash", Context.MODE_PRIVATE)
                .getString("imgUrl", "");
        assertEquals(Constant.IMG_BASE_URL + "/file/seed/splash.png", advert);

        // The same test's second launch skips the guide and asks for the login type.
        Ui.started(launch(), ChooseTypeActivity.class);

        PreferenceUtil.setPreference_Boolean("LOGINING", true);
        PreferenceUtil.setPreference_String("userloginName", "13800000001");
        // A saved login with type "1" goes straight to the tabs.
        PreferenceUtil.setPreference_String("userloginType", "1");
        Ui.started(launch(), MainActivity.class);

        PreferenceUtil.setPreference_String("userloginType", "2");
        // Type "2" goes to child selection instead, marked with the extra isToLogin = "yes".
        assertEquals("yes", Ui.started(launch(), Select_ChildActivity.class).getStringExtra("isToLogin"));
    }

    @Test
    public void theFirstLaunchAsksForThePhoneStateThroughTheLibrarysScreen() {
        // A device that has not granted the permission yet, and refuses undeclared activities.
        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        device.denyPermissions(Manifest.permission.READ_PHONE_STATE);
        device.checkActivities(true);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        device.checkActivities(false); // the system's own permission dialog is not in the manifest
        PermissionActivity ask = Ui.follow(splash, PermissionActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // Grants on the device before delivering the result, so any later permission check sees it
        // granted.
        device.grantPermissions(request.requestedPermissions);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the library's answer comes 250 ms later
        // Once the permission is answered, the splash goes on as in launchUntilSplash, so the test
        // waits for the skip view the same way.
        Ui.waitUntil(() -> splash.findViewById(R.id.splash_skip) != null);
        finishSplash();
        Ui.started(splash, GuideActivity.class);
    }
}

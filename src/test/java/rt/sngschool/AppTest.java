package rt.sngschool;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import rt.sngschool.utils.NoDoubleClickUtils;

/**
 * A test of the app under AppTestRunner. Each test starts as on a fresh device whose user has
 * allowed the phone-state permission the splash asks for.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshStart() {
        // The IM stand-in and the double-tap guard keep their state across the tests of a JVM.
        EMClient.getInstance().logout(true, null);
        NoDoubleClickUtils.initLastClickTime();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }
}

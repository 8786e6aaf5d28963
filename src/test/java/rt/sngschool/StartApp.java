package rt.sngschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import rt.sngschool.ui.GuideActivity;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.user.Login;

/**
 * The start command (README): launches the app from the launcher under Robolectric, against the
 * school server replacement, as a user would: the first launch (splash, guide, login type, login),
 * a second launch, a login, and a launch with the saved login. Prints each screen it reaches and
 * saves a screenshot of it in target/start/. Not part of the test run.
 * -Dstart.phone / -Dstart.password / -Dstart.role (teacher|parent) choose the account.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    private int shot;

    @Test
    public void start() throws IOException {
        String phone = System.getProperty("start.phone", "13800000001");
        String password = System.getProperty("start.password", "teach123");
        boolean teacher = !"parent".equals(System.getProperty("start.role", "teacher"));

        System.out.println("== First launch");
        GuideActivity guide = Ui.follow(splash(), GuideActivity.class);
        show(guide);
        ((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(2);
        Ui.click(guide, R.id.tv_start);
        ChooseTypeActivity choose = Ui.follow(guide, ChooseTypeActivity.class);
        show(choose);

        System.out.println("== Second launch");
        choose = Ui.follow(splash(), ChooseTypeActivity.class);
        show(choose);
        Ui.click(choose, teacher ? R.id.tv_choose_teacher : R.id.tv_choose_parent);
        Login login = Ui.follow(choose, Login.class);
        show(login);
        Ui.type(Ui.atPassword(login, phone), R.id.et_pass, password);
        show(login);
        Ui.click(login, R.id.login);
        Activity next = Ui.follow(login, MainActivity.class);
        settle();
        show(next);

        System.out.println("== Launch with the saved login");
        MainActivity main = Ui.follow(splash(), MainActivity.class);
        settle();
        show(main);
    }

    /** Starts the app from the launcher, shows the splash, then lets its three seconds pass. */
    private SplashActivity splash() throws IOException {
        SplashActivity splash = StartTest.launchUntilSplash();
        settle();
        show(splash);
        StartTest.finishSplash();
        return splash;
    }

    /** Lets the screen's server calls and pictures arrive. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Prints the screen (activity and visible texts) and saves its screenshot. */
    private void show(Activity activity) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + Ui.texts(activity));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start", String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }
}

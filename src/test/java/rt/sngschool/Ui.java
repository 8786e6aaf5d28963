package rt.sngschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.user.Login;

/** Drives the app as a user would: waits for server answers, follows started screens, reads texts. */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper until the condition holds; network answers arrive on it (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The intent of the next screen the activity starts (waits for it), which must be of the expected class. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return intent;
    }

    /** Launches the next screen the activity starts, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Clicks with the main looper idle before and after: ButterKnife re-enables clicks through a post. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Types into a field the user can edit. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** ChooseType (where the splash sends a logged-out user) → Login for the role (R.id.tv_choose_teacher/parent). */
    public static Login openLogin(int role) {
        ChooseTypeActivity choose = Robolectric.buildActivity(ChooseTypeActivity.class).setup().get();
        click(choose, role);
        return follow(choose, Login.class);
    }

    /** Login's first step: the server checks the phone, then the password is asked. */
    public static Login atPassword(Login login, String phone) {
        type(login, R.id.et_name, phone);
        click(login, R.id.login);
        waitUntil(() -> login.findViewById(R.id.ll_input_pass).isShown());
        return login;
    }

    /** Gives Login the phone and the password; the screen it starts then depends on the server's answer. */
    public static Login signIn(Login login, String phone, String password) {
        type(atPassword(login, phone), R.id.et_pass, password);
        click(login, R.id.login);
        return login;
    }

    public static Login signIn(int role, String phone, String password) {
        return signIn(openLogin(role), phone, password);
    }

    /** Logs in through ChooseType and Login and lands on the tabs. */
    public static MainActivity logIn(int role, String phone, String password) {
        return follow(signIn(role, phone, password), MainActivity.class);
    }

    /** Whether a visible text of the screen holds the words (list rows pad their titles). */
    public static boolean shows(Activity activity, String words) {
        return texts(activity).stream().anyMatch(text -> text.contains(words));
    }

    /** The texts shown on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(activity.getWindow().getDecorView(), TextView.class, true)) {
            if (view.getText().length() > 0) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The visible view that shows exactly the text. */
    public static View find(Activity activity, String text) {
        for (TextView view : views(activity.getWindow().getDecorView(), TextView.class, true)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** The list row that shows the text. */
    public static View row(Activity activity, String text) {
        for (View view = find(activity, text); view != null; view = (View) view.getParent()) {
            if (view.getParent() instanceof RecyclerView) {
                return view;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The views of the type in the tree, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        return views(root, type, false);
    }

    private static <T extends View> List<T> views(View root, Class<T> type, boolean visibleOnly) {
        List<T> views = new ArrayList<>();
        collect(root, type, visibleOnly, views);
        return views;
    }

    private static <T extends View> void collect(View view, Class<T> type, boolean visibleOnly, List<T> into) {
        if (visibleOnly && view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, visibleOnly, into);
        }
    }

    /** What the WebView gets for the URL and headers it was told to load last. */
    public static String page(WebView web) throws IOException {
        ShadowWebView shadow = shadowOf(web);
        HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getLastLoadedUrl()).openConnection();
        if (shadow.getLastAdditionalHttpHeaders() != null) {
            shadow.getLastAdditionalHttpHeaders().forEach(connection::setRequestProperty);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

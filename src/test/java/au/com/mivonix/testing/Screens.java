package au.com.mivonix.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.ui.dialog.LoginDialog;
import au.com.mivonix.util.AccountUtil;
import au.com.mivonix.util.Mapper;

import de.greenrobot.event.EventBus;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The job tests' steps on the app's screens: starting them, waiting on them, typing and signing in. */
public final class Screens {
    /**
     * Controllers made by open, to be torn down by close.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Screens() {}

    /** Runs what is due on the main looper (where Volley and the background tasks deliver). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for 20 s at most. */
    public static void waitFor(BooleanSupplier done) {
        // 800 rounds of 25 ms gives the 20 s. Each sleep comes before the idle, so background
        // threads get time to post.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // Checked once more after the last idle, so a condition met in the final round still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets replies in flight arrive. */
    public static void settle() {
        // Idles the looper for 600 ms, whatever arrives in that time.
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A new process: a new default bus (the sandbox keeps statics from test to test) and application graph; the preferences stay. */
    public static void newProcess() throws Exception {
        // greenrobot keeps its default bus in this static field. Clearing it makes the next
        // getDefault build a fresh bus, dropping every registration.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Rebuilds the application graph. Preferences persist because Robolectric keeps them
        // across the call.
        RuntimeEnvironment.getApplication().onCreate();
    }

    public static AccountUtil account() {
        return NoQApp.getApplicationGraph().get(AccountUtil.class);
    }

    /** Starts a screen, not closed by {@link #close()}. */
    public static <T extends Activity> T start(Class<T> cls) {
        // Not tracked, so its screen stays on the bus until the test ends.
        T activity = Robolectric.buildActivity(cls).setup().get();
        idle();
        return activity;
    }

    /** Starts a screen; it leaves the bus (the one default bus of the JVM) at {@link #close()}, when the test ends. */
    public static <T extends Activity> ActivityController<T> open(Class<T> screen, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller;
    }

    public static void close() {
        for (ActivityController<?> controller : OPEN) {
            try {
                // Paused, stopped, then destroyed, in lifecycle order, so the screen leaves the
                // bus.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // paused or destroyed by the test
            }
        }
        OPEN.clear();
        settle(); // replies still in flight land in this test, not in the next one's screens
    }

    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view and all views under it, breadth first. */
    public static List<View> views(View view) {
        // Copied into an ArrayList because the loop appends to it.
        List<View> views = new ArrayList<>(List.of(view));
        // The size is read on every pass, so appended children are visited in turn, giving
        // breadth-first order.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int c = 0; c < group.getChildCount(); c++) views.add(group.getChildAt(c));
            }
        }
        return views;
    }

    /** The id of a key of the PIN pad. */
    public static int digit(Activity activity, char digit) {
        // Looked up by name at run time; gives 0 when no key has that name.
        return activity.getResources().getIdentifier("button_pin_entry_" + digit, "id", activity.getPackageName());
    }

    /** Drawer "Sign in", the e-mail, then the PIN on the pad; the login screen, the reply not waited for. */
    public static LoginDialog enterLogin(FragmentActivity activity, String email, String pin) {
        activity.findViewById(R.id.drawer_menu_sign_in).performClick();
        idle();
        LoginDialog login = (LoginDialog) shown(activity);
        type(activity, R.id.login_user_name, email);
        activity.findViewById(R.id.login_user_pin).performClick();
        idle();
        // The PIN pad is a child fragment of the login dialog, found by its tag.
        DialogFragment pad = (DialogFragment) login.getChildFragmentManager().findFragmentByTag("dialog_userpin");
        // One click per character, so the PIN may hold digits only.
        for (char digit : pin.toCharArray()) pad.getDialog().findViewById(digit(activity, digit)).performClick();
        return login;
    }

    /** Signs in from the drawer, until the reply has come (the login screen is gone). */
    public static void signIn(FragmentActivity activity, String email, String pin) {
        LoginDialog login = enterLogin(activity, email, pin);
        // The login screen is removed only once the reply has been handled.
        waitFor(() -> !login.isAdded());
    }

    /** Signs in sam@example.com on the login screen the activity shows: e-mail, then the PIN pad. */
    public static void signIn(Activity activity, String pin) {
        type(activity, R.id.login_user_name, "sam@example.com");
        activity.findViewById(R.id.login_user_pin).performClick();
        idle();
        // The PIN pad is the dialog just opened by the click.
        Dialog pad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (char digit : pin.toCharArray()) pad.findViewById(digit(activity, digit)).performClick();
        waitFor(() -> account().isLoggedIn());
        // Lets replies set off by the sign-in land before the test goes on.
        settle();
    }

    /** Sam's order as the service has it. */
    public static AppOrder order(int orderId) throws Exception {
        // Asks the service directly, outside the app, with PIN 1234 and the values quoted as %22.
        // noq.server must already be set by StandIn.start.
        try (var in = new URL(System.getProperty("noq.server") + "/WebServices/iPhoneService.asmx/GetOrder"
                + "?email=%22sam@example.com%22&userPin=%221234%22&orderId=" + orderId).openStream()) {
            return Mapper.objectOrThrow(in.readAllBytes(), AppOrder.class);
        }
    }
}

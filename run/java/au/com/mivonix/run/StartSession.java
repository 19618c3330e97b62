/*
 * Drives the app under Robolectric from a script of text steps and keeps its own back stack of
 * activity controllers in mStack, newest last. run launches the app's launch intent and then, for
 * each step line, calls step, which dispatches to one action, and settle, which drains the main
 * looper, destroys finishing activities, launches the intents the app started and resumes a
 * stopped activity that comes back to the front. print then dumps the state. Views are looked up
 * by resource id or by text, across the shown dialog and then the top activity's window. mStopped
 * records the activities that launch stopped, so that settle resumes only those.
 */
package au.com.mivonix.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import au.com.mivonix.testing.StandIn;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): the app runs in Robolectric against the web-service stand-in and
 * follows the steps file named by the system property "steps", one action per line. After each step
 * it prints the activity, the fragments shown, any dialog or toast and the visible views.
 * Robolectric does not start the activities an app asks for, so this class plays the system's part:
 * it launches each started intent, finishes and resumes activities, and delivers Back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartSession {
    /**
     * Controllers in launch order, and the last one is the foreground activity that top() returns.
     * launch pushes onto it, settle and restart pop from it, and once it is empty the run ends.
     */
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    /**
     * Activities that launch paused and stopped when another was pushed over them. settle restarts
     * one only when it is the top again and is removed from here, so each stop is undone at most
     * once.
     */
    private final Set<Activity> mStopped = new HashSet<>();
    /**
     * Number of toasts already reported, so print shows a toast once, only when ShadowToast's
     * count has grown past this.
     */
    private int mToasts;

    /**
     * Runs once for the class, before run, so the service is listening before the app's first
     * request; the value its start returns is printed.
     */
    @BeforeClass
    public static void startStandIn() {
        System.out.println("web service stand-in at " + StandIn.start());
    }

    /**
     * Without a steps property only the first screen is printed, under the name start; otherwise
     * each step is followed by settle and a print.
     */
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent of the app's own package, the same one restart uses.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch);
        // Lets the first activity run what it posted and start any activity it asked for before
        // anything is printed.
        settle();
        String stepsFile = System.getProperty("steps", "");
        if (stepsFile.isEmpty()) {
            print("start");
            return;
        }
        for (String line : Files.readAllLines(new File(stepsFile).toPath())) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so a steps file can hold comment
            // lines.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // A Throwable, not only an Exception, is caught, so a bad cast in one step (e.g. type
            // on a view that is not an EditText) is reported and the later steps still run.
            try {
                step(line);
                settle();
            } catch (Throwable t) {
                System.out.println("!! step failed: " + t);
            }
            // settle empties the stack when the last activity finishes, e.g. after back on the
            // first screen, and top() cannot be read from an empty list, so the run stops here.
            if (mStack.isEmpty()) {
                System.out.println("(the app has closed)");
                return;
            }
            print(line);
        }
    }

    /**
     * Callers rely on the stack being non-empty.
     */
    private Activity top() {
        return mStack.get(mStack.size() - 1).get();
    }

    private void step(String line) throws Exception {
        // Splits the line into at most three words: the action, its first argument and the raw
        // rest. For example 'click plus 2' gives w = [click, plus, 2].
        String[] w = line.split("\\s+", 3);
        // arg is the line from the first argument on, with its inner spaces kept, so 'clicktext
        // Add to order' searches for 'Add to order'.
        String arg = w.length > 1 ? line.substring(line.indexOf(w[1])) : "";
        switch (w[0]) {
            // With a number after the id, click picks the n-th visible view with that id.
            // slideDrawers then runs the closing slide of any drawer, e.g. after a drawer menu
            // item was tapped.
            case "click" -> { click(w.length > 2 ? view(w[1], Integer.parseInt(w[2].trim())) : view(w[1])); slideDrawers(); }
            case "clicktext" -> click(viewWithText(arg));
            // type with no text only clears the field.
            case "type" -> type((EditText) view(w[1]), w.length > 2 ? w[2] : "");
            // row and longrow take the list's id and an adapter position, e.g. 'row list 3'.
            case "row" -> clickRow((AdapterView<?>) view(w[1]), Integer.parseInt(w[2]), false);
            case "longrow" -> clickRow((AdapterView<?>) view(w[1]), Integer.parseInt(w[2]), true);
            case "menu" -> menu(w[1]);
            case "back" -> back();
            case "drawer" -> drawer();
            case "location" -> location(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
            // open splits the line again without the three-word limit, because each key=value
            // extra is its own word.
            case "open" -> open(line.split("\\s+"));
            case "restart" -> restart();
            case "wait" -> waitForReplies();
            case "shot" -> shot(arg);
            // run reports this as a failed step.
            default -> throw new IllegalArgumentException("unknown action " + w[0]);
        }
    }

    // ----- actions

    private void click(View view) {
        // Climbs from the found view to the nearest ancestor that takes the tap: one with a click
        // listener, a CompoundButton or a direct child of an AdapterView. A TextView inside a list
        // row therefore climbs to the row. The climb stops at the decor view, whose parent is not
        // a View.
        View v = view;
        while (v != null && !v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)
                && !(v instanceof CompoundButton) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // A list row with no listener of its own is clicked through its list, so the AdapterView's
        // item click listener gets the position and id as it would for a real tap.
        if (v != null && v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            (v == null ? view : v).performClick();
        }
    }

    /** Key by key, as a user types: the field's watchers see each character (e.g. a card number's brand). */
    private static void type(EditText field, String text) {
        // Cleared first, so the typed text replaces what the field held instead of adding to it.
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    private void clickRow(AdapterView<?> list, int position, boolean longPress) {
        // Child views exist only for visible positions and are offset by the first visible one:
        // position 7 with first visible 5 is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            // For an off-screen position the adapter builds an unattached row, only so that the
            // click or long-click has a view to pass.
            row = list.getAdapter().getView(position, null, list);
        }
        if (!longPress) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else if (list instanceof AbsListView
                && ((AbsListView) list).getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE_MODAL) {
            // In multiple-modal mode a long press checks the row, so the checked state is toggled
            // directly and the list's multi-choice mode reacts to it.
            ListView listView = (ListView) list;
            listView.setItemChecked(position, !listView.isItemChecked(position));
        } else if (list.getOnItemLongClickListener() != null) {
            list.getOnItemLongClickListener().onItemLongClick(list, row, position,
                    list.getItemIdAtPosition(position));
        }
    }

    /** An item of the contextual action bar of a list in multi-choice mode, else of the options menu. */
    private void menu(String name) throws Exception {
        // Resolved first, so an unknown id name throws before any search.
        int id = id(name);
        for (View v : views(top().getWindow().getDecorView())) {
            if (v instanceof AbsListView) {
                // AbsListView keeps its running action mode in a private field. It is read by
                // reflection to find an action mode whose menu holds the item.
                ActionMode mode = (ActionMode) field(AbsListView.class, "mChoiceActionMode").get(v);
                if (mode != null && mode.getMenu().findItem(id) != null) {
                    // The stored multi-choice callback wraps the app's listener in mWrapped, and
                    // that inner listener's onActionItemClicked gets the mode and the item.
                    Object callback = field(AbsListView.class, "mMultiChoiceModeCallback").get(v);
                    ((AbsListView.MultiChoiceModeListener) field(callback.getClass(), "mWrapped")
                            .get(callback)).onActionItemClicked(mode, mode.getMenu().findItem(id));
                    return;
                }
            }
        }
        // Otherwise the item comes from the top activity's options menu. clickMenuItem returns
        // false when no item has the id, which becomes an error.
        if (!shadowOf(top()).clickMenuItem(id)) {
            throw new IllegalArgumentException("no menu item " + name);
        }
    }

    /** The user's swipe from the left edge: opens the screen's navigation drawer. */
    private void drawer() {
        // Only the first DrawerLayout found is used, because the method returns after it.
        for (View v : views(top().getWindow().getDecorView())) {
            if (v instanceof DrawerLayout) {
                DrawerLayout layout = (DrawerLayout) v;
                // a drawer still showing after a tap on its menu ends its closing slide first
                layout.closeDrawer(GravityCompat.START);
                // Up to 20 rounds of 50 ms, one simulated second, let a closing slide finish;
                // computeScroll advances the slide once per round.
                for (int i = 0; i < 20 && layout.isDrawerVisible(GravityCompat.START); i++) {
                    layout.computeScroll();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the settled state is posted
                }
                // Opening starts the slide; the loop below ends once isDrawerOpen is true, or
                // after 20 rounds.
                layout.openDrawer(GravityCompat.START);
                // the slide runs frame by frame, as each frame is drawn
                for (int i = 0; i < 20 && !layout.isDrawerOpen(GravityCompat.START); i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    layout.computeScroll();
                }
                // A further 300 ms lets what was posted after the slide run before the step is
                // printed.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                return;
            }
        }
        // No DrawerLayout in the top window; run prints this as a failed step.
        throw new IllegalArgumentException("no drawer");
    }

    /** Runs the frames of a drawer sliding shut (a drawer item's click closes it). */
    private void slideDrawers() {
        // Unlike drawer(), every DrawerLayout in the window is run, and a drawer that is already
        // hidden costs no time.
        for (View v : views(top().getWindow().getDecorView())) {
            if (v instanceof DrawerLayout) {
                DrawerLayout layout = (DrawerLayout) v;
                for (int i = 0; i < 20 && layout.isDrawerVisible(GravityCompat.START); i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    layout.computeScroll();
                }
            }
        }
    }

    private void back() {
        // A shown dialog takes Back first, as on a device. Otherwise the top activity handles it
        // and may finish, and settle then pops it.
        Dialog dialog = shownDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
    }

    private void location(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Both providers get the same fix: each is enabled, given the fix as its last known
        // location and sent it as a live update. The app therefore sees it whichever provider it
        // queries or listens to.
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            // Stamped with the current wall-clock and elapsed times, so the fix reads as fresh.
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, location);
            shadowOf(manager).simulateLocation(location);
        }
    }

    private void open(String[] words) throws Exception {
        // A bare class name is taken from the app's activity package: 'open StoreActivity'
        // resolves to au.com.mivonix.ui.activity.StoreActivity.
        String name = words[1].contains(".") ? words[1] : "au.com.mivonix.ui.activity." + words[1];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        for (int i = 2; i < words.length; i++) {
            // Each further word is split at its first '=', so a value may itself contain '='. A
            // word with no '=' makes substring throw.
            String key = words[i].substring(0, words[i].indexOf('='));
            String value = words[i].substring(key.length() + 1);
            // A key without a dot gets the app's package as prefix: 'storeId=12' becomes
            // au.com.mivonix.storeId.
            key = key.contains(".") ? key : "au.com.mivonix." + key;
            // The extra's type comes from the value's form: true or false is a boolean, an
            // optional minus followed by digits is an int (e.g. -3), and anything else is a
            // string. Digits beyond the int range make parseInt throw.
            if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        // Launched like an intent the app started itself, so CLEAR_TOP handling and the stopping
        // of the current top both apply.
        launch(intent);
    }

    /** The app closes and starts again as a new process would: a new application, graph and bus; the preferences stay. */
    private void restart() throws Exception {
        // Destroyed newest first, the order in which the system takes a stack down.
        while (!mStack.isEmpty()) {
            destroy(mStack.remove(mStack.size() - 1));
        }
        mStopped.clear();
        // Clearing EventBus's static default instance makes the next getDefault build a new bus,
        // so no subscriber of the old activities stays registered.
        field(EventBus.class, "defaultInstance").set(null, null);
        Application old = RuntimeEnvironment.getApplication();
        // A new instance of the same Application subclass is attached through Application's hidden
        // attach method to the old base context, so files and preferences reached through that
        // context carry over.
        Application app = old.getClass().getDeclaredConstructor().newInstance();
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, old.getBaseContext());
        // Set before onCreate, so code reached from onCreate that reads
        // RuntimeEnvironment.getApplication gets the new app.
        RuntimeEnvironment.application = app;
        app.onCreate();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Idles the main looper until it has had nothing to do for a second and a half (at most 20 s). */
    private void waitForReplies() throws Exception {
        // A round counts as quiet only if the looper was idle before that round's settle. Fifteen
        // quiet rounds in a row, with 100 ms sleeps between them, make the second and a half, and
        // any busy round resets the count. Work posted from other threads during a sleep makes the
        // next check busy.
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 15 && System.currentTimeMillis() < end) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            settle();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(100);
        }
    }

    private void shot(String file) throws Exception {
        // Views of the top activity only; a dialog is added on top further down.
        View root = top().getWindow().getDecorView();
        for (View v : views(root)) {
            // Views of replaced fragments whose exit animation never ran on the host's clock.
            if (v instanceof ViewGroup) ((ViewGroup) v).clearDisappearingChildren();
        }
        // Sized from the laid-out decor view and painted white first, so transparent areas come
        // out white in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            // A shown dialog is drawn over a dim layer (black at alpha 120 of 255) and centred: a
            // 280 px wide dialog on a 360 px wide screen is shifted right by (360 - 280) / 2 = 40.
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f,
                    (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        File out = new File(file);
        // A relative name resolves against the start.dir property, or against the working
        // directory when that property is unset.
        if (!out.isAbsolute()) {
            out = new File(System.getProperty("start.dir", "."), file);
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot written to " + out);
    }

    // ----- playing the system's part

    private void launch(Intent intent) throws Exception {
        if (intent.getComponent() == null) { // e.g. a chooser: no other app is installed here
            System.out.println("system: no app here for " + intent + " " + intent.getExtras());
            return;
        }
        // The class is loaded by name from the component, so only activity classes on this
        // process's class path can be started.
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        // With CLEAR_TOP, the oldest instance of that class and everything above it are destroyed,
        // and a new instance is pushed. A stack A B C with a CLEAR_TOP intent for B leaves A, then
        // a new B.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < mStack.size(); i++) {
                if (mStack.get(i).get().getClass() == cls) {
                    while (mStack.size() > i) {
                        destroy(mStack.remove(mStack.size() - 1));
                    }
                    break;
                }
            }
        }
        if (!mStack.isEmpty()) {
            // The covered activity is paused, stopped and remembered in mStopped, so settle can
            // bring it back once it is uncovered.
            mStopped.add(mStack.get(mStack.size() - 1).pause().stop().get());
        }
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
        mStack.add(controller);
        // setup creates, starts, resumes and shows the new activity.
        controller.setup();
    }

    /**
     * Takes a controller to destroyed from whatever lifecycle state it is in; an activity that is
     * already destroyed is left alone.
     */
    private static void destroy(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        if (!activity.isDestroyed()) {
            // Only an activity that still has window focus or is finishing is paused first. One
            // already stopped by launch goes straight to stop.
            if (activity.hasWindowFocus() || activity.isFinishing()) {
                try {
                    controller.pause();
                } catch (RuntimeException ignored) {
                    // already paused
                }
            }
            try {
                controller.stop();
            } catch (RuntimeException ignored) {
                // already stopped
            }
            controller.destroy();
        }
    }

    /** Runs what is due on the main looper, then starts and finishes activities until nothing changes. */
    private void settle() throws Exception {
        boolean changed = true;
        while (changed) {
            // Drains what is due before the stack is inspected, so a finish or startActivity
            // posted by the step has already happened.
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            // The top before this round, used afterwards to tell whether a different activity came
            // to the front.
            Activity before = mStack.isEmpty() ? null : top();
            // Walks from the top down, so removing an entry by index does not shift the entries
            // still to be checked.
            for (int i = mStack.size() - 1; i >= 0; i--) {
                if (mStack.get(i).get().isFinishing()) {
                    destroy(mStack.remove(i));
                    changed = true;
                }
            }
            // Robolectric hands the started intents back newest first; the system starts them in order
            List<Intent> started = new ArrayList<>();
            Intent next;
            // Prepending reverses Robolectric's newest-first order: intents started as A then B
            // come back as B, A and are stored as A, B.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(0, next);
            }
            for (Intent intent : started) {
                launch(intent);
                changed = true;
            }
            // The app has closed; run sees the empty stack and stops.
            if (mStack.isEmpty()) {
                return;
            }
            scrollPagers();
            // Only when this round changed the stack, and the new top is an activity that launch
            // had stopped, is that activity taken through restart, start, resume and focus, as on
            // returning to it. The loop then goes round again, so work posted by the resume also
            // runs.
            if (changed && before != top() && mStopped.remove(top())) {
                ActivityController<? extends Activity> controller = mStack.get(mStack.size() - 1);
                controller.restart().start().resume().visible().windowFocusChanged(true);
            }
        }
    }

    /** A pager's smooth scroll (a tab tapped) runs frame by frame, as each frame is drawn. */
    private void scrollPagers() {
        for (View v : views(top().getWindow().getDecorView())) {
            if (v instanceof ViewPager) {
                ViewPager pager = (ViewPager) v;
                // A pager has settled when its scroll offset equals page index times width, e.g.
                // 720 for page 2 of a 360 px pager. Each round idles 16 ms, about one 60 Hz frame,
                // for at most 60 rounds.
                for (int i = 0; i < 60 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                    pager.computeScroll();
                }
            }
        }
    }

    // ----- finding views

    private Dialog shownDialog() {
        // ShadowDialog holds only the latest dialog, and a dismissed one counts as none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The dialog comes first, so its views win in view and viewWithText, as they cover the
     * activity.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = shownDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        // An 'android:' prefix looks up a framework id, so 'android:list' resolves list in the
        // android package. getIdentifier returns 0 for an unknown name.
        int id = name.startsWith("android:")
                ? context.getResources().getIdentifier(name.substring(8), "id", "android")
                : context.getResources().getIdentifier(name, "id", context.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    private View view(String name) {
        return view(name, 0);
    }

    /** The n-th (from 0) visible view with this id, e.g. the "+" of an extra's row; those on the screen first. */
    private View view(String name, int n) {
        int id = id(name);
        List<View> shown = new ArrayList<>();
        for (View root : roots()) {
            for (View v : views(root)) {
                // isShown also requires every ancestor to be visible.
                if (v.getId() == id && v.isShown()) {
                    shown.add(v);
                }
            }
        }
        // Views with a visible rectangle on screen are preferred. When n is out of their range the
        // index applies to all shown views: n 1 with one view on screen and two shown picks the
        // second shown view.
        List<View> onScreen = shown.stream().filter(v -> v.getGlobalVisibleRect(new Rect())).toList();
        List<View> pick = onScreen.size() > n ? onScreen : shown;
        if (pick.size() <= n) {
            throw new IllegalArgumentException("no visible view " + name);
        }
        return pick.get(n);
    }

    /** What is on the screen first, then what is shown off it (e.g. a pager's other page). */
    private View viewWithText(String text) {
        // A match that equals the text, ignoring case and surrounding spaces, is returned at once;
        // otherwise the first view whose text contains it is kept. The first pass looks only at
        // views on screen. The second pass, reached only when the first found nothing, looks at
        // every shown view.
        View partial = null;
        for (boolean onScreen : new boolean[] {true, false}) {
            for (View root : roots()) {
                for (View v : views(root)) {
                    if (v instanceof TextView && v.isShown() && (!onScreen || v.getGlobalVisibleRect(new Rect()))) {
                        String shown = ((TextView) v).getText().toString().trim();
                        if (shown.equalsIgnoreCase(text)) {
                            return v;
                        }
                        if (partial == null && shown.toLowerCase().contains(text.toLowerCase())) {
                            partial = v;
                        }
                    }
                }
            }
            if (partial != null) {
                return partial;
            }
        }
        throw new IllegalArgumentException("no visible text " + text);
    }

    /**
     * Lists root and all its descendants breadth first, using the growing list itself as the
     * queue, so every parent comes before its children.
     */
    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    all.add(group.getChildAt(c));
                }
            }
        }
        return all;
    }

    /**
     * Finds only fields declared on cls itself, not inherited ones, and opens private ones to
     * reflection.
     */
    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    // ----- printing

    private void print(String step) {
        Activity activity = top();
        StringBuilder out = new StringBuilder("\n=== ").append(step).append('\n');
        out.append("activity: ").append(activity.getClass().getSimpleName()).append('\n');
        // Fragments are listed only for a support FragmentActivity.
        if (activity instanceof FragmentActivity) {
            List<String> names = new ArrayList<>();
            fragments(((FragmentActivity) activity).getSupportFragmentManager(), names);
            out.append("fragments: ").append(names).append('\n');
        }
        // Only a toast shown since the last print is reported, and only the latest one.
        if (ShadowToast.shownToastCount() > mToasts) {
            mToasts = ShadowToast.shownToastCount();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        Dialog dialog = shownDialog();
        if (dialog != null) {
            out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
            tree(dialog.getWindow().getDecorView(), out, 1);
        }
        out.append("screen:\n");
        tree(activity.getWindow().getDecorView(), out, 1);
        System.out.print(out);
    }

    private static void fragments(FragmentManager manager, List<String> names) {
        // A fragment that never had a child manager leaves nothing to list.
        if (manager == null || manager.getFragments() == null) {
            return;
        }
        for (Fragment fragment : manager.getFragments()) {
            // Only fragments that are added and not hidden are listed, each followed by its own
            // visible children, depth first.
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                names.add(fragment.getClass().getSimpleName());
                try { // read, not getChildFragmentManager(): that would give the fragment a child manager
                    fragments((FragmentManager) field(Fragment.class, "mChildFragmentManager").get(fragment), names);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static void tree(View v, StringBuilder out, int depth) {
        // A view that is invisible or gone is left out together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = null;
        if (v.getId() != View.NO_ID) {
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        String text = null;
        // Text takes precedence over the hint; an empty field with a hint prints the hint in
        // parentheses.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text = ((TextView) v).getText().toString().replace('\n', ' ');
        } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
            text = "(" + ((TextView) v).getHint() + ")";
        }
        // A line is written for any view with text, or with a named id other than layout
        // scaffolding (names ending in content, starting with action_bar, or equal to
        // decor_content_parent). && binds tighter than ||, so text alone is enough.
        boolean shown = name != null && !name.endsWith("content") && !name.startsWith("action_bar")
                && !name.equals("decor_content_parent") || text != null;
        if (shown) {
            out.append("  ".repeat(depth));
            if (name != null) {
                out.append('[').append(name).append("] ");
            }
            if (v instanceof CompoundButton) {
                out.append(((CompoundButton) v).isChecked() ? "(x) " : "( ) ");
            }
            // A list prints its adapter's row count, e.g. '3 rows', not the rows themselves.
            if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
                out.append(((AdapterView<?>) v).getAdapter().getCount()).append(" rows ");
            }
            if (text != null) {
                out.append('"').append(text).append('"');
            }
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children of a view that printed nothing keep its depth, so unnamed wrapper
                // layouts add no indentation.
                tree(group.getChildAt(i), out, shown ? depth + 1 : depth);
            }
        }
    }
}

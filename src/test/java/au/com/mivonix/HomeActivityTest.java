/*
 * Drives the home screen under Robolectric and checks which screen each home button opens. Each
 * test builds HomeActivity through its full lifecycle and drains the main looper so posted work
 * runs. It then clicks a button and reads the intent the click started through assertStarts. The
 * second test shows a DialogHolderFragment, recreates the activity as a rotation would, and
 * inspects the new instance's fragment manager. StandIn.start runs once before all tests, so the
 * screen's image request has a server to reach.
 */
package au.com.mivonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import au.com.mivonix.testing.StandIn;
import au.com.mivonix.ui.activity.HomeActivity;
import au.com.mivonix.ui.activity.NBContactUsActivity;
import au.com.mivonix.ui.activity.StoreLocationsActivity;
import au.com.mivonix.ui.activity.StoresListActivity;
import au.com.mivonix.ui.dialog.DialogHolderFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J1: the launcher screen, built through the manifest's application and the app's modules.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    // The home screen loads its specials image, which the stand-in serves.
    @BeforeClass
    public static void startStandIn() {
        StandIn.start();
    }

    @Test
    public void homeButtonsOpenStoresLocationsAndContact() {
        // The runner builds the application that the manifest names, so this fails first if the
        // test setup does not produce NoQApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof NoQApp);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper runs whatever setup posted, so the button handlers are in place
        // before the clicks.
        shadowOf(Looper.getMainLooper()).idle();

        assertStarts(home, R.id.btn_home_stores, StoresListActivity.class);
        assertStarts(home, R.id.btn_home_locations, StoreLocationsActivity.class);
        assertStarts(home, R.id.btn_home_contact, NBContactUsActivity.class);
    }

    // A rotation: the restored home screen alone, and a held dialog (Play services' error) goes with the old window.
    @Test
    public void aRecreatedHomeShowsOneHomeScreenAndNoEmptyDialog() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The holder is taken from the activity's own graph rather than constructed here. It is
        // then given a plain AlertDialog and shown under the tag that the recreated screen is
        // later checked for.
        DialogHolderFragment holder = home.getActivityGraph().get(DialogHolderFragment.class);
        holder.setDialog(new AlertDialog.Builder(home).setMessage("Google Play services").create());
        holder.show(home.getSupportFragmentManager(), "GOOGLE_ERROR");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate tears the activity down and builds a new one from saved state. This fragment
        // manager belongs to the new instance.
        FragmentManager fragments = controller.recreate().get().getSupportFragmentManager();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag("GOOGLE_ERROR"));
        // Null entries are skipped before counting. A restored dialog holder would make the count
        // two instead of one.
        assertEquals(1, fragments.getFragments().stream().filter(f -> f != null && f.isAdded()).count());
        // A working click on the recreated instance shows that its buttons were bound again after
        // the restore.
        assertStarts(controller.get(), R.id.btn_home_stores, StoresListActivity.class);
    }

    /**
     * getNextStartedActivity takes the next recorded start. If the click starts nothing, next is
     * null and the test fails with a NullPointerException rather than an assertion message.
     */
    private static void assertStarts(Activity activity, int buttonId, Class<?> expected) {
        activity.findViewById(buttonId).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }
}

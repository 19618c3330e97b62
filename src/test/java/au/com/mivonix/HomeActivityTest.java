package au.com.mivonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import au.com.mivonix.testing.StandIn;
import au.com.mivonix.ui.activity.HomeActivity;
import au.com.mivonix.ui.activity.NBContactUsActivity;
import au.com.mivonix.ui.activity.StoreLocationsActivity;
import au.com.mivonix.ui.activity.StoresListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertTrue(RuntimeEnvironment.getApplication() instanceof NoQApp);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertStarts(home, R.id.btn_home_stores, StoresListActivity.class);
        assertStarts(home, R.id.btn_home_locations, StoreLocationsActivity.class);
        assertStarts(home, R.id.btn_home_contact, NBContactUsActivity.class);
    }

    private static void assertStarts(Activity activity, int buttonId, Class<?> expected) {
        activity.findViewById(buttonId).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }
}

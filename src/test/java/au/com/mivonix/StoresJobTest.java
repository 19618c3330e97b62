/*
 * Exercises the store search screens under Robolectric, reaching each one by clicking a home
 * screen button, reading the intent it records and opening that activity class with that intent.
 * The device location comes from the shadow LocationManager, and sticky EventBus events are
 * cleared before each test, so a test that never calls device() has no location and gets the
 * postcode dialog. The checks cover list rows read as name and distance, the result cap from
 * preferences, the map page's markers and centre, the picked store becoming current before its
 * menu opens, the postcode dialog's recreation and unregistering, and StoresAdapter's distance
 * format. Screens are closed after every test.
 */
package au.com.mivonix;

import static au.com.mivonix.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import au.com.mivonix.adapters.StoresAdapter;
import au.com.mivonix.builder.Builders;
import au.com.mivonix.model.AppStore;
import au.com.mivonix.testing.Screens;
import au.com.mivonix.testing.StandIn;
import au.com.mivonix.ui.activity.HomeActivity;
import au.com.mivonix.ui.activity.ProductsActivity;
import au.com.mivonix.ui.activity.StoreLocationsActivity;
import au.com.mivonix.ui.activity.StoresListActivity;
import au.com.mivonix.ui.dialog.LocationUpdateDialog;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J2 and J3: the stores near the device or a postcode (intent 900) and the store locations
 * (intent 908), opened from the home screen as the app joins them, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresJobTest {

    /**
     * StandIn is started once and shared by all tests in this class.
     */
    @BeforeClass
    public static void startStandIn() {
        StandIn.start();
    }

    // The bus outlives a test: no location known at the start, and no screen left on it at the end.
    @Before
    public void noKnownLocation() {
        // The distance test posts a sticky Location; left on the bus, it would make a later test
        // behave as if a location were known.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void closeScreens() {
        // close() comes from Screens; two tests also call this midway to end a visit.
        close();
    }

    @Test
    public void nearestStoresOfTheDeviceLocationWithinTheSettingsAndAPickOpensItsMenu() throws Exception {
        // At most three stores: four of them are within the default 5 km of the city.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("prefs_key_max_stores", "3").commit();
        // The cap is stored as the string "3" and committed before the screen opens; device() then
        // sets the last known GPS fix to central Sydney.
        device(-33.8688, 151.2093);
        StoresListActivity stores = open(R.id.btn_home_stores);
        // Returns once the nearest store heads the list; the cap then leaves 3 of the 4 stores
        // within 5 km.
        ListView list = waitForStores(stores, "Wok Bar George St");
        assertEquals(3, list.getAdapter().getCount());
        // Rows read as name|distance, with the distance to one decimal and a km suffix.
        assertEquals("Wok Bar George St|0.5km", row(list, 0));
        assertEquals("Wok Bar Surry Hills|1.5km", row(list, 1));
        // The map page shows the user and a titled marker per store.
        assertEquals(List.of("Wok Bar George St", "Wok Bar Surry Hills", "Wok Bar Newtown"), markers(stores));
        // With a known location the postcode dialog must not be up; the null check covers no
        // dialog ever having been shown.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Position 1 is Surry Hills, store id 2; the click both makes it the app's current store
        // and starts ProductsActivity with that id.
        list.performItemClick(null, 1, 1);
        Intent menu = shadowOf(stores).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(2, menu.getIntExtra(StoresListActivity.EXTRA_STORE_ID, 0));
        assertEquals(2, ((NoQApp) stores.getApplication()).getCurrentStore().getId());
        // Closing the screens ends the first visit, so the next open starts a new list that reads
        // the location again.
        closeScreens();

        // A new visit asks the device again: from Newtown, Newtown comes first.
        device(-33.8975, 151.1790);
        // Waiting for Newtown at row 0 shows that the list was rebuilt from the new fix, which is
        // 0.0 km from that store.
        list = waitForStores(open(R.id.btn_home_stores), "Wok Bar Newtown");
        assertEquals("Wok Bar Newtown|0.0km", row(list, 0));
    }

    @Test
    public void withoutALocationAPostcodeOfFourDigitsFindsTheStores() throws Exception {
        // With no device() call and no sticky Location, opening the stores screen brings up the
        // postcode dialog.
        StoresListActivity stores = open(R.id.btn_home_stores);
        TextView postcode = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_post_code);
        View search = ShadowDialog.getLatestDialog().findViewById(R.id.button_submit_postcode);
        postcode.setText("215");
        // Three digits are refused with a toast and the dialog stays open.
        search.performClick();
        assertEquals("Please enter a 4 digit postcode", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        postcode.setText("2150");
        search.performClick();
        // 2150 finds only the Parramatta store, 0.2 km away, and the dialog closes.
        ListView list = waitForStores(stores, "Wok Bar Parramatta");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Wok Bar Parramatta|0.2km", row(list, 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aStoreLocationPickedInTheListIsShownOnTheMapAndItsWindowThereOpensItsMenu() throws Exception {
        device(-33.8688, 151.2093);
        // The locations button names its screen class in the recorded intent; open() resolves and
        // starts it.
        StoresListActivity locations = open(R.id.btn_home_locations);
        ListView list = waitForStores(locations, "Wok Bar George St");
        // Position 2 is Newtown; on this screen a pick moves the pager to the map page, and no
        // activity is started.
        list.performItemClick(null, 2, 2);
        idle();

        assertNull(shadowOf(locations).getNextStartedActivity());
        assertEquals(1, pager(locations).getCurrentItem());
        assertTrue(markers(locations).contains("Wok Bar Newtown"));
        // The first text on the map view is the camera line, which must start at Newtown's
        // coordinates.
        assertTrue(texts(mapView(locations)).get(0).startsWith("Map centre -33.8975, 151.1790,"));

        // a tap on the store's window on the map opens its menu
        views(mapView(locations)).stream().filter(v -> v instanceof TextView
                && ((TextView) v).getText().toString().equals("Wok Bar Newtown")).findFirst().get().performClick();
        Intent menu = shadowOf(locations).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), menu.getComponent().getClassName());
        // The current store must already be set when the menu starts, and the intent's store id
        // must match it.
        assertEquals(((NoQApp) locations.getApplication()).getCurrentStore().getId(), menu.getIntExtra(StoresListActivity.EXTRA_STORE_ID, 0));
        assertEquals("Wok Bar Newtown", ((NoQApp) locations.getApplication()).getCurrentStore().getName());
    }

    @Test
    public void thePostcodeDialogIsMadeAgainByTheSystemAndLeavesTheBusWithItsScreen() throws Exception {
        StoresListActivity stores = open(R.id.btn_home_stores);
        // The dialog lives in the child fragment manager of the fragment shown in the stores
        // screen, under the tag "location".
        FragmentManager pages = shown(stores).getChildFragmentManager();
        // The original dialog is kept so that, after closing, the test can check it left EventBus.
        Fragment dialog = pages.findFragmentByTag("location");
        // made from its class name alone, as the system makes it again after a rotation
        ((DialogFragment) Fragment.instantiate(stores, LocationUpdateDialog.class.getName())).show(pages, "again");
        // Runs the show transaction now, so the second dialog's view exists for the check below.
        pages.executePendingTransactions();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edittext_post_code).isShown());
        closeScreens();
        // Closing the screens must also unregister the original dialog from EventBus, so it stops
        // receiving events once its screen is gone.
        assertFalse(EventBus.getDefault().isRegistered(dialog));
    }

    @Test
    public void storeLocationsRotatedStillShowAStorePickedInTheListOnTheMap() {
        device(-33.8688, 151.2093);
        // HomeActivity is opened first; the locations screen is then opened without an intent and
        // recreated at once.
        Screens.open(HomeActivity.class, null);
        StoresListActivity locations = Screens.open(StoreLocationsActivity.class, null).recreate().get();
        // The pick is made on the recreated instance, so it checks that the list and the map page
        // are joined again after recreation.
        waitForStores(locations, "Wok Bar George St").performItemClick(null, 2, 2);
        idle();
        assertEquals(1, pager(locations).getCurrentItem());
        assertTrue(markers(locations).contains("Wok Bar Newtown"));
    }

    @Test
    public void distanceIsInKilometresToOneDecimalOnceTheLocationIsKnown() {
        Builders.AppStoreBuilder surryHills = new Builders.AppStoreBuilder();
        surryHills.Latitude = -33.882f;
        surryHills.Longitude = 151.214f;
        AppStore store = surryHills.build();
        StoresAdapter adapter = new StoresAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(new AppStore[] {store});
        // With no Location on EventBus, the distance text is empty.
        assertEquals("", distance(adapter));

        Location here = new Location("test");
        here.setLatitude(-33.8688);
        here.setLongitude(151.2093);
        // The adapter takes the device location as a sticky Location on EventBus; setData is
        // called again so the rows are built after it is posted.
        EventBus.getDefault().postSticky(here);
        adapter.setData(new AppStore[] {store});
        // About 0.0132° of latitude (1.47 km) and 0.0047° of longitude (0.43 km at this latitude)
        // give roughly 1.53 km, shown as 1.5km.
        assertEquals("1.5km", distance(adapter));
    }

    // ----- helpers

    private static void device(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // Becomes the last known GPS location that LocationManager hands to the app; its time is
        // set to now.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The home screen's button, and the screen it starts. */
    private StoresListActivity open(int button) throws ClassNotFoundException {
        Activity home = Screens.open(HomeActivity.class, null).get();
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The class comes from the intent the button recorded; asSubclass throws
        // ClassCastException if it is not a StoresListActivity.
        Class<? extends StoresListActivity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(StoresListActivity.class);
        // The recorded intent is passed on so the extras the home screen set reach the screen;
        // idle() lets its first loading work run.
        StoresListActivity screen = Screens.open(cls, intent).get();
        idle();
        return screen;
    }

    /** The list once its first store is the one named. */
    private static ListView waitForStores(Activity activity, String first) {
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // Polls until the adapter exists, has rows and row 0's name is exactly first; the "|"
        // after the name stops a longer name with the same start from matching.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && row(list, 0).startsWith(first + "|"));
        return list;
    }

    private static String row(ListView list, int position) {
        // A new row view is built on each call, so the text shows the adapter's current data and
        // not a recycled view.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.list_item_store_name)).getText() + "|"
                + ((TextView) row.findViewById(R.id.list_item_store_distance)).getText();
    }

    private static String distance(StoresAdapter adapter) {
        // With a null parent, the row is built from the adapter alone.
        View row = adapter.getView(0, null, null);
        return ((TextView) row.findViewById(R.id.list_item_store_distance)).getText().toString();
    }

    private static ViewPager pager(Activity activity) {
        // Returns the first ViewPager inside the container; get() throws if there is none.
        return (ViewPager) views(activity.findViewById(R.id.fragment_container)).stream()
                .filter(v -> v instanceof ViewPager).findFirst().get();
    }

    private static View mapView(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
    }

    /** The map's titled markers (the rows after the camera and the user's own marker). */
    private static List<String> markers(FragmentActivity activity) {
        List<String> rows = texts(mapView(activity));
        // The first two texts are the camera line and the user's marker, so a map view with fewer
        // than two texts makes subList throw.
        return rows.subList(2, rows.size());
    }

    private static List<String> texts(View view) {
        // Collects the text of every TextView under the view, in the order views() returns them.
        return views(view).stream().filter(v -> v instanceof TextView)
                .map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }
}

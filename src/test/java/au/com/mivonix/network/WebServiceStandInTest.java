/*
 * Drives the app's own Volley request classes against the StandIn server and checks the replies it
 * computes from its data file. The cases are sign-in with a right and a wrong PIN, store search
 * ordered by distance and cut by radius and count, and order pricing with and without a coupon.
 * Each request goes through a real RequestQueue making HTTP calls. Replies come back as objects
 * posted on the default EventBus, which this test registers on. send() runs Robolectric's main
 * looper until an event of the wanted type, or an ErrorEvent, turns up.
 */
package au.com.mivonix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;

import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.OrderPlacedEvent;
import au.com.mivonix.event.ProductsResponseEvent;
import au.com.mivonix.event.ValidateCouponEvent;
import au.com.mivonix.model.AppOptionalExtra;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.AppProduct;
import au.com.mivonix.model.AppProductMultiSelect;
import au.com.mivonix.model.AppStoreResult;
import au.com.mivonix.model.AuthenticateUserResponse;
import au.com.mivonix.model.MatchCoupon;
import au.com.mivonix.model.RequestOrder;
import au.com.mivonix.network.request.AuthenticateUserRequest;
import au.com.mivonix.network.request.FindStoresRequest;
import au.com.mivonix.network.request.GetStoreProductsRequest;
import au.com.mivonix.network.request.MatchCouponRequest;
import au.com.mivonix.network.request.RequestOrderRequest;
import au.com.mivonix.testing.StandIn;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import de.greenrobot.event.EventBus;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own requests, sent through Volley to the web-service stand-in, get replies computed from its data. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceStandInTest {
    /**
     * Filled by onEvent; Volley delivers on the main looper, so entries appear while send() idles
     * that looper.
     */
    private final List<Object> events = new ArrayList<>();
    private RequestQueue queue;

    @Before
    public void setUp() {
        // start() reuses the one server per JVM and points noq.server at it; reset() reloads its
        // data so orders placed by other tests don't change the totals or store lists checked
        // here.
        StandIn.start();
        StandIn.reset();
        // NoCache makes every send reach the server; BasicNetwork over HurlStack makes real HTTP
        // calls to the address in noq.server.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is shared across tests, so leaving it registered would let later tests'
        // events reach this instance.
        EventBus.getDefault().unregister(this);
        queue.stop();
    }

    /**
     * Taking Object makes the bus hand over every posted event, whatever its type.
     */
    public void onEvent(Object event) {
        events.add(event);
    }

    /**
     * Clears older events, queues the request, then every 20 ms for up to 15 s runs the main
     * looper and scans the events. The first one of the wanted type is returned. An ErrorEvent met
     * earlier in the list fails the test with its message. A timeout throws an AssertionError
     * naming the URL.
     */
    private <T> T send(Request<?> request, Class<T> type) throws InterruptedException {
        events.clear();
        queue.add(request);
        // The sleep is the loop's update step, so the first check runs at once.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object e : events) {
                if (type.isInstance(e)) return type.cast(e);
                if (e instanceof ErrorEvent) fail("error reply: " + ((ErrorEvent) e).error);
            }
        }
        throw new AssertionError("no reply to " + request.getUrl());
    }

    @Test
    public void signInAcceptsTheRightPinOnly() throws Exception {
        AuthenticateUserRequest request = new AuthenticateUserRequest();
        request.setParameters("sam@example.com", "1234");
        AuthenticateUserResponse right = send(request, AuthenticateUserResponse.class);
        assertTrue(right.isSuccess());
        assertEquals("Sam Citizen", right.getMember().getName());

        request = new AuthenticateUserRequest();
        request.setParameters("sam@example.com", "4321");
        // A wrong PIN still comes back as an AuthenticateUserResponse with success false, not as
        // an ErrorEvent, which send() would turn into a failure.
        AuthenticateUserResponse wrong = send(request, AuthenticateUserResponse.class);
        assertFalse(wrong.isSuccess());
        assertEquals("Incorrect e-mail or PIN", wrong.getErrorMessage());
        assertEquals("AuthenticateUserResponse: [Success: false, ErrorMessage: Incorrect e-mail or PIN]", wrong.toString());
    }

    @Test
    public void nearestStoresComeFirstWithinTheRadius() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // FindStoresRequest reads radius and store count from the default preferences as strings;
        // commit() writes them before the requests below are built.
        prefs.edit().putString("prefs_key_search_radius", "5000").putString("prefs_key_max_stores", "2").commit();

        // From Newtown both nearby stores are within 5000, with the nearer one first; the count of
        // 2 caps the list.
        AppStoreResult newtown = send(new FindStoresRequest(at(-33.8980, 151.1780), prefs), AppStoreResult.class);
        assertEquals(2, newtown.getStores().length);
        assertEquals("Wok Bar Newtown", newtown.getStores()[0].getName());
        assertEquals("Wok Bar Surry Hills", newtown.getStores()[1].getName());

        // From Chatswood only the Chatswood store falls inside the same radius, so one store comes
        // back.
        AppStoreResult chatswood = send(new FindStoresRequest(at(-33.7960, 151.1830), prefs), AppStoreResult.class);
        assertEquals(1, chatswood.getStores().length);
        assertEquals("Wok Bar Chatswood", chatswood.getStores()[0].getName());
    }

    @Test
    public void orderTotalIsPricedByTheServiceAndLessTheCoupon() throws Exception {
        GetStoreProductsRequest menu = new GetStoreProductsRequest(AppProductMultiSelect[].class);
        // Store 1, category "Noodle Boxes"; the reply is a ProductsResponseEvent whose products
        // are parsed as AppProductMultiSelect.
        menu.setParameters(1, "Noodle Boxes");
        AppProduct product = send(menu, ProductsResponseEvent.class).products[0];
        // Size and the Prawns extra set the price that is expected below: 12.90 plus 3.50 per
        // item.
        product.setSelectedSize(2);
        for (AppOptionalExtra extra : product.getOptionalExtras()) {
            if (extra.getName().equals("Prawns")) extra.incrementQuantity();
        }
        AppOrder order = new AppOrder();
        order.setStoreId(1);
        order.addItem(product);
        order.getItems()[0].setItemQty(2);
        order.getOrderTotal();

        AppOrder placed = place(order);
        // The service's amount must match the app's own price for the product times quantity 2, so
        // both sides price alike.
        assertEquals(2 * product.getTotalPrice(), placed.getAmount(), 0.001);
        // 2 × (12.90 + 3.50) = 32.80.
        assertEquals(2 * (12.90 + 3.50), placed.getAmount(), 0.001);
        assertTrue(placed.getCoupons().isEmpty());
        assertTrue(placed.getDateDue().getTimeInMillis() > System.currentTimeMillis());

        MatchCouponRequest coupon = new MatchCouponRequest();
        // The coupon is matched against the product's id listed twice, once for each of the two
        // boxes ordered.
        coupon.setCoupon(new MatchCoupon("BOX2", List.of(product.getId(), product.getId()), 1));
        ValidateCouponEvent valid = send(coupon, ValidateCouponEvent.class);
        // Response code 1 is what a matching coupon returns here.
        assertEquals(1, valid.coupon.getResponseCode());
        order.setSavedAmount(valid.coupon.getSavedAmount());
        // The coupon id goes in with an empty list, and the order is placed again with the saved
        // amount set.
        order.setAppliedCoupons(Collections.singletonList(
                new AbstractMap.SimpleEntry<Integer, List<Object>>(valid.coupon.getCouponId(), new ArrayList<>())));

        AppOrder discounted = place(order);
        // 32.80 − 2.00 = 30.80, so BOX2 takes 2.00 off this order.
        assertEquals(2 * (12.90 + 3.50) - 2.00, discounted.getAmount(), 0.001);
        assertEquals("BOX2", discounted.getCoupons().get(0).getValue());
    }

    /**
     * Wraps the order with Sam's credentials and returns the order from OrderPlacedEvent, the
     * service's priced copy rather than the one passed in.
     */
    private AppOrder place(AppOrder order) throws InterruptedException {
        RequestOrderRequest request = new RequestOrderRequest();
        request.setOrder(new RequestOrder("sam@example.com", "1234", order));
        return send(request, OrderPlacedEvent.class).order;
    }

    private static Location at(double latitude, double longitude) {
        // Only latitude and longitude are read by the request, so the provider name is left empty.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}

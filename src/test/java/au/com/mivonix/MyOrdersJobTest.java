/*
 * Exercises the orders screens end to end against the StandIn service, using the helpers
 * statically imported from Screens (open, signIn, waitFor, settle, text, order, close). Each test
 * starts with the service reset and no sticky events on the default EventBus, and close runs after
 * each test. The first test reads the order codes under each ViewPager tab, cycles the activity
 * through stop and resume, and cancels an order directly at the service URL. It then follows a
 * past order into its detail screen and on to ordering again. The other tests cover how a declined
 * order is shown, and the accept or cancel dialog opened from a notification intent.
 */
package au.com.mivonix;

import static au.com.mivonix.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import au.com.mivonix.model.AppOrder;
import au.com.mivonix.testing.StandIn;
import au.com.mivonix.ui.activity.MyOrdersActivity;
import au.com.mivonix.ui.activity.OrderingActivity;
import au.com.mivonix.ui.activity.ShowOrderActivity;
import au.com.mivonix.ui.fragment.ViewPagerFragment;
import au.com.mivonix.util.Mapper;

import de.greenrobot.event.EventBus;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J9: my orders (incomplete, current, past), show an order, order again, accept a changed time or cancel. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersJobTest {

    @Before
    public void freshService() {
        // Reset before each test because tests here change orders at the service by cancelling and
        // accepting them.
        StandIn.reset();
        // The declined-order test hands its order to the screen as a sticky event, so earlier
        // sticky orders must not remain.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void ordersSitUnderTheirTabsOnceAndAPastOrderIsShownAndOrderedAgain() throws Exception {
        MyOrdersActivity first = open(MyOrdersActivity.class, null).get();
        // Opened without an intent, the screen needs a sign-in. After PIN 1234 it starts another
        // MyOrdersActivity, and that intent is opened next as the signed-in screen.
        signIn(first, "1234");
        ActivityController<MyOrdersActivity> controller =
                open(MyOrdersActivity.class, shadowOf(first).getNextStartedActivity());
        MyOrdersActivity orders = controller.get();
        // The ViewPagerFragment sits in fragment_container, and its pager holds one page per tab.
        ViewPager pager = ((ViewPagerFragment) orders.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getViewPager();
        // Moving to the last tab makes the pager create page 2 and keep page 1 as its neighbour,
        // so both lists exist to be read.
        pager.setCurrentItem(2);
        waitFor(() -> codes(page(orders, pager, 2)).size() > 0 && codes(page(orders, pager, 1)).size() > 0);
        settle();
        // Each code appears once and under one tab only: tab 1 for current orders, tab 2 for past
        // ones.
        assertEquals(List.of("Q1001", "Q1003"), codes(page(orders, pager, 1)));
        assertEquals(List.of("Q1000", "Q1002"), codes(page(orders, pager, 2)));

        // A stop and restart must neither duplicate rows nor move orders between tabs, so the same
        // lists are read again.
        controller.pause().stop().restart().resume();
        settle();
        assertEquals(List.of("Q1001", "Q1003"), codes(page(orders, pager, 1)));
        assertEquals(List.of("Q1000", "Q1002"), codes(page(orders, pager, 2)));

        // left while both tabs load, then back after Q1003 is cancelled: each tab loads afresh
        controller.pause().stop().restart().resume().pause();
        // The e-mail and PIN go as JSON-quoted strings while the order id is a bare number. The
        // stream is opened only to send the request and is closed at once.
        new URL(System.getProperty("noq.server") + "/WebServices/iPhoneService.asmx/CancelOrder"
                + "?email=%22sam@example.com%22&userPin=%221234%22&orderId=1003").openStream().close();
        controller.resume();
        // Waiting for exact lists proves that the reload replaced the old rows rather than
        // appending to them. Q1003 leaves the current tab and joins the past tab after Q1002.
        waitFor(() -> codes(page(orders, pager, 1)).equals(List.of("Q1001")));
        waitFor(() -> codes(page(orders, pager, 2)).equals(List.of("Q1000", "Q1002", "Q1003")));

        // A null view still fires the list's item listener for position 0, the first past order
        // Q1000. next then opens whatever activity that click started.
        page(orders, pager, 2).performItemClick(null, 0, 0);
        Activity show = next(orders);
        assertEquals("Q1000", text(show, R.id.show_order_code));
        assertEquals("$25.30", text(show, R.id.show_order_total));
        assertEquals("$2.30", text(show, R.id.show_order_gst));
        // The shown order has two lines.
        assertEquals(2, ((ListView) show.findViewById(R.id.show_order_list)).getCount());

        assertTrue(shadowOf(show).clickMenuItem(R.id.action_order_again));
        Intent again = shadowOf(show).getNextStartedActivity();
        // Order again carries the order's store id, 2, in the extra the ordering screen reads, and
        // that screen shows the same two lines for review.
        assertEquals(2, again.getIntExtra("au.com.mivonix.EXTRA_STORE_ID", 0));
        OrderingActivity review = open(OrderingActivity.class, again).get();
        assertEquals(2, ((ListView) review.findViewById(R.id.enhanced_list_view)).getCount());

        // the order waiting to be placed is an incomplete one, and opens its store's review
        MyOrdersActivity later = open(MyOrdersActivity.class, null).get();
        settle();
        ViewPager laterPager = ((ViewPagerFragment) later.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getViewPager();
        // Tab 0 is the pager's initial page, so it exists without any paging.
        page(later, laterPager, 0).performItemClick(null, 0, 0);
        Intent incomplete = shadowOf(later).getNextStartedActivity();
        assertEquals(OrderingActivity.class.getName(), incomplete.getComponent().getClassName());
        assertEquals(2, incomplete.getIntExtra("au.com.mivonix.EXTRA_STORE_ID", 0));
    }

    @Test
    public void aDeclinedOrderShowsWhyAndNoCode() {
        String json = "{\"d\":{\"Id\":7,\"OrderCode\":\"Q7\",\"Status\":\"Declined\",\"StatusDescription\":\"Wok Bar Newtown is not taking orders\","
                + "\"Amount\":12.4,\"GstAmount\":1.13,\"Items\":[],\"Coupons\":[]}}";
        // The order reaches the screen only as a sticky event, since the screen is opened with no
        // intent.
        EventBus.getDefault().postSticky(Mapper.object(json.getBytes(), AppOrder.class));
        ActivityController<ShowOrderActivity> controller = open(ShowOrderActivity.class, null);
        ShowOrderActivity show = controller.get();
        // A declined status replaces the due time with the service's description and hides the
        // code row. The amount 12.4 still shows as $12.40.
        assertEquals("ORDER DECLINED!", text(show, R.id.show_order_status));
        assertEquals("Wok Bar Newtown is not taking orders", text(show, R.id.show_order_time_or_status));
        assertEquals(View.GONE, show.findViewById(R.id.show_order_layout_code).getVisibility());
        assertEquals("$12.40", text(show, R.id.show_order_total));

        // left and back: the order's screen stays, none added on it
        Fragment shown = shown(show);
        controller.pause().stop().restart().resume();
        idle();
        assertSame(shown, shown(show));
    }

    @Test
    public void aChangedTimeOpenedFromItsNotificationIsAcceptedOrCancelledAtTheService() throws Exception {
        // notification clears the latest alert record first, so waitFor sees only the dialog this
        // screen raises.
        ActivityController<ShowOrderActivity> controller = notification(1001);
        Activity show = controller.get();
        signIn(show, "1234");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // left and back: no second sign-in, fetch or alert
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        controller.pause().resume();
        // getLatestDialog covers every dialog type, so a second sign-in or error dialog would also
        // break this sameness check.
        assertSame(alert, ShadowDialog.getLatestDialog());
        // The positive button accepts the changed time. The screen then toasts and finishes, and
        // order 1001 reads Accepted at the service.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Alternate time accepted".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(show.isFinishing());
        assertEquals("Accepted", status(1001));

        Activity other = notification(1003).get();
        // isShowing is also awaited, so the click lands on a dialog that is actually on screen.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The negative button cancels the order instead, and 1003 reads Cancelled at the service.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "Order canceled".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(other.isFinishing());
        assertEquals("Cancelled", status(1003));

        // A notification intent without an order id cannot be shown, so the screen toasts and
        // finishes at once.
        Activity noId = open(ShowOrderActivity.class,
                new Intent().putExtra("au.com.mivonix.EXTRA_FROM_NOTIFICATION", true)).get();
        assertEquals("Can't show this order", ShadowToast.getTextOfLatestToast());
        assertTrue(noId.isFinishing());
    }

    /**
     * Opens the order screen the way a notification would: with the from-notification flag and the
     * order id extra.
     */
    private static ActivityController<ShowOrderActivity> notification(int orderId) {
        ShadowAlertDialog.reset();
        return open(ShowOrderActivity.class, new Intent()
                .putExtra("au.com.mivonix.EXTRA_FROM_NOTIFICATION", true)
                .putExtra("au.com.mivonix.EXTRA_ORDER_ID", orderId));
    }

    /**
     * Reads the order back from the service through order, so the check sees the service's state,
     * not the screen's.
     */
    private static String status(int orderId) throws Exception {
        return order(orderId).getStatus();
    }

    @After
    public void closeScreens() {
        close();
    }

    /**
     * Finds a tab's list through the android:switcher tag the pager adapter gives its pages. It
     * throws a NullPointerException if that page has not been created.
     */
    static ListView page(FragmentActivity activity, ViewPager pager, int position) {
        return (ListView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView().findViewById(R.id.list_view);
    }

    /**
     * Collects the order codes in adapter order. A list with no adapter yet gives an empty list,
     * which the waitFor conditions poll past.
     */
    static List<String> codes(ListView list) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            codes.add(((AppOrder) list.getAdapter().getItem(i)).getOrderCode());
        }
        return codes;
    }

    /**
     * Takes the next started intent and opens its class with that intent, so the test continues on
     * the screen a click led to. An unknown class name becomes an assertion failure.
     */
    static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

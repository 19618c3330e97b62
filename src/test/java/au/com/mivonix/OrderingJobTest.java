package au.com.mivonix;

import static au.com.mivonix.testing.Screens.close;
import static au.com.mivonix.testing.Screens.idle;
import static au.com.mivonix.testing.Screens.open;
import static au.com.mivonix.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.AppStore;
import au.com.mivonix.testing.StandIn;
import au.com.mivonix.ui.activity.OrderingActivity;
import au.com.mivonix.ui.activity.ShowOrderActivity;
import au.com.mivonix.ui.activity.StoresListActivity;
import au.com.mivonix.util.Mapper;

import de.greenrobot.event.EventBus;
import de.timroes.android.listview.EnhancedListView;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J6: review the store's order (upsell, quantities, multi delete, coupon), pick the time, sign in, place it, see it. */
@RunWith(RobolectricTestRunner.class)
public class OrderingJobTest {
    static {
        Locale.setDefault(Locale.US); // before FormatUtils fixes its currency format
    }

    /** Store 1 of the stand-in's data, as FindStoresV2 gives it: ordering 10:00 to 22:00 every day. */
    private static final String GEORGE_ST = "[1000,2200]";

    @BeforeClass
    public static void standIn() {
        StandIn.start();
    }

    /** Screens started here leave the default bus at the end. */
    @After
    public void leave() {
        close();
    }

    /** The review screen of store 1's order (still empty), once its upsell strip (the Drinks) has loaded. */
    private static OrderingActivity review(String hours) throws IOException {
        StandIn.reset();
        NoQApp app = (NoQApp) RuntimeEnvironment.getApplication();
        AppOrder order = new AppOrder();
        order.setStoreId(1);
        app.saveOrder(1, order);
        StringBuilder days = new StringBuilder();
        for (int d = 0; hours != null && d < 7; d++) {
            days.append(d == 0 ? "" : ",").append(String.format("{'Day':%d,'Open':%2$s,'Order':%2$s}", d,
                    hours.replaceAll("\\[(\\d+),(\\d+)]", "{'Start':$1,'End':$2}")));
        }
        app.setCurrentStore(Mapper.objectOrThrow(("{'d':{'Id':1,'Name':'Wok Bar George St','ExtraPrepareTime':5,"
                + "'OperationTimes':[" + days + "]}}").replace('\'', '"').getBytes(), AppStore.class));
        OrderingActivity a = open(OrderingActivity.class, new Intent().putExtra(StoresListActivity.EXTRA_STORE_ID, 1)).get();
        waitFor(() -> ((ViewGroup) a.findViewById(R.id.hScrollLayout)).getChildCount() == 2);
        return a;
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        idle();
    }

    /** Taps "Add" under the n-th upsell product (0 Lemon Iced Tea $3.50, 1 Cola $3.00). */
    private static void upsell(OrderingActivity a, int n) {
        ((ViewGroup) a.findViewById(R.id.hScrollLayout)).getChildAt(n).findViewById(R.id.button).performClick();
        idle();
    }

    /** The n-th line of the review list as the list binds it. */
    private static View row(OrderingActivity a, int n) {
        ListView list = a.findViewById(R.id.enhanced_list_view);
        return list.getAdapter().getView(n, null, list);
    }

    private static void coupon(OrderingActivity a, String code, String saved) {
        ((EditText) a.findViewById(R.id.coupon_code_text)).setText(code);
        a.findViewById(R.id.button_coupon).performClick();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.saved_amount).equals(saved));
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void reviewedOrderIsTimedSignedInPlacedAndShown() throws Exception {
        OrderingActivity a = review(GEORGE_ST);
        View screen = a.getWindow().getDecorView();
        upsell(a, 0);
        upsell(a, 0);
        upsell(a, 1);
        assertEquals("2", text(row(a, 0), R.id.list_item_review_order_quantity));
        assertEquals("$10.00", text(screen, R.id.order_total));
        coupon(a, "TENOFF", "-$1.00");
        assertEquals("$9.00", text(screen, R.id.order_total));

        click(screen, R.id.btn_review_place_order);
        click(screen, R.id.confirm_order_recommended_time);
        // signed out: the order waits for the sign-in (e-mail, then the PIN pad)
        Fragment login = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((EditText) login.getView().findViewById(R.id.login_user_name)).setText("sam@example.com");
        click(login.getView(), R.id.login_user_pin);
        View pad = login.getChildFragmentManager().findFragmentByTag("dialog_userpin").getView();
        for (int id : new int[] {R.id.button_pin_entry_1, R.id.button_pin_entry_2, R.id.button_pin_entry_3, R.id.button_pin_entry_4}) {
            click(pad, id);
        }
        waitFor(a::isFinishing);

        AppOrder placed = EventBus.getDefault().getStickyEvent(AppOrder.class);
        assertNull(((NoQApp) RuntimeEnvironment.getApplication()).getOrder(1));
        assertEquals(9.00f, placed.getAmount(), 0.001);
        assertEquals(0.82f, placed.getGstAmount(), 0.001);
        assertEquals("Accepted", placed.getStatus());
        assertTrue(placed.getDateDue().after(Calendar.getInstance()));
        Intent next = shadowOf(a).getNextStartedActivity();
        View shown = open(ShowOrderActivity.class, next).get().getWindow().getDecorView();
        assertEquals(placed.getOrderCode(), text(shown, R.id.show_order_code));
        assertEquals("$9.00", text(shown, R.id.show_order_total));
    }

    /** G3 and G4: a wrong coupon takes an earlier saving off; multi delete takes only checked rows; every change
     *  (swipe, undo, delete, quantity) refreshes the total and the saving; the emptied order closes. */
    @Test
    public void couponAndTotalFollowEveryChangeOfTheLines() throws Exception {
        OrderingActivity a = review(GEORGE_ST);
        View screen = a.getWindow().getDecorView();
        AppOrder order = ((NoQApp) RuntimeEnvironment.getApplication()).getOrder(1);
        upsell(a, 0);
        upsell(a, 1);
        coupon(a, "TENOFF", "-$0.65");
        coupon(a, "NOPE", "-$0.00");
        assertEquals("Coupon code not recognised", ShadowToast.getTextOfLatestToast());
        assertEquals("$6.50", text(screen, R.id.order_total));
        assertEquals(0f, order.getSavedAmount(), 0);
        assertTrue(order.getAppliedCoupons().isEmpty());

        coupon(a, "TENOFF", "-$0.65");
        EnhancedListView list = a.findViewById(R.id.enhanced_list_view);
        list.delete(0); // a swipe, then its undo
        waitFor(() -> text(screen, R.id.saved_amount).equals("-$0.30"));
        ((ViewGroup) ReflectionHelpers.getField(list, "undoBar")).getChildAt(1).performClick();
        waitFor(() -> text(screen, R.id.saved_amount).equals("-$0.65"));
        assertEquals("Lemon Iced Tea", order.getItemsList().get(0).getItemName());

        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        list.setItemChecked(1, false);
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(R.id.menu_delete_item, 0);
        waitFor(() -> text(screen, R.id.saved_amount).equals("-$0.30"));
        assertEquals("Cola", order.getItemsList().get(0).getItemName());
        assertEquals("$2.70", text(screen, R.id.order_total));

        list.setItemChecked(0, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        click(row(a, 0), R.id.list_item_review_order_quantity_up);
        waitFor(() -> text(screen, R.id.saved_amount).equals("-$0.60"));
        assertEquals("$5.40", text(screen, R.id.order_total));
        click(row(a, 0), R.id.list_item_review_order_quantity_down);
        click(row(a, 0), R.id.list_item_review_order_quantity_down);
        assertTrue(a.isFinishing());
    }

    /** Leaving the review while a coupon is checked takes its progress dialog away with the screen. */
    @Test
    public void leavingTheReviewClosesItsDialog() throws Exception {
        OrderingActivity a = review(GEORGE_ST);
        upsell(a, 0);
        ((EditText) a.findViewById(R.id.coupon_code_text)).setText("TENOFF");
        a.findViewById(R.id.button_coupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        close();
        assertFalse(dialog.isShowing());
    }

    /** The date and time wheels of the time screen for a store with these ordering hours. */
    private static View screen;

    private static WheelView[] wheels(String hours) throws IOException {
        OrderingActivity a = review(hours);
        screen = a.getWindow().getDecorView();
        click(a.getWindow().getDecorView(), R.id.btn_review_place_order);
        click(a.getWindow().getDecorView(), R.id.confirm_order_choose_time);
        Fragment time = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View picker = ((DialogFragment) time.getChildFragmentManager().findFragmentByTag("date_picker")).getView();
        return new WheelView[] {picker.findViewById(R.id.datepicker_wheelview_day), picker.findViewById(R.id.datepicker_wheelview_time)};
    }

    private static String shown(WheelView wheel) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View v = wheel.getChildAt(i);
            if (v.getAlpha() == 1f) return (v instanceof TextView ? (TextView) v : (TextView) v.findViewById(R.id.textview_day)).getText().toString();
        }
        return null;
    }

    /** G10: a day past (or at) its closing time offers no slot; a slot past midnight is the next day's; no open day, no time. */
    @Test
    public void slotsEndAtClosingAndPastMidnightBelongsToTheNextDay() throws Exception {
        Calendar now = Calendar.getInstance();
        int hhmm = now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE);
        for (int close : new int[] {hhmm, hhmm - 100}) {
            if (close < 1) continue; // no closing time earlier today just after midnight
            WheelView[] w = wheels("[0," + close + "]");
            assertEquals("Tomorrow ", shown(w[0]));
            assertEquals(" 12:00 AM", shown(w[1]));
        }

        WheelView[] w = wheels("[1100,200]");
        assertEquals("Today ", shown(w[0]));
        for (int i = 0; i < 100; i++) w[1].setCurrentItem(w[1].getCurrentItem() + 1);
        assertEquals(" 1:45 AM", shown(w[1]));
        w[0].getRootView().findViewById(R.id.datepicker_wheelview_accept).performClick();
        idle();
        Calendar due = ((NoQApp) RuntimeEnvironment.getApplication()).getOrder(1).getDateDue();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), due.get(Calendar.DAY_OF_YEAR));
        assertEquals(tomorrow.get(Calendar.YEAR), due.get(Calendar.YEAR));
        assertEquals(1, due.get(Calendar.HOUR_OF_DAY));

        w = wheels(null);
        assertEquals(0, w[0].getChildCount());
        assertEquals("The store takes no orders this week", text(screen, R.id.confirm_order_recommended_time));
        w[0].getRootView().findViewById(R.id.datepicker_wheelview_accept).performClick();
        assertEquals("The store takes no orders in the coming week", ShadowToast.getTextOfLatestToast());
    }
}

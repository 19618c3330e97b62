/*
 * Drives ProductsActivity through Robolectric for store 3 from StandIn. It waits for the store to
 * become current and its categories to load, opens a category and then a product, and adds and
 * removes multi-select extras while checking the shown price and the MEAT cap toast. It then adds
 * the product and checks that OrderingActivity is started for the same store. The same activity
 * adds the product again at the Large size, and the app's order for store 3 must then hold two
 * separate lines. A second test checks that a ProductViewFragment shows its product again after
 * the activity is recreated.
 */
package au.com.mivonix;

import static au.com.mivonix.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import au.com.mivonix.model.AppOrderItem;
import au.com.mivonix.model.AppProduct;
import au.com.mivonix.testing.StandIn;
import au.com.mivonix.ui.activity.OrderingActivity;
import au.com.mivonix.ui.activity.ProductsActivity;
import au.com.mivonix.ui.activity.StoresListActivity;
import au.com.mivonix.ui.fragment.ProductViewFragment;
import au.com.mivonix.util.Mapper;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J5: a store's menu (intent 901) as the system starts it: categories, products, a product built
 * by size and extras under the MEAT cap, then added to the store's incomplete order.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsJobTest {

    /**
     * Started once for the whole class; no test here resets StandIn, so both share its state.
     */
    @BeforeClass
    public static void startStandIn() {
        StandIn.start();
    }

    @Test
    public void menuBuildsProductsIntoTheStoresOrder() throws Exception {
        // Store id 3 is the store whose order is read back at the end through app.getOrder(3).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class)
                .putExtra(StoresListActivity.EXTRA_STORE_ID, 3);
        // setup() runs the activity to resumed, but the store and its categories load afterwards,
        // so each check below waits with waitFor instead of asserting at once.
        ProductsActivity activity = Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
        NoQApp app = (NoQApp) RuntimeEnvironment.getApplication();

        // Started for a store that is not current: the store is fetched and made current.
        waitFor(() -> app.getCurrentStore() != null && rows(activity) == 4);
        assertEquals(3, app.getCurrentStore().getId());
        clickRow(activity, 0);                                  // Noodle Boxes
        waitFor(() -> rows(activity) == 3);
        ListView products = activity.findViewById(R.id.list_view);
        // A fresh row view for position 0 is built from the adapter to read the price the list
        // shows before the product is opened.
        assertEquals("$10.90", ((TextView) products.getAdapter().getView(0, null, products)
                .findViewById(R.id.list_item_product_price)).getText().toString());
        clickRow(activity, 0);                                  // Chicken Teriyaki Noodles, Regular
        // The add button exists only once the product view has replaced the list, so its
        // appearance marks the switch.
        waitFor(() -> activity.findViewById(R.id.btn_product_add) != null);
        assertEquals("Noodle Boxes", activity.getCategoryName());
        assertEquals("$10.90", text(activity, R.id.product_price));
        // SIZE, NOODLE and SAUCE make two rows of two and one button.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.product_layout_single_select)).getChildCount());

        // All add buttons share one id, so byId returns them in view order and the index picks the
        // option: 0 is chicken, 1 is beef.
        List<View> add = byId(activity, R.id.product_multiselect_option_add);
        add.get(0).performClick();                              // a second chicken, which is a default
        // The second chicken adds 3.50: 10.90 + 3.50 = 14.40, while the default first chicken was
        // already in the 10.90.
        assertEquals("$14.40", text(activity, R.id.product_price));
        add.get(1).performClick();                              // beef would be a third MEAT
        assertEquals("Max 2 MEAT", ShadowToast.getTextOfLatestToast());
        // A refused extra must leave the price as it was.
        assertEquals("$14.40", text(activity, R.id.product_price));
        byId(activity, R.id.product_multiselect_option_remove).get(0).performClick();
        // Removing at index 0 takes the second chicken off again, 14.40 − 3.50 = 10.90, so the
        // line added next is priced as the plain product.
        assertEquals("$10.90", text(activity, R.id.product_price));

        activity.findViewById(R.id.btn_product_add).performClick();
        // Robolectric records the started intent instead of launching it, so this activity stays
        // live for the second pass.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra(StoresListActivity.EXTRA_STORE_ID, 0));

        // Back on the products, the same product at another size is a second line.
        waitFor(() -> rows(activity) == 3);
        clickRow(activity, 0);
        waitFor(() -> activity.findViewById(R.id.btn_product_add) != null);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.product_layout_single_select)).getChildAt(0))
                .getChildAt(0).performClick();
        AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
        // Position 2 of that list is Large; idle() lets the choice reach the product view before
        // the price is read.
        sizes.getListView().performItemClick(null, 2, 2);      // Large
        idle();
        assertEquals("$12.90", text(activity, R.id.product_price));
        activity.findViewById(R.id.btn_product_add).performClick();

        // Two lines, not one line of quantity 2, because the sizes differ; each keeps its own
        // price, 10.90 and 12.90.
        AppOrderItem[] items = app.getOrder(3).getItems();
        assertEquals(2, items.length);
        assertEquals(10.9f, items[0].getItemPrice(), 0.001);
        assertEquals("Large", items[1].getItemSize().getName());
        assertEquals(12.9f, items[1].getItemPrice(), 0.001);
    }

    /** A product view the system recreates (as on rotation) shows the product chosen on the list again. */
    @Test
    public void productViewIsRecreatedWithItsProduct() throws Exception {
        // The JSON is written with single quotes and turned into double quotes before parsing; the
        // array's first element is the product.
        AppProduct cola = Mapper.objectOrThrow("{'d':[{'Id':9,'Name':'Cola','Sizes':[{'Id':91,'Name':'Can','Price':3}]}]}"
                .replace('\'', '"').getBytes(), AppProduct[].class)[0];
        // A sticky event stays on EventBus, so it is still there across the recreate below.
        EventBus.getDefault().postSticky(cola);                 // as the products list posts the chosen product
        ActivityController<ProductsActivity> screen = Robolectric.buildActivity(ProductsActivity.class,
                new Intent().putExtra(StoresListActivity.EXTRA_STORE_ID, 3)).setup();
        // The fragment is put in by hand with setProduct, as a list click would; commit is
        // asynchronous, so idle() runs it.
        screen.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new ProductViewFragment().setProduct(cola)).commit();
        idle();
        // recreate() destroys the activity and builds a new one from its saved state, so the name
        // must come back without another setProduct call.
        screen.recreate();
        assertEquals("Cola", text(screen.get(), R.id.product_name));
    }

    /**
     * Returns -1 while the list view or its adapter is not there yet, so conditions such as
     * rows(activity) == 3 stay false during loading instead of throwing.
     */
    private static int rows(ProductsActivity activity) {
        ListView list = activity.findViewById(R.id.list_view);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static void clickRow(ProductsActivity activity, int position) {
        ListView list = activity.findViewById(R.id.list_view);
        // A real row view is passed so listeners that read the clicked view get one; the position
        // doubles as the item id, and idle() then runs work the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static List<View> byId(ProductsActivity activity, int id) {
        return views(activity.findViewById(R.id.fragment_container)).stream().filter(v -> v.getId() == id).collect(Collectors.toList());
    }
}

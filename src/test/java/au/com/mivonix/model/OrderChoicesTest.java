/*
 * Builds the noodle box from PriceAndOrderRulesTest with a chosen NOODLE option and adds three
 * plain lines to an AppOrder: egg, rice, then egg again. The two egg lines merge into one line of
 * quantity 2 and the rice line stays separate, each line keeping its chosen noodle as its first
 * optional extra. Index 0 picks Egg noodles and index 1 Rice noodles, the order of the NOODLE
 * group in the JSON.
 */
package au.com.mivonix.model;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

/** Plain order lines (no extra beyond the defaults) of one product and size, told apart by their single-select choices. */
public class OrderChoicesTest {

    private static AppProductMultiSelect withNoodle(int choice) throws IOException {
        AppProductMultiSelect p = PriceAndOrderRulesTest.product();
        p.setSelectedSingleSelectExtra("NOODLE", choice);
        return p;
    }

    @Test
    public void plainLinesMergeOnlyWithTheSameChoices() throws IOException {
        AppOrder order = new AppOrder();
        order.addItem(withNoodle(0));
        order.addItem(withNoodle(1));
        order.addItem(withNoodle(0));

        AppOrderItem[] items = order.getItems();
        assertEquals(2, items.length);
        assertEquals(2, items[0].getItemQty());
        assertEquals("Egg noodles", items[0].getOptionalExtras()[0].getName());
        assertEquals(1, items[1].getItemQty());
        assertEquals("Rice noodles", items[1].getOptionalExtras()[0].getName());
    }
}

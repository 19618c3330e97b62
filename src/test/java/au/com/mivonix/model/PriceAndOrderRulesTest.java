/*
 * Parses a noodle-box product through Mapper and checks its price rules: size names that carry a
 * category, extras priced per size, removable defaults that are free and make a later extra free,
 * and free single-select choices. It also checks how order lines merge, the GST share and the
 * formatted total, including in a locale with a decimal comma. Each test builds its own product
 * from product() or its own JSON, so quantities changed in one test do not reach another.
 */
package au.com.mivonix.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.mivonix.util.Mapper;

import java.io.IOException;
import java.util.Locale;

import org.junit.Test;

/** Product price rules, order lines and totals, read from the service's JSON as GetStoreProducts delivers it. */
public class PriceAndOrderRulesTest {
    static {
        Locale.setDefault(Locale.US); // before FormatUtils fixes its currency format
    }

    /**
     * Builds one extra as single-quoted JSON, with groupId used for both GroupID and GroupOrder;
     * the US locale keeps the decimal point, so 3.5 becomes 3.50 and not 3,50, which would break
     * the JSON.
     */
    private static String extra(int id, String name, String group, int groupId, int multi, String code, int size, double price) {
        return String.format(Locale.US, "{'Id':%d,'Name':'%s','GroupName':'%s','GroupID':%d,'GroupOrder':%d,'MultiSelect':%d,"
                + "'OptionCode':'%s','SizeID':%d,'Price':%.2f}", id, name, group, groupId, groupId, multi, code, size, price);
    }

    /** Regular 10.00 (a BOX size) or Large 12.00; chicken is in the box by default (it is a removable ingredient). */
    static AppProductMultiSelect product() throws IOException {
        // Chicken and prawns have prices for both sizes, while beef, pork and broccoli have prices
        // for Regular only; the NOODLE extras have MultiSelect 0 and form a single-select group.
        // The +|BOX|+ prefix on Regular is split off into the size category.
        String json = "{'d':[{'Id':7,'Name':'Noodle Box','AveragePrepareTime':5,"
                + "'Sizes':[{'Id':71,'Name':'+|BOX|+Regular','Price':10,'IsDefault':true},{'Id':72,'Name':'Large','Price':12}],"
                + "'OptionalExtras':[" + String.join(",",
                        extra(1, "Chicken", "MEAT", 1, 1, "CHK", 71, 3), extra(1, "Chicken", "MEAT", 1, 1, "CHK", 72, 3.5),
                        extra(2, "Beef", "MEAT", 1, 1, "BEF", 71, 4), extra(3, "Pork", "MEAT", 1, 1, "PRK", 71, 2),
                        extra(4, "Prawns", "SEAFOOD", 2, 1, "PRW", 71, 2.5), extra(4, "Prawns", "SEAFOOD", 2, 1, "PRW", 72, 3),
                        extra(5, "Broccoli", "VEGGIES", 3, 1, "BRO", 71, 1.5),
                        extra(6, "Egg noodles", "NOODLE", 4, 0, "EGG", 71, 1), extra(7, "Rice noodles", "NOODLE", 4, 0, "RIC", 71, 1))
                + "],'RemovableIngredients':[{'Id':1,'Name':'Chicken','OptionCode':'CHK','GroupID':1,'GroupName':'MEAT'}]}]}";
        // Quotes are turned into double quotes before parsing, and the first product of the array
        // is returned.
        return Mapper.objectOrThrow(json.replace('\'', '"').getBytes(), AppProductMultiSelect[].class)[0];
    }

    private static AppOptionalExtra extra(AppProduct p, String name) {
        for (AppOptionalExtra e : p.getOptionalExtras()) {
            if (e.getName().equals(name)) return e;
        }
        // The first extra with that name is returned; if there is none, the test fails with the
        // name as its message.
        throw new AssertionError(name);
    }

    @Test
    public void sizesSplitTheirCategoryFromTheName() throws IOException {
        AppSize[] sizes = product().getSizes();
        assertEquals("BOX", sizes[0].getSizeCategory());
        assertEquals("Regular", sizes[0].getName());
        // Without a prefix, the category is SIZE.
        assertEquals("SIZE", sizes[1].getSizeCategory());
        assertEquals("Large", sizes[1].getName());
    }

    @Test
    public void extrasCostOnlyInMeatSeafoodAndVeggiesAndRemovedDefaultsMakeSwapsFree() throws IOException {
        AppProductMultiSelect p = product();
        // The default chicken is free, so the price is the Regular size alone, 10.
        assertEquals(10f, p.getTotalPrice(), 0.001);

        extra(p, "Chicken").decrementQuantity();
        extra(p, "Beef").incrementQuantity();
        assertEquals("chicken swapped for beef", 10f, p.getTotalPrice(), 0.001);
        extra(p, "Pork").incrementQuantity();
        // Beef at 4 is free in place of the removed chicken and pork at 2 is charged: 10 + 2 = 12.
        assertEquals("the dearer of the two is the free swap", 12f, p.getTotalPrice(), 0.001);
        extra(p, "Chicken").incrementQuantity();
        // With the chicken back as a default there is no swap: 10 + 4 + 2 = 16.
        assertEquals("no swap left: beef and pork charged", 16f, p.getTotalPrice(), 0.001);

        extra(p, "Prawns").incrementQuantity();
        extra(p, "Prawns").incrementQuantity();
        extra(p, "Broccoli").incrementQuantity();
        // Two prawns at 2.50 and one broccoli at 1.50 add 6.50, giving 22.50.
        assertEquals(16f + 5f + 1.5f, p.getTotalPrice(), 0.001);

        p.setSelectedSingleSelectExtra("NOODLE", 1);
        assertTrue(extra(p, "Rice noodles").isSelected());
        assertEquals("single-select choices are free", 22.5f, p.getTotalPrice(), 0.001);

        p.setSelectedSize(1);
        // At Large: 12 + beef 4 + pork 2 + prawns 2 × 3 + broccoli 1.5 = 25.5; beef, pork and
        // broccoli have no Large entry and keep their Regular prices, and the chicken stays free.
        assertEquals("Large: size price and the extras' Large prices", 12f + 4f + 2f + 6f + 1.5f, p.getTotalPrice(), 0.001);
    }

    @Test
    public void orderMergesOnlyPlainLinesOfTheSameSizeAndTotalsIncludeGst() throws IOException {
        AppOrder order = new AppOrder();
        order.addItem(product());
        order.addItem(product());
        AppProductMultiSelect large = product();
        large.setSelectedSize(1);
        order.addItem(large);
        AppProductMultiSelect custom = product();
        extra(custom, "Beef").incrementQuantity();
        order.addItem(custom);
        // The same custom object added twice gives two lines, since lines with an extra beyond the
        // defaults are not merged.
        order.addItem(custom);

        AppOrderItem[] items = order.getItems();
        assertEquals(4, items.length);
        assertEquals(2, items[0].getItemQty());
        // The item price is the line total: 2 × 10 = 20.
        assertEquals(20f, items[0].getItemPrice(), 0.001);
        assertEquals(72, items[1].getItemSize().getId());
        assertEquals(12f, items[1].getItemPrice(), 0.001);
        assertEquals(14f, items[2].getItemPrice(), 0.001);
        assertEquals("Beef", items[2].getOptionalExtras()[0].getName());
        assertEquals(1, items[3].getItemQty());

        // 20 + 12 + 14 + 14 = 60, shown in the US currency format.
        assertEquals("$60.00", order.getOrderTotal());
        assertEquals(60f, order.getAmount(), 0.001);
        // The GST is contained in the total as one eleventh of it: 60 / 11 ≈ 5.45.
        assertEquals(60f / 11, order.getGstAmount(), 0.001);
        // Quantities are counted, not lines: 2 + 1 + 1 + 1 = 5.
        assertEquals("5 items", order.getNumberOfItems());
    }

    /** Removables listed before the extras still make their defaults; a product may come with no extras at all. */
    @Test
    public void removablesBeforeTheExtrasOrNoExtras() throws IOException {
        String json = "{'d':[{'Id':8,'Name':'Box','Sizes':[{'Id':81,'Name':'Regular','Price':10}],"
                + "'RemovableIngredients':[{'Id':1,'Name':'Chicken','OptionCode':'CHK','GroupID':1,'GroupName':'MEAT'}],'OptionalExtras':["
                + extra(1, "Chicken", "MEAT", 1, 1, "CHK", 81, 3) + "," + extra(2, "Beef", "MEAT", 1, 1, "BEF", 81, 4) + "]},"
                + "{'Id':9,'Name':'Cola','Sizes':[{'Id':91,'Name':'Can','Price':3}]}]}";
        AppProductMultiSelect[] p = Mapper.objectOrThrow(json.replace('\'', '"').getBytes(), AppProductMultiSelect[].class);
        // The removables come before the extras here, yet chicken is still a free default, and
        // removing it makes beef free.
        extra(p[0], "Chicken").decrementQuantity();
        extra(p[0], "Beef").incrementQuantity();
        assertEquals("chicken swapped for beef", 10f, p[0].getTotalPrice(), 0.001);
        AppOrder order = new AppOrder();
        // Cola has no OptionalExtras key at all and is priced as its size alone, 3.00.
        order.addItem(p[1]);
        assertEquals("$3.00", order.getOrderTotal());
    }

    /** The total is the same in a locale with a decimal comma, and past a thousand. */
    @Test
    public void totalInACommaLocaleAndPastAThousand() throws IOException {
        AppProductMultiSelect p = product();
        extra(p, "Beef").incrementQuantity();
        assertEquals(14f, p.getTotalPrice(), 0.001); // FormatUtils takes its (US) currency format here, as at a start
        Locale before = Locale.getDefault();
        // Germany formats numbers with a decimal comma; the total must still read 14.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(14f, p.getTotalPrice(), 0.001);
            for (int i = 0; i < 250; i++) extra(p, "Beef").incrementQuantity();
            // 251 beef at 4 plus the Regular 10: 10 + 251 × 4 = 1014.
            assertEquals(1014f, p.getTotalPrice(), 0.001);
        } finally {
            // Restored so later tests run in the locale set by the static block.
            Locale.setDefault(before);
        }
    }
}

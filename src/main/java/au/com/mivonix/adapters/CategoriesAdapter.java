package au.com.mivonix.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import au.com.mivonix.model.AppProductCategory;

/**
 * One row per category of a store, showing its name.
 */
public class CategoriesAdapter extends ArrayAdapter<AppProductCategory> {

    public CategoriesAdapter(Context context) {
        // The built-in layout is a single TextView showing each category's toString().
        super(context, android.R.layout.simple_list_item_1);
    }
}

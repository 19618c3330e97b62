/*
 * Shows each incomplete order in a two-line row, with the item count on the first line and the
 * total on the second. Rows come through ArrayAdapter's own add methods, so adding appends.
 */
package au.com.mivonix.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.com.mivonix.model.AppOrder;

/**
 * Orders started but not placed, one per store: how many items and the running total.
 */
public class IncompleteOrdersAdapter extends ArrayAdapter<AppOrder> {

    public IncompleteOrdersAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and writes the order's toString into text1,
        // which is then overwritten.
        View view = super.getView(position, convertView, parent);
        AppOrder order = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(order.getNumberOfItems());
        ((TextView) view.findViewById(android.R.id.text2)).setText(order.getOrderTotal());
        return view;
    }
}

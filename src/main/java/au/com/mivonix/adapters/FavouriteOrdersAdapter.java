/*
 * Reuses MyOrdersAdapter's two-line rows, including its addAll that replaces all rows on each
 * reply, and overwrites both lines with the favourite's title and its formatted amount.
 */
package au.com.mivonix.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.util.FormatUtils;

/**
 * Saved favourite orders, rows as in {@link MyOrdersAdapter}: the name the user gave and the order's total.
 */
public class FavouriteOrdersAdapter extends MyOrdersAdapter {

    public FavouriteOrdersAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent fills both lines first, and they are replaced below.
        View view = super.getView(position, convertView, parent);
        AppOrder order = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(order.getFavouriteTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(FormatUtils.formatCurrency(order.getAmount()));
        return view;
    }
}

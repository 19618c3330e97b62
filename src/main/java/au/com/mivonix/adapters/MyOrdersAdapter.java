package au.com.mivonix.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.com.mivonix.model.AppOrder;
import au.com.mivonix.util.FormatUtils;

/**
 * Current or past orders: code and status on the first line, pickup time and total on the second.
 */
public class MyOrdersAdapter extends ArrayAdapter<AppOrder> {

    public MyOrdersAdapter(Context context) {
        // text1 is where ArrayAdapter binds its own text; getView overwrites it.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
    }

    /**
     * Each reply holds all the orders, and the list asks again whenever it is shown, so a reply replaces
     * the rows rather than adding to them.
     */
    @Override
    public void addAll(AppOrder... orders) {
        clear();
        super.addAll(orders);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        AppOrder order = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1))
                .setText("Order " + order.getOrderCode() + " - " + order.getStatus());
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                (order.getDateDue() == null ? "" : order.getFormattedDateDue() + "   ")
                        + FormatUtils.formatCurrency(order.getAmount()));
        return view;
    }
}

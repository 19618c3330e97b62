package au.com.mivonix.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.util.FormatUtils;

/**
 * Saved favourite orders: the name the user gave and the order's total.
 */
public class FavouriteOrdersAdapter extends ArrayAdapter<AppOrder> {

    public FavouriteOrdersAdapter(BaseActivity activity) {
        super(activity, android.R.layout.simple_list_item_2, android.R.id.text1);
    }

    /**
     * Each reply holds all the favourites, and the list asks again whenever it is shown, so a reply replaces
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
        ((TextView) view.findViewById(android.R.id.text1)).setText(order.getFavouriteTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(FormatUtils.formatCurrency(order.getAmount()));
        return view;
    }
}

/*
 * Displays a read-only order summary. setItems takes the caller's List of AppOrderItem and
 * refreshes, and remove and insert edit that same list by index. getView fills each recycled row's
 * cached name, quantity and formatted item price fields.
 */
package au.com.mivonix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.model.AppOrderItem;
import au.com.mivonix.util.FormatUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Adapter for mapping order data to listview rows using the ListView view recycler pattern
 */
public class ShowOrderAdapter extends BaseAdapter {

    @Inject
    LayoutInflater mInflater;

    /**
     * Null until setItems, and getCount and getItem read it, so the list must be supplied before
     * the ListView first asks for rows.
     */
    private List<AppOrderItem> mItems;

    public ShowOrderAdapter() {
        // Injection sets mInflater, which getView uses to inflate rows.
        NoQApp.getApplicationGraph().inject(this);
    }

    public void setItems(List<AppOrderItem> itemsList) {
        mItems = itemsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return mItems.get(i).getId();
    }

    public void remove(int i) {
        // The int parameter selects List.remove(int), removing by position rather than by value.
        mItems.remove(i);
        notifyDataSetChanged();
    }

    public void insert(int i, AppOrderItem item) {
        mItems.add(i, item);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        final AppOrderItem entry = (AppOrderItem) getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, layout attributes on the row's root element are not applied from
            // a parent.
            convertView = mInflater.inflate(R.layout.list_item_show_order, null);

            holder = new ViewHolder();

            assert convertView != null;
            holder.name = (TextView) convertView.findViewById(R.id.list_item_show_order_name);
            holder.count = (TextView) convertView.findViewById(R.id.list_item_show_order_count);
            holder.price = (TextView) convertView.findViewById(R.id.list_item_show_order_price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(entry.getItemName());
        // String.valueOf turns the quantity into text; passing the int to setText would look it up
        // as a string resource id.
        holder.count.setText(String.valueOf(entry.getItemQty()));
        holder.price.setText(FormatUtils.formatCurrency(entry.getItemPrice()));

        return convertView;

    }

    private static class ViewHolder {
        TextView name;
        TextView count;
        TextView price;
    }

}

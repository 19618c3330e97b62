/*
 * Backs an editable order list. setItems hands it the caller's List of AppOrderItem, which remove,
 * removeAll, insert and the quantity buttons then change in place before calling
 * notifyDataSetChanged. getView binds name, formatted price and options, plus either a customized
 * marker or a quantity count. On API 11 and later it shows up and down buttons only for positions
 * flagged through setActivated. Those flags live in a SparseBooleanArray keyed by list position
 * and are wiped by deactivateAllViews.
 */
package au.com.mivonix.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.model.AppOrderItem;
import au.com.mivonix.ui.view.OrderItemOptionsView;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Adapter for mapping order data to listview rows using the ListView view recycler pattern
 */
public class ReviewOrderAdapter extends BaseAdapter {

    @Inject
    LayoutInflater mInflater;

    /**
     * Holds the caller's list by reference rather than a copy. It is null until setItems, so
     * getCount and getView need setItems to have run first.
     */
    private List<AppOrderItem> mItems;

    // Store the activated views residing on the list.
    private SparseBooleanArray activatedViews = new SparseBooleanArray();

    public ReviewOrderAdapter(Context context) {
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

    public void remove(int position) {
        // An int argument picks List.remove(int index), so this drops the item at that position;
        // activation flags are not shifted to follow the items after it.
        mItems.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void insert(int i, AppOrderItem item) {
        mItems.add(i, item);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final AppOrderItem entry = (AppOrderItem) getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_review_order, null);

            holder = new ViewHolder();

            assert convertView != null;
            holder.name = (TextView) convertView.findViewById(R.id.list_item_review_order_title);
            holder.price = (TextView) convertView.findViewById(R.id.list_item_review_order_price);
            holder.options = (OrderItemOptionsView) convertView.findViewById(R.id.list_item_review_order_options);
            holder.custom = convertView.findViewById(R.id.list_item_review_order_custom);
            holder.quantity = (TextView) convertView.findViewById(R.id.list_item_review_order_quantity);
            holder.quantityUp = convertView.findViewById(R.id.list_item_review_order_quantity_up);
            holder.quantityDown = convertView.findViewById(R.id.list_item_review_order_quantity_down);
            holder.quantityLayout = convertView.findViewById(R.id.list_item_review_order_layout_quantity);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(entry.getItemName());

        holder.price.setText(entry.getItemPriceFormatted());
        if (entry.isCustomized()) {
            // Customized items collapse the quantity controls with GONE. Both branches set both
            // views because a recycled row keeps its old visibility.
            holder.custom.setVisibility(View.VISIBLE);
            holder.quantityLayout.setVisibility(View.GONE);
        } else {
            holder.custom.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.VISIBLE);
            // Integer.toString is needed because TextView.setText(int) would treat a bare int as a
            // string resource id.
            holder.quantity.setText(Integer.toString(entry.getItemQty()));
        }

        holder.options.setProduct(entry);

        // Below API 11 the up and down buttons' visibility and listeners are never touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            showQuantityChangeView(entry, holder, position);
        }

        return convertView;

    }

    /**
     * Shows up/down quantity buttons if need be
     * Not supported for Android < API 11
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showQuantityChangeView(final AppOrderItem entry, ViewHolder holder, int position) {
        // According to the state of the view, change the visibility of
        // the child views of the activated ones.
        if (activatedViews.get(position)) {
            // Reached only when setActivated stored true for this position; positions never set
            // read as false.
            Timber.d("View is activated");
            // Both buttons are shown and given fresh listeners on every bind, so a recycled row's
            // buttons act on the entry now shown rather than the one bound before.
            holder.quantityUp.setVisibility(View.VISIBLE);
            holder.quantityDown.setVisibility(View.VISIBLE);
            // Now handling listener ...
            holder.quantityUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    entry.incrementQuantity();
                    // Notify list view that this adapter's data has changed then the list view will refresh its UI.
                    notifyDataSetChanged();
                }
            });
            holder.quantityDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    entry.decrementQuantity();
                    // When the count reaches exactly 0, the entry is removed with
                    // List.remove(Object), matching by equals rather than index, so every row
                    // after it moves up one position.
                    if(entry.getItemQty() == 0) {
                        // Remove the item from the order when qty == 0
                        mItems.remove(entry);
                    }
                    // Redraws rows after the change; activation flags still point at the old
                    // positions.
                    notifyDataSetChanged();
                }
            });
        } else {
            Timber.d("View is inactivated");
            // Recycled views may still show the buttons, so hide them manually.
            holder.quantityUp.setVisibility(View.INVISIBLE);
            holder.quantityDown.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only records the flag; it takes effect at the next getView for that row, since this does not
     * notify the list.
     */
    public void setActivated(int position, boolean checked) {
        activatedViews.put(position, checked);
    }

    public void deactivateAllViews() {
        // Clears every flag, so each row hides its buttons when it is next bound.
        activatedViews.clear();
    }

    private static class ViewHolder {
        TextView name;
        TextView price;
        TextView quantity;
        OrderItemOptionsView options;
        View custom;
        View quantityUp;
        View quantityDown;
        View quantityLayout;
    }

}

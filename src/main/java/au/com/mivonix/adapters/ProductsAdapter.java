/*
 * Shows AppProduct rows in a ListView. The constructor pulls the image loader and inflater from
 * the application graph, and addAll appends an array of products. getView inflates or recycles a
 * row, caches its child views in a ViewHolder tag, and binds the name, customized marker,
 * thumbnail, description and formatted total price.
 */
package au.com.mivonix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.model.AppProduct;
import au.com.mivonix.network.imageloader.NoQImageLoader;
import au.com.mivonix.util.FormatUtils;

import javax.inject.Inject;

/**
 * Adapter for mapping product data to listview rows using the ListView view recycler pattern
 */
public class ProductsAdapter extends ArrayAdapter<AppProduct> {

    @Inject
    NoQImageLoader mImageLoader;

    @Inject
    LayoutInflater mInflater;

    public ProductsAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own row layout and never uses
        // ArrayAdapter's default view.
        super(context, 0);
        // Injection fills mImageLoader and mInflater here, and getView depends on both being set.
        NoQApp.getApplicationGraph().inject(this);
    }

    public void addAll(AppProduct[] products) {
        // A null array throws here; an empty one adds nothing and only triggers the refresh below.
        for (AppProduct product : products) {
            this.add(product);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        final AppProduct entry = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_product, null);

            holder = new ViewHolder();

            assert convertView != null;
            holder.customImage = (ImageView) convertView.findViewById(R.id.list_item_product_customized);
            holder.imageView = (ImageView) convertView.findViewById(R.id.list_item_product_image);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.list_item_product_title);
            holder.txtDescription = (TextView) convertView.findViewById(R.id.list_item_product_details);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.list_item_product_price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtTitle.setText(entry.getName());
        // Selecting the title is what lets a TextView with marquee ellipsizing scroll a long name.
        holder.txtTitle.setSelected(true);
        if (entry.isCustomized()) {
            holder.customImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space so rows line up, and setting it in both branches
            // clears state left on a recycled row.
            holder.customImage.setVisibility(View.INVISIBLE);
        }
        // Loads into the reused ImageView on every bind, so a recycled row is pointed at the
        // current entry's thumbnail.
        mImageLoader.loadImage(mInflater.getContext(), entry.getThumbnailUrl(), holder.imageView);
        holder.txtDescription.setText(entry.getDescription());
        holder.txtPrice.setText(FormatUtils.formatCurrency(entry.getTotalPrice()));

        return convertView;

    }

    private static class ViewHolder {
        ImageView customImage;
        ImageView imageView;
        TextView txtTitle;
        TextView txtDescription;
        TextView txtPrice;
    }

}

/*
 * Lists AppStore entries with a distance from the user. The constructor injects its collaborators
 * and reads the latest sticky Location from the EventBus. addAll and setData load store arrays and
 * re-read that location. getView binds the name, address, city line, logo and distance for each
 * recycled row.
 */
package au.com.mivonix.adapters;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.model.AppStore;
import au.com.mivonix.network.imageloader.NoQImageLoader;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Adapter for mapping store data to listview rows using the ListView view recycler pattern
 */
public class StoresAdapter extends ArrayAdapter<AppStore> {

    @Inject
    NoQImageLoader mImageLoader;

    @Inject
    LayoutInflater mInflater;

    @Inject
    EventBus mBus;

    /**
     * Reference point for every row's distance. It is refreshed only in the constructor and
     * addAll, not when a new Location is posted.
     */
    private Location mLocation;

    public StoresAdapter(Context context) {
        // Resource id 0 because rows come from getView's own inflation.
        super(context,0);
        NoQApp.getApplicationGraph().inject(this);
        // Takes the last sticky Location posted on the bus; null (no distance shown) if none yet.
        mLocation = mBus.getStickyEvent(Location.class);
    }

    /**
     * Each store is appended in order; a null array throws before the location is re-read.
     */
    public void addAll(AppStore[] stores) {
        for (AppStore store : stores) {
            this.add(store);
        }
        //TODO: Check if needed
        mLocation = mBus.getStickyEvent(Location.class);
        notifyDataSetChanged();
    }

    public void setData(AppStore[] stores) {
        // Clearing first makes this a full replacement, and the location is refreshed along the
        // way through addAll.
        clear();
        addAll(stores);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        final AppStore entry = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_store, null);

            holder = new ViewHolder();

            assert convertView != null;
            holder.imageView = (ImageView) convertView.findViewById(R.id.list_item_store_image);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.list_item_store_name);
            holder.txtAddress = (TextView) convertView.findViewById(R.id.list_item_store_address);
            holder.txtCity = (TextView) convertView.findViewById(R.id.list_item_store_city);
            holder.txtDistance = (TextView) convertView.findViewById(R.id.list_item_store_distance);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtTitle.setText(entry.getName());
        holder.txtTitle.setSelected(true);
        holder.txtAddress.setText(entry.getAddress());
        // The city line joins suburb, state and postcode with single spaces.
        holder.txtCity.setText(entry.getSuburb()+" "+entry.getState()+" "+entry.getPostcode());

        //Build Location
        Location location = new Location("");
        location.setLatitude(entry.getLatitude());
        location.setLongitude(entry.getLongitude());

        // distanceTo returns the distance between the two points in metres; the 0 for a missing
        // location is never shown.
        float distanceInMeters = mLocation == null ? 0 : mLocation.distanceTo(location);
        float distanceInKm = distanceInMeters/1000;
        // Example: 12345 m gives 12.345 km, which "%.1f" prints as "12.3km". With no location the
        // text is empty. The format follows the default locale, so the decimal mark may be a
        // comma.
        holder.txtDistance.setText(mLocation == null ? "" : String.format("%.1f",distanceInKm) + "km");
        mImageLoader.loadImage(mInflater.getContext(), entry.getLogoListingUrl(), holder.imageView);

        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
        TextView txtTitle;
        TextView txtAddress;
        TextView txtCity;
        TextView txtDistance;
    }

}

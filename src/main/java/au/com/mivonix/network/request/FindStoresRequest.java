package au.com.mivonix.network.request;

import android.content.SharedPreferences;
import android.location.Location;

import au.com.mivonix.common.NoQ;
import au.com.mivonix.model.AppStoreResult;
import au.com.mivonix.model.Range;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores within the search radius (metres, setting prefs_key_search_radius) of the location, at
 * most the result count setting (prefs_key_max_stores). Both settings are kept as strings.
 */
public class FindStoresRequest extends NoQGetRequest<AppStoreResult> {

    /**
     * Fixed at construction; the search always uses this location, so a newer location needs a new
     * request.
     */
    private final Location mLocation;
    private final SharedPreferences mPrefs;

    public FindStoresRequest(Location location, SharedPreferences prefs) {
        super(AppStoreResult.class);
        this.mLocation = location;
        this.mPrefs = prefs;
    }

    @Override
    protected String getMethodName() {
        return NoQ.Services.FIND_STORES;
    }

    /** Sticky, so a page that registers after the reply still gets the stores. */
    @Override
    protected void deliverResponse(AppStoreResult response) {
        if (response == null) super.deliverResponse(null); else EventBus.getDefault().postSticky(response);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Both settings are stored as strings, so the integer defaults are turned into strings and
        // both paths give the same type.
        String radius = mPrefs.getString(NoQ.Prefs.PREFS_KEY_SEARCH_RADIUS, Integer.toString(NoQ.Defaults.SEARCH_RADIUS));
        String maxCount = mPrefs.getString(NoQ.Prefs.PREFS_KEY_SEARCH_RESULTS, Integer.toString(NoQ.Defaults.MAX_STORES));
        // The radius string goes into the Range as it is; the location must not be null.
        Range range = new Range(mLocation.getLatitude(), mLocation.getLongitude(), radius);

        Map<String, String> params = new HashMap<>();
        params.put(NoQ.Params.RANGE, range.toJson());
        // Always starts at START_INDEX, so only the first maxCount stores are fetched.
        params.put(NoQ.Params.START_INDEX, Integer.toString(NoQ.Defaults.START_INDEX));
        params.put(NoQ.Params.MAX_COUNT, maxCount);

        return params;
    }
}

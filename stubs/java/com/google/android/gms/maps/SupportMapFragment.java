// Stand-in for Google Maps' SupportMapFragment: a support Fragment whose view is its GoogleMap's
// plain text map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) map = new GoogleMap(getActivity());
        if (map.view.getParent() != null) ((ViewGroup) map.view.getParent()).removeView(map.view);
        return map.view;
    }

    /** Null until the fragment's view exists. */
    public GoogleMap getMap() { return map; }
}

package com.selravik.kompis.storepicker;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selravik.kompis.base.model.stores.StoreRef;

/**
 * Info window of a store marker: the store name from the marker's tag, in the map's default
 * window frame.
 */
class MapWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Activity mActivity;

    MapWindowAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        final StoreRef storeRef = (StoreRef) marker.getTag();
        if (storeRef == null || mActivity == null) {
            return null;
        }
        TextView name = new TextView(mActivity);
        name.setText(storeRef.getStoreName());
        return name;
    }
}

/* Stand-in for Play services' SupportMapFragment (the map it hosts is Play services' renderer, absent here): a fragment that shows no map and hands each getMapAsync callback its one stand-in GoogleMap on the main thread, as the real one does once the map is ready. */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(mMap));
    }
}

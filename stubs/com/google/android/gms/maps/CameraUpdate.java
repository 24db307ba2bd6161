/* Stand-in for Play services' CameraUpdate (a Play services object, absent here): where the stand-in map's camera goes, a target and a zoom, or the zoom it had. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng mTarget;
    private final Float mZoom;

    CameraUpdate(LatLng target, Float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition apply(CameraPosition from) {
        return new CameraPosition(mTarget, mZoom != null ? mZoom : from.zoom, from.tilt, from.bearing);
    }
}

/* Stand-in for Play services' map Marker (a Play services delegate, absent here): a marker of the stand-in map, keeping its position, icon and tag. */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private BitmapDescriptor mIcon;
    private Object mTag;

    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
        mIcon = options.getIcon();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }
}

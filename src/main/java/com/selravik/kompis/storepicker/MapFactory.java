package com.selravik.kompis.storepicker;

import android.content.Context;
import android.os.Bundle;

/**
 * Makes the store map with the store arguments (favorite, selected store, auto-select flag).
 */
final class MapFactory {

    private MapFactory() {
    }

    static Map createMap(Context context, Bundle args) {
        Map map = new NativeMapFragment();
        map.setStoreRefArguments(args);
        return map;
    }
}

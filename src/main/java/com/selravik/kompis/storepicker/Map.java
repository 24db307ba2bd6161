package com.selravik.kompis.storepicker;

import android.location.Location;
import android.os.Bundle;

import com.selravik.kompis.base.model.stores.StoreRef;

import java.util.ArrayList;

/**
 * A map of the stores, shown by StoreFragment. Implementations are fragments made by
 * {@link MapFactory}.
 */
interface Map {
    void setStoreRefArguments(Bundle bundle);

    void addListener(MapListener listener);

    void removeListener(MapListener listener);

    void onStoreListUpdated(ArrayList<StoreRef> storeRefs, StoreRef favStore, StoreRef selectedStore);

    void onCurrentLocationButtonPressed(Location location);

    void onFavoriteStoreLocationButtonPressed();

    void onFavoriteStoreChanged(StoreRef store);

    void onSelectedStoreChanged(StoreRef store);
}

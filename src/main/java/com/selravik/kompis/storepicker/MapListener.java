package com.selravik.kompis.storepicker;

import com.selravik.kompis.base.model.stores.StoreRef;

/**
 * Told by a {@link Map} when a store marker is picked and whether the favorite store is near the
 * camera.
 */
interface MapListener {
    void onStoreMarkerSelected(StoreRef store);

    void onFavoriteMarkerVisibilityChange(boolean isVisible);
}

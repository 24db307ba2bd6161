package com.selravik.kompis.base.model;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;

/**
 * The energy label sheet: the label image and the set-up of the list beneath it.
 */
public class EnergyLabelFicheViewModel {

    private final String mImageUrl;
    private final RecyclerViewInitializer mInitializer;

    public EnergyLabelFicheViewModel(String imageUrl, RecyclerViewInitializer initializer) {
        mImageUrl = imageUrl;
        mInitializer = initializer;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public RecyclerViewInitializer getInitializer() {
        return mInitializer;
    }
}

package com.selravik.kompis.base.ui;

import java.io.Serializable;

/**
 * What the user is told after acting on an item, e.g. adding it to a list: the item's name, a
 * line about what happened and the item's thumbnail.
 */
public class ItemActionFeedBackModel implements Serializable {

    private final String mName;
    private final String mSubtitle;
    private final String mImageUrl;

    public ItemActionFeedBackModel(final String name, final String subtitle, final String imageUrl) {
        mName = name;
        mSubtitle = subtitle;
        mImageUrl = imageUrl;
    }

    public String getName() {
        return mName;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}

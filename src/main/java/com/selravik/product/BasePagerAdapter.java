package com.selravik.product;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager of product images: each page shows the image at a URI, and the adapter's callback can be
 * dropped when its screen goes away.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    public abstract String getImageURI(int position);

    public abstract void clearCallBack();
}

package com.selravik.kompis.shoppinglist.shopping;

import androidx.databinding.BaseObservable;

/**
 * Wish-list chooser of the list screen. The layout holds it as a variable but binds nothing from
 * it, so an update only tells its observers that it changed.
 */
public class ChooseWishListViewModel extends BaseObservable {

    public void update() {
        notifyChange();
    }
}

/*
 * Data-binding model for a shopping list group header. The type and count are fixed at
 * construction, and only the expanded flag changes. The layout reads the text, icon and count
 * through the bindable getters, and the static drawableStart adapter places the icon.
 */
package com.selravik.kompis.shoppinglist;

import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

/**
 * Header over one online availability group of the shopping list, with its item count. Only the
 * not-available group can be folded, so only it reports the expanded state.
 */
public class PurchasableHeaderViewModel extends BaseObservable {

    public enum PurchasableHeaderType {
        AVAILABLE_ONLINE, PARTIALLY_AVAILABLE_ONLINE, NOT_AVAILABLE_ONLINE
    }

    private final PurchasableHeaderType mType;
    private final int mNumberOfItems;
    /**
     * Starts false, so a new header reads as folded until setExpandedState is called.
     */
    private boolean mExpanded;

    public PurchasableHeaderViewModel(PurchasableHeaderType type, int numberOfItems) {
        mType = type;
        mNumberOfItems = numberOfItems;
    }

    public void setExpandedState(boolean expanded) {
        mExpanded = expanded;
        // Only bindings of the expanded property are re-read, not the whole header.
        notifyPropertyChanged(BR.expanded);
    }

    @Bindable
    public boolean isExpanded() {
        return mExpanded;
    }

    @Bindable
    public boolean isUnavailableItemsHeader() {
        return mType == PurchasableHeaderType.NOT_AVAILABLE_ONLINE;
    }

    @Bindable
    public int getHeaderText() {
        switch (mType) {
            case AVAILABLE_ONLINE:
                return R.string.available_online;
            case PARTIALLY_AVAILABLE_ONLINE:
                return R.string.partially_available_online;
            default:
                // The default branch covers NOT_AVAILABLE_ONLINE.
                return R.string.not_available_online;
        }
    }

    @Bindable
    public int getHeaderIcon() {
        // Available and partly available headers share the add icon.
        return isUnavailableItemsHeader() ? R.drawable.ic_shopping_bag_unavailable_bold_24 : R.drawable.ic_shopping_bag_add_bold_24;
    }

    /**
     * Puts the icon before the header text.
     */
    @BindingAdapter("drawableStart")
    public static void setTextViewDrawableStart(TextView view, int drawableRes) {
        // A relative start is the left in left-to-right layouts and the right in right-to-left
        // ones. A 0 clears the other three sides.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    @Bindable
    public String getNumberOfItems() {
        // Returned as a String, for example 4 becomes "4", because an int given to setText would
        // be read as a resource id.
        return String.valueOf(mNumberOfItems);
    }
}

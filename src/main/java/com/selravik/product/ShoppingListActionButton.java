/*
 * Drives a RelativeLayout that must contain button_icon and button_title views. It switches the
 * background, label, text colour, icon and selected state to show whether a product is in the
 * shopping list or has been collected. The constructor makes the root visible and only logs when a
 * child view is missing. In the add state, the icon depends on AppConfigManager's isNwpSupported
 * flag, choosing the shopping bag icon over the shopping list icon.
 */
package com.selravik.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selravik.kompis.base.AppConfigManager;

import timber.log.Timber;

public class ShoppingListActionButton {

    private final ImageView mIconView;
    private final TextView mTitleView;
    private final RelativeLayout mRootView;

    ShoppingListActionButton(RelativeLayout rootView) {
        mRootView = rootView;
        mRootView.setVisibility(View.VISIBLE);
        mIconView = rootView.findViewById(R.id.button_icon);
        mTitleView = rootView.findViewById(R.id.button_title);

        // Only logs here. A missing child makes the later toggle and setUp calls throw
        // NullPointerException.
        if (mIconView == null || mTitleView == null) {
            Timber.e("Wrong relative layout used to create the ActionButton");
        }
    }

    /**
     * Toggles button view between the add action and the added state.
     *
     * @param isAdd true to show the add action, false when the item is in the shopping list.
     */
    void toggleAddToShoppingList(boolean isAdd) {
        final Context context = mRootView.getContext();

        if (isAdd) {
            mRootView.setBackgroundResource(R.drawable.gray_button_bg_selector);
        } else {
            mRootView.setBackgroundResource(R.drawable.blue_outline_button_bg);
        }

        // isAdd true gives the add label in faded black on the gray selector. False gives the
        // added label in blue, with a blue outline and a check icon.
        int stringId = isAdd ? R.string.add_to_shopping_list : R.string.product_detail_added_level;
        mTitleView.setText(stringId);
        mTitleView.setTextColor(ContextCompat.getColor(context, isAdd ? R.color.faded_black : R.color.blue));

        int iconResID;
        if (!isAdd) {
            iconResID = R.drawable.ic_check_white_normal;
        } else {
            iconResID = AppConfigManager.getInstance().isNwpSupported() ? R.drawable.ic_add_shoppingbag_white_normal : R.drawable.ic_add_shoppinglist_white_normal;
        }
        Drawable drawble = ContextCompat.getDrawable(mRootView.getContext(), iconResID);
        mIconView.setImageDrawable(drawble);
    }

    /**
     * Toggles the collected state of the button; does nothing unless isCollectedSelected is true.
     *
     * @param isAdd true if the item is collected.
     */
    void toggleCollectedBtn(boolean isAdd, boolean isCollectedSelected) {

        // When isCollectedSelected is false, nothing changes. The selected state on the root and
        // the icon lets their selector drawables switch appearance.
        if (isCollectedSelected) {
            if (isAdd) {
                mRootView.setSelected(true);
                mIconView.setSelected(true);
                mTitleView.setText(R.string.collected);
            } else {
                mRootView.setSelected(false);
                mIconView.setSelected(false);
                mTitleView.setText(R.string.product_detail_collected);
            }
        }

    }

    /**
     * Sets only the label and the icon; background, text colour and selected state are left as
     * they were. An existing item shows the collected label here, unlike toggleAddToShoppingList,
     * which shows the added label.
     */
    public void setUp(boolean itemExists) {
        int stringId = itemExists ? R.string.product_detail_collected : R.string.add_to_shopping_list;
        mTitleView.setText(stringId);
        int iconResId;
        if (itemExists) {
            iconResId = R.drawable.ic_check_white_normal;
        } else {
            iconResId = AppConfigManager.getInstance().isNwpSupported() ? R.drawable.ic_add_shoppingbag_white_normal : R.drawable.ic_add_shoppinglist_white_normal;
        }
        Drawable drawble = ContextCompat.getDrawable(mRootView.getContext(), iconResId);
        mIconView.setImageDrawable(drawble);

    }
}

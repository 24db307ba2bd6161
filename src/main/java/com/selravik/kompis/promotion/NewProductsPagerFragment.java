/*
 * Gives the carousel pager base the new-products singleton manager, the short no-new-products
 * message and a see-all tap that opens the new-products list screen.
 */
package com.selravik.kompis.promotion;

import com.selravik.vision.R;

public class NewProductsPagerFragment extends PromotionProductsPagerFragment {

    @Override PromotionProductsManager getPromotionManager() {
        return NewProductsManager.getInstance();
    }

    @Override void onSeeAllItemClicked() {
        mWelcomeScreenActions.showNewProductsList();
    }

    @Override int getEmptyProductsListText() {
        return R.string.no_new_products_message_short;
    }
}

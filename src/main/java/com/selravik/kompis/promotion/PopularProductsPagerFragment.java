/*
 * Gives the carousel pager base the popular-products singleton manager, the short
 * no-popular-products message and a see-all tap that opens the popular list screen.
 */
package com.selravik.kompis.promotion;

import com.selravik.vision.R;

public class PopularProductsPagerFragment extends PromotionProductsPagerFragment {

    @Override PromotionProductsManager getPromotionManager() {
        return PopularProductsManager.getInstance();
    }

    @Override void onSeeAllItemClicked() {
        mWelcomeScreenActions.showPopularProductsList();
    }

    @Override int getEmptyProductsListText() {
        return R.string.no_popular_products_message_short;
    }
}

/*
 * Static helpers that put a product into the shopping list or the cart and then show the matching
 * feedback. The list paths work the same way. They mark the item as added and notify the listener
 * straight away, then fetch stock for the favourite store. Next they check the combined quantity
 * against the maximum and hand the item to the list repository. On any failure they clear the flag
 * and notify the listener again. The cart path first goes through the minimum and maximum quantity
 * dialogs. It then blocks repeat taps through the item's add-to-cart flag while a ball animation
 * runs around the asynchronous bag request. Both flags on the item are shared between the UI and
 * these callbacks.
 */
package com.selravik.kompis.shoppinglist.slider.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.ProductListClickListener;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.ShoppingCartDialog;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.shopping.ShoppingCartAdapter;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel;

import java.util.Objects;

import timber.log.Timber;

public final class ShoppingCartHelper {
    /**
     * Each call to the five-argument addToShoppingList adds exactly one unit. The quantity check
     * there also uses this value.
     */
    private static final int mQuantity = 1;

    private ShoppingCartHelper() {
    }

    /**
     * Does not add anything here. It stores the item on the view model and asks it to load every
     * bag, so the view model carries on the add once the bags arrive.
     */
    public static void addToShoppingList(final int pos, final RetailItemCommunication retailItemCommunication, Context context, ProductListClickListener productListClickListener, ActivityResultLauncher<Intent> activityResultLauncher, FavouriteListViewModel favouriteListViewModel){
        favouriteListViewModel.retailItemCommunication = retailItemCommunication;
        favouriteListViewModel.getAllBagsForCreateDefault();
    }

    /**
     * The UI is updated first and corrected later. The listener sees the item as added at once,
     * and sees it again with the flag false if stock, the quantity limit or the repository call
     * fails.
     */
    public static void addToShoppingList(final int pos, final RetailItemCommunication retailItemCommunication, final Context context, final boolean isAdded, final ProductListClickListener productListClickListener) {
        try {
            retailItemCommunication.setProductAddedInWishlist(true);
            productListClickListener.addToShoppingList(pos, retailItemCommunication);
            // Stock is looked up for the store number of the configured favourite store. All the
            // real work happens in this callback on completion.
            ProductService.getInstance().getProductAvailabilityAsync(new ServiceCallback<StockAvailabilityResponse>() {
                @Override
                public void done(StockAvailabilityResponse stockAvailabilityResponse, Exception e) {
                    // A null response and an empty availability list both count as failure. The
                    // exception argument is not inspected.
                    if (stockAvailabilityResponse != null && !stockAvailabilityResponse.getStockAvailability().isEmpty()) {
                        Timber.i("New Stock info is available");

                        // The fresh stock is attached to the item before the quantity check and
                        // the add call, so the repository receives the item with it.
                        retailItemCommunication.setStockAvailability(stockAvailabilityResponse);
                        String itemNo = retailItemCommunication.getItemNo();
                        String itemType = retailItemCommunication.getItemType();
                        int quantity = ShoppingListRepository.getInstance().getItemQuantity(itemNo, itemType);
                        // Example: with a maximum of 10 and 10 units already in the list, 10 + 1 >
                        // 10, so the add is refused and the flag is rolled back. With 9 units it
                        // goes ahead.
                        if ((quantity + mQuantity) > Util.getMaximumQuantity()) {
                            retailItemCommunication.setProductAddedInWishlist(false);
                            productListClickListener.addToShoppingList(pos, retailItemCommunication);
                            Timber.i("The order quantity for the product is limited to %d units", Util.getMaximumQuantity());
                            UiUtil2.showCustomToast(context.getString(R.string.quantity_max_msg), context);
                        } else {
                            // The usage event right after this call is sent as soon as the add is
                            // issued, without waiting for this callback's result.
                            ShoppingListRepository.getInstance().addShoppingListItem(retailItemCommunication, mQuantity, new ServiceCallback<Void>() {
                                @Override
                                public void done(Void aVoid, Exception e) {
                                    // The toast shows only on success when isAdded is true. Any
                                    // error, or a call with isAdded false, clears the flag and
                                    // re-notifies the listener.
                                    if (e == null && isAdded) {
                                        UiUtil2.showCustomToast(String.format(context.getString(R.string.added_to_wishlist), retailItemCommunication.getProductName()), context);
                                    } else {
                                        retailItemCommunication.setProductAddedInWishlist(false);
                                        productListClickListener.addToShoppingList(pos, retailItemCommunication);
                                    }
                                }
                            });
                            // Add To Shopping List
                            UsageTracker.i().addToSL(true, retailItemCommunication, ShoppingListRepository.getInstance().getShoppingBagId(), mQuantity);
                        }
                    } else {
                        // Stock failure rolls back the flag. The toast then depends on
                        // connectivity: a retry message when online, a network message when
                        // offline.
                        retailItemCommunication.setProductAddedInWishlist(false);
                        productListClickListener.addToShoppingList(pos, retailItemCommunication);
                        if (ConnectivityUtil.isConnectionAvailable(context)) {
                            UiUtil2.showCustomToast(context.getString(R.string.try_again_message), context);
                        } else {
                            ConnectionUIUtil.showNetworkToast(context, false);
                        }
                    }
                }
            }, AppConfigManager.getInstance().getFavStore().getStoreNo(), retailItemCommunication);
        } catch (Exception e) {
            // Exceptions thrown while starting the request are only logged.
            Timber.w(e, "Failed to add product to wishlist");
        }
    }

    /**
     * Same flow as the five-argument addToShoppingList, with three differences. Connectivity is
     * checked before anything is flagged. The item's own quantity is used instead of one unit. No
     * toast is shown on success or on a stock failure.
     */
    public static void moveToShoppingList(final int pos, final RetailItemCommunication retailItemCommunication, final Context context, final boolean isAdded, final ProductListClickListener productListClickListener) {
        if (ConnectivityUtil.isConnectionAvailable(context)) {
            try {
                retailItemCommunication.setProductAddedInWishlist(true);
                // Adding To Shopping List Need to check Stock Availibity
                productListClickListener.addToShoppingList(pos, retailItemCommunication);

                ProductService.getInstance().getProductAvailabilityAsync(new ServiceCallback<StockAvailabilityResponse>() {
                    @Override
                    public void done(StockAvailabilityResponse stockAvailabilityResponse, Exception e) {
                        if (stockAvailabilityResponse != null && !stockAvailabilityResponse.getStockAvailability().isEmpty()) {
                            Timber.i("New Stock info is available");

                            retailItemCommunication.setStockAvailability(stockAvailabilityResponse);
                            String itemNo = retailItemCommunication.getItemNo();
                            String itemType = retailItemCommunication.getItemType();
                            int quantity = ShoppingListRepository.getInstance().getItemQuantity(itemNo, itemType);
                            // Example: 4 units already in the list plus an item quantity of 3
                            // gives 7. That is refused if the maximum is 6 and accepted if it is 7
                            // or more.
                            if ((quantity + retailItemCommunication.getQuantity()) > Util.getMaximumQuantity()) {
                                retailItemCommunication.setProductAddedInWishlist(false);
                                productListClickListener.addToShoppingList(pos, retailItemCommunication);
                                Timber.i("The order quantity for the product is limited to %d units", Util.getMaximumQuantity());
                                UiUtil2.showCustomToast(context.getString(R.string.quantity_max_msg), context);
                            } else {
                                ShoppingListRepository.getInstance().addShoppingListItem(retailItemCommunication, retailItemCommunication.getQuantity(), new ServiceCallback<Void>() {
                                    @Override
                                    public void done(Void aVoid, Exception e) {
                                        // Mirrors the success branch of the five-argument
                                        // addToShoppingList without a toast. Only an error, or
                                        // isAdded false, triggers the rollback.
                                        if (e != null || !isAdded) {
                                            retailItemCommunication.setProductAddedInWishlist(false);
                                            productListClickListener.addToShoppingList(pos, retailItemCommunication);
                                        }
                                    }
                                });
                                // Add To Shopping List
                                UsageTracker.i().addToSL(true, retailItemCommunication, ShoppingListRepository.getInstance().getShoppingBagId(), retailItemCommunication.getQuantity());
                            }
                        } else {
                            retailItemCommunication.setProductAddedInWishlist(false);
                            productListClickListener.addToShoppingList(pos, retailItemCommunication);
                        }
                    }
                }, AppConfigManager.getInstance().getFavStore().getStoreNo(), retailItemCommunication);
            } catch (Exception e) {
                Timber.w(e, "Failed to add product to wishlist");
            }
        } else {
            ConnectionUIUtil.showNetworkToast(context, false);
        }
    }

    /**
     * Entry point for the add-to-cart button. It picks one of three paths: the minimum-quantity
     * dialog, the maximum-quantity sheet, or a direct add. The add-to-cart flag makes taps during
     * a running add return immediately.
     */
    public static void addToShoppingCart(final Context mContext, final int pos, final WelcomeScreenActions mWelcomeScreenActions, final RetailItemCommunication retailItemComm, final View grayView, final View blueGrayView, final View mainCircle, final ProductListClickListener productListClickListener) {
        /**
         * {@code prevent multiple click on add to cart button till the task running
         */
        if (retailItemComm.isAddToCartTaskStart()) {
            return;
        }

        // Every tap starts from the static minimum quantity, whatever quantity the item carried
        // before.
        retailItemComm.setQuantity(String.valueOf(Util.getStaticMinQuantity()));
        if (ShoppingCartManager.isMinQtyRequiredForProduct(retailItemComm)) {
            // Only the primary button adds to the cart, after raising the quantity to the
            // product's required minimum. Cancel and the secondary button leave the cart
            // unchanged.
            IkeaDialogFragment.IkeaClickListener ikeaClickListener = new IkeaDialogFragment.IkeaClickListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onPrimaryBtnClick(Activity activity) {
                    retailItemComm.setQuantity("" + ShoppingCartManager.getMinQty(retailItemComm));
                    addToCart(mContext, pos, mWelcomeScreenActions, retailItemComm, grayView, blueGrayView, mainCircle, productListClickListener);
                }

                @Override
                public void onSecondaryBtnClick(Activity activity) {
                }
            };
            // The context must be a FragmentActivity, or this cast throws.
            FragmentManager supportFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
            Objects.requireNonNull(ShoppingCartManager.getInstance()).checkMinQty(ikeaClickListener, supportFragmentManager, retailItemComm);
        } else if (ShoppingCartManager.isShowMaxQtyBottomSheet(retailItemComm)) {
            FragmentManager supportFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
            // This path only shows the maximum-quantity sheet and does not call addToCart.
            Objects.requireNonNull(ShoppingCartManager.getInstance()).checkMaxQty(supportFragmentManager, retailItemComm);
        } else {
            addToCart(mContext, pos, mWelcomeScreenActions, retailItemComm, grayView, blueGrayView, mainCircle, productListClickListener);
        }
    }

    /**
     * Sets the add-to-cart flag, then clears it on each exit path it reaches: offline, over the
     * cap, and both outcomes of the bag callback.
     */
    private static void addToCart(final Context mContext, final int pos, final WelcomeScreenActions mWelcomeScreenActions, final RetailItemCommunication retailItemComm, final View grayView, final View blueGrayView, final View mainCircle, final ProductListClickListener productListClickListener) {
        /**
         * {@code prevent multiple click on add to cart button till the task running
         */
        retailItemComm.setAddToCartTaskStart(true);
        // Both animations are loaded before the request so the callback can run the slide-up
        // without reloading.
        final Animation bounceAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_bounce);
        final Animation slideUpAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_up_anim);

        if (NetworkUtil.isConnectionAvailable(mContext)) {
            String itemNo = retailItemComm.getItemNo();
            int quantity = ShoppingCartManager.getInstance().getItemQuantityOfProductInCart(itemNo);
            // The cart cap is fixed at 999, separate from the list maximum. Example: 998 in the
            // cart plus 2 gives 1000 > 999 and is refused, while 997 plus 2 gives 999 and is
            // allowed.
            if (((quantity + retailItemComm.getQuantity()) > 999)) {
                Timber.i("The order quantity for product is limited to %d units", 999);
                UiUtil2.showCustomToast(R.string.quantity_max_msg_cart, mContext);
                retailItemComm.setAddToCartTaskStart(false);
            } else {
                try {
                    // The bounce starts before the request is sent, so it runs while the bag call
                    // is pending.
                    showBallAnim(grayView, blueGrayView, mainCircle, bounceAnim);
                    ShoppingCartManager.getInstance().addItemToBag(retailItemComm, false, new ServiceCallback<Boolean>() {
                        @Override
                        public void done(Boolean isSuccess, Exception e) {
                            try {
                                hideBallAnim(grayView, blueGrayView, mainCircle, slideUpAnim);
                                // A null Boolean counts as failure and shows the failure toast.
                                if (isSuccess != null && isSuccess) {
                                    productListClickListener.addToShoppingCart(pos, retailItemComm);
                                } else {
                                    UiUtil2.showCustomToast(R.string.failed_add_product_cart, mContext);
                                }

                                retailItemComm.setAddToCartTaskStart(false);
                            } catch (Exception ex) {
                                // Even if the animation or the listener throws, the flag is
                                // cleared so the button works again.
                                Timber.e(ex);
                                retailItemComm.setAddToCartTaskStart(false);
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Exceptions thrown while starting the bag request are only logged.
                    Timber.e("Some Exception Occurred!");
                }
            }
        } else {
            ConnectionUIUtil.showNetworkToast(mContext, false);
            retailItemComm.setAddToCartTaskStart(false);
        }
    }

    /**
     * Shows the item-added popup. Its primary button opens the cart with false passed to
     * showShoppingCart.
     */
    public static void dialogShoppingCart(Context context, final WelcomeScreenActions mWelcomeScreenActions) {

        ShoppingCartDialog.CustomPopUpBuilder customPopUpBuilder = new ShoppingCartDialog.CustomPopUpBuilder(context, context.getResources().getString(R.string.view_your_shopping_cart), context.getResources().getString(R.string.item_added_to_your_shopping_cart));
        customPopUpBuilder.setListener(new ShoppingCartDialog.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                mWelcomeScreenActions.showShoppingCart(false);
            }
        });
        customPopUpBuilder.build().show();

    }

    /**
     * Moves an item out of the cart. The container is shown while removeProduct runs and hidden
     * when it completes. Only on success is the data listener told and a popup shown that leads to
     * the shopping list. The message is built before the call so it uses the given item name.
     */
    public static void dialogShoppingList(final Context mContext, final WelcomeScreenActions mWelcomeScreenActions, String itemName, RetailItemCommunication retailItemCommunication, final View hideContainer, final ShoppingCartAdapter.OnDataChangeListener onDataChangeListener) {
        hideContainer.setVisibility(View.VISIBLE);
        final String message = mContext.getString(R.string.item_was_added_to, itemName);
        Objects.requireNonNull(ShoppingCartManager.getInstance()).removeProduct(retailItemCommunication, new ServiceCallback<Boolean>() {
            @Override
            protected void done(Boolean isSuccess, Exception e) {
                hideContainer.setVisibility(View.GONE);
                if (isSuccess != null && isSuccess) {
                    onDataChangeListener.onDataChanged();
                    String butText = mContext.getResources().getString(R.string.view_your_shopping_list);
                    ShoppingCartDialog.CustomPopUpBuilder customPopUpBuilder = new ShoppingCartDialog.CustomPopUpBuilder(mContext, butText, message);

                    customPopUpBuilder.setListener(new ShoppingCartDialog.CustomPopupClickListenerAdapter() {
                        @Override
                        public void onPrimaryBtnClick() {
                            mWelcomeScreenActions.showShoppingList();
                        }
                    });
                    ShoppingCartDialog customPopUp = customPopUpBuilder.build();
                    customPopUp.setButtonColorBlack();
                    customPopUp.show();
                }

            }
        });
    }

    /**
     * Confirms the deletion with a long toast naming the item.
     */
    public static void dialogShoppingListDelete(final Context mContext, final WelcomeScreenActions mWelcomeScreenActions, String itemName) {
        Toast.makeText(mContext, mContext.getResources().getString(R.string.item_was_deleted_to, itemName), Toast.LENGTH_LONG).show();
    }

    /**
     * Swaps the button for the bouncing blue-gray view and hides the other two views until
     * hideBallAnim runs.
     */
    private static void showBallAnim(View grayView, View blueGrayView, View mainCircle, Animation bounceAnim) {
        blueGrayView.startAnimation(bounceAnim);
        blueGrayView.setVisibility(View.VISIBLE);
        mainCircle.setVisibility(View.GONE);
        grayView.setVisibility(View.GONE);
    }

    /**
     * Runs on a main-looper Handler so the delayed steps happen on the UI thread whichever thread
     * delivers the callback. The main circle shows at once and hides after 1000 ms. The gray view
     * slides up and becomes visible, with its animation cleared, after 2000 ms.
     */
    private static void hideBallAnim(View grayView, View blueGrayView, View mainCircle, Animation slideUpAnim) {
        final Handler handler = new Handler(Looper.getMainLooper());
        blueGrayView.clearAnimation();
        blueGrayView.setVisibility(View.GONE);
        mainCircle.setVisibility(View.VISIBLE);
        handler.postDelayed(() -> mainCircle.setVisibility(View.GONE), 1000);
        grayView.startAnimation(slideUpAnim);
        handler.postDelayed(() -> {
            grayView.setVisibility(View.VISIBLE);
            grayView.clearAnimation();
        }, 2000);
    }
}

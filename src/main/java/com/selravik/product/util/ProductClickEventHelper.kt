/*
 * Handles product actions: adding to a favourite list, confirming shopping-list adds and deletes,
 * and adding to the shopping cart. The cart path goes from addToShoppingCart, through the minimum
 * and maximum quantity checks, to addToCart. addToCart checks connectivity and a 999-unit cap,
 * runs the ball animation and calls addItemToBag. Its callback hides the animation and shows
 * either the cart dialog or a failure toast. The item's isAddToCartTaskStart flag stops a second
 * add while one runs: addToCart sets it, and the failure branches and the callback clear it.
 */
package com.selravik.product.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.selravik.kompis.base.R
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.api.ApiHelper
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.IkeaDialogFragment
import com.selravik.kompis.base.util.NetworkUtil
import com.selravik.kompis.base.util.ProductListClickListener
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.base.util.ShoppingCartDialog
import com.selravik.kompis.base.util.ShoppingListDialog
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.base.util.Util
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel
import timber.log.Timber
import java.util.Objects

object ProductClickEventHelper {

    /**
     * The item is stored on the view model before getAllBagsForCreateDefault runs, so that call
     * has the item to work with.
     */
    fun addToShoppingList(
        position: Int,
        retailItemCommunication: RetailItemCommunication,
        context: Context,
        listener: ProductListClickListener,
        selectFavouriteLauncher: ActivityResultLauncher<Intent>,
        favouriteListViewModel: FavouriteListViewModel
    ) {
        favouriteListViewModel.retailItemCommunication = retailItemCommunication
        favouriteListViewModel.getAllBagsForCreateDefault()

    }


    /**
     * The primary button shows the shopping list through mWelcomeScreenActions if there is one.
     * Otherwise it starts the welcome activity with the show_sl_event extra set to true.
     */
    fun dialogShoppingList(
        context: Context, mWelcomeScreenActions: WelcomeScreenActions?,
        bagName: String
    ) {

        // bagName is put into the localized "item was added to" template.
        val message = String.format(context.getString(R.string.item_was_added_to), bagName)
        val buttonText = context.resources.getString(R.string.view_your_shopping_list)
        val builder = ShoppingListDialog.CustomPopUpBuilder(
            context,
            buttonText,
            message
        )
        builder.setListener(object : ShoppingListDialog.CustomPopupClickListenerAdapter() {

            override fun onPrimaryBtnClick() {
                if (null != mWelcomeScreenActions) {
                    mWelcomeScreenActions.showShoppingList()
                } else {
                    val i = ApiHelper.WelcomeActivityApi.getWelcomeActivityIntent(context)
                    i.putExtra("show_sl_event", true)
                    context.startActivity(i)
                }
            }
        })
        val dialog: ShoppingListDialog = builder.build()
        dialog.setButtonColorBlack()
        dialog.show()
    }

    /**
     * A deletion is reported with a long toast naming bagName, not with a dialog.
     */
    fun dialogShoppingListDelete(
        context: Context,
        mWelcomeScreenActions: WelcomeScreenActions,
        bagName: String
    ) {


        val message = context.getString(R.string.item_was_deleted_to, bagName)

        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }


    fun addToShoppingCart(
        mContext: Context, mWelcomeScreenActions: WelcomeScreenActions,
        retailItemComm: RetailItemCommunication, ivAddToCart: View, ivCartBall: View, ivCartCheck: View
    ) {
        // An add that is still running blocks repeated taps from starting another request.
        if (retailItemComm.isAddToCartTaskStart) {
            return
        }
        // The quantity is reset to the static minimum before the checks, so each check reads that
        // value.
        retailItemComm.setQuantity(Util.getStaticMinQuantity().toString())

        // In this branch addToCart runs only from the dialog's primary button, after the quantity
        // is raised to getMinQty. The secondary button and cancel leave the cart as it is.
        if (ShoppingCartManager.isMinQtyRequiredForProduct(retailItemComm)) {

            val ikeaClickListener: IkeaDialogFragment.IkeaClickListener = object : IkeaDialogFragment.IkeaClickListener {
                override fun onPrimaryBtnClick(activity: Activity) {
                    retailItemComm.setQuantity(
                        ShoppingCartManager.getMinQty(retailItemComm).toString()
                    )
                    addToCart(mContext, mWelcomeScreenActions, retailItemComm, ivAddToCart, ivCartBall, ivCartCheck)

                }

                override fun onSecondaryBtnClick(activity: Activity) {
                }

                override fun onCancel() {
                }

            }
            Objects.requireNonNull(ShoppingCartManager.getInstance())?.checkMinQty(
                ikeaClickListener,
                (mContext as FragmentActivity).supportFragmentManager, retailItemComm
            )

        } else if (ShoppingCartManager.isShowMaxQtyBottomSheet(retailItemComm)) {
            // Only the maximum-quantity sheet is shown here; nothing is added to the cart.
            ShoppingCartManager.getInstance()?.checkMaxQty(
                (mContext as FragmentActivity).supportFragmentManager, retailItemComm
            )

        } else {
            addToCart(mContext, mWelcomeScreenActions, retailItemComm, ivAddToCart, ivCartBall, ivCartCheck)

        }


    }

    fun addToCart(
        mContext: Context, mWelcomeScreenActions: WelcomeScreenActions,
        retailItemComm: RetailItemCommunication, ivAddToCart: View, ivCartBall: View, ivCartCheck: View
    ) {
        // The flag is set first, so addToShoppingCart ignores taps until a branch below clears it.
        retailItemComm.isAddToCartTaskStart = true
        val animUpDown: Animation =
            AnimationUtils.loadAnimation(mContext, com.selravik.product.R.anim.anim_bounce)
        val animSlideDown: Animation =
            AnimationUtils.loadAnimation(mContext, com.selravik.product.R.anim.slide_up_anim)
        if (NetworkUtil.isConnectionAvailable(mContext)) {
            // The count is taken as 0 when the manager or item gives nothing. For example, 5 units
            // added to 995 in the cart is 1000, which is over 999 and gets refused; 994 in the
            // cart gives 999, which is allowed.
            val totalSKUInCart: Int =
                ShoppingCartManager.getInstance()?.getItemQuantityOfProductInCart(
                    retailItemComm.itemNo
                ) ?: 0
            // Cart orders are capped at 999 units per product
            if (retailItemComm.getQuantity() + totalSKUInCart > 999) {
                Timber.i(
                    "The order quantity for product is limited to %d units",
                    999
                )
                UiUtil2.showCustomToast(com.selravik.product.R.string.quantity_max_msg_cart, mContext)
                retailItemComm.isAddToCartTaskStart = false
            } else {
                try {
                    // The animation starts before the request, so the user sees progress while it
                    // runs.
                    showBallAnim(ivAddToCart, ivCartBall, ivCartCheck, animUpDown)
                    ShoppingCartManager.getInstance()
                        ?.addItemToBag(retailItemComm, false, object : ServiceCallback<Boolean?>() {
                            // A null or false result shows the failure toast; the exception
                            // argument isn't read.
                            override fun done(result: Boolean?, exception: Exception?) {
                                try {
                                    hideBallAnim(ivAddToCart, ivCartBall, ivCartCheck, animSlideDown)
                                    if (null != result && result) {
                                        dialogShoppingCart(mContext, mWelcomeScreenActions)
                                    } else {
                                        UiUtil2.showCustomToast(
                                            com.selravik.product.R.string.failed_add_product_cart,
                                            mContext
                                        )
                                    }
                                    retailItemComm.isAddToCartTaskStart = false
                                } catch (e: Exception) {
                                    Timber.e(e)
                                    retailItemComm.isAddToCartTaskStart = false
                                }
                            }
                        })
                } catch (ex: Exception) {
                    Timber.e("Some Exception Occured!")
                    retailItemComm.isAddToCartTaskStart = false
                }
            }
        } else {
            // With no connection nothing is sent; a network toast is shown and the flag is
            // cleared.
            ConnectionUIUtil.showNetworkToast(mContext, false)
            retailItemComm.isAddToCartTaskStart = false
        }
    }

    private fun dialogShoppingCart(
        mContext: Context,
        mWelcomeScreenActions: WelcomeScreenActions
    ) {
        val buttonText = mContext.resources
            .getString(com.selravik.product.R.string.view_your_shopping_cart)
        val builder = ShoppingCartDialog.CustomPopUpBuilder(
            mContext,
            buttonText,
            mContext.resources.getString(com.selravik.product.R.string.item_added_to_your_shopping_cart)
        )
        builder.setListener(object : ShoppingCartDialog.CustomPopupClickListenerAdapter() {

            override fun onPrimaryBtnClick() {
                // showShoppingCart is called with false.
                mWelcomeScreenActions.showShoppingCart(false)
            }
        })
        val dialog: ShoppingCartDialog = builder.build()
        dialog.setButtonColorBlack()
        dialog.show()
    }

    private fun showBallAnim(ivAddToCart: View, ivCartBall: View, ivCartCheck: View, animUpDown: Animation) {
        // ivCartBall runs the bounce animation while ivAddToCart and ivCartCheck are hidden.
        ivCartBall.startAnimation(animUpDown)
        ivCartBall.visibility = View.VISIBLE
        ivCartCheck.visibility = View.GONE
        ivAddToCart.visibility = View.GONE
    }


    // Shows ivCartCheck briefly, then restores ivAddToCart after its slide animation
    private fun hideBallAnim(
        ivAddToCart: View,
        ivCartBall: View,
        ivCartCheck: View,
        animSlideDown: Animation
    ) {
        // The handler is on the main looper, so the delayed visibility changes run on the UI
        // thread whatever thread the callback ran on.
        val handler = Handler(Looper.getMainLooper())
        ivCartBall.clearAnimation()
        ivCartBall.visibility = View.GONE
        ivCartCheck.visibility = View.VISIBLE
        // ivCartCheck stays visible for 1000 ms. ivAddToCart becomes visible again after 2000 ms.
        handler.postDelayed({
          ivCartCheck.visibility = View.GONE
        }, 1000)
        // The slide animation starts on ivAddToCart while it is still GONE. The 2000 ms post makes
        // it visible and clears that animation.
        ivAddToCart.startAnimation(animSlideDown)
        handler.postDelayed({
          ivAddToCart.visibility = View.VISIBLE
          ivAddToCart.clearAnimation()
        }, 2000)
    }


}

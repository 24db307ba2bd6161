/*
 * Fetches recommended add-to-cart products for an item and shows them, or shows a shopping-cart
 * popup when there are none. getRecommendedProducts prefetches in the background and keeps the
 * result, keyed by item id, in one shared field. showRecommendedProducts reuses that result when
 * the ids match and fetches on its own otherwise. Both requests send the retail code, the language
 * code, the item id and the cart's item numbers joined by getShoppingCartItems. Calling the
 * prefetch first lets the later show call skip the second request.
 */
package com.selravik.product.recommendation

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.data.model.Result
import com.selravik.kompis.base.data.model.Status
import com.selravik.kompis.base.data.source.local.LocalDataSourceImpl
import com.selravik.kompis.base.data.source.remote.RemoteDataSourceImpl
import com.selravik.kompis.base.data.source.repository.RepositoryImpl
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.util.ShoppingListDialog
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.product.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RecommendedProductController: CoroutineScope {
    /**
     * Built once, when the object is first used, and shared by both fetch paths.
     */
    private val repository = RepositoryImpl(RemoteDataSourceImpl(), LocalDataSourceImpl())
    /**
     * Written from an IO coroutine and read on the caller's thread in showRecommendedProducts, so
     * writes must be visible across threads.
     */
    @Volatile
    private var recommendedProductsResponse: Pair<String, Result<List<RetailItemCommunication>>>? = null

    fun getRecommendedProducts(itemId: String) {
        launch {
            try {
                // The pair ties the result to itemId, so a stored result for item "A" is ignored
                // when showing item "B". Non-success results are stored too, and the show path
                // turns them into the popup.
                recommendedProductsResponse = itemId to repository.getRecommendedItemsForAddToCart(AppConfigManager.getInstance().retailCode!!,
                        AppConfigManager.getInstance().getLanguageCode()!!,
                        itemId,
                        getShoppingCartItems())
            } catch (exception: Exception) {
                // Clearing on exception makes the show path fetch again instead of reusing an
                // older item's result.
                recommendedProductsResponse = null
            }
        }
    }

    /**
     * Joins cart item numbers with commas, so items 10, 20 and 30 give "10,20,30". A missing or
     * empty cart gives "".
     */
    private fun getShoppingCartItems(): String {
        // Starts empty so no comma precedes the first number, then becomes "," after it.
        var separator = ""
        val itemList = StringBuilder("")
        if (ShoppingCartManager.getInstance()?.productList != null) {
            for (item in ShoppingCartManager.getInstance()?.productList.orEmpty()) {
                itemList.append(separator)
                separator = ","
                itemList.append(item.itemNo)
            }
        }
        return itemList.toString()
    }

    fun showRecommendedProducts(itemId: String, itemName: String, progressBar: ProgressBar, context: Context,
                                isFragmentAdded: Boolean, mWelcomeScreenActions: WelcomeScreenActions) {
        // A stored prefetch result for this item is reused here on the calling thread. With none
        // stored, it fetches again and switches to Main for the UI.
        recommendedProductsResponse?.takeIf { it.first == itemId }?.second?.let {
            // Success with null or empty content counts as having no recommendations and leads to
            // the popup.
            if (it.status == Status.SUCCESS && !it.content.isNullOrEmpty()) {
                progressBar.visibility = View.GONE
                mWelcomeScreenActions.recommendedProductDisplayAction(it.content, itemName, false)
            } else {
                progressBar.visibility = View.GONE
                dialogShoppingList(context, isFragmentAdded, mWelcomeScreenActions)
            }
        } ?: launch {
            try {
                val recommendedItemCommunications = repository.getRecommendedItemsForAddToCart(AppConfigManager.getInstance().retailCode!!,
                        AppConfigManager.getInstance().getLanguageCode()!!,
                        itemId,
                        getShoppingCartItems())
                if (recommendedItemCommunications.status == Status.SUCCESS && !recommendedItemCommunications.content.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        progressBar.visibility = View.GONE
                        mWelcomeScreenActions.recommendedProductDisplayAction(recommendedItemCommunications.content, itemName, false)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        progressBar.visibility = View.GONE
                        dialogShoppingList(context, isFragmentAdded, mWelcomeScreenActions)
                    }
                }
            } catch (exception: Exception) {
                // Any exception, including a missing retail or language code hitting the non-null
                // assertions, hides the progress bar and offers the popup.
                withContext(Dispatchers.Main) {
                    progressBar.visibility = View.GONE
                    dialogShoppingList(context, isFragmentAdded, mWelcomeScreenActions)
                }
            }
        }
    }

    private fun dialogShoppingList(context: Context, isFragmentAdded: Boolean, mWelcomeScreenActions: WelcomeScreenActions) {
        // When the fragment is not added, no popup is shown, and the caller has already hidden the
        // progress bar.
        if (isFragmentAdded) {
            val customPopUpBuilder = ShoppingListDialog.CustomPopUpBuilder(context, context.resources.getString(R.string.view_your_shopping_cart),
                    context.resources.getString(R.string.item_added_to_your_shopping_cart))
            customPopUpBuilder.setListener(object : ShoppingListDialog.CustomPopupClickListenerAdapter() {
                override fun onPrimaryBtnClick() {
                    // The primary button opens the shopping cart, passing false.
                    mWelcomeScreenActions.showShoppingCart(false)
                }
            })
            customPopUpBuilder.build().show()
        }
    }

    /**
     * Each access builds a new context with a fresh Job, so launched coroutines share no parent
     * and cannot be cancelled together through this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = (Dispatchers.IO + Job())
}

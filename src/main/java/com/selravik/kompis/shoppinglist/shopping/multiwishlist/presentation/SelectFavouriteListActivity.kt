/*
 * Shows a Compose screen where the user picks a favourite list for the retail item passed in the
 * launching intent. When a connection is available, tapping a list syncs the item into it through
 * the view model. Going back returns the list name, id and delete flag to the caller. The lists
 * are refreshed on every resume, so lists made in the create-list screen show up on return.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import com.selravik.kompis.base.activities.BaseLocaleActivity
import com.selravik.kompis.base.analytics.FavouriteAnalytics
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.ConnectivityUtil

class SelectFavouriteListActivity : BaseLocaleActivity() {

    /**
     * The viewModels delegate builds this with ALLBAGSViewModelFactory and keeps it across
     * configuration changes.
     */
    private val favouriteListViewModel :FavouriteListViewModel by viewModels { ALLBAGSViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the "item" extra is missing or holds another type.
        val retailItemCommunication = this.intent.getSerializableExtra("item") as RetailItemCommunication
        setContent {
            MaterialTheme {
                // onBack puts BAG_NAME, BAG_ID and IS_DELETE_ACTION into the result intent and
                // finishes with RESULT_OK, so the caller reads them as its activity result.
                SelectFavouriteListScreen(
                    retailItemCommunication = retailItemCommunication,
                    onBack = { bag, bagId, isDelete ->
                        val intent = Intent()
                        intent.putExtra("BAG_NAME", bag)
                        intent.putExtra("BAG_ID", bagId)
                        intent.putExtra("IS_DELETE_ACTION", isDelete)
                        setResult(RESULT_OK, intent)
                        finish()
                    },
                    createFavouriteList = {
                         startActivity(Intent(this, CreateWishlistActivity::class.java))

                    },
                    favouriteListViewModel = favouriteListViewModel,
                    onSelectedBagClick = { bagId ->
                        if (ConnectivityUtil.isConnectionAvailable(this)) {
                            // Analytics and sync run only when online; offline, the tap only shows
                            // a toast.
                            FavouriteAnalytics.trackFavourite(bagId, "", "", "select_fav_list")
                            favouriteListViewModel.syncFavouriteList(retailItemCommunication, bagId, 1)

                        } else {
                            ConnectionUIUtil.showNetworkToast(this, false)
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onCreate, so the first display triggers a refresh too.
        favouriteListViewModel.refresh(true)
    }
}

/*
 * Lists the cached stores, optionally with each store's stock for one item, and lets the user open
 * a store or make it the favorite. onCreate reads a RetailItemCommunication extra and gives the
 * adapter the shared alStoreRef list. When the item has a number, it observes a stock request from
 * the view model; otherwise it falls back to the cache without stock. On success, matching stock
 * entries are attached to the cached StoreRef objects, and the favorite is moved to the top and
 * marked selected. An OK result from the store picker reorders the list again.
 */
package com.selravik.product.stores

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.activities.BaseLocaleActivity
import com.selravik.kompis.base.api.ApiHelper
import com.selravik.kompis.base.data.model.Status
import com.selravik.kompis.base.data.source.local.LocalDataSourceImpl
import com.selravik.kompis.base.data.source.remote.RemoteDataSourceImpl
import com.selravik.kompis.base.data.source.repository.RepositoryImpl
import com.selravik.kompis.base.model.stores.StoreRef
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.store.StoreManager
import com.selravik.kompis.base.util.BaseViewModelFactory
import com.selravik.kompis.base.util.SimpleDividerItemDecoration
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.product.R
import com.selravik.product.databinding.ActivityStoreListBinding
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import timber.log.Timber

class StoreListActivity : BaseLocaleActivity(), StoreDetailCallBack, CoroutineScope {
    private var adapterStoreList: StoreListAdapter? = null
    /**
     * Shared with the adapter by reference: rows are changed in place and the adapter is notified,
     * so it is assigned once, before the adapter is built.
     */
    private lateinit var alStoreRef: ArrayList<StoreRef>
    /**
     * Created lazily, so the repository and view model are built only when an item number triggers
     * the stock request.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory {
            StoreListActivityViewModel(
                    RepositoryImpl(RemoteDataSourceImpl(), LocalDataSourceImpl())
            )
        }).get(StoreListActivityViewModel::class.java)
    }

    companion object {
        /**
         * Passed to the store picker; onActivityResult reorders only for this code with RESULT_OK.
         */
        const val REQUEST_CODE_STORE_LIST = 1001
        const val RETAIL_ITEM_COMMUNICATION = "RetailItemCommunication"
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()

    override fun onDestroy() {
        super.onDestroy()
        coroutineContext.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_STORE_LIST && resultCode == Activity.RESULT_OK) {
            updateFavoriteStore()
        }
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityStoreListBinding>(this, R.layout.activity_store_list)
        setSupportActionBar(binding.includeTb.toolbar)
        supportActionBar?.title = getString(R.string.select_store)
        binding.includeTb.toolbar.setNavigationIcon(R.drawable.ic_cross_vector)
        binding.includeTb.toolbar.setNavigationOnClickListener {
            finish()
            overridePendingTransition(R.anim.no_fade, R.anim.slide_in_down)
        }

        // The extra is required: the cast throws if it is absent or of another type.
        val retailItemCommunication = intent.getSerializableExtra(RETAIL_ITEM_COMMUNICATION) as RetailItemCommunication

        alStoreRef = ArrayList()
        // The activity is passed as the StoreDetailCallBack that receives row clicks.
        adapterStoreList = StoreListAdapter(alStoreRef, this, retailItemCommunication)
        binding.rvStores.itemAnimator = DefaultItemAnimator()
        binding.rvStores.setHasFixedSize(true)
        binding.rvStores.addItemDecoration(SimpleDividerItemDecoration(this, R.drawable.view_line_divider))
        binding.rvStores.adapter = adapterStoreList

        /* only need update store stock if item number is available */
        if (retailItemCommunication.itemNo != null) {
            // Retail and language codes must be set in AppConfigManager, or the !! throws. The
            // observer runs for each emitted result while the activity is at least started.
            viewModel.getStoresItemStock(
                AppConfigManager.getInstance().retailCode!!,
                AppConfigManager.getInstance().languageCode!!,
                retailItemCommunication.itemNo!!
            ).observe(this, Observer { storeStockResult->

                try {
                    binding.progressBar.visibility = View.GONE
                    if (storeStockResult.status == Status.SUCCESS) {
                        // Cleared before refilling, so a repeated emission does not duplicate
                        // rows.
                        alStoreRef.clear()
                        if (storeStockResult.content != null && storeStockResult.content!!.availabilities.isNotEmpty()) {
                            //update cached store with store stock
                            if (StoreManager.getInstance().cachedStores != null && StoreManager.getInstance().cachedStores!!.size > 0) {
                                for (storeRef in StoreManager.getInstance().cachedStores!!) {
                                    // Reset first, so stock from an earlier emission does not
                                    // remain when this store has no matching entry.
                                    storeRef.stockCIAAvailability = null
                                    for (stockCIAAvailability in storeStockResult.content!!.availabilities) {
                                        // Scanning stops at the first entry whose unit type is not
                                        // STO (compared ignoring case). For example, with entries
                                        // [STO 12, other, STO 34], only store 12 can receive
                                        // stock.
                                        if ("STO".equals(stockCIAAvailability.classUnitKey.classUnitType, true)) {
                                            // Matched case-sensitively against the store number; a
                                            // null storeNo never matches.
                                            if (stockCIAAvailability.classUnitKey.classUnitCode.equals(storeRef.storeNo)) {
                                                storeRef.stockCIAAvailability = stockCIAAvailability
                                            }
                                        } else {
                                            break
                                        }
                                    }
                                    alStoreRef.add(storeRef)
                                }
                                // Also notifies the adapter, which is the only list refresh on
                                // this path.
                                setFavoriteStoreAtFirstPosition()
                            }
                        } else {
                            // Missing content or no availabilities: show the cache without stock.
                            updateStoreWithoutStatus(binding.progressBar)
                            Timber.w("Response Inappropriate")
                        }
                    } else {
                        updateStoreWithoutStatus(binding.progressBar)
                        Timber.w("Response Not Successful")
                    }
                } catch (e: Exception) {
                    // Any exception while handling the result hides the spinner and is logged.
                    binding.progressBar.visibility = View.GONE
                    Timber.e(e)
                }
            })
        } else {
            updateStoreWithoutStatus(binding.progressBar)
        }
    }

    /**
     * Used when there is no item number or the stock response is unusable. It shows the cached
     * stores in cache order, with no favorite reordering or selection marking.
     */
    private fun updateStoreWithoutStatus(progressBar: ProgressBar) {
        progressBar.visibility = View.GONE
        alStoreRef.clear()
        if (StoreManager.getInstance().cachedStores != null) {
            Timber.w("Item number no found")
            alStoreRef.addAll(StoreManager.getInstance().cachedStores!!)
        } else {
            Timber.w("No cache store available")
        }
        adapterStoreList?.notifyDataSetChanged()
    }

    /**
     * The current favorite opens the picker in STORE state with its store number. Any other store
     * uses the overload that takes only the store number, which must not be null. favStore must be
     * set, or the !! throws. Both calls return through REQUEST_CODE_STORE_LIST.
     */
    override fun onClickStoreDetail(position: Int, storeRef: StoreRef) {
        if (AppConfigManager.getInstance().favStore!!.storeNo.equals(storeRef.storeNo, true)) {
            startActivityForResult(ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(this, ApiHelper.StorePickerActivityApi.PickerState.STORE, false, storeRef.storeNo), REQUEST_CODE_STORE_LIST)
        } else {
            startActivityForResult(ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(this, storeRef.storeNo!!), REQUEST_CODE_STORE_LIST)
        }
    }

    /**
     * Saves the favorite, asks the shopping list to recheck stock, then closes with the same
     * animation as the toolbar close button. If either step throws an IOException, the activity
     * stays open.
     */
    override fun onSelectPreferredStore(position: Int, storeRef: StoreRef) {
        try {
            AppConfigManager.getInstance().saveFavStore(storeRef)
            ShoppingListRepository.getInstance().checkStockAvailability()
            finish()
            overridePendingTransition(R.anim.no_fade, R.anim.slide_in_down)
        } catch (e: IOException) {
            Timber.w(e, "Unable to reset favorite store")
        }

    }

    private fun updateFavoriteStore() {
        setFavoriteStoreAtFirstPosition()
    }

    /**
     * The favorite is found with indexOf, which uses StoreRef equality, so it must be present in
     * alStoreRef. For example, [A, B, Fav, C] becomes [Fav, A, B, C], with only Fav selected.
     */
    private fun setFavoriteStoreAtFirstPosition() {
        //unmark other store
        for (storeref in alStoreRef) {
            storeref.isStoreSelected = false
        }
        //Mark favorite store at first
        var selectedIndex = alStoreRef.indexOf(AppConfigManager.getInstance().favStore)
        val favStore = alStoreRef[selectedIndex]
        alStoreRef.removeAt(selectedIndex)
        alStoreRef.add(0, favStore)
        //Mark fav object as selected
        alStoreRef[0].isStoreSelected = true
        adapterStoreList!!.notifyDataSetChanged()
    }
}

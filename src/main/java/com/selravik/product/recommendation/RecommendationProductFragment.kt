/*
 * Shows a list of recommended products in a RecyclerView and passes item, cart and wishlist taps
 * to the host activity and to shared helpers. The list is not carried in the arguments.
 * newInstance puts it in the app cache, and onCreate reads it from there, or from saved state when
 * the fragment is recreated, then empties the cache. onCreateView binds the toolbar, title and
 * count and creates the favourite-list view model. onViewCreated then builds the adapter, starts a
 * stock availability check and wires the wishlist observer. A favourite list is picked in
 * SelectFavouriteListActivity, and its result refreshes the list, stores the selected bag and
 * shows a confirmation dialog.
 */
package com.selravik.product.recommendation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import com.selravik.kompis.BindingUtil
import com.selravik.kompis.base.AppCache
import com.selravik.kompis.base.IkeaAppManager
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.service.ProductService
import com.selravik.kompis.base.util.ProductListClickListener
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ALLBAGSViewModelFactory
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ObserveApiCallForWishlist
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.SelectFavouriteListActivity
import com.selravik.product.ProductAndCategoryAdapter
import com.selravik.product.R
import com.selravik.product.databinding.RecommendedProductFragmentBinding
import com.selravik.product.util.ProductClickEventHelper
import java.io.IOException
import java.io.Serializable
import timber.log.Timber

/**
 * Acts as the click callback for its own adapter and as the list listener passed to the
 * shopping-list helper, so both sides call back into the methods below.
 */
class RecommendationProductFragment :
    BaseFragment(),
    ProductAndCategoryAdapter.RecyclerItemClickCallback,
    ProductListClickListener {
    /**
     * Stays null when there was no activity or no list at view creation, and every refresh uses a
     * safe call for that reason.
     */
    var mAdapter: ProductAndCategoryAdapter? = null
    /**
     * Filled in onCreate only when arguments exist, and null otherwise.
     */
    var retailItemCommList: List<RetailItemCommunication>? = null
    var itemName: String? = null
    /**
     * Read from the arguments with a default of false, then bound to the app bar visibility.
     */
    var isActionBarVisible = false
    /**
     * Set in onAttach, so it is available before any click or activity result reaches this
     * fragment.
     */
    private var mWelcomeScreenActions: WelcomeScreenActions? = null
    lateinit var dataBinding: RecommendedProductFragmentBinding

    /**
     * Created in onCreateView and first used in onViewCreated, which always runs after it.
     */
    private lateinit var favouriteListViewModel: FavouriteListViewModel

    /**
     * Launcher for [SelectFavouriteListActivity]
     */
    private val selectFavouriteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            // This block of code will be executed once when user is back from SelectFavouriteListActivity
            if (result.resultCode == Activity.RESULT_OK) {
                // Redraws every row so the favourite state of the affected item shows at once.
                mAdapter?.notifyDataSetChanged()
                // Get selected bag name and bag Id
                val bagName = result.data?.getStringExtra("BAG_NAME") ?: ""
                // A missing extra becomes an empty string, so the stored bag values are never
                // null.
                val bagId = result.data?.getStringExtra("BAG_ID") ?: ""
                val isDelete =
                    result.data?.getBooleanExtra("IS_DELETE_ACTION", false) ?: false
                // A failure while storing the selected bag is only logged, and the dialog below is
                // still shown.
                try {
                    IkeaAppManager.setSelectedBagName(bagName)
                    IkeaAppManager.setSelectedBagId(bagId)
                } catch (e: Exception) {
                    Timber.e(e)
                }
                // The same returned bag name is shown either way; only the dialog chosen depends
                // on the delete flag.
                when (isDelete) {
                    // Dialog is shown when a delete action was returned
                    true -> {
                        ProductClickEventHelper.dialogShoppingListDelete(
                            requireContext(),
                            mWelcomeScreenActions!!,
                            bagName,
                        )
                    }
                    // Dialog is shown when the item was added to a shopping list
                    false -> {
                        ProductClickEventHelper.dialogShoppingList(
                            requireContext(),
                            mWelcomeScreenActions!!,
                            bagName,
                        )
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container, as the fragment manager adds the root view
        // itself.
        dataBinding =
            DataBindingUtil.inflate(inflater, R.layout.recommended_product_fragment, container, false)
        // The toolbar becomes the activity's action bar, showing the up arrow but not the default
        // title.
        val toolbar: Toolbar = dataBinding.toolbar
        (activity as AppCompatActivity).apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        // onCreate has already run at this point, so itemName and the list are set when arguments
        // were given.
        dataBinding.toolbarTitle.text = itemName
        dataBinding.isAppBarVisible = isActionBarVisible
        // Shows 0 when no list was received; for a list of three items it binds 3.
        dataBinding.totalProductCount = retailItemCommList?.size ?: 0
        favouriteListViewModel = ViewModelProvider(this, ALLBAGSViewModelFactory())[FavouriteListViewModel::class.java]
        return dataBinding.root
    }

    /**
     * Enabling the options menu lets onOptionsItemSelected receive the home arrow tap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val args = arguments
        if (args != null) {
            // The list is read from AppCache only when arguments exist, and the cache is emptied
            // right after, so a recreated fragment reads it back from its saved state instead.
            retailItemCommList = savedInstanceState?.getSerializable("retailItemCommList") as List<RetailItemCommunication>?
                ?: AppCache.getInstance().retailItemCom
            itemName = args.getString("itemName")
            isActionBarVisible = args.getBoolean("isActionBarVisible", false)
        }
        try {
            // Runs whether or not arguments existed, so the cache is always emptied after the
            // first read.
            AppCache.getInstance().updateRetailItemCom(null)
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the list for recreation, as the cache it came through is emptied in onCreate.
        retailItemCommList?.let { outState.putSerializable("retailItemCommList", ArrayList(it)) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement WelcomeScreenActions.
        mWelcomeScreenActions = context as WelcomeScreenActions
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the stock lookup for the whole list and redraws every row once a non-null result
        // arrives.
        ProductService.getInstance().checkStockAvailability(
            retailItemCommList,
            object : ServiceCallback<StockAvailabilityResponse?>() {
                override fun done(
                    result: StockAvailabilityResponse?,
                    exception: Exception?,
                ) {
                    // Skips the redraw when the result is null or no adapter was built.
                    if (result != null && mAdapter != null) {
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            },
        )
        // Built only with both an activity and a list, and otherwise the RecyclerView gets a null
        // adapter and shows no rows.
        mAdapter =
            if (activity != null && retailItemCommList != null) {
                ProductAndCategoryAdapter(
                    requireContext(),
                    retailItemCommList!!,
                    this,
                )
            } else {
                null
            }
        // Puts itemName into the heading format string; a detached fragment gets a null heading.
        dataBinding.headerText.text =
            context?.getString(R.string.recommended_item_screen_heading, itemName)
        dataBinding.shoppingCartLink.text =
            UiUtil2.fromHtml(context?.getString(R.string.recommended_item_screen_link))
        dataBinding.backBtn.setOnClickListener { activity?.onBackPressed() }
        dataBinding.shoppingCartLink.setOnClickListener {
            // The false argument is passed unchanged to the host's cart screen.
            mWelcomeScreenActions?.showShoppingCart(
                false,
            )
        }

        dataBinding.productCard.itemAnimator = DefaultItemAnimator()
        // Fixed size is allowed because changes to the list content do not change the
        // RecyclerView's own size.
        dataBinding.productCard.setHasFixedSize(true)
        dataBinding.productCard.adapter = mAdapter
        BindingUtil.addDivider(requireContext(), dataBinding.productCard)

        // Wishlist calls are only observed when the binding includes a progress bar, which is
        // handed to the observer.
        dataBinding.progressBar?.let {
            ObserveApiCallForWishlist(
                this@RecommendationProductFragment,
                favouriteListViewModel,
                { item ->
                    val intent =
                        Intent(
                            requireContext(),
                            SelectFavouriteListActivity::class.java,
                        )
                    // The item goes to the picker activity as a Serializable extra, and its result
                    // returns through selectFavouriteLauncher.
                    intent.putExtra("item", item as Serializable)
                    selectFavouriteLauncher.launch(intent)
                },
                {
                    // The second callback shows the shopping-list dialog named with the favourite
                    // string, without opening the picker.
                    ProductClickEventHelper.dialogShoppingList(
                        requireContext(),
                        mWelcomeScreenActions!!,
                        getString(R.string.favourite) ?: "",
                    )
                },
                it,
            ).startObserving()
        }
    }

    override fun onItemClick(
        v: View,
        position: Int,
    ) {
        // Passes the tapped item and its position to the host with the flag false.
        mWelcomeScreenActions?.productSelectedAction(
            retailItemCommList?.get(position),
            position,
            false,
        )
    }

    override fun onWishListClick(
        view: View,
        position: Int,
    ) {
        // Marks the item with the screen name recommendation before the helper decides how to add
        // it, possibly through selectFavouriteLauncher.
        val retailItemCommunication = mAdapter?.getItem(position) as RetailItemCommunication
        retailItemCommunication.screen = "recommendation"
        ProductClickEventHelper.addToShoppingList(
            position,
            retailItemCommunication,
            requireContext(),
            this,
            selectFavouriteLauncher,
            favouriteListViewModel
        )
    }

    override fun onShoppingCartClicked(
        view: View,
        position: Int,
        ivAddToCart: ImageView?,
        ivCartBall: View?,
        ivCartCheck: View?,
    ) {
        // Acts only when all three animation views are present; a tap without them does nothing.
        if (ivCartBall != null && ivAddToCart != null && ivCartCheck != null) {
            val retailItemCommunication = mAdapter?.getItem(position) as RetailItemCommunication
            retailItemCommunication.screen = "recommendation"
            mWelcomeScreenActions?.let { welcomeScreenActions ->
                ProductClickEventHelper.addToShoppingCart(
                    requireContext(),
                    welcomeScreenActions,
                    retailItemCommunication,
                    ivAddToCart,
                    ivCartBall,
                    ivCartCheck,
                )
            }
        }
    }

    override fun addToShoppingCart(
        position: Int,
        retailItemCommunication: RetailItemCommunication,
    ) {
        // Position and item are ignored, and the whole list is redrawn.
        mAdapter?.notifyDataSetChanged()
    }

    override fun addToShoppingList(
        position: Int,
        retailItemCommunication: RetailItemCommunication,
    ) {
        retailItemCommunication.let {
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
        }
        // Returns true for every menu item, so none reaches other handlers, even though only home
        // is acted on.
        return true
    }

    /**
     * Product page navigation from this list does nothing.
     */
    override fun navigateToProductPage(
        itemNo: String,
        itemType: String,
    ) {}

    companion object {
        const val TAG = "RecommendationBSDialogFragment"

        @JvmStatic
        fun newInstance(
            retailItemCommList: List<RetailItemCommunication>,
            itemName: String,
            isActionBarVisible: Boolean,
        ): RecommendationProductFragment {
            // Only the title and the app bar flag go into the arguments, while the list travels
            // through the cache. For example, newInstance with three items and true leaves three
            // items in the cache for onCreate to read and clear.
            val bundle = Bundle()
            AppCache.getInstance().updateRetailItemCom(retailItemCommList)
            bundle.putString("itemName", itemName)
            bundle.putBoolean("isActionBarVisible", isActionBarVisible)
            val recommendationProductFragment = RecommendationProductFragment()
            recommendationProductFragment.arguments = bundle
            return recommendationProductFragment
        }
    }
}

/*
 * Shows a two-column grid of products for a catalog category or a search, loads it page by page
 * and keeps filter chips, errors and the toolbar title in step with each response. refreshUI
 * starts the first request through refreshAdapter, and each reply comes back to
 * mProductListNewServiceCallback, which hands good data to showProduct or picks an error screen
 * through showError. showProduct merges the page into mRetailItemComms, rebuilds the chip lists
 * and calls refreshUI again, which checks stock and feeds the grid adapter. Scrolling to the last
 * row fetches the next page with the stored token, and mLoading decides whether a reply replaces
 * the list or is appended to it. The product model travels to the filter drawer through
 * PLPShareViewModel, and a filtered result comes back through the same shared model.
 */
package com.selravik.kompis.browse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.selravik.ikano.store.databinding.ProductCardGridBinding
import com.selravik.kompis.SearchActivity
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.IkeaAppManager
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.Analytics.ANALYTICS_PUSH
import com.selravik.kompis.base.analytics.BaseAnalytics
import com.selravik.kompis.base.analytics.NotificationAnalytics
import com.selravik.kompis.base.analytics.ProductViewAnalytics
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.browse.model.CatalogElementList
import com.selravik.kompis.base.browse.model.Filter
import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.browse.model.Sort
import com.selravik.kompis.base.browse.model.Value
import com.selravik.kompis.base.browse.service.CatalogService
import com.selravik.kompis.base.browse.service.CatalogService.CATALOG_TYPE
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.fragments.StateFragment
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.service.ProductService
import com.selravik.kompis.base.util.BaseViewModelFactory
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.ConnectivityUtil
import com.selravik.kompis.base.util.LocationUtil
import com.selravik.kompis.base.util.ProductListClickListener
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.filter.FilterPLPFragment
import com.selravik.kompis.filter.PLPShareViewModel
import com.selravik.kompis.plp.ProductListViewModel
import com.selravik.kompis.plp.adapter.FilterChipsAdapter
import com.selravik.kompis.search.SearchRepository
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ALLBAGSViewModelFactory
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ObserveApiCallForWishlist
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.SelectFavouriteListActivity
import com.selravik.kompis.util.AppUtils
import com.selravik.kompis.util.EventObserver
import com.selravik.kompis.welcomescreen.WelcomeActivity
import com.selravik.product.ProductAndCategoryAdapter
import com.selravik.product.util.ProductClickEventHelper
import timber.log.Timber
import java.io.Serializable
import java.util.Collections
import java.util.UnknownFormatConversionException

/**
 * Product listing fragment for categories and search results.
 */
class BrowseProductListFragment :
    BaseFragment(),
    StateFragment,
    ProductAndCategoryAdapter.RecyclerItemClickCallback, ProductListClickListener,
    FilterChipsAdapter.FilterChipsListener {

    /**
     * Created in onCreateView with ALLBAGSViewModelFactory, then handed to
     * ObserveApiCallForWishlist and to the wishlist helper; reading it before onCreateView throws,
     * since it is lateinit.
     */
    private lateinit var favouriteListViewModel: FavouriteListViewModel

    /**
     * Sent as the category id with every page request and copied into the model for the filter
     * drawer; empty unless the arguments carry CATEGORY_ID.
     */
    private var mCategoryId = ""
    private var mParentCategoryId = ""
    /**
     * Starts as seasonal; onAttach switches it to products when NWP is supported, and a seasonal
     * category then overrides that with functional.
     */
    private var mFunctionName: FunctionName = FunctionName.seasonal
    internal var mSearchText = ""
    private var mHeadingText = ""
    /**
     * Continuation token from the latest response. It is sent only for pages after FIRST_PAGE and
     * is replaced by every response or filtered result.
     */
    private var mToken: String? = null
    private var mAdapter: ProductAndCategoryAdapter? = null
    /**
     * Product count reported to search analytics; showProduct lowers it when pages arrive short of
     * valid items.
     */
    private var mProductCount: Int = 0
    /**
     * Every valid item loaded so far. A null value tells refreshUI that nothing has been fetched
     * yet, so it starts the first request instead of drawing the grid.
     */
    private var mRetailItemComms: MutableList<RetailItemCommunication>? = null
    private var mIsSearchFieldEnabled = false
    private var mIsSeasonalCategory = false
    private var mBrowseScreenListener: BrowseScreenListener? = null

    var mToolBarTitleListener: ToolBarTitleListener? = null

    private var mEmptySearchView: View? = null
    private var mEmptySearchText: TextView? = null
    private var mEmptySearchDescText: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    private var mRootView: View? = null
    private var mWelcomeScreenActions: WelcomeScreenActions? = null
    private var isComeFromPIPScreen: Boolean = false
    private var mPaginationProgressBar: View? = null
    /**
     * Catalog type from the arguments; it selects the search flavour in requests, analytics and
     * the wording of the empty-result message.
     */
    private var mplpType: CATALOG_TYPE? = null
    /**
     * One-based page index, raised by the scroll listener and reset to FIRST_PAGE when a filtered
     * result arrives.
     */
    private var mPageNo = FIRST_PAGE
    /**
     * Total reported by the server; pagination stops once the adapter holds this many rows.
     */
    private var totalProductCount = 0
    private var mCatalogElement: CatalogElementList? = null
    /**
     * Gate for pagination and for merging. The scroll listener clears it before asking for the
     * next page, so showProduct appends that page; refreshUI sets it again afterwards, so a later
     * first page or filtered result replaces the list.
     */
    private var mLoading = true
    private var mIsSearchFabEnabled = true
    private var sortId: String? = null
    private var filterValue: String? = null
    private var productSharedViewModel: PLPShareViewModel? = null
    /**
     * Running total, over all pages, of slots that came back without a usable item; see
     * showProduct for how it trims mProductCount.
     */
    private var missingNumberOfProducts = 0
    private var dataBinding: ProductCardGridBinding? = null
    private var productModel: ProductModel? = null

    /**
     * True from the moment a filtered result arrives until the next request goes out; showError
     * uses it to show the filter-specific empty message.
     */
    private var mFromFilter: Boolean = false

    /**
     * The chip list the chip adapter holds by reference: selected chips first, at most five plus a
     * trailing "more" chip. It is therefore refilled in place and never reassigned.
     */
    private var alfilterChipsSubList: ArrayList<Filter> = ArrayList()
    private var adapterFilter: FilterChipsAdapter? = null
    /**
     * Every chip (the sort chip when present, then all filters) in server order; this full list is
     * what the filter drawer receives.
     */
    private var alFilterChips: ArrayList<Filter> = ArrayList()
    private var filterFragment: FilterPLPFragment? = null

    /**
     * How the list was opened, read from the arguments; it only changes which analytics call
     * pushAnalytics makes for the first item of a page.
     */
    private var actionClick: ANALYTICS_PUSH = ANALYTICS_PUSH.NONE

    /**
     * Single callback shared by every page request, so a reply for any page, first or later, lands
     * here.
     */
    private val mProductListNewServiceCallback: ServiceCallback<ProductModel> =
        object : ServiceCallback<ProductModel>() {
            override fun done(result: ProductModel?, exception: Exception?) {
                // A reply that arrives after the fragment has left its activity is dropped before
                // it touches views or requireActivity.
                if (activity == null) {
                    return
                }
                // Loading indicators are cleared for every reply, good or bad, before the result
                // is inspected.
                viewModel.isProgressLoading(false)
                viewModel.shouldShimmerShow(false)
                dataBinding?.shimmerViewContainer?.stopShimmerAnimation()
                mPaginationProgressBar?.visibility = View.GONE
                val products = result?.products
                // Only a non-empty product list counts as data; a null or empty page goes to the
                // error branches below.
                if (result != null && products != null && products.isNotEmpty()) {
                    viewModel.shouldShowTotalProductCount(true)
                    productModel = result

                    // pick up category name and image to show with toolbar
                    if (mCatalogElement?.subCategories?.isEmpty() == true ||
                        mCatalogElement == null
                    ) {
                        // Takes the category name and image from the response only when no catalog
                        // element was passed or it has no subcategories; a missing image URL
                        // becomes an empty string, so an earlier image is not kept.
                        result.category?.let {
                            if (!TextUtils.isEmpty(it.name)) {
                                viewModel.setCatalogTitle(it.name)
                            }
                            if (it.imageUrl != null) {
                                viewModel.setInspirationalImage(it.imageUrl!!)
                            } else {
                                viewModel.setInspirationalImage("")
                            }
                        }
                    }

                    // fall back to the search text as title if it is not set from category
                    if (viewModel.catalogTitle.value.isNullOrEmpty()) {
                        viewModel.setCatalogTitle(mSearchText)
                        // Search texts containing an underscore give an empty title, so a value
                        // like "sofa_beds" is not shown as the heading.
                        if (mSearchText.contains("_")) {
                            viewModel.setCatalogTitle("")
                        }
                    }
                    viewModel.isProductsLoaded(true)
                    showProduct(result)
                } else if (mPageNo == FIRST_PAGE) {
                    // An empty first page means nothing was found. An empty later page hides the
                    // pagination spinner and nothing else.
                    if (mIsSearchFieldEnabled) {
                        UsageTracker.i()
                            .viewSearchResult(mSearchText, 0, "search")
                    } else {
                        UsageTracker.i().formError("getproductlistforcategory")
                    }
                    // isAdded guards the resource lookups and requireActivity inside showError.
                    if (isAdded) {
                        showError(
                            com.selravik.vision.R.string.no_product_found,
                            com.selravik.vision.R.string.try_again_message,
                            ConnectivityUtil.isConnectionAvailable(requireActivity()), exception
                        )
                    }
                }
                // This block runs only when no result arrived.
                // showError returns early once the recycler has an adapter, so a full-page error
                // appears only while nothing is listed.
                if (result == null && ConnectivityUtil.isConnectionAvailable(requireActivity())) {
                    // When the device is online, this replaces the no-product message set just
                    // above with a network error, as long as showError has not returned early.
                    showError(
                        com.selravik.vision.R.string.network_error,
                        com.selravik.vision.R.string.try_again_message, true, exception
                    )
                } else if (result == null) {
                    // The offline text depends on whether the user is in a store with Wi-Fi
                    // enabled in the app config; offline errors are also logged under the search
                    // or category form name.
                    val markRes = if (LocationUtil.isInStore(requireActivity()) && AppConfigManager.getInstance().isWifiEnabled()) {
                        com.selravik.vision.R.string.offline_instore_full_page_error_msg
                    } else {
                        com.selravik.vision.R.string.offline_outstore_full_page_error_msg
                    }
                    showError(com.selravik.product.R.string.you_are_offline, markRes, false, exception)
                    UsageTracker.i()
                        .formError(if (!mIsSearchFieldEnabled) "getproductlistforcategory" else "search")
                }
            }
        }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * before the fragment is started, and launched from the favourite-list picker and the wishlist
     * helper.
     */
    private val selectFavouriteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Handle the result here
                refreshUI()
                // Missing extras fall back to an empty name, an empty id and "not deleted", so the
                // dialogs below still get a string.
                val bagName = result.data?.getStringExtra("BAG_NAME") ?: ""
                val bagId = result.data?.getStringExtra("BAG_ID") ?: ""
                val isDeleted = result.data?.getBooleanExtra("IS_DELETE_ACTION", false)
                    ?: false
                // Storing the selected bag is wrapped so that a failure is only logged and the
                // confirmation dialog still appears.
                try {
                    IkeaAppManager.setSelectedBagName(bagName)
                    IkeaAppManager.setSelectedBagId(bagId)
                } catch (e: Exception) {
                    Timber.e(e)
                }

                // Deleting a list shows the delete dialog; any other OK result shows the
                // added-to-list dialog. Both use the host's WelcomeScreenActions, which onAttach
                // sets.
                if (isDeleted) {
                    ProductClickEventHelper.dialogShoppingListDelete(
                        requireContext(),
                        mWelcomeScreenActions!!,
                        bagName
                    )
                } else {
                    ProductClickEventHelper.dialogShoppingList(
                        requireContext(),
                        mWelcomeScreenActions!!,
                        bagName
                    )
                }
            }
        }

    /**
     *
     * show the main category and product listing
     *
     * @param productModel it is response object getting from product catalog list
     */
    private fun showProduct(productModel: ProductModel) {
        // add filter chips
        showFilterChips(productModel)

        // Chips are rebuilt first, then the token and total are taken from this response, so the
        // next scroll request continues from this page.
        mToken = productModel.getMoreToken()
        totalProductCount = productModel.totalProductCount
        viewModel.showTotalNumberOfProducts(totalProductCount)

        // Only products with a communication object, item number and item type are kept, and each
        // kept item also gets its product's GPR description and contextual image URL copied onto
        // it.
        val retailItemCommList = ArrayList<RetailItemCommunication>()
        val length = productModel.products.size

        for (i in 0 until length) {
            if (productModel.products[i].retailItemComm == null ||
                productModel.products[i].retailItemComm.itemNo == null ||
                productModel.products[i].retailItemComm.itemType == null
            ) {
                continue
            }
            retailItemCommList.add(productModel.products[i].retailItemComm)
            retailItemCommList.last().setGprDescription(productModel.products[i].gprDescription)
            retailItemCommList.last().setContextualImageUrl(productModel.products[i].contextualImageUrl)
        }

        // A page with no valid items clears the grid only if nothing was listed before; otherwise
        // the current rows stay and only the progress is hidden.
        if (retailItemCommList.isEmpty()) {
            showProgress(false)
            if (mRetailItemComms == null ||
                mRetailItemComms?.isEmpty() == true
            ) {
                mRecyclerView?.adapter = null
                if (mIsSearchFieldEnabled) {
                    UsageTracker.i()
                        .viewSearchResult(mSearchText, 0, "search")
                } else {
                    UsageTracker.i()
                        .formError("getproductlistforcategory")
                }
            }
        } else {
            if (!ConnectivityUtil.isConnectionAvailable(activity)) {
                ConnectionUIUtil.showNetworkToast(activity, true)
            }

            // mLoading is still true for a first page or a filtered result, so the list is
            // replaced; after a scroll-triggered request it is false, so the page is appended.
            if (mRetailItemComms == null || mLoading) {
                mRetailItemComms = retailItemCommList
            } else {
                mRetailItemComms?.addAll(retailItemCommList)
            }

            // Short pages shrink the expected count. Example: the total is 100 and a page yields
            // 20 of 24 valid items, so 4 is added to the missing count and mProductCount becomes
            // 96; if more than 96 items are held, the held size is used instead.
            if (retailItemCommList.size < PRODUCT_COUNT) {
                missingNumberOfProducts += (PRODUCT_COUNT - retailItemCommList.size)
                mProductCount = productModel.totalProductCount - missingNumberOfProducts
                if ((mRetailItemComms?.size ?: 0) > mProductCount) {
                    mProductCount = mRetailItemComms?.size ?: 0
                }
            } else {
                // A full page resets the count to the server total unless the held list already
                // matches the count.
                if (mRetailItemComms == null || mRetailItemComms?.size != mProductCount) {
                    mProductCount = productModel.totalProductCount
                }
            }

            // Analytics are sent only for non-empty pages, since pushAnalytics reads the first
            // item.
            pushAnalytics(retailItemCommList)
            // Category browsing, or a search with no text, is tracked as a category view. A search
            // is recorded, saved as a phrase and tracked only for the SIK_SEARCH type.
            if (!mIsSearchFieldEnabled || TextUtils.isEmpty(mSearchText)) {
                UsageTracker.i()
                    .viewCategory(false)
            } else {
                if (CATALOG_TYPE.SIK_SEARCH == mplpType) {
                    SearchRepository.getInstance()
                        .saveSearchPhrase(mSearchText)
                    BaseAnalytics.trackSearchViewResults(mSearchText)
                    UsageTracker.i()
                        .viewSearchResult(
                            mSearchText,
                            mProductCount,
                            "search"
                        )
                }
            }
            // The error views are hidden first, then the stock check runs and the grid is redrawn
            // from the merged list.
            hideError()
            refreshUI()
        }
    }

    /**
     * True when the sort's values hold an element equal to Value(true), so the result depends on
     * how Value defines equality.
     */
    private fun isSortSelected(sort: Sort): Boolean {
        return sort.values.indexOf(Value(true)) >= 0
    }

    /**
     * Fills both chip lists from the same response: the sort chip first, when the sort has a name
     * and values, then every filter. The sort chip's last flag records whether a sort value is
     * selected.
     */
    private fun showFilterChips(productModel: ProductModel) {
        alFilterChips.clear()

        if (productModel.sort != null && productModel.sort.name != null &&
            productModel.sort.values != null
        ) {
            if (isSortSelected(productModel.sort)) {
                alFilterChips.add(
                    Filter(
                        productModel.sort.name,
                        productModel.sort.values,
                        "sort",
                        true,
                        true
                    )
                )
            } else {
                alFilterChips.add(
                    Filter(
                        productModel.sort.name,
                        productModel.sort.values,
                        "sort",
                        true,
                        false
                    )
                )
            }
        }
        // The server filters follow the sort chip unsorted, so the drawer sees them in response
        // order.
        alFilterChips.addAll(productModel.filters)

        // The short list is built the same way, then sorted so that selected chips come before
        // unselected ones.
        alfilterChipsSubList.clear()
        if (productModel.sort != null && productModel.sort.name != null &&
            productModel.sort.values != null
        ) {
            if (isSortSelected(productModel.sort)) {
                alfilterChipsSubList.add(
                    Filter(
                        productModel.sort.name,
                        productModel.sort.values,
                        "sort",
                        true,
                        true
                    )
                )
            } else {
                alfilterChipsSubList.add(
                    Filter(
                        productModel.sort.name,
                        productModel.sort.values,
                        "sort",
                        true,
                        false
                    )
                )
            }
        }
        alfilterChipsSubList.addAll(productModel.filters)
        // Collections.sort is stable, so chips with the same selection state keep their response
        // order.
        Collections.sort(alfilterChipsSubList, filterComparator)

        // More than five chips are cut to the first five, and a text chip is added. Example: one
        // sort chip and eight filters give nine chips, so five stay and the chip text is formatted
        // with 9 - 5 = 4.
        if (alfilterChipsSubList.size > 5) {
            // keep the same list instance, the chips adapter holds it
            val firstChips = alfilterChipsSubList.subList(0, 5).toMutableList()
            alfilterChipsSubList.clear()
            alfilterChipsSubList.addAll(firstChips)
            val size = alFilterChips.size - alfilterChipsSubList.size
            val clickText = getString(com.selravik.vision.R.string.more_filter)
            val customClick: String = String.format(clickText, size)
            alfilterChipsSubList.add(Filter(customClick))
        }

        adapterFilter?.notifyDataSetChanged()
        // The custom scrollbar is re-linked to the chip row after each rebuild, with the same
        // offset used in onViewCreated.
        dataBinding?.rvFilterChips?.let {
            dataBinding?.scrollBar?.setRecyclerView(
                it,
                80f + 40f
            )
        }
    }

    /**
     * Orders by isSelected descending: a selected chip (true) compares before an unselected one
     * (false).
     */
    private val filterComparator =
        Comparator<Filter> { lhs, rhs ->
            rhs.isSelected.compareTo(lhs.isSelected)
        }

    /**
     * track the product list view or the opening from a push notification
     *
     * @param alRetailItemCommunication retail item communication list
     */
    private fun pushAnalytics(alRetailItemCommunication: ArrayList<RetailItemCommunication>) {
        // Reads only the first item's type. A notification launch is tracked as a notification
        // open, and every other launch kind falls into the same view-item-list event.
        when (actionClick) {
            ANALYTICS_PUSH.NOTIFICATION_CLICK -> NotificationAnalytics.trackNotification(
                alRetailItemCommunication[0].itemType
                    ?: "", "plp_open_from_notification"
            )
            ANALYTICS_PUSH.NONE -> ProductViewAnalytics.trackViewItemList(
                alRetailItemCommunication[0]
                    .itemType
            )

            else -> {
                ProductViewAnalytics.trackViewItemList(
                    alRetailItemCommunication[0].itemType
                )
            }
        }
    }

    /**
     * Inflates the grid layout, wires the shared view model into data binding and attaches the
     * pagination scroll listener. The returned root is also kept in mRootView for the error-view
     * lookups.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            com.selravik.ikano.store.R.layout.product_card_grid, container,
            /* attachToRoot = */
            false
        )
        dataBinding?.lifecycleOwner = viewLifecycleOwner
        dataBinding?.viewModel = viewModel

        mRecyclerView = dataBinding?.productCard
        mPaginationProgressBar = dataBinding?.progressBarPagination
        dataBinding?.productCard?.addOnScrollListener(mOnScrollListener)
        // Search mode comes from the arguments, but a CATALOG_PLP list always turns it off.
        viewModel.isSearchEnabled(mIsSearchFieldEnabled)

        favouriteListViewModel = ViewModelProvider(
            this,
            ALLBAGSViewModelFactory()
        )[FavouriteListViewModel::class.java]

        if (mplpType == CATALOG_TYPE.CATALOG_PLP) {
            viewModel.isSearchEnabled(false)
        }

        // Caches the empty-search views; the host's action bar is then hidden, which needs the
        // context to be an AppCompatActivity.
        initSearchView()
        (context as AppCompatActivity).supportActionBar?.hide()

        mRootView = dataBinding?.root
        return dataBinding?.root
    }

    /**
     * Sets up observers, both recyclers and the switches, then calls refreshUI, which sends the
     * first-page request because mRetailItemComms is still null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgress(true)

        appBarCollapseExpand()

        // A single filter fragment is kept and reused each time the right drawer opens.
        filterFragment = FilterPLPFragment()

        // Back goes to whichever host holds the fragment; a host that is neither SearchActivity
        // nor WelcomeActivity makes the cast throw.
        viewModel.navigateBack.observe(
            viewLifecycleOwner,
            EventObserver {
                if (activity is SearchActivity) {
                    (activity as SearchActivity).onBackPressed()
                } else {
                    (activity as WelcomeActivity).onBackPressed()
                }
            }
        )

        // Opening the filter drawer does nothing until a response has set productModel.
        viewModel.navigateFilter.observe(
            viewLifecycleOwner,
            EventObserver {
                if (productModel != null) {

                    // collapse the sort chip
                    val indexOf = alFilterChips.indexOf(Filter(true))
                    // Filter(true) is used as a search key for the sort chip; the drawer always
                    // opens with it collapsed.
                    if (indexOf >= 0) {
                        alFilterChips[indexOf].expanded = false
                    }

                    // The current paging state is copied onto the model, so the drawer can issue
                    // its own filtered request from the same category, search text and token.
                    productModel?.filters = alFilterChips
                    productModel?.totalProductCount = totalProductCount
                    productModel?.categoryId = mCategoryId
                    productModel?.searchLabel = mSearchText
                    productModel?.moreToken = mToken
                    productModel?.plpType = mplpType
                    productModel?.isFromSearch = mIsSearchFieldEnabled

                    productSharedViewModel?.sharedProductModel(productModel!!)

                    if (activity is SearchActivity) {
                        (activity as SearchActivity).setRightFragmentInContainer(filterFragment)
                        (activity as SearchActivity).openRightDrawer()
                    } else {
                        (activity as WelcomeActivity).setRightFragmentInContainer(filterFragment)
                        (activity as WelcomeActivity).openRightDrawer()
                    }
                }
            }
        )

        // filter adapter
        adapterFilter = FilterChipsAdapter(alfilterChipsSubList, this@BrowseProductListFragment)
        // The chip adapter is built over alfilterChipsSubList, which is why showFilterChips edits
        // that list in place and then calls notifyDataSetChanged.
        dataBinding?.rvFilterChips?.itemAnimator = DefaultItemAnimator()
        dataBinding?.rvFilterChips?.setHasFixedSize(true)
        dataBinding?.rvFilterChips?.adapter = adapterFilter
        dataBinding?.rvFilterChips?.let {
            dataBinding?.scrollBar?.setRecyclerView(
                it,
                80f + 40f
            )
        }

        dataBinding?.productCard?.let {
            AppUtils.addDivider(requireContext(), it)
        }
        dataBinding?.productCard?.itemAnimator = DefaultItemAnimator()
        // Two products per row; the divider is added before the layout manager is set.
        dataBinding?.productCard?.layoutManager = GridLayoutManager(activity, 2)
        dataBinding?.productCard?.setHasFixedSize(true)

        // Scoped to the activity so that this fragment and the filter drawer share one instance.
        productSharedViewModel =
            ViewModelProvider(requireActivity())[PLPShareViewModel::class.java]
        productSharedViewModel?.let { model ->
            model.productList.observe(
                viewLifecycleOwner,
                EventObserver {
                    // A filtered result restarts paging at the first page with the new token,
                    // total, filter value and sort id, so later scroll requests keep the filter
                    // and sort.
                    productModel = it
                    mPageNo = FIRST_PAGE
                    mToken = it.moreToken
                    totalProductCount = it.totalProductCount
                    filterValue = it.filterValue
                    sortId = it.sortId
                    mFromFilter = true
                    showProduct(it)
                }
            )
        }

        // Nothing is loaded yet here, so this call only starts the first request.
        refreshUI()

        // The two room-view switches mirror each other. Setting isChecked on a CompoundButton only
        // fires its listener when the state really changes, so the mirroring stops after one
        // round.
        dataBinding?.roomSwitch?.setOnCheckedChangeListener { _, isChecked ->
            dataBinding?.roomSwitchToolbar?.isChecked = isChecked
            mAdapter?.showRoomViewImages(isChecked)
        }

        dataBinding?.roomSwitchToolbar?.setOnCheckedChangeListener { _, isChecked ->
            dataBinding?.roomSwitch?.isChecked = isChecked
            mAdapter?.showRoomViewImages(isChecked)
        }

        //set sub catalog categories
        setSubCatalogData()

        // observe favourite / shopping list updates
        dataBinding?.progressBar?.let {

            // pick a favourite list
            val pickFavouriteList = { item: RetailItemCommunication ->
                val intent = Intent(requireContext(), SelectFavouriteListActivity::class.java)
                intent.putExtra("item", item as Serializable)
                selectFavouriteLauncher.launch(intent)
            }

            // on add to favourite click
            val onAddToFavourite = {
                ProductClickEventHelper.dialogShoppingList(
                    requireContext(),
                    mWelcomeScreenActions!!,
                    getString(com.selravik.vision.R.string.favourite) ?: ""
                )
            }

            // observer to add favourite / shopping list
            ObserveApiCallForWishlist(
                this,
                favouriteListViewModel,
                pickFavouriteList,
                onAddToFavourite,
                it
            ).startObserving()
        }
    }

    /**
     * Shows a horizontal subcategory strip only when the catalog element has subcategories; a tap
     * is forwarded to the host's BrowseScreenListener.
     */
    private fun setSubCatalogData() {
        if (mCatalogElement?.subCategories?.isNotEmpty() == true) {
            val callBack = CategorySubCategoryCallBack { subCatElmList ->
                mBrowseScreenListener?.onSubCategorySelected(
                    subCatElmList,
                    false, false
                )
            }

            val adapter = BrowsingScreenAdapter(
                callBack,
                mCatalogElement?.browseBy ?: ""
            )

            dataBinding?.rvSubCatalog?.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            dataBinding?.rvSubCatalog?.adapter = adapter
            mCatalogElement?.subCategories?.let {
                adapter.updateList(it)
            }
            // Set after the list is loaded, and the view model is told to show the strip.
            adapter.showingCategoryOnPLP = true
            viewModel.isSubCatShow(true)
        }
    }

    /**
     * track whether the app bar is collapsed
     */
    private fun appBarCollapseExpand() {
        // Reports the bar as collapsed only when the offset uses the whole scroll range. Example:
        // range 300 and offset -300 give 0, so collapsed; offset -299 leaves it expanded.
        dataBinding?.appBar?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if ((appBarLayout?.totalScrollRange
                        ?: 0) - Math.abs(verticalOffset) == 0
                ) {
                    viewModel.isAppBarCollapsed(true)
                } else {
                    viewModel.isAppBarCollapsed(false)
                }
            }
        )
    }

    /**
     * Fetches the next page when the user scrolls down to the end of the grid.
     */
    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Upward scrolls are ignored.
            if (dy > 0) {
                val itemManager = recyclerView.layoutManager
                // The cast assumes the grid layout manager set in onViewCreated.
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                val lastVisible =
                    (itemManager as GridLayoutManager?)?.findLastCompletelyVisibleItemPosition()
                // check item count is equal to last visible item
                // then call for pagination
                if (mLoading && lastVisible != null &&
                    lastVisible == totalItemCount - 1 &&
                    mAdapter!!.itemCount != totalProductCount
                ) {
                    // Three conditions must all hold: no page request is pending, the last item is
                    // fully visible, and the adapter holds fewer rows than the server total.
                    // Example: 24 rows, last visible index 23 and a total of 100 start page 2.
                    mLoading = false
                    // Clearing mLoading before the request blocks repeat triggers while it runs
                    // and makes showProduct append the reply.
                    mPageNo++
                    mPaginationProgressBar?.visibility = View.VISIBLE
                    // Scrolls to the last loaded item so that it stays in view while the
                    // pagination spinner shows.
                    if (mRetailItemComms != null && mRetailItemComms!!.isNotEmpty()) {
                        recyclerView.scrollToPosition(mRetailItemComms!!.size - 1)
                    }
                    // mPageNo is now above FIRST_PAGE, so this request carries the stored token.
                    refreshAdapter()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mProductListNewServiceCallback.markInvalid() // cancel the last load
    }

    override fun onResume() {
        super.onResume()
        // Sets the shared callback's flag again; because every page request uses this one object,
        // the flag toggled here and in onPause affects all of them.
        mProductListNewServiceCallback.markValid()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the recycler reference so it is not kept past the fragment's life.
        mRecyclerView = null
    }

    /**
     * Hides the shimmer, the included error layout and the empty-search view together; showProduct
     * calls it after merging a non-empty page.
     */
    private fun hideError() {
        showProgress(false)
        mRootView?.findViewById<View>(com.selravik.ikano.store.R.id.inc)?.visibility = View.GONE
        showEmptySearchView(false)
    }

    /**
     * Reads every setting for the list from the arguments, before any view is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement WelcomeScreenActions and BrowseScreenListener, and a parent
        // fragment, when there is one, ToolBarTitleListener.
        mWelcomeScreenActions = context as WelcomeScreenActions

        // Only these two casts are caught and rethrown with one message, so a parent fragment that
        // is set but does not implement ToolBarTitleListener is reported with the
        // BrowseScreenListener message. A missing parent gives null, which the nullable cast
        // allows.
        try {
            mBrowseScreenListener = context as BrowseScreenListener
            mToolBarTitleListener = parentFragment as ToolBarTitleListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("Attaching activity/fragment must implement BrowseScreenListener")
        }

        // Missing keys fall back to defaults: empty strings, search off, search FAB on, and
        // ANALYTICS_PUSH.NONE for the click action.
        if (arguments != null) {
            mParentCategoryId =
                arguments!!.getString(PARENT_CATEGORY_ID, "")
            mIsSearchFieldEnabled = arguments!!.getBoolean(SEARCH_FIELD_ENABLED, false)
            mIsSearchFabEnabled = arguments!!.getBoolean(SEARCH_FAB_ENABLED, true)
            mSearchText = arguments!!.getString(SEARCH_TEXT, "")
            mHeadingText = arguments!!.getString(HEADING_TEXT, "")
            mplpType = arguments!!.getSerializable(PLP_TYPE) as CATALOG_TYPE?
            actionClick = arguments!!.getSerializable(ACTION_CLICK) as ANALYTICS_PUSH?
                ?: ANALYTICS_PUSH.NONE
            mCategoryId = arguments!!.getString(CATEGORY_ID, "")
            // The catalog element is read only when present, so a search list keeps null and the
            // callback takes its title from the response category.
            if (arguments!!.containsKey(CATALOG_ELEMENT))
                mCatalogElement =
                    arguments!!.getSerializable(CATALOG_ELEMENT) as CatalogElementList?

            if (AppConfigManager.getInstance().isNwpSupported()) {
                mFunctionName = FunctionName.products
            }

            // The seasonal flag is checked last, so functional wins even when NWP is supported.
            mIsSeasonalCategory = arguments!!.getBoolean(IS_SEASONAL, false)
            if (mIsSeasonalCategory) {
                mFunctionName = FunctionName.functional
            }
        }

        // The heading text, with its first letter capitalized, becomes the initial title; this is
        // also the first access to viewModel when it yields a value.
        UiUtil2.capitalizeFirstLetter(mHeadingText)?.let {
            viewModel.setCatalogTitle(it)
        }
    }

    /**
     * Sends one page request with the stored sort, filter and search values. Both branches send
     * the same arguments except the token: the first page always goes out with an empty token.
     */
    private fun refreshAdapter() {
        if (mPageNo > FIRST_PAGE) {
            CatalogService.getInstance()
                .searchItemAsyncNew(
                    mSearchText,
                    mCategoryId,
                    mplpType,
                    sortId,
                    mPageNo,
                    mToken,
                    PRODUCT_COUNT,
                    filterValue,
                    mProductListNewServiceCallback
                )
        } else {
            CatalogService.getInstance()
                .searchItemAsyncNew(
                    mSearchText,
                    mCategoryId,
                    mplpType,
                    sortId,
                    mPageNo,
                    "",
                    PRODUCT_COUNT, filterValue, mProductListNewServiceCallback
                )
        }
        // Any request clears the filter flag, so the filter message in showError only follows a
        // filtered result.
        mFromFilter = false
    }

    /**
     * With loaded items this starts a stock check and redraws the grid, creating the adapter the
     * first time; with nothing loaded it requests the first page. In both cases it ends by setting
     * mLoading, which reopens pagination.
     */
    private fun refreshUI() {
        if (mRetailItemComms != null) {

            // A new callback per call; when stock data arrives it redraws only from about one page
            // before the end, or the whole list when fewer than 24 rows are held.
            val mStockAvailabilityCallback: ServiceCallback<StockAvailabilityResponse> =
                object : ServiceCallback<StockAvailabilityResponse>() {
                    override fun done(
                        result: StockAvailabilityResponse?,
                        exception: Exception?
                    ) {
                        if (result != null && mRecyclerView?.adapter != null) {
                            try {
                                // Example: with 48 rows the refresh starts at index 24; any
                                // exception during the partial refresh falls back to a full
                                // redraw.
                                if (mAdapter!!.itemCount - PRODUCT_COUNT > 0) {
                                    mAdapter?.notifyItemRangeChanged(
                                        mAdapter!!.itemCount - PRODUCT_COUNT,
                                        mAdapter!!.itemCount
                                    )
                                } else {
                                    mAdapter?.notifyDataSetChanged()
                                }
                            } catch (e: Exception) {
                                mAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }

            // The check is sent for the whole held list on each refresh, not just the newest page.
            ProductService.getInstance()
                .checkStockAvailability(mRetailItemComms, mStockAvailabilityCallback)

            // The adapter is built once over the held list; later calls pass the updated list to
            // updateList.
            if (mRecyclerView?.adapter != null) {
                mAdapter?.updateList(mRetailItemComms!!)
            } else {
                mAdapter = ProductAndCategoryAdapter(
                    activity, mRetailItemComms!!,
                    this@BrowseProductListFragment
                )
                mRecyclerView?.adapter = mAdapter
            }
            // The shown count is the number of held items, not the server total.
            viewModel.showViewNumberOfProducts(mRetailItemComms?.size ?: 0)

            // A checked room-view switch is applied to the current adapter, so newly loaded rows
            // follow it.
            if ((dataBinding?.roomSwitchToolbar?.isChecked == true) ||
                (dataBinding?.roomSwitch?.isChecked == true)
            ) {
                mAdapter?.showRoomViewImages(true)
            } else {
                mLoading = true
            }
        } else {
            refreshAdapter()
        }
        // Set on every path, so a failed page request does not keep mLoading false.
        mLoading = true
    }

    /**
     * The shimmer placeholder is the only progress indicator this method controls.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            dataBinding?.shimmerViewContainer?.startShimmerAnimation()
        } else {
            dataBinding?.shimmerViewContainer?.stopShimmerAnimation()
        }
    }

    /**
     * Does nothing until initSearchView has cached the view.
     */
    private fun showEmptySearchView(show: Boolean) {
        if (null != mEmptySearchView) {
            mEmptySearchView?.visibility = if (show) {
                (View.VISIBLE)
            } else {
                (View.GONE)
            }
        }
    }

    /**
     * Shows either the inline empty-search message or the full-page error layout, and only while
     * the grid has no adapter.
     */
    private fun showError(
        msgHead: Int,
        msgDesc: Int,
        isConnectionAvailable: Boolean,
        exception: Exception?
    ) {
        showProgress(false)

        // Once products are listed, errors from later pages keep the loaded rows on screen instead
        // of replacing them.
        if (mRecyclerView?.adapter != null) {
            return
        }
        // The main content is hidden before either error view is shown.
        dataBinding?.coordinatorLayout?.visibility = View.GONE
        if (mIsSearchFieldEnabled) {
            showEmptySearchView(false)
        }

        mRootView?.findViewById<View>(com.selravik.ikano.store.R.id.inc)?.visibility = View.GONE

        // The inline message is used only for a search that reached the server without an
        // exception; every other case gets the full-page layout.
        if (mIsSearchFieldEnabled && isConnectionAvailable && exception == null) {
            try {
                showEmptySearchView(true)
                val mEmptySearchStr: String
                // After a filter the description is hidden and a filter message is used.
                // GENA_PAGE, PLP and SPECIAL_PRODUCT lists get a generic no-result text, and other
                // search types quote the search text in the message.
                if (mFromFilter) {
                    mEmptySearchDescText?.visibility = View.GONE
                    mEmptySearchStr = getString(com.selravik.vision.R.string.filter_error_msg)
                } else {
                    mEmptySearchDescText?.setVisibility(View.VISIBLE)
                    if (CATALOG_TYPE.GENA_PAGE == mplpType ||
                        CATALOG_TYPE.PLP == mplpType ||
                        CATALOG_TYPE.SPECIAL_PRODUCT == mplpType
                    ) {
                        mEmptySearchStr = getString(com.selravik.product.R.string.no_result)
                        mEmptySearchDescText?.setText(getString(com.selravik.vision.R.string.no_product_found))
                    } else {
                        mEmptySearchStr = getString(
                            com.selravik.vision.R.string.empty_search_result, "\"$mSearchText\""
                        )
                    }
                }
                mEmptySearchText?.text = mEmptySearchStr
            } catch (e: UnknownFormatConversionException) {
                Timber.e(e)
            }
        } else {
            // The full-page layout takes the given texts; the image shows whether the device is
            // online.
            mRootView?.findViewById<View>(com.selravik.ikano.store.R.id.inc)?.visibility = View.VISIBLE
            val errorMsgHdTv = mRootView?.findViewById<TextView>(com.selravik.vision.R.id.error_messsge)
            val errorMsgDesTV = mRootView?.findViewById<TextView>(com.selravik.vision.R.id.error_message1)
            val errorImgView = mRootView?.findViewById<ImageView>(com.selravik.vision.R.id.error_img)
            errorMsgHdTv?.setText(msgHead)
            errorMsgDesTV?.setText(msgDesc)
            if (isConnectionAvailable) {
                errorImgView?.setBackgroundResource(com.selravik.ikano.store.R.drawable.img_omega)
            } else {
                errorImgView?.setBackgroundResource(com.selravik.vision.R.drawable.ic_offline_grey)
            }

            val errorBtnSetting = mRootView?.findViewById<Button>(com.selravik.vision.R.id.network_setting_button)
            // The settings button is hidden when online; offline it opens the system Wi-Fi
            // settings.
            if (isConnectionAvailable) {
                errorBtnSetting?.visibility = View.GONE
            } else {
                errorBtnSetting?.setOnClickListener {
                    requireActivity().startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
            }
            errorMsgHdTv?.visibility = View.VISIBLE
            errorMsgDesTV?.visibility = View.VISIBLE
        }
    }

    /**
     * Caches the empty-search views from the binding, so onCreateView must call it before
     * showEmptySearchView or showError can touch them.
     */
    private fun initSearchView() {
        mEmptySearchView = dataBinding?.searchResultEmpty
        mEmptySearchText = dataBinding?.searchEmptResult
        mEmptySearchDescText = dataBinding?.searchEmptDesc
    }

    /**
     * A null item is ignored; otherwise the host opens the product page for the item and its
     * position.
     */
    private fun openProductInformationPage(
        position: Int,
        retailItemComm: RetailItemCommunication?
    ) {
        if (retailItemComm != null) {
            isComeFromPIPScreen = true
            if (mWelcomeScreenActions != null) {
                mWelcomeScreenActions!!.productSelectedAction(retailItemComm, position, false)
            }
        }
    }

    /**
     * Values for mFunctionName; onAttach chooses between them from the NWP config and the seasonal
     * flag.
     */
    private enum class FunctionName {
        functional,
        products,
        seasonal
    }

    /**
     * Only rows whose view type is PRODUCT_ITEM open a product; other row types are logged and
     * ignored.
     */
    private fun moveToNextAction(position: Int) {
        val viewType = mAdapter?.getItemViewType(position)
        Timber.i("select position: %d, viewType: %d", position, viewType)
        if (viewType != null && viewType == ProductAndCategoryAdapter.PRODUCT_ITEM) {
            openProductInformationPage(position, mAdapter?.getItem(position) as RetailItemCommunication)
        }
    }

    companion object {
        private const val CATEGORY_ID = "CATEGORY_ID"
        private const val CATEGORY_NAME = "CATEGORY_NAME"
        private const val SEARCH_TEXT = "SEARCH_TEXT"
        private const val SEARCH_FIELD_ENABLED = "SEARCH_FIELD_ENABLED"
        private const val SEARCH_FAB_ENABLED = "SEARCH_FAB_ENABLED"
        private const val IS_SEASONAL = "IS_SEASONAL"
        private const val PARENT_CATEGORY_ID = "PARENT_CATEGORY_ID"
        private const val HEADING_TEXT = "HEADING_TEXT"
        private const val PLP_TYPE = "PLP_TYPE"
        private const val CATALOG_ELEMENT = "CATALOG_ELEMENT"
        private const val ACTION_CLICK = "action_click"
        /**
         * Page size used in every request and in the short-page and partial-refresh arithmetic.
         */
        const val PRODUCT_COUNT = 24
        /**
         * Page numbers start at 1; this value means "first page, no token".
         */
        const val FIRST_PAGE = 1


        /**
         *
         * Return the Updated Instance of Browse Fragment.
         *
         * @param catalogElement [CatalogElementList]
         * @param isSeasonalCategory [Boolean]
         * @return [BrowseProductListFragment]
         */
        @JvmStatic
        fun newInstance(
            catalogElement: CatalogElementList,
            isSeasonalCategory: Boolean,
            isSearchFabEnabled: Boolean,
            topCategoryId: String?,
        ): BrowseProductListFragment {

            // Category list: the category name doubles as the search text, the type is fixed to
            // CATALOG_PLP, and the whole element is stored so its subcategories and title can be
            // read later.
            val args = Bundle().apply {

                putString(CATEGORY_ID, catalogElement.id)
                putString(CATEGORY_NAME, catalogElement.name)
                putString(SEARCH_TEXT, catalogElement.name)
                putString(PARENT_CATEGORY_ID, topCategoryId)

                putBoolean(IS_SEASONAL, isSeasonalCategory)
                putBoolean(SEARCH_FAB_ENABLED, isSearchFabEnabled)
                putSerializable(CATALOG_ELEMENT, catalogElement)
                putSerializable(PLP_TYPE, CATALOG_TYPE.CATALOG_PLP)
            }
            return BrowseProductListFragment().apply { arguments = args }
        }

        @JvmStatic
        fun newInstance(isSearchEnabled: Boolean): BrowseProductListFragment {
            // Search FAB on, no search text or heading, type NONE, no push action and an empty
            // category id.
            return newInstance(isSearchEnabled, true, null, null, CATALOG_TYPE.NONE, ANALYTICS_PUSH.NONE, "")
        }

        @JvmStatic
        fun newInstance(
            isSearchFieldEnabled: Boolean, isSearchFabEnabled: Boolean, searchText: String?,
            headingText: String?, plpType: CATALOG_TYPE?, actionClick: ANALYTICS_PUSH?,
            categoryId: String
        ): BrowseProductListFragment {
            // The nullable arguments are stored as given; onAttach later turns missing strings
            // into empty ones and a missing action into NONE.
            val args = Bundle().apply {
                putBoolean(SEARCH_FIELD_ENABLED, isSearchFieldEnabled)
                putBoolean(SEARCH_FAB_ENABLED, isSearchFabEnabled)
                putString(SEARCH_TEXT, searchText)
                putString(HEADING_TEXT, headingText)
                putSerializable(PLP_TYPE, plpType)
                putSerializable(ACTION_CLICK, actionClick)
                putString(CATEGORY_ID, categoryId)
            }
            return BrowseProductListFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Built on first access, with mSearchText as it stands at that moment, so it must not be
     * touched before onAttach has read the arguments.
     */
    val viewModel by lazy {
        ViewModelProviders.of(
            this, BaseViewModelFactory {
                ProductListViewModel("", mSearchText, false, false, "")
            }
        ).get(ProductListViewModel::class.java)
    }

    /**
     * Grid row tap; moveToNextAction decides whether it opens a product.
     */
    override fun onItemClick(view: View, position: Int) {
        moveToNextAction(position)
    }

    /**
     * The cast throws if the adapter is missing or the row is not a RetailItemCommunication.
     */
    override fun onWishListClick(view: View, position: Int) {

        // check if it is wishlist or card
        val retailItem = mAdapter?.getItem(position) as RetailItemCommunication
        // Tags the item with this screen before the wishlist helper uses it.
        retailItem.setScreen("plp")

        // add to wishlist
        ProductClickEventHelper.addToShoppingList(
            position,
            retailItem,
            view.context,
            this,
            selectFavouriteLauncher,
            favouriteListViewModel
        )
    }

    /**
     * Ignored when the host provided no WelcomeScreenActions.
     */
    override fun navigateToProductPage(itemNo: String, itemType: String) {
        if (null != mWelcomeScreenActions) {
            mWelcomeScreenActions!!.navigateToProduct(itemNo, itemType)
        }
    }

    override fun onShoppingCartClicked(
        view: View?, position: Int, imgFav: ImageView?, flyingImageView: View?,
        animationView: View?
    ) {
        // The flying-image animation needs all three views, so a click without them does nothing.
        if (flyingImageView == null || imgFav == null || animationView == null) {
            return
        }

        // check if it is wishlist or card
        val retailItem = mAdapter?.getItem(position) as RetailItemCommunication
        retailItem.setScreen("plp")

        // add to shopping cart
        if (null != mWelcomeScreenActions) {
            ProductClickEventHelper.addToShoppingCart(
                requireContext(),
                mWelcomeScreenActions!!, retailItem, imgFav,
                flyingImageView, animationView
            )
        }
    }

    override fun addToShoppingCart(
        position: Int,
        retailItemCommunication: RetailItemCommunication
    ) {
        // Both cart and list confirmations redraw every row instead of only the touched position.
        mAdapter?.notifyDataSetChanged()
    }

    override fun addToShoppingList(
        position: Int,
        retailItemCommunication: RetailItemCommunication
    ) {
        mAdapter?.notifyDataSetChanged()
    }

    override fun filterChipsItemClick(filter: Filter, position: Int) {
        // collapse the sort chip and expand the clicked one
        val indexOf = alFilterChips.indexOf(Filter(true))
        // Collapses the sort chip if there is one. In both branches the first chip whose key
        // matches the clicked one, ignoring case, is then expanded, but only when the clicked chip
        // has values.
        if (indexOf >= 0) {
            alFilterChips[indexOf].expanded = false
            if (!filter.values.isNullOrEmpty()) {
                for (filterChip in alFilterChips) {
                    if (filterChip.key.equals(filter.key, ignoreCase = true)) {
                        filterChip.expanded = true
                        break
                    }
                }
            }
        } else {
            if (!filter.values.isNullOrEmpty()) {
                for (filterChip in alFilterChips) {
                    if (filterChip.key.equals(filter.key, ignoreCase = true)) {
                        filterChip.expanded = true
                        break
                    }
                }
            }
        }

        // Unlike navigateFilter, this path asserts that a response has already set productModel.
        productModel!!.filters = alFilterChips
        productModel?.totalProductCount = totalProductCount
        productModel?.categoryId = mCategoryId
        productModel?.searchLabel = mSearchText
        productModel?.moreToken = mToken
        productModel?.plpType = mplpType
        productModel?.isFromSearch = mIsSearchFieldEnabled

        // Hands the updated model to the drawer through the shared view model before opening it.
        productSharedViewModel?.sharedProductModel(productModel!!)

        if (activity is SearchActivity) {
            (activity as SearchActivity).setRightFragmentInContainer(filterFragment)
            (activity as SearchActivity).openRightDrawer()
        } else {
            (activity as WelcomeActivity).setRightFragmentInContainer(filterFragment)
            (activity as WelcomeActivity).openRightDrawer()
        }
    }

    /**
     * The fragment declares no state to keep through the StateFragment interface.
     */
    override fun hasState(): Boolean {
        return false
    }

}

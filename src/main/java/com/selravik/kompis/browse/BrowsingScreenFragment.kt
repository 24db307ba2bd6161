/*
 * Builds a browse screen with horizontal rows for rooms, catalog categories and recently viewed
 * items, followed by a stack of slider sections inflated into a linear container. onCreateView
 * binds the layout, then wires each row's adapter to a ViewModel LiveData observer. Rooms are
 * built by matching each room's category ids against the catalog tree, so they fill only once the
 * catalog list holds a value. Product slider adapters are kept in adapterInstanceList, indexed by
 * adapterPosition in bind order, and cart, wishlist and stock callbacks refresh them by that
 * index. Category and room taps swap the fragment in WelcomeActivity's right drawer, and wishlist
 * picks come back through selectFavouriteLauncher.
 */
package com.selravik.kompis.browse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.selravik.ikano.store.databinding.BrowseFragmentViewBinding
import com.selravik.ikano.store.databinding.ListRowImageBrowseBinding
import com.selravik.ikano.store.databinding.ListRowMultisliderBrowseBinding
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.IkeaAppManager
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.Analytics
import com.selravik.kompis.base.analytics.BrowseAnalytics
import com.selravik.kompis.base.analytics.ProductViewAnalytics
import com.selravik.kompis.base.browse.model.CatalogElementList
import com.selravik.kompis.base.browse.service.CatalogService
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.model.RoomCategory
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.service.ProductService
import com.selravik.kompis.base.slider.model.ImageModel
import com.selravik.kompis.base.slider.model.SliderModel
import com.selravik.kompis.base.slider.viewmodel.SliderVM
import com.selravik.kompis.base.util.BaseViewModelFactory
import com.selravik.kompis.base.util.ProductListClickListener
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.fragments.ToolbarViewModel
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.recentlyviewed.RecentlyViewedAdapter
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ALLBAGSViewModelFactory
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ObserveApiCallForWishlist
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.SelectFavouriteListActivity
import com.selravik.kompis.shoppinglist.slider.adapter.ImageSliderAdapter
import com.selravik.kompis.shoppinglist.slider.adapter.MultiSliderAdapter
import com.selravik.kompis.shoppinglist.slider.helper.ShoppingCartHelper
import com.selravik.kompis.util.AppUtils
import com.selravik.kompis.util.EventObserver
import com.selravik.kompis.welcomescreen.WelcomeActivity
import com.selravik.product.util.ProductClickEventHelper
import com.selravik.vision.R
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.Serializable
import java.util.LinkedList
import java.util.Objects

/**
 * The category row uses this fragment as its CategorySubCategoryCallBack, while the rooms row gets
 * its own callback object from setRoomsData. The recently viewed row reports through the
 * RecentViewItemListener methods.
 */
class BrowsingScreenFragment : BaseFragment(), RecentlyViewedAdapter.RecentViewItemListener, CategorySubCategoryCallBack {

    /**
     * Replaced with a new list on each createRoomsData call, so a list already passed to an open
     * "view all rooms" fragment keeps its contents. It stays empty until the rooms observer first
     * builds it.
     */
    private var roomsCatalogList: ArrayList<CatalogElementList> = ArrayList()
    /**
     * Set from the host context in onAttach. The dialog paths dereference it with !!, while
     * navigation paths use ?. and do nothing when it is null.
     */
    var mWelcomeScreenActions: WelcomeScreenActions? = null
    private lateinit var adapterRooms: BrowsingScreenAdapter
    private lateinit var adapterCategory: BrowsingScreenAdapter
    private lateinit var multiSliderAdapter: MultiSliderAdapter
    private var mBrowseScreenListener: BrowseScreenListener? = null
    lateinit var favouriteListViewModel: FavouriteListViewModel
    private val browseScreen = "browse"
    /**
     * Passed to the rooms adapter and written into browseBy on each room element and on the "view
     * all rooms" category.
     */
    var browseTypeRooms = "rooms"
    var browseTypeProducts = "products"
    /**
     * Created lazily on first access, which is the data binding setup in onCreateView. Being
     * fragment-scoped, it lives as long as this fragment does.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory { BrowsingScreenViewModel() }).get(BrowsingScreenViewModel::class.java)
    }
    /**
     * Index that the next product slider adapter will have in adapterInstanceList. Only
     * bindProductSliders advances it, so image sliders take no index, and resetSlider sets it back
     * to 0.
     */
    private var adapterPosition = 0
    private lateinit var mSliderViewModel: SliderVM
    private lateinit var dataBinding: BrowseFragmentViewBinding

    /**
     * Both casts throw ClassCastException when the host does not implement the interface, so a
     * host must implement both WelcomeScreenActions and BrowseScreenListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mWelcomeScreenActions = context as WelcomeScreenActions?
        this.mBrowseScreenListener = context as BrowseScreenListener?
    }

    /**
     * The binding is assigned first because every set* call writes to dataBinding.
     * favouriteListViewModel is created here because onViewCreated passes it to
     * ObserveApiCallForWishlist. setCategoryData starts the shimmer after setRoomsData has already
     * registered the observer that stops it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, com.selravik.ikano.store.R.layout.browse_fragment_view, container, false)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.viewModel = viewModel
        dataBinding.toolbarViewModel = ToolbarViewModel()
        favouriteListViewModel = ViewModelProvider(this, ALLBAGSViewModelFactory()).get(FavouriteListViewModel::class.java)
        setRoomsData()
        setCategoryData()
        setRecentlyViewed()
        setSliderViewModel()
        return dataBinding.root
    }

    private fun setSliderViewModel() {
        mSliderViewModel = ViewModelProvider(requireActivity()).get(SliderVM::class.java)
        // The ViewModel is activity-scoped and observed with the view lifecycle owner, so
        // emissions stop when this view is destroyed. Each emission rebuilds every slider from
        // scratch, and a null list throws at the !!.
        mSliderViewModel.getSliderObserver().observe(viewLifecycleOwner, Observer {
            resetSlider()
            bindSliders(it!!)
        })
    }

    /**
     * Without this, a second slider emission would stack duplicate sections beneath the old ones.
     * It would also number the new adapters from the old count, so refreshes by index would reach
     * the wrong adapter.
     */
    private fun resetSlider() {
        adapterPosition = 0
        adapterInstanceList.clear()
        dataBinding.llMultipleSlider.removeAllViews()
    }

    /**
     * Redraws every product slider when the screen returns, so cart and wishlist changes made
     * elsewhere show up. Any exception is logged and the rest of onResume continues.
     */
    override fun onResume() {
        super.onResume()
        try {
            for (adapter in adapterInstanceList) {
                adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Does nothing when the list is null or empty, leaving the row and its headers as they were.
     * Otherwise it sets isProductAddedInWishlist to true for each item whose itemNo equals a
     * productNo in the shopping list; the flag is never reset to false here. It then starts a
     * stock check and binds a new adapter. Example: recently viewed items 1, 2 and 3 with a
     * shopping list holding 2 flags only item 2.
     */
    private fun setRecentlyViewed() {
        var recentlyViewed = IkeaAppManager.getRecentViewed()
        if (!recentlyViewed.isNullOrEmpty()) {
            val itemList = ShoppingListRepository.getInstance().shoppingListItems.value
            if (!itemList.isNullOrEmpty()) {
                for (i in recentlyViewed.indices) {
                    for (j in itemList.indices) {
                        if (itemList[j].productNo == recentlyViewed[i].itemNo) {
                            recentlyViewed[i].isProductAddedInWishlist = true
                        }
                    }
                }
            }
            // Refreshes whichever adapter is attached when the stock check finishes, whatever the
            // result or exception.
            val callBack = object : ServiceCallback<StockAvailabilityResponse>() {
                override fun done(result: StockAvailabilityResponse?, exception: Exception?) {
                    dataBinding.rvRecentlyViewed.adapter?.notifyDataSetChanged()
                }
            }
            ProductService.getInstance().checkStockAvailability(recentlyViewed, callBack)

            dataBinding.tvRecentlyView.visibility = View.VISIBLE
            dataBinding.tvRecentlyViewAll.visibility = View.VISIBLE
            val recentlyViewedAdapter = RecentlyViewedAdapter(recentlyViewed, this, requireContext())
            dataBinding.rvRecentlyViewed.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            dataBinding.rvRecentlyViewed.adapter = recentlyViewedAdapter
            AppUtils.addDividerTransparent(requireContext(), dataBinding.rvRecentlyViewed)
        }
    }

    /**
     * Both "view all" handlers mark the activity's categoryLevel as 1 and isPopBackFragment as
     * true before swapping the drawer fragment and opening it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewAllClick.observe(viewLifecycleOwner, EventObserver {
            BrowseAnalytics.trackBrowse("", "catalog_view_all")
            (requireActivity() as WelcomeActivity).isPopBackFragment = true
            (requireActivity() as WelcomeActivity).categoryLevel = 1
            (activity as WelcomeActivity).setRightFragmentFromBrowse(BrowseCategoryNewFragment())
            (activity as WelcomeActivity).openRightDrawer()
        })

        // Wraps the current rooms in a synthetic category named with the room string. If rooms
        // have not been built yet, its subcategory list is empty.
        viewModel.viewAllRooms.observe(viewLifecycleOwner, EventObserver {
            BrowseAnalytics.trackBrowse("", "room_view_all")
            val category = CatalogElementList()
            category.name = getString(R.string.room)
            category.subCategories = roomsCatalogList
            category.browseBy = browseTypeRooms
            (requireActivity() as WelcomeActivity).categoryLevel = 1
            (requireActivity() as WelcomeActivity).isPopBackFragment = true
            val newFragment = BrowseCategoryNewFragment.newInstance(category, false, 1)
            (activity as WelcomeActivity).setRightFragmentFromBrowse(newFragment)
            (activity as WelcomeActivity).openRightDrawer()
        })

        // The first callback receives an item and starts SelectFavouriteListActivity through
        // selectFavouriteLauncher, so the choice is handled by that launcher's result code. The
        // second callback shows the shopping list dialog with the favourite label and needs
        // mWelcomeScreenActions to be non-null.
        ObserveApiCallForWishlist(this, favouriteListViewModel, { retailItemCommunication ->
            val intent = Intent(requireContext(), SelectFavouriteListActivity::class.java)
            intent.putExtra("item", retailItemCommunication as Serializable)
            selectFavouriteLauncher.launch(intent)
        }, {
            ProductClickEventHelper.dialogShoppingList(requireContext(), mWelcomeScreenActions!!, context?.getString(R.string.favourite) ?: "")
        }, dataBinding.progressBar).startObserving()

    }

    /**
     * Room taps record categoryLevel 2 with isPopBackFragment false and open
     * BrowseCategoryNewFragment at level 2. The rooms observer stops the shimmer on every
     * emission, including a null one.
     */
    private fun setRoomsData() {
        val categorySubCategoryCallBack = object : CategorySubCategoryCallBack {
            override fun onCategorySubCategoryClick(catalogElementList: CatalogElementList) {
                BrowseAnalytics.trackBrowseCatalog("browse", catalogElementList.id, catalogElementList.name, "select_room")
                (requireActivity() as WelcomeActivity).categoryLevel = 2
                (requireActivity() as WelcomeActivity).isPopBackFragment = false
                val newFragment = BrowseCategoryNewFragment.newInstance(catalogElementList, false, 2)
                (activity as WelcomeActivity).setRightFragmentFromBrowse(newFragment)
                (activity as WelcomeActivity).openRightDrawer()
            }
        }
        adapterRooms = BrowsingScreenAdapter(categorySubCategoryCallBack, browseTypeRooms)
        dataBinding.rvRooms.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        dataBinding.rvRooms.adapter = adapterRooms
        viewModel.roomsList.observe(viewLifecycleOwner, Observer {
            dataBinding.shimmerLoading.stopShimmerAnimation()
            if (it == null) {
                showErrorMsg()
            } else {
                // Rooms are built only if the catalog list already has a value. If the catalog
                // arrives after the rooms, this observer does not run again, so the rooms row
                // stays empty until roomsList emits once more.
                viewModel.catalogList.value?.let { catalogList ->
                    adapterRooms.updateList(createRoomsData(catalogList, it))
                }
            }
        })

    }

    /**
     * The shimmer started here is stopped only by the rooms observer, not by the catalog observer.
     */
    private fun setCategoryData() {
        dataBinding.shimmerLoading.startShimmerAnimation()
        adapterCategory = BrowsingScreenAdapter(this, browseTypeProducts)
        dataBinding.rvCatalog.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        dataBinding.rvCatalog.adapter = adapterCategory
        viewModel.catalogList.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                showErrorMsg()
            } else {
                adapterCategory.updateList(it)
            }
        })
    }

    private fun showErrorMsg() {
        dataBinding.tvErrorMessage.visibility = View.VISIBLE
    }

    /**
     * Maps each RoomCategory to a CatalogElementList. The name comes from rooms.en when the app
     * language code is "en" and from rooms.lc otherwise. Subcategories are found by searching
     * every top-level catalog tree for each of the room's category ids. Example: ids ["a","b"]
     * where "a" exists in two trees and "b" in one gives [a, b]. The second "a" is skipped because
     * its id is already listed.
     */
    private fun createRoomsData(catalogList: List<CatalogElementList>, roomsList: List<RoomCategory>): List<CatalogElementList> {
        roomsCatalogList = ArrayList()
        roomsCatalogList.clear()
        roomsList.forEach { rooms ->
            val roomElement = CatalogElementList()
            roomElement.id = rooms.id
            if (AppConfigManager.getInstance().languageCode == "en") {
                roomElement.name = rooms.en
            } else {
                roomElement.name = rooms.lc
            }
            roomElement.url = rooms.imageUrlLink
            roomElement.browseBy = browseTypeRooms
            val listSubCatalogs = ArrayList<CatalogElementList>()
            // A room with no category ids never enters this loop, so its subCategories keeps
            // whatever CatalogElementList starts with.
            rooms.categories.forEach { roomId ->
                catalogList.forEach { catalog ->
                    val catalogRequired: CatalogElementList? = findSubCatalog(catalog, roomId)
                    // One match is taken per top-level tree, because findSubCatalog stops at the
                    // first hit in each tree.
                    catalogRequired?.let {
                        var hasFound = false
                        // Avoid duplicates
                        listSubCatalogs.forEach { listedCatalog ->
                            if (listedCatalog.id == it.id) {
                                hasFound = true
                            }
                        }
                        if (!hasFound) {
                            listSubCatalogs.add(it)
                        }
                    }
                }
                // Assigned after each id, so the value left after the last id holds the matches
                // for all of the room's ids.
                roomElement.subCategories = listSubCatalogs.distinct()
            }
            roomsCatalogList.add(roomElement)
        }
        return roomsCatalogList
    }

    /**
     * Depth-first search in pre-order. It returns the node itself when its id matches, otherwise
     * the first match found among its children in list order, or null. Example: in tree A{B{C},
     * D}, searching for D visits A, B and C before D. A null child entry throws at the !!.
     */
    private fun findSubCatalog(catalogSub: CatalogElementList, roomsCategory: String): CatalogElementList? {
        if (roomsCategory == catalogSub.id) return catalogSub
        val catalogs = catalogSub.subCategories
        if (catalogs.isNotEmpty()) {
            catalogSub.subCategories.forEach { subCategory ->
                findSubCatalog(subCategory!!, roomsCategory)?.let {
                    return it
                }
            }
        }


        return null
    }

    /**
     * Navigates only when both itemNo and itemType are present; otherwise the tap is ignored.
     */
    override fun recentViewedItemClick(retailItemCommunication: RetailItemCommunication) {
        if (retailItemCommunication.itemNo != null && retailItemCommunication.itemType != null) {
            mWelcomeScreenActions?.navigateToProduct(retailItemCommunication.itemNo, retailItemCommunication.itemType)
        }
    }

    /**
     * Uses listenerWishList, so a completed add redraws the recently viewed row rather than a
     * slider.
     */
    override fun onWishListClick(view: View, position: Int, retailItemCommunication: RetailItemCommunication) {
        ProductClickEventHelper.addToShoppingList(position, retailItemCommunication, view.context, listenerWishList, selectFavouriteLauncher,
                favouriteListViewModel)
    }

    /**
     * Ignored when no WelcomeScreenActions host is attached.
     */
    override fun onShoppingCartClicked(view: View, retailItemCommunication: RetailItemCommunication, ivAddToCart: ImageView, ivCartBall: View, ivCartCheck: View) {
        mWelcomeScreenActions?.let { actions -> ProductClickEventHelper.addToShoppingCart(requireContext(), actions, retailItemCommunication, ivAddToCart, ivCartBall, ivCartCheck) }

    }

    /**
     * Both callbacks ignore position and redraw the whole recently viewed row.
     */
    private val listenerWishList: ProductListClickListener = object : ProductListClickListener {
        override fun addToShoppingCart(position: Int, retailItemCommunication: RetailItemCommunication) {
            dataBinding.rvRecentlyViewed.adapter?.notifyDataSetChanged()
        }

        override fun addToShoppingList(position: Int, retailItemCommunication: RetailItemCommunication) {
            dataBinding.rvRecentlyViewed.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as the Activity Result API requires. On RESULT_OK it rebuilds the recently viewed row so
     * wishlist flags are recomputed, then redraws all sliders. Next it stores the chosen bag name
     * and id, using an empty string for a missing extra. Finally it shows the delete dialog or the
     * added dialog according to IS_DELETE_ACTION. Any other result code is ignored.
     */
    val selectFavouriteLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            setRecentlyViewed()
            adapterInstanceList.forEach {
                it.notifyDataSetChanged()
            }
            val selectedBagName: String = data?.getStringExtra("BAG_NAME") ?: ""
            val selectedBagId: String = data?.getStringExtra("BAG_ID") ?: ""
            val isDeleteAction = data?.getBooleanExtra("IS_DELETE_ACTION", false) ?: false
            try {
                IkeaAppManager.setSelectedBagName(selectedBagName)
                IkeaAppManager.setSelectedBagId(selectedBagId)
            } catch (e: Exception) {
                Timber.e(e)
            }
            if (isDeleteAction) {
                ProductClickEventHelper.dialogShoppingListDelete(requireContext(), mWelcomeScreenActions!!, selectedBagName)
            } else {
                ProductClickEventHelper.dialogShoppingList(requireContext(), mWelcomeScreenActions!!, selectedBagName)
            }
        }
    }

    /**
     * Top catalog taps record categoryLevel 2 and isPopBackFragment false on the activity while
     * passing level 1 to newInstance.
     */
    override fun onCategorySubCategoryClick(catalogElementList: CatalogElementList) {
        BrowseAnalytics.trackBrowseCatalog("browse", catalogElementList.id, catalogElementList.name, "select_top_catalog")
        (requireActivity() as WelcomeActivity).categoryLevel = 2
        (requireActivity() as WelcomeActivity).isPopBackFragment = false
        val newFragment = BrowseCategoryNewFragment.newInstance(catalogElementList, false, 1)
        (activity as WelcomeActivity).setRightFragmentFromBrowse(newFragment)
        (activity as WelcomeActivity).openRightDrawer()
    }

    /**
     * Slider order in the list becomes the order of sections on screen. Only sliders located at
     * "browse", compared case-insensitively, are shown. A type of "product_slider" gets a product
     * row and any other type an image row. A null type throws from requireNonNull.
     */
    private fun bindSliders(sliders: List<SliderModel>) {
        for (i in sliders.indices) {
            if (sliders[i].location.equals("browse", ignoreCase = true)) {
                if (Objects.requireNonNull(sliders[i].type).equals("product_slider", ignoreCase = true)) {
                    bindProductSliders(sliders[i])
                } else {
                    bindImageSliders(sliders[i])
                }
            }
        }
    }

    /**
     * The isAdded check keeps requireActivity from throwing when an emission arrives while the
     * fragment is detached.
     */
    private fun bindProductSliders(sliderResponse: SliderModel) {
        if (sliderResponse.location.equals(browseScreen, ignoreCase = true)) {
            if (isAdded) {
                val layoutInflater = requireActivity().layoutInflater
                val binding = ListRowMultisliderBrowseBinding.inflate(layoutInflater)
                binding.slider = sliderResponse
                // When the source is not "ingka", the full item list is shown, and a null list
                // throws at the !!.
                val retailItemCommunicationList: List<RetailItemCommunication> = if (!sliderResponse.dataSource.equals("ingka", ignoreCase = true)) {
                    sliderResponse.retailItemComList!!
                } else {
                    // For "ingka" sources only the first minCount items are shown. Example: 10
                    // items with minCount 4 shows items 0 to 3. A shorter list is shown whole,
                    // and the !! throws if either value is null.
                    sliderResponse.retailItemComList!!.subList(0, minOf(sliderResponse.minCount!!, sliderResponse.retailItemComList!!.size))
                }
                // Each handler tags the item with the "browse" screen and this slider's localized
                // text before passing it on. The adapterPosition parameters shadow the field and
                // pick which slider to redraw. getOrNull makes an index past the list after a
                // reset a no-op.
                val listener: MultiSliderAdapter.MultiSliderItemListener = object : MultiSliderAdapter.MultiSliderItemListener {

                    override fun shoppingCartClicked(view: View, adapterPosition: Int, itemPosition: Int, retailItemCommunication: RetailItemCommunication, ivCart: ImageView, ivCartBallAnim: View, ivCartCheck: View) {
                        retailItemCommunication.screen = "browse"
                        retailItemCommunication.sliderType = sliderResponse.getLocalizedSliderText()
                        ShoppingCartHelper.addToShoppingCart(requireContext(), adapterPosition, mWelcomeScreenActions, retailItemCommunication, ivCart, ivCartBallAnim, ivCartCheck, object : ProductListClickListener {
                            override fun addToShoppingCart(position: Int, retailItemCommunication: RetailItemCommunication) {
                                UiUtil2.showCustomToast(R.string.item_added_to_your_shopping_cart, requireContext())
                                // Refresh the cart button state
                                if (!adapterInstanceList.isNullOrEmpty()) {
                                    adapterInstanceList.getOrNull(adapterPosition)?.notifyDataSetChanged()
                                }
                            }

                            override fun addToShoppingList(position: Int, retailItemCommunication: RetailItemCommunication) {
                                if (!adapterInstanceList.isNullOrEmpty()) {

                                    adapterInstanceList.getOrNull(adapterPosition)?.notifyDataSetChanged()
                                }
                            }
                        })
                    }

                    override fun itemClick(retailItemCommunication: RetailItemCommunication) {
                        mWelcomeScreenActions?.showProductDetail(retailItemCommunication)
                    }

                    override fun wishListClick(view: View?, adapterPosition: Int, position: Int, retailItemCommunication: RetailItemCommunication) {
                        retailItemCommunication.screen = "browse"
                        retailItemCommunication.sliderType = sliderResponse.getLocalizedSliderText()


                        // Runs in the view's lifecycleScope, so the coroutine is cancelled when
                        // the view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch {
                            ProductClickEventHelper.addToShoppingList(position, retailItemCommunication, requireContext(), object : ProductListClickListener {
                                override fun addToShoppingCart(position: Int, retailItemCommunication: RetailItemCommunication) {
                                    if (!adapterInstanceList.isNullOrEmpty()) {
                                        adapterInstanceList.getOrNull(adapterPosition)?.notifyDataSetChanged()
                                    }
                                }

                                override fun addToShoppingList(position: Int, retailItemCommunication: RetailItemCommunication) {
                                    if (!adapterInstanceList.isNullOrEmpty()) {
                                        adapterInstanceList.getOrNull(adapterPosition)?.notifyDataSetChanged()
                                    }
                                }

                            }, selectFavouriteLauncher, favouriteListViewModel)
                        }
                    }
                }
                // The adapter is added before refreshAddToCart runs, because refreshAddToCart
                // looks up the adapter by index right away. Called earlier, it would find nothing,
                // and the stock callback would refresh no adapter.
                multiSliderAdapter = MultiSliderAdapter(adapterPosition, retailItemCommunicationList, listener)
                adapterInstanceList.add(multiSliderAdapter)
                refreshAddToCart(adapterPosition, retailItemCommunicationList)
                binding.rvMultiSliderItems.itemAnimator = DefaultItemAnimator()
                binding.rvMultiSliderItems.setHasFixedSize(true)
                binding.rvMultiSliderItems.adapter = multiSliderAdapter
                // adapterPosition equals the list size minus one at this point, so this redraws
                // the adapter just added.
                if (!adapterInstanceList.isNullOrEmpty()) {
                    adapterInstanceList[adapterPosition].notifyDataSetChanged()
                }
                binding.tvPopularItems.text = sliderResponse.getLocalizedSliderText()
                // For "ingka" sources, "view all" passes the full retailItemComList, not the
                // minCount-limited list shown in the row. Other sources open a special-product
                // list by groupName. A null dataSource throws from requireNonNull.
                binding.tvViewAllPopularItems.setOnClickListener { v: View? ->
                    ProductViewAnalytics.trackViewAllSliderClicked("browse", sliderResponse.getLocalizedSliderText())
                    if (Objects.requireNonNull(sliderResponse.dataSource).equals("ingka", ignoreCase = true)) {
                        mWelcomeScreenActions?.recommendedProductDisplayAction(sliderResponse.retailItemComList, sliderResponse.getLocalizedSliderText(), true)
                    } else {
                        mWelcomeScreenActions?.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.SPECIAL_PRODUCT, sliderResponse.groupName, sliderResponse.getLocalizedSliderText(), Analytics.ANALYTICS_PUSH.NONE)
                    }
                }
                // Advanced only after the adapter is stored, so the next product slider receives
                // the next index.
                adapterPosition++
                dataBinding.llMultipleSlider.addView(binding.getRoot())
            }
        }
    }

    /**
     * The image click records a slider click, then follows the image's localized action with its
     * localized title. Image sliders take no adapterInstanceList index, so onResume and the
     * launcher do not redraw them.
     */
    private fun bindImageSliders(sliderModel: SliderModel?) {
        if (sliderModel != null && sliderModel.location.equals(browseScreen, ignoreCase = true)) {
            if (isAdded) {
                val layoutInflater = requireActivity().layoutInflater
                val binding = ListRowImageBrowseBinding.inflate(layoutInflater)
                binding.slider = sliderModel
                val imageSliderAdapter = ImageSliderAdapter(requireActivity(), sliderModel.image) { image: ImageModel ->
                    ProductViewAnalytics.trackSliderClicked("browse", sliderModel.getLocalizedSliderText())
                    AppUtils.redirectLinkFromOther(requireContext(), image.getLocalizedAction(), mWelcomeScreenActions, image.getLocalizeTitle(), false)
                }
                binding.rvImageItems.itemAnimator = DefaultItemAnimator()
                binding.rvImageItems.setHasFixedSize(true)
                binding.rvImageItems.adapter = imageSliderAdapter
                imageSliderAdapter.notifyDataSetChanged()
                binding.tvImageItems.text = sliderModel.getLocalizedSliderText()
                dataBinding.llMultipleSlider.addView(binding.getRoot())
            }
        }
    }

    /**
     * Index i holds the adapter bound while adapterPosition was i. It is declared after
     * listenerWishList and selectFavouriteLauncher, whose initializers therefore run before this
     * one; they read the list only inside callbacks that run after construction.
     */
    private val adapterInstanceList = LinkedList<MultiSliderAdapter>()

    /**
     * Captures the adapter at this index when called, so the callback refreshes that same adapter
     * even if the list is reset before the stock check finishes. The refresh happens only when a
     * non-null result arrives, and any exception is ignored.
     */
    private fun refreshAddToCart(adapterPosition: Int, retailItemCommunicationList: List<RetailItemCommunication>?) {
        val adapterSingle = adapterInstanceList.getOrNull(adapterPosition)
        val callBack: ServiceCallback<StockAvailabilityResponse> = object : ServiceCallback<StockAvailabilityResponse>() {
            override fun done(result: StockAvailabilityResponse?, exception: Exception?) {
                if (result != null) {
                    // Runs when the stock check completes and refreshes the adapter that held
                    // this index when the slider was bound.
                    if (adapterSingle != null) { // Refresh the cart button state of this slider
                        adapterSingle.notifyDataSetChanged()
                    }
                }
            }
        }
        ProductService.getInstance().checkStockAvailability(retailItemCommunicationList, callBack)
    }

}

/*
 * Shows the recently viewed products held by the app manager in a RecyclerView, marking each one
 * already in a shopping list and asking the product service for stock, with a redraw when that
 * answer arrives. onCreateView builds the adapter, the clear button and the toolbar, and
 * onViewCreated then creates the favourite-list view model and starts the wishlist observer. That
 * observer's success path opens SelectFavouriteListActivity through selectFavouriteLauncher, whose
 * result stores the chosen bag and shows a confirmation dialog. Dialogs and navigation go through
 * the host's WelcomeScreenActions, which is set in onAttach and cleared in onDetach.
 */
package com.selravik.kompis.recentlyviewed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selravik.kompis.base.IkeaAppManager
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.service.ProductService
import com.selravik.kompis.base.util.IkeaDialogFragment
import com.selravik.kompis.base.util.ProductListClickListener
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ALLBAGSViewModelFactory
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ObserveApiCallForWishlist
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.SelectFavouriteListActivity
import com.selravik.kompis.util.AppUtils
import com.selravik.product.ProductAndCategoryAdapter
import com.selravik.product.util.ProductClickEventHelper
import com.selravik.vision.R
import timber.log.Timber
import java.io.Serializable

/**
 * Product listing fragment which shows the recently viewed products
 * with navigation to product details
 */
class RecentlyViewedListFragment(private val DIALOG_CLEAR_WARNING_TAG: String = "DIALOG_CLEAR_WARNING_TAG") : BaseFragment(), ProductAndCategoryAdapter.RecyclerItemClickCallback, ProductListClickListener {

    /**
     * Stays null when the app manager has no recent list, so every use goes through a safe call.
     */
    private var mAdapter: ProductAndCategoryAdapter? = null
    /**
     * Assigned in onViewCreated; onWishListClick reads it, so a wishlist click must not arrive
     * before the view is created.
     */
    private lateinit var favouriteListViewModel: FavouriteListViewModel
    /**
     * The !! uses in the result callback and in onError throw if they run after onDetach has
     * cleared this.
     */
    private var mWelcomeScreenActions: WelcomeScreenActions? = null
    /**
     * Found in onCreateView and read in onViewCreated; if the layout has no progressBar view it
     * stays null and the wishlist observer is never started.
     */
    private var progressBar: RelativeLayout? = null
    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is started.
     */
    private val selectFavouriteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            mAdapter?.notifyDataSetChanged()
            val data: Intent? = result.data
            // Missing extras fall back to empty strings, so an empty name and id are stored rather
            // than skipped.
            val listName: String = data?.getStringExtra("BAG_NAME") ?: ""
            val bagId: String = data?.getStringExtra("BAG_ID") ?: ""
            val isDeleteAction: Boolean = data?.getBooleanExtra("IS_DELETE_ACTION", false) ?: false

            // A failure while storing the selection is only logged, and the dialog below is still
            // shown.
            try {
                IkeaAppManager.setSelectedBagName(listName)
                IkeaAppManager.setSelectedBagId(bagId)
            } catch (e: Exception) {
                Timber.e(e)
            }

            // For example IS_DELETE_ACTION true with BAG_NAME "Kitchen" shows the delete dialog
            // naming "Kitchen"; otherwise the added-to-list dialog is shown.
            if (isDeleteAction)
                ProductClickEventHelper.dialogShoppingListDelete(requireContext(), mWelcomeScreenActions!!, listName)
            else
                ProductClickEventHelper.dialogShoppingList(requireContext(), mWelcomeScreenActions!!, listName)

        }
    }

    /**
     * Create view for fragment
     * @param inflater Layout inflater
     * @param container View group parent of this fragment
     * @param savedInstanceState Saved instance state
     * @return View of parent product list
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(com.selravik.ikano.store.R.layout.products_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.product_card)
        //Set style view
        val clearBtn = view.findViewById<TextView>(com.selravik.ikano.store.R.id.clear_all_btn)
        progressBar = view.findViewById(R.id.progressBar);
        clearBtn.setVisibility(View.VISIBLE)
        clearBtn.setOnClickListener(View.OnClickListener { showDialogForClearRecentViewed() })

        // Only a non-null result causes a redraw; the exception is ignored, so a failed check
        // leaves the rows as they were.
        val serviceCallBack = object : ServiceCallback<StockAvailabilityResponse>() {
            override fun done(result: StockAvailabilityResponse?, e: Exception?) {
                if (result != null) {
                    if (mAdapter != null) {
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        ProductService.getInstance().checkStockAvailability(IkeaAppManager.getRecentViewed(), serviceCallBack)

        //Set results to adapter
        val recentViewedData: List<RetailItemCommunication>? = IkeaAppManager.getRecentViewed()
        val shoppingListHelper: ShoppingListRepository = ShoppingListRepository.getInstance()
        // Each item's wishlist flag is set from its item number and type before the adapter is
        // built, so the first draw already shows it.
        recentViewedData?.forEach {
            it.setProductAddedInWishlist(shoppingListHelper.existsInShoppingList(it.getItemNo(), it.getItemType()))
        }
        // A null list leaves the RecyclerView with no adapter.
        mAdapter = if (recentViewedData != null) ProductAndCategoryAdapter(activity as Context?, recentViewedData, this) else null
        recyclerView.adapter = mAdapter
        // The divider is added only when there are three or more items.
        if (recentViewedData != null && recentViewedData.size > 2) {
            AppUtils.addDivider(requireContext(), recyclerView)
        }

        //Set toolbar view
        includeToolbar(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // while the fragment lives.
        favouriteListViewModel = ViewModelProvider(this, ALLBAGSViewModelFactory()).get(FavouriteListViewModel::class.java)
        progressBar?.let {
            // The observer passes the product to add, which is sent as a Serializable extra to the
            // list-selection screen.
            val onSuccess: (product: RetailItemCommunication) -> Unit = {
                val intent = Intent(requireContext(), SelectFavouriteListActivity::class.java)
                intent.putExtra("item", it as Serializable)
                selectFavouriteLauncher.launch(intent)
            }
            // When the wishlist call fails, the added-to-list dialog is shown with the favourite
            // string as the list name.
            val onError: () -> Unit = {
                ProductClickEventHelper.dialogShoppingList(requireContext(), mWelcomeScreenActions!!, this.getString(R.string.favourite))
            }
            val observeList = ObserveApiCallForWishlist(this, favouriteListViewModel, onSuccess, onError, it)
            observeList.startObserving()
        }
    }

    /**
     * Show dialog for clear recent views
     */
    private fun showDialogForClearRecentViewed() {
        // Arguments are the primary label, the secondary label, an empty third text and the
        // message.
        val ikeaDialogFragment: IkeaDialogFragment = IkeaDialogFragment.newInstance(getString(R.string.clear),
                getString(R.string.cancel), "", getString(R.string.clear_recent_viewed_msg))
        ikeaDialogFragment.setIkeaClickListener(object : IkeaDialogFragment.IkeaClickListener {
            override fun onSecondaryBtnClick(activity: Activity?) {
                ikeaDialogFragment.dismiss()
            }

            // Clearing overwrites the stored list with an empty one and then leaves the screen
            // instead of refreshing the adapter.
            override fun onPrimaryBtnClick(context: Activity?) {
                IkeaAppManager.saveRecentViewed(ArrayList())
                context?.onBackPressed()
            }

            // Cancelling does nothing, so the stored list is kept.
            override fun onCancel() {}
        })
        ikeaDialogFragment.showPopup(getFragmentManager(), DIALOG_CLEAR_WARNING_TAG)
    }

    /**
     * Attach
     * @param context Context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement WelcomeScreenActions makes this cast throw
        // ClassCastException.
        mWelcomeScreenActions = context as WelcomeScreenActions?
    }

    /**
     * Detach
     */
    override fun onDetach() {
        super.onDetach()
        mWelcomeScreenActions = null
    }

    /**
     * Init toolbar for view
     * @param view View of fragment
     */
    private fun includeToolbar(view: View) {
        // The toolbar becomes the activity's support action bar, and the title is set both there
        // and on the custom title view.
        val toolbar = view.findViewById<Toolbar>(com.selravik.kompis.ar.R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        val actionBar = (activity as AppCompatActivity).getSupportActionBar()
        actionBar?.setTitle(getString(R.string.recently_viewed))

        //Set title of this screen
        (view.findViewById<TextView>(R.id.toolbar_title)).setText(getString(R.string.recently_viewed))
    }

    /**
     * Open the product details of the clicked item
     * @param view View of parent item
     * @param position Index of clicked item
     */
    override fun onItemClick(view: View?, position: Int) {
        // Negative positions, such as -1 for a row no longer bound, are ignored.
        if (view != null) {
            if (position >= 0) {
                val item = mAdapter?.getItem(position) as RetailItemCommunication
                mWelcomeScreenActions?.showProductDetail(item)
            }
        }
    }

    /**
     * Adding to a list or cart only redraws the rows so their state follows the change.
     */
    override fun addToShoppingList(position: Int, retailItemCommunication: RetailItemCommunication) {
        mAdapter?.notifyDataSetChanged()
    }

    override fun addToShoppingCart(position: Int, retailItemCommunication: RetailItemCommunication) {
        mAdapter?.notifyDataSetChanged()
    }

    override fun onWishListClick(view: View?, position: Int) {
        // The launcher and view model are handed over so the helper can start the list-selection
        // flow whose result comes back to selectFavouriteLauncher.
        ProductClickEventHelper.addToShoppingList(position, mAdapter?.getItem(position) as RetailItemCommunication, requireContext(),this, selectFavouriteLauncher, favouriteListViewModel)
    }

    override fun onShoppingCartClicked(view: View?, position: Int, productImage: ImageView, toolbar: View, bottomLayout: View) {
        // Nothing happens when the host has already detached.
        mWelcomeScreenActions?.let {
            ProductClickEventHelper.addToShoppingCart(requireContext() ,it , (mAdapter?.getItem(position) as RetailItemCommunication), productImage, toolbar, bottomLayout)
        }
    }

    /**
     * Left empty, so navigating by item number and type has no effect here.
     */
    override fun navigateToProductPage(itemNo: String?, itemType: String?) {
    }
}

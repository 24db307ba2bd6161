/*
 * Shows the photo from the host at the top and, below it, the products that a visual search
 * returns for it, with a shimmer placeholder while the request runs. onCreateView starts the
 * request with mCallback, and each of its three outcomes ends in showProducts. showProducts marks
 * each product's wishlist state from the shopping list repository and builds a new adapter. Row,
 * wishlist and cart taps come back through the adapter callbacks and go to the host's
 * WelcomeScreenActions or to ProductClickEventHelper. Adding to a favourite list runs through the
 * view model observed in onViewCreated and through selectFavouriteLauncher, whose result records
 * the chosen bag and shows a dialog.
 */
package com.selravik.kompis.visualsearch.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.selravik.ikano.store.databinding.VsProductsListBinding
import com.selravik.kompis.SearchActivity
import com.selravik.kompis.base.IkeaAppManager
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.network.NetworkCallback
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.util.ProductListClickListener
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ALLBAGSViewModelFactory
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ObserveApiCallForWishlist
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.SelectFavouriteListActivity
import com.selravik.kompis.visualsearch.VisualSearchService
import com.selravik.product.ProductAndCategoryAdapter
import com.selravik.product.util.ProductClickEventHelper
import com.selravik.vision.R
import timber.log.Timber
import java.io.Serializable

/**
 * Products that match the photo the host SearchActivity holds in scanImage, sent through
 * VisualSearchService; a tap opens the product details.
 */
class VisualSearchProductListFragment : BaseFragment(), ProductAndCategoryAdapter.RecyclerItemClickCallback, ProductListClickListener {

    /**
     * Set in onCreateView. showLoading and showProducts read it, so neither may run before the
     * view exists.
     */
    private lateinit var mBinding: VsProductsListBinding
    /**
     * Null until the first showProducts call, and each call replaces it with a new adapter over
     * that result.
     */
    private var mAdapter: ProductAndCategoryAdapter? = null
    /**
     * The host activity as WelcomeScreenActions. It is set in onAttach and cleared in onDetach, so
     * it is null while the fragment is detached.
     */
    private var mWelcomeScreenActions: WelcomeScreenActions? = null
    /**
     * Created in onViewCreated and later passed to ProductClickEventHelper on each wishlist tap.
     */
    private lateinit var favouriteListViewModel: FavouriteListViewModel
    /**
     * Registered in a field initializer because the activity-result API needs registration before
     * the fragment is created. It is launched by onViewCreated's onSuccess and handed to
     * addToShoppingList.
     */
    private val selectFavouriteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Redraws every row once the list picker returns RESULT_OK. Any other result code
            // leaves the list and the stored bag untouched.
            mAdapter?.notifyDataSetChanged()
            val data: Intent? = result.data
            // Missing result data or a missing extra stores an empty name and an empty id, never
            // null.
            val listName: String = data?.getStringExtra("BAG_NAME") ?: ""
            IkeaAppManager.setSelectedBagName(listName)
            IkeaAppManager.setSelectedBagId(data?.getStringExtra("BAG_ID") ?: "")
            // IS_DELETE_ACTION picks the dialog. True shows the delete variant; false or absent
            // shows the plain shopping list dialog.
            if (data?.getBooleanExtra("IS_DELETE_ACTION", false) == true)
                ProductClickEventHelper.dialogShoppingListDelete(requireContext(), mWelcomeScreenActions!!, listName)
            else
                ProductClickEventHelper.dialogShoppingList(requireContext(), mWelcomeScreenActions!!, listName)
        }
    }

    /**
     * The host must be both an AppCompatActivity and a SearchActivity, or one of the casts throws
     * ClassCastException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = VsProductsListBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_back)
        mBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        val image = (requireActivity() as SearchActivity).scanImage
        mBinding.ivTop.setImageBitmap(image)
        // A null photo sends no request and shows the empty view at once. Otherwise the shimmer
        // runs until mCallback answers.
        if (image != null) {
            showLoading(true)
            VisualSearchService.getProduct(mCallback, image)
        } else {
            showProducts(emptyList())
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it lives as long as the fragment and not
        // as long as the host.
        favouriteListViewModel = ViewModelProvider(this, ALLBAGSViewModelFactory()).get(FavouriteListViewModel::class.java)
        // Opens the favourite list picker with the product as the "item" extra. The cast needs the
        // runtime object to be Serializable.
        val onSuccess: (product: RetailItemCommunication) -> Unit = {
            val intent = Intent(requireContext(), SelectFavouriteListActivity::class.java)
            intent.putExtra("item", it as Serializable)
            selectFavouriteLauncher.launch(intent)
        }
        // Falls back to the shopping list dialog named with the favourite string resource.
        val onError: () -> Unit = {
            ProductClickEventHelper.dialogShoppingList(requireContext(), mWelcomeScreenActions!!, getString(R.string.favourite))
        }
        // Routes the view model's wishlist results to onSuccess or onError. It takes
        // mBinding.progressBar, so it must run after onCreateView has set mBinding.
        ObserveApiCallForWishlist(this, favouriteListViewModel, onSuccess, onError, mBinding.progressBar).startObserving()
    }

    /**
     * Every outcome calls showProducts, so the shimmer stops even on failure. A null body, a
     * failing response code and a thrown error all end in the empty view.
     */
    private val mCallback = object : NetworkCallback<List<RetailItemCommunication>?> {
        override fun onSuccess(data: List<RetailItemCommunication>?, responseCode: Int) {
            showProducts(data ?: emptyList())
        }

        override fun onRequestFailure(responseCode: Int) {
            showProducts(emptyList())
        }

        override fun onFailure(throwable: Throwable) {
            // The throwable is only logged at debug level. The user sees the same empty view as
            // for no match.
            Timber.d(throwable)
            showProducts(emptyList())
        }
    }

    /**
     * True shows and animates the shimmer; false hides it and stops the animation.
     */
    private fun showLoading(loading: Boolean) {
        mBinding.shimmerViewContainer.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) mBinding.shimmerViewContainer.startShimmerAnimation() else mBinding.shimmerViewContainer.stopShimmerAnimation()
    }

    /**
     * An empty result shows the no-match message instead of the list.
     */
    private fun showProducts(products: List<RetailItemCommunication>) {
        // The response can arrive after the fragment has left its host, where requireContext would
        // throw, so the result is dropped.
        if (!isAdded) {
            return
        }
        showLoading(false)
        val shoppingListRepository = ShoppingListRepository.getInstance()
        // Flags each product with whether the shopping list already holds its item number and
        // type. This changes the objects in the list that was passed in.
        products.forEach {
            it.setProductAddedInWishlist(shoppingListRepository.existsInShoppingList(it.getItemNo(), it.getItemType()))
        }
        mBinding.clEmpty.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
        mBinding.productCard.visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
        // Builds a fresh adapter for each result instead of updating the old one. This fragment
        // receives its row callbacks.
        mAdapter = ProductAndCategoryAdapter(requireContext(), products, this)
        mBinding.productCard.adapter = mAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement WelcomeScreenActions makes this cast throw
        // ClassCastException.
        mWelcomeScreenActions = context as WelcomeScreenActions?
    }

    override fun onDetach() {
        super.onDetach()
        mWelcomeScreenActions = null
    }

    override fun onItemClick(view: View?, position: Int) {
        // A null view or a negative position is ignored; RecyclerView.NO_POSITION is -1.
        if (view != null && position >= 0) {
            mWelcomeScreenActions?.showProductDetail(mAdapter?.getItem(position) as RetailItemCommunication)
        }
    }

    override fun onWishListClick(view: View?, position: Int) {
        ProductClickEventHelper.addToShoppingList(position, mAdapter?.getItem(position) as RetailItemCommunication, requireContext(), this, selectFavouriteLauncher, favouriteListViewModel)
    }

    override fun onShoppingCartClicked(view: View?, position: Int, ivAddToCart: ImageView, ivCartBall: View, ivCartCheck: View) {
        // Does nothing while detached, because mWelcomeScreenActions is then null.
        mWelcomeScreenActions?.let {
            ProductClickEventHelper.addToShoppingCart(requireContext(), it, (mAdapter?.getItem(position) as RetailItemCommunication), ivAddToCart, ivCartBall, ivCartCheck)
        }
    }

    /**
     * After an add through the list listener, the only update is a redraw of every row.
     * addToShoppingCart below does the same.
     */
    override fun addToShoppingList(position: Int, retailItemCommunication: RetailItemCommunication) {
        mAdapter?.notifyDataSetChanged()
    }

    override fun addToShoppingCart(position: Int, retailItemCommunication: RetailItemCommunication) {
        mAdapter?.notifyDataSetChanged()
    }

    override fun navigateToProductPage(itemNo: String?, itemType: String?) {
    }

    companion object {
        /**
         * Takes no arguments. The photo is read from the host SearchActivity, not from fragment
         * arguments.
         */
        fun newInstance() = VisualSearchProductListFragment()
    }
}

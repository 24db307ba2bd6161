/*
 * Hosts a favourites screen that shows a Compose list of bags and, on top of it, a detail overlay
 * holding a ShoppingListFragment for one bag. A bag chosen in the list is recorded in
 * selectedBagId and selectedBagName, and the header actions (rename, delete, remove all, add all
 * to cart) later act on that bag. The header switches between list mode and detail mode through
 * showDetailHeader and a child back stack listener that restores list mode and silently refreshes
 * the view model. The Add button depends on login status and on the bag count that the view model
 * emits, and the add-to-cart progress comes from a second flow.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selravik.kompis.base.api.ApiHelper
import com.selravik.kompis.base.component.FavouriteListViewMore
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.ShoppingListDialog
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity
import com.selravik.kompis.shoppinglist.R
import com.selravik.kompis.shoppinglist.StoreItemViewModel
import com.selravik.kompis.shoppinglist.databinding.ShoppingListHeaderBinding
import com.selravik.kompis.shoppinglist.shopping.ShoppingListFragment
import kotlinx.coroutines.launch

class FavouriteContainerFragment :
    Fragment(R.layout.fragment_favourite_container) {

    private val favouriteListViewModel: FavouriteListViewModel by viewModels {
        ALLBAGSViewModelFactory()
    }

    /**
     * Created directly instead of through a delegate, so each fragment instance gets its own
     * instance that is not kept across recreation.
     */
    private val storeViewModel = StoreItemViewModel()

    private lateinit var composeView: ComposeView
    private var showSheetCallback: (() -> Unit)? = null
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null
    private lateinit var ivBack: ImageView
    private lateinit var ivAdd: ImageView
    private lateinit var menuAction: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var overlayContainer: View
    /**
     * True while the detail overlay is open. It is set in showDetailHeader and cleared by the back
     * stack listener.
     */
    private var bagDetailShowing = false
    /**
     * Set by the list callbacks. Rename, delete, remove all and add all to cart read it, so they
     * act on the most recently picked bag.
     */
    private var selectedBagId: String = ""
    private var selectedBagName: String = ""

    private lateinit var progressBar: RelativeLayout


    @OptIn(ExperimentalMaterial3Api::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        composeView = view.findViewById(R.id.compose_view)
        overlayContainer = view.findViewById(R.id.fragment_overlay_container_main)
        progressBar = view.findViewById(R.id.progressBar)

        ivBack = view.findViewById(R.id.ivBack)
        ivAdd = view.findViewById(R.id.ivAdd)
        menuAction = view.findViewById(R.id.ivMenuAction)
        tvTitle = view.findViewById(R.id.tvTitle)

        // Both start hidden. Add appears only once applyAddVisibility receives a bag count.
        ivBack.visibility = View.GONE
        ivAdd.visibility = View.GONE

        // --- Header Binding ---
        val headerView = view.findViewById<View>(R.id.store_selection_view)
        // Binds the included header layout to storeViewModel. Setting lifecycleOwner lets the
        // binding follow that model's observable values.
        val storeBinding = ShoppingListHeaderBinding.bind(headerView)
        storeBinding.storeItem = storeViewModel
        storeBinding.lifecycleOwner = this

        val listRepository = ShoppingListRepository.getInstance()
        listRepository.shoppingListErrors.observe(viewLifecycleOwner) { shoppingListErrors ->
            val totalError = shoppingListErrors?.sumOf { if (it.isOutOfStock) 1 else 0 } ?: 0
            val updatePrice = shoppingListErrors?.count { it.isUpdatedPrice } ?: 0
            storeViewModel.update(requireContext(), totalError)
        }

        addAllToCartObserve()

        // Popping the child back stack fires the listener below, which puts the header back in
        // list mode.
        ivBack.setOnClickListener {
            childFragmentManager.popBackStack()
        }

        ivAdd.setOnClickListener {
           createNewList(true)
        }

        menuAction.setOnClickListener {
            showComposeSheet()
        }

        // Ties the composition to the view lifecycle. Disposal then runs the onDispose below when
        // the view is destroyed.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {
            Surface(modifier = Modifier.fillMaxSize()) {
                var showSheet by rememberSaveable { mutableStateOf(false) }

                // Hands the view-based menu button a way to set Compose state. The callback is
                // cleared on dispose, so a later menu tap does nothing through the null-safe
                // invoke.
                DisposableEffect(Unit) {
                    showSheetCallback = { showSheet = true }
                    onDispose {
                        showSheetCallback = null
                    }
                }

                // The first callback opens the rename flow, the second starts the account activity
                // at LOGIN, and the third opens the detail. The rename and detail callbacks first
                // record the bag. bagDetailShowing is passed as a plain Boolean, so changing it
                // does not by itself recompose.
                FavouriteContainerMain(
                    favouriteListViewModel,
                    { bagId, bagName ->
                        selectedBagId = bagId
                        selectedBagName = bagName
                        createNewList(false)
                    },
                    {
                        val intent = ApiHelper.AccountActivityApi.getAccountActivityIntent(
                            requireActivity(),
                            ApiHelper.AccountActivityApi.AccountStartState.LOGIN,
                        )
                        selectFavouriteLauncher.launch(intent)
                    },
                    { bagID, bagName ->
                        selectedBagId = bagID
                        selectedBagName = bagName
                        openDetailScreen(bagID,bagName)
                    },
                    bagDetailShowing = bagDetailShowing
                )

                // False when currentBagData is null or empty. It decides how the sheet is shown
                // through isBagHaveProduct.
                val hasBagData = currentBagData?.isNotEmpty() ?: false

                // Each action closes the sheet. Add all to cart passes currentBagData through
                // removeItemsFromAll before sending the result for selectedBagId. The loading and
                // success of that request are handled in addAllToCartObserve.
                FavouriteListViewMore(
                    visible = showSheet,
                    isBagHaveProduct = hasBagData,
                    onDismissRequest = { showSheet = false },
                    onRename = {
                        createNewList(false)
                        showSheet = false
                    },
                    onDelete = {
                        showSheet = false
                        dialogDeleteList(requireContext())
                    },
                    onAddAllToCart = {
                        showSheet = false
                        val updatedList = favouriteListViewModel.removeItemsFromAll(currentBagData)
                        favouriteListViewModel.addAllItemsInCart(updatedList, selectedBagId)
                    },
                    onRemoveAll = {
                        showSheet = false
                        removeAll(requireContext())
                    }
                )
            }
        }

        // Decides the mode by whether the overlay container holds a fragment, not by back stack
        // depth. On returning to the list it restores the title, reapplies the last bag count
        // unless that count is -1, and refreshes without shimmer.
        val listener = FragmentManager.OnBackStackChangedListener {
            val hasDetail = childFragmentManager.findFragmentById(R.id.fragment_overlay_container_main) != null
            overlayContainer.visibility = if (hasDetail) View.VISIBLE else View.GONE

            if (!hasDetail){
                bagDetailShowing = false
                ivBack.visibility = View.GONE
                menuAction.visibility = View.GONE
                tvTitle.text = getString(R.string.favourite)
                val syncedCount = favouriteListViewModel.bagCount.value
                if (syncedCount != -1) {
                    applyAddVisibility(syncedCount)
                }
                // Silent refresh without shimmer
                favouriteListViewModel.refresh(false)
            } else {
                ivAdd.visibility = View.GONE
            }
        }
        backStackListener = listener
        // Registered here and removed in onDestroyView, because childFragmentManager outlives the
        // view this listener writes to.
        childFragmentManager.addOnBackStackChangedListener(listener)

        val bagId = arguments?.getString("BAG_ID") ?: ""
        val bagName = arguments?.getString("BAG_NAME") ?: ""
        val isLoggedIn = UserService.getInstance().user.isLoggedIn

        // A logged-in user needs a bag id to open a detail, and a guest needs a bag name. For
        // example, a guest with name "Weekly" and an empty id still opens the detail.
        if ((bagId.isNotEmpty() && isLoggedIn) || (bagName.isNotEmpty() && !isLoggedIn)) {
            // After recreation the child manager already restores the detail. Replacing it again
            // would stack a second entry, so only the header is restored.
            if (childFragmentManager.findFragmentById(R.id.fragment_overlay_container_main) == null) {
                openDetailScreen(bagId,bagName)
            } else {
                // The detail is already on the child back stack; only its header is set again.
                showDetailHeader(bagName)
            }
        }

        // Observe bag count
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is started and restarts on each start. The value -1 is
            // skipped, which leaves the Add button as it is.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                favouriteListViewModel.bagCount.collect { count ->
                    if (count != -1) {
                        applyAddVisibility(count)
                    }
                }
            }
        }

        // Kick initial load
        favouriteListViewModel.refresh(canCreateDefaultFavourite = false)
    }

    fun createNewList(isCreateNewList: Boolean) {
       val intent = Intent(context,CreateWishlistActivity::class.java)
        // Sends the bag extras only for a rename that has a selected name. Otherwise it starts the
        // same activity without extras, as for a new list.
        if(!isCreateNewList && selectedBagName.isNotEmpty()){
            intent.putExtra("BAG_ID",selectedBagId)
            intent.putExtra("BAG_NAME",selectedBagName)
            selectFavouriteLauncher.launch(intent)
        }
        else{
            selectFavouriteLauncher.launch(intent)

        }
    }

    var currentBagData : List<ShoppingListItemEntity>? = null

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    val selectFavouriteLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A missing BAG_NAME extra sets the name to an empty string.
            selectedBagName = data?.getStringExtra("BAG_NAME").orEmpty()

            // Only update title if on detail screen
            if (bagDetailShowing) {
                tvTitle.text = selectedBagName
            }
        }
        // Runs for every result, including cancellation, so the list is reloaded after any return
        // from the launched activity.
        favouriteListViewModel.refresh(canCreateDefaultFavourite = false)
    }
    // --- Helpers ---

    private fun showComposeSheet() {
        // Does nothing before the composition has set the callback or after it has been disposed.
        showSheetCallback?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Reads the current value directly instead of waiting for the observer. It uses the same
        // out-of-stock count as the observer in onViewCreated.
        val shoppingListErrors = ShoppingListRepository.getInstance().shoppingListErrors.value
        val totalError = shoppingListErrors?.sumOf { if (it.isOutOfStock) 1 else 0 } ?: 0
        storeViewModel.update(requireContext(), totalError)
    }

    override fun onDestroyView() {
        // Removing the listener keeps later back stack changes from touching views of a destroyed
        // hierarchy.
        backStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }

    fun openDetailScreen(bagID: String, bagName: String) {
        // The header is switched before the transaction commits, so the title and buttons change
        // at once and do not wait for the listener.
        showDetailHeader(bagName)

        // Added to the back stack so that Back, delete and the back arrow can pop it, which fires
        // the listener and returns to list mode.
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(
                R.id.fragment_overlay_container_main,
                ShoppingListFragment.newInstance(bagID,"")
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Shared by openDetailScreen and the restore path in onViewCreated, so both leave the header
     * in the same state.
     */
    private fun showDetailHeader(bagName: String) {
        bagDetailShowing = true
        tvTitle.text = bagName
        ivBack.isVisible = true
        overlayContainer.isVisible = true
        menuAction.isVisible = true
        ivAdd.isVisible = false
    }

    fun dialogDeleteList(context: Context) {
        val customPopUpBuilder = ShoppingListDialog.CustomPopUpBuilder(
            context,
            context.resources.getString(com.selravik.kompis.base.R.string.yes_please_proceed),
            context.resources.getString(com.selravik.kompis.base.R.string.do_want_delete_list)
        )
        customPopUpBuilder.setListener(object : ShoppingListDialog.CustomPopupClickListenerAdapter() {
            override fun onPrimaryBtnClick() {
                // Deletes the selected bag and pops the detail, so the listener returns to the
                // list and refreshes it.
                favouriteListViewModel.deleteFavouriteList(selectedBagId)
                childFragmentManager.popBackStack()
            }
        })
        val customPopupDialog = customPopUpBuilder.build()
        customPopupDialog.setButtonColorBlack()
        customPopupDialog.show()
    }
    fun removeAll(context: Context) {
        val customPopUpBuilder = ShoppingListDialog.CustomPopUpBuilder(
            context,
            context.resources.getString(com.selravik.kompis.base.R.string.yes_please_proceed),
            context.resources.getString(com.selravik.kompis.base.R.string.are_u_want_remove_all_items)
        )
        customPopUpBuilder.setListener(object : ShoppingListDialog.CustomPopupClickListenerAdapter() {
            override fun onPrimaryBtnClick() {
                // Acts only on selectedBagId and leaves the detail overlay open.
                favouriteListViewModel.removeAllItemsFromList(selectedBagId)
            }
        })
        val customPopupDialog = customPopUpBuilder.build()
        customPopupDialog.setButtonColorBlack()
        customPopupDialog.show()
    }

    /**
     * Apply visibility of "Add" button based on login status and bag count.
     * Logged-in users can have up to 10 bags, guests only 1.
     */
    fun applyAddVisibility(count: Int) {
        // In detail mode Add is hidden whatever the count is.
        if (bagDetailShowing) {
            ivAdd.visibility = View.GONE
            return
        }

        val isLoggedIn = UserService.getInstance().user.isLoggedIn
        // For a logged-in user, count 9 gives VISIBLE and 10 gives GONE. For a guest, count 0
        // gives VISIBLE and 1 gives GONE.
        ivAdd.visibility = if ((isLoggedIn && count < 10) || (!isLoggedIn && count <= 0)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun addAllToCartObserve() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED)  {
                // The progress bar is visible only in Loading. Both success kinds show the cart
                // dialog and then call clearState, so a flow that keeps its last value will not
                // show the dialog again when collection restarts.
                favouriteListViewModel.addAllItemToCart.collect { status ->
                    when (status) {
                        is FavouriteListViewModel.FavouriteUiState.Error -> {
                            progressBar.visibility = View.GONE
                        }

                        FavouriteListViewModel.FavouriteUiState.Idle -> {
                            progressBar.visibility = View.GONE
                        }

                        is FavouriteListViewModel.FavouriteUiState.Loading -> {
                            progressBar.visibility = View.VISIBLE
                        }

                        is FavouriteListViewModel.FavouriteUiState.Success -> {
                            progressBar.visibility = View.GONE
                            favouriteListViewModel.dialogShoppingCart(requireContext())
                            favouriteListViewModel.clearState()
                        }
                        FavouriteListViewModel.FavouriteUiState.SuccessApiCall -> {
                            progressBar.visibility = View.GONE
                            favouriteListViewModel.dialogShoppingCart(requireContext())
                            favouriteListViewModel.clearState()
                        }
                    }
                }

            }
        }
    }
}

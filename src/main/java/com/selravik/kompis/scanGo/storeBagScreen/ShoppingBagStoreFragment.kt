/*
 * Shows the store bag page. It inflates the empty-bag layout, which holds a ComposeView, and binds
 * it to the activity's ShoppingBagStoreViewModel. Two readers of scanProductList split the work:
 * the Compose content draws StoreCartScreen only when the list is not empty, and the collector in
 * onViewCreated switches the visibility of the empty layout, the scan button and the ComposeView.
 * The toast and select-list collectors run only while the view is at least STARTED. onResume
 * reloads the scanned products and refreshes the store name. The scan button's target depends on
 * the cached scan info.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selravik.ikano.store.databinding.EmptyShopBagBinding
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ViewModelFactory
import com.selravik.kompis.scanGo.ScanAndGoTips
import com.selravik.kompis.scanGo.ShoppingBagStoreList
import com.selravik.kompis.scanGo.VisionActivityML
import com.selravik.kompis.scanGo.component.StoreCartRemovalToastCollector
import com.selravik.kompis.scanGo.component.WishlistStatusToastCollector
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.SelectFavouriteListActivity
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * Page 1 of the cart tab: the store bag. Shows StoreCartScreen while the bag holds items, the
 * empty bag with its scan button otherwise.
 */
class ShoppingBagStoreFragment : Fragment() {
    /**
     * Set in onCreateView. Because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: EmptyShopBagBinding
    private lateinit var viewModel: ShoppingBagStoreViewModel
    /**
     * Fetched from ViewModelFactory on first use, which is the first composition with a non-empty
     * bag.
     */
    private val sharedViewModel by lazy { ViewModelFactory.getSharedViewModel() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EmptyShopBagBinding.inflate(inflater, container, false)
        // The activity's instance, so OnlineAndStoreCartFragment's tab label counts the same bag.
        viewModel = ViewModelProvider(requireActivity())[ShoppingBagStoreViewModel::class.java]
        // Lets the layout's expressions read the view model. The view lifecycle owner makes those
        // bindings follow the view rather than the fragment.
        binding.shoppingStoreViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Both flows are read as state, so a new list or a new composeKey recomposes. An empty
        // list draws nothing here and leaves the view-based empty layout showing.
        binding.composeView.setContent {
            val items by viewModel.scanProductList.collectAsState()
            val composeKey by viewModel.composeKey.collectAsState()
            if (items.isNotEmpty()) {
                StoreCartScreen(viewModel, sharedViewModel, storeName(), composeKey)
            }
        }
        // The store row opens the store choice with isStoreSelected true. The scan path passes
        // false.
        binding.favStoreLayout.setOnClickListener { openStoreList(true) }
        binding.scanButton.setOnClickListener { startScan() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels these collectors on stop and restarts them on start, so toasts
        // and navigation do not fire in the background. Each collect has its own launch because a
        // collect that does not finish would block the ones after it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.scanProductList.collect { items ->
                        binding.emptyLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                        // The scan button follows the empty layout, and the ComposeView takes the
                        // opposite. For example, an empty list gives VISIBLE, VISIBLE, GONE.
                        binding.llScanButton.visibility = binding.emptyLayout.visibility
                        binding.composeView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
                launch { viewModel.deleteStatusMessage.collect(StoreCartRemovalToastCollector(requireContext())) }
                launch { viewModel.favoriteStatusMessage.collect(WishlistStatusToastCollector(requireContext())) }
                launch {
                    viewModel.navigateToSelectList.collect { product ->
                        val intent = Intent(requireContext(), SelectFavouriteListActivity::class.java)
                        // The product goes in as a Serializable extra, so it must be Serializable
                        // or the cast fails.
                        intent.putExtra("item", product as Serializable)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows what the scanner added to the bag meanwhile.
        viewModel.initializeScanProducts()
        // The store may have changed in ShoppingBagStoreList, which this fragment opens.
        binding.favStore.text = storeName()
    }

    /**
     * Empty when there is no scan info or it has no store name.
     */
    private fun storeName(): String = AppCacheScanGo.getInstance().getScanInfo()?.storeName ?: ""

    private fun openStoreList(isStoreSelected: Boolean) {
        startActivity(Intent(requireContext(), ShoppingBagStoreList::class.java).putExtra("isStoreSelected", isStoreSelected))
    }

    /**
     * Without a store the tips come first (once), then the store choice; with one, the scanner.
     */
    private fun startScan() {
        val scanInfo = AppCacheScanGo.getInstance().getScanInfo()
        // Examples: with storeNo "123" the scanner opens whatever the tips flag is. With a null
        // storeNo and isShowWelcomeTips true the store list opens with false. With no scan info at
        // all, both checks fail and the tips screen opens.
        when {
            !scanInfo?.storeNo.isNullOrEmpty() -> startActivity(Intent(requireContext(), VisionActivityML::class.java))
            scanInfo?.isShowWelcomeTips == true -> openStoreList(false)
            else -> startActivity(Intent(requireContext(), ScanAndGoTips::class.java))
        }
    }
}

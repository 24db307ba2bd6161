/*
 * Shows a bottom sheet after a scan that tells the shopper how to collect the matched product and
 * records whether it was picked now or later. The type and product are read back from the
 * arguments bundle whenever they are used. onCreateView binds the product, starts copying the
 * combination list from the shared view model into a field, wires both buttons, and then sets
 * texts, icons and visibility by product type. "Picked" marks items collected in the scan-and-go
 * cache, logs an analytics event, dismisses the sheet and shows a toast, while "later" clears the
 * flag for the scanned item. Every dismissal then calls the registered listener's onCancel.
 */
package com.selravik.kompis.scanGo.visionMLkit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.selravik.ikano.store.databinding.ScanProductResultBinding
import com.selravik.kompis.base.analytics.ScanAndGoAnalytics
import com.selravik.kompis.base.bottomSheet.CommonBottomSheet
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ScanAndGoDataSharedViewModel
import com.selravik.kompis.base.scanGo.ScanGoInfo
import com.selravik.kompis.base.scanGo.ScanUtils
import com.selravik.kompis.base.scanGo.ViewModelFactory
import com.selravik.kompis.base.util.IkeaDialogFragment
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.vision.R

class ScanProductResultDialog() : CommonBottomSheet() {

    // The type and product ride in the arguments, so the system can build the sheet anew after a
    // rotation or a process restore.
    constructor(productType: ScanUtils.ProductTypes, matchedProduct: ScanGoInfo.ScanItem?) : this() {
        arguments = bundleOf("productType" to productType, "matchedProduct" to matchedProduct)
    }

    /**
     * These getters read the bundle again on each access, and requireArguments throws if the sheet
     * was built with the no-argument constructor alone.
     */
    private val productType get() = requireArguments().getSerializable("productType") as ScanUtils.ProductTypes
    private val matchedProduct get() = requireArguments().getSerializable("matchedProduct") as ScanGoInfo.ScanItem?

    private lateinit var binding: ScanProductResultBinding
    private var clickListenerDialog: IkeaDialogFragment.IkeaClickListener? = null
    /**
     * The collector in onCreateView fills this list, and it stays empty until the flow emits, so a
     * "picked" tap before then marks no combination items.
     */
    var combinationProductList: List<RetailItemCommunication> = emptyList()
    private val sharedViewModel: ScanAndGoDataSharedViewModel by lazy { ViewModelFactory.getSharedViewModel() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ScanProductResultBinding.inflate(inflater, container, false)
        binding.scanInfo = matchedProduct

        // launchWhenStarted pauses collection while the sheet is stopped and resumes it on start,
        // and each emission replaces the whole list.
        lifecycleScope.launchWhenStarted {
            sharedViewModel.combinationProductInfo.collect {
                combinationProductList = it
            }
        }

        binding.btnItemPicked.setOnClickListener {
            if (productType == ScanUtils.ProductTypes.SCAN_COMBINATION_PRODUCT){
                // For a combination product, each item in the latest combination list is marked
                // collected, and the scanned item itself is not marked separately.
                for (combinationItem in combinationProductList){
                    AppCacheScanGo.getInstance().updateIsCollected(true, combinationItem.itemNo.orEmpty(), true)
                }
            } else {
                // For every other type, the scanned item is marked first and then each of its
                // child items is marked under the parent's number, so three children give one
                // parent call and three child calls.
                AppCacheScanGo.getInstance().updateIsCollected(true, matchedProduct?.itemNo.orEmpty(), true)
                matchedProduct?.mRetailItemCom?.retailItemCommChildList?.retailItemCommChild?.let { list ->
                    if (list.isNotEmpty()) {
                        for (child in list) {
                            AppCacheScanGo.getInstance().updateChildCollected(
                                true, matchedProduct?.itemNo.orEmpty(), child.itemNo.orEmpty(), true
                            )
                        }
                    }
                }
            }

            // dismiss() ends in onDismiss, so the listener's onCancel runs on this path too, after
            // the event has been logged.
            ScanAndGoAnalytics.trackInfoScanGo("", "sng_item_picked")
            dismiss()
            UiUtil2.showCustomToastInBottom(
                getString(R.string.you_have_successfully_collected), requireContext()
            )
        }

        binding.btnPickedLater.setOnClickListener {
            // Only the scanned item's flag is cleared here, and its children and any combination
            // items are left as they are.
            AppCacheScanGo.getInstance().updateIsCollected(false, matchedProduct?.itemNo.orEmpty(), false)
            ScanAndGoAnalytics.trackInfoScanGo("", "sng_item_pick_later")
            dismiss()
        }

        updateUIBasedOnProductType(productType)
        return binding.root
    }

    /**
     * The listener is held in a plain field rather than in the arguments, so a sheet that the
     * system rebuilds has no listener until this is called again.
     */
    fun setClickListener(listener: IkeaDialogFragment.IkeaClickListener) {
        clickListenerDialog = listener
    }

    /**
     * Only the self-serve, business and non-PIP/combination branches relabel the "later" button,
     * and the other types keep the layout's own text.
     */
    private fun updateUIBasedOnProductType(productType: ScanUtils.ProductTypes) {
        when (productType) {
            ScanUtils.ProductTypes.SCAN_SELF_SERVE -> {
                binding.tvInfo.text =
                    getString(R.string.don_t_forget_to_collect_this_product_in_the_self_serve_area)
                binding.tvInfoDep.visibility = View.GONE
                binding.ivInfo.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.scan_info_icon
                    )
                )
                binding.ivInfo.visibility = View.VISIBLE
                binding.tvItemCount.visibility = View.GONE
                binding.btnPickedLater.text = getString(R.string.pick_it_up_later)
            }

            ScanUtils.ProductTypes.SCAN_SELF_SERVE_CHILD -> {
                // The count is the size of the child list, so three child items put "3" into the
                // combination message.
                val childComCount = matchedProduct?.mRetailItemCom?.retailItemCommChildList?.retailItemCommChild?.size.toString()
                binding.tvInfo.text = getString(R.string.this_product_combine_with, childComCount)

                binding.tvInfoDep.text =
                    getString(R.string.remember_to_pick_up_all_product_s_in_this_combination)
                binding.tvInfoDep.visibility = View.VISIBLE
                binding.ivInfo.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.scan_child_info
                    )
                )
                binding.ivInfo.visibility = View.VISIBLE
                binding.tvItemCount.visibility = View.GONE
            }

            ScanUtils.ProductTypes.SCAN_SELF_SERVE_MULTI_PACKAGE,
            ScanUtils.ProductTypes.ART_MULTI_PACKAGE -> {
                // The package count fills both the message and the count badge, so two packages
                // show "2" in each.
                val itemCount = matchedProduct?.mRetailItemCom?.itemNumberOfPackages.toString()
                binding.tvInfo.text = getString(R.string.this_product_comes_as, itemCount)
                binding.tvInfoDep.text =
                    getString(R.string.remember_to_pick_up_all_packages_to_complete_this_product)
                binding.tvInfoDep.visibility = View.VISIBLE
                // INVISIBLE keeps the icon's space in the layout, so the badge shows without the
                // rest of the sheet shifting.
                binding.ivInfo.visibility = View.INVISIBLE
                binding.tvItemCount.visibility = View.VISIBLE
                binding.tvItemCount.text = itemCount
            }

            ScanUtils.ProductTypes.SCAN_SELF_SERVE_BUSINESS -> {
                binding.tvInfo.text =
                    getString(R.string.if_this_is_a_display_product_you_can_pick_it_up_in)
                binding.tvInfoDep.text =
                    matchedProduct?.mRetailItemCom?.businessStructure?.homeFurnishingBusinessName
                binding.tvInfoDep.visibility = View.VISIBLE
                binding.ivInfo.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.scan_info_icon
                    )
                )
                binding.ivInfo.visibility = View.VISIBLE
                binding.tvItemCount.visibility = View.GONE
                binding.btnPickedLater.text = getString(R.string.pick_it_up_later)
            }

            ScanUtils.ProductTypes.SCAN_NON_PIP,
            ScanUtils.ProductTypes.SCAN_COMBINATION_PRODUCT -> {

                binding.ivInfo.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.checkmark_outline
                    )
                )
                binding.ivInfo.visibility = View.VISIBLE
                // The details, product image and divider are hidden, which leaves only the
                // checkmark, the confirmation text and the buttons.
                binding.productInfo.visibility = View.GONE
                binding.ivProduct.visibility = View.GONE
                binding.tvInfoDep.visibility = View.GONE
                binding.viewDivider.visibility = View.GONE
                binding.tvInfo.text = getString(R.string.this_product_has_successfully_added_to_your_cart)
                binding.btnPickedLater.text = getString(R.string.pick_it_up_later)
            }

            else -> {
                // Any other type gets a not-found message, and the icon and count views keep their
                // layout defaults.
                binding.tvInfo.text = getString(R.string.product_info_not_found)
                binding.tvInfoDep.visibility = View.GONE
            }
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whether from a button, a swipe or a back press, so the
        // listener cannot tell which path closed the sheet.
        clickListenerDialog?.onCancel()
    }
}

/*
 * Bottom sheet shown after a product is scanned, whose text, image and buttons setupUI picks from
 * the remaining count and product type. The picked button marks either the child item or the main
 * item as collected in the AppCacheScanGo cache, shows a toast and finishes the host activity. The
 * later button only finishes the activity. Any dismissal calls onCancel on the listener given
 * through setClickListener, if one was set.
 */
package com.selravik.kompis.scanGo.visionMLkit

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selravik.ikano.store.databinding.ScanCollectQtyBinding
import com.selravik.kompis.BindingUtil
import com.selravik.kompis.base.bottomSheet.CommonBottomSheet
import com.selravik.kompis.base.products.model.RetailItemCommChild
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ScanGoInfo
import com.selravik.kompis.base.scanGo.ScanUtils
import com.selravik.kompis.base.util.IkeaDialogFragment
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.vision.R

class ScanToCollectAllQty(
   private val remaining: Int,
   private val matchedProduct: ScanGoInfo.ScanItem,
   private val childItem: RetailItemCommChild?,
): CommonBottomSheet() {
   private lateinit var binding: ScanCollectQtyBinding
   /**
    * Stays null until setClickListener is called, so onDismiss then does nothing extra.
    */
   private var clickListenerDialog: IkeaDialogFragment.IkeaClickListener? = null

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      binding = ScanCollectQtyBinding.inflate(inflater, container, false)
      setupUI(remaining)
      binding.btnItemPicked.setOnClickListener {
         when {
            childItem != null -> {
               // A child with a null itemNo is passed as an empty string rather than skipped.
               AppCacheScanGo.getInstance().updateChildCollected(true,matchedProduct.itemNo,childItem.itemNo ?: "",true)
            }
            else -> {
               AppCacheScanGo.getInstance().updateIsCollected(true,matchedProduct.itemNo,true)
            }
         }
         UiUtil2.showCustomToastInBottom(
            getString(R.string.you_have_successfully_collected),
            requireContext()
         )
         // Finishes the whole host activity, not just this sheet.
         requireActivity().finish()
      }

      binding.btnPickedLater.setOnClickListener {
         requireActivity().finish()
      }

      return binding.root
   }
   @SuppressLint("StringFormatMatches")
   private fun setupUI(remaining: Int) {
      // Branch order matters: remaining>1 is checked first, so a multi-package product with
      // several left still gets the pick-up-more layout.
      when {
         remaining>1 -> {
            binding.tvInfo.text =
               getString(R.string.more_to_pickup,((remaining-1).toString()))
            binding.tvInfoDep.text = getString(R.string.keep_scanning_product_to_confirm)
            binding.tvProductAdded.text = getString(R.string.great_you_picked_up_your_product)
            binding.btnItemPicked.text = getString(R.string.i_ve_already_picked_them_all)
            binding.btnPickedLater.text = getString(R.string.i_ll_pick_them_up_later)
            binding.btnItemPicked.visibility = View.VISIBLE
            binding.btnPickedLater.visibility = View.VISIBLE
            BindingUtil.bindScanImage(binding.ivInfo,matchedProduct.mRetailItemCom?.retailItemImageList)
         }

         // If mRetailItemCom is null the let yields null, the comparison fails and the else layout
         // is used.
         matchedProduct.mRetailItemCom?.let { ScanUtils.identifyScanItem(it) } == ScanUtils.ProductTypes.SCAN_SELF_SERVE_MULTI_PACKAGE -> {
            val numberOfPackage = matchedProduct.mRetailItemCom?.itemNumberOfPackages
            binding.tvInfo.text = getString(R.string.this_product_comes_as,numberOfPackage)
            binding.tvInfoDep.text = getString(R.string.remember_to_pick_up_all_packages_to_complete_this_product)
            binding.tvProductAdded.text = getString(R.string.you_have_successfully_collected)
            // INVISIBLE keeps the image's layout space, while the package count is shown in its
            // place.
            binding.ivInfo.visibility = View.INVISIBLE
            binding.tvItemCount.visibility = View.VISIBLE
            binding.tvItemCount.text = numberOfPackage
            // Only the got-it button stays, and it just finishes the activity without marking
            // anything collected.
            binding.btnItemPicked.visibility = View.GONE
            binding.btnPickedLater.visibility = View.VISIBLE
            binding.btnPickedLater.text = getText(R.string.got_it)
         }
         else -> {
            // A child item's name and type take precedence over the parent product's.
            if (childItem!=null) {
               binding.tvInfo.text = childItem.productName
               binding.tvInfoDep.text = childItem.productTypeName
            } else {
               binding.tvInfo.text = matchedProduct.mRetailItemCom?.productName
               binding.tvInfoDep.text = matchedProduct.mRetailItemCom?.productTypeName
            }
            binding.btnItemPicked.visibility = View.GONE
            binding.btnPickedLater.visibility = View.VISIBLE
            binding.btnPickedLater.text = getText(R.string.got_it)
            BindingUtil.bindScanImage(binding.ivInfo,matchedProduct.mRetailItemCom?.retailItemImageList)
         }
      }
   }

   fun setClickListener(listener: IkeaDialogFragment.IkeaClickListener) {
      clickListenerDialog = listener
   }

   override fun onDismiss(dialog: DialogInterface) {
      super.onDismiss(dialog)
      clickListenerDialog?.onCancel()
   }
}

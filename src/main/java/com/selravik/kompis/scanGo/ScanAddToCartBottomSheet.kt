/*
 * A bottom sheet that lets the user pick a quantity for a product known only by its ProductInfoHFB
 * fields and add it to the scan-and-go cart. Add builds a RetailItemCommunication from those
 * fields and records it in AppCacheScanGo with the chosen quantity. It then hands a
 * ScanGoInfo.ScanItem to the scan listener and dismisses the sheet. Every dismissal calls the
 * click listener's onCancel, and both listeners are plain fields that the caller sets after
 * construction.
 */
package com.selravik.kompis.scanGo

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import com.selravik.ikano.store.databinding.ScanAddCartDialogBinding
import com.selravik.kompis.base.bottomSheet.CommonBottomSheet
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ProductInfoHFB
import com.selravik.kompis.base.scanGo.ScanGoInfo
import com.selravik.kompis.base.util.IkeaDialogFragment

class ScanAddToCartBottomSheet() : CommonBottomSheet() {
    // The product rides in the arguments, so the system can build the sheet anew after a rotation
    // or a process restore.
    constructor(info: ProductInfoHFB) : this() { arguments = bundleOf("info" to info) }
    /**
     * The product is read back from the arguments on each access. This throws if the sheet was
     * created without the info constructor.
     */
    val info get() = requireArguments().getSerializable("info") as ProductInfoHFB
    private var clickListenerDialog: IkeaDialogFragment.IkeaClickListener? = null
    private var dataSharing : VisionActivityML.CommunicateWithDialog? = null
    /**
     * The quantity starts at 1 and the minus button never takes it below 1; the plus button has no
     * upper limit. Example: tapping plus twice and then minus three times leaves 1.
     */
    private var intialQty=1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScanAddCartDialogBinding.inflate(inflater, container, false)
        binding.tvInfo.text=info.Item_description
        binding.tvInfoDep.text=info.HFB
        // Price is held as a string and is parsed to a Float here only for display.
        binding.tvPrice.text=StoreCartManager.getInstance().getPriceWithCurrency(info.Price.toFloat())
        binding.btnItemPicked.text=intialQty.toString()
        binding.ivMinus.setOnClickListener {
            if(intialQty>1)
                intialQty--
            binding.btnItemPicked.text=intialQty.toString()
        }
        binding.ivPlus.setOnClickListener {
            intialQty++
            binding.btnItemPicked.text=intialQty.toString()
        }
        binding.btnAdd.setOnClickListener {
            val newRetailItemCom = RetailItemCommunication().apply {
                Barcode_number = info.Barcode_number
                Article_number = info.Article_number
                // itemNo is filled with the article number, so the cart entry carries an item
                // number even though the source fields have no separate one.
                itemNo = info.Article_number
                itemType = info.HFB
                Sales_unit = info.Sales_unit
                Item_description = info.Item_description
                setPrice(info.Price)
            }
            val scanItem = ScanGoInfo.ScanItem(
                info.Article_number,
                info.HFB,
                intialQty,
                info.Price,
                null,
                newRetailItemCom
            )
            // The cache is updated before the listener hears about the item, so the listener sees
            // the cart already holding it.
            AppCacheScanGo.getInstance()
                .updateRetailItemCom(newRetailItemCom, intialQty, true)

            dataSharing?.addedToCart(scanItem)

            dismiss()

        }

        return binding.root
    }
    fun setClickListener(listener: IkeaDialogFragment.IkeaClickListener) {
        clickListenerDialog = listener
    }
    fun setScanListener(data: VisionActivityML.CommunicateWithDialog){
        dataSharing=data
    }
    /**
     * Add also ends in dismiss(), so onCancel fires after a successful add as well as after a
     * plain close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListenerDialog?.onCancel()
    }

}

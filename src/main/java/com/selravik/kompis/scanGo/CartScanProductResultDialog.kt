/*
 * Shows a cart scan result in a bottom sheet. Its continue button finishes the hosting activity.
 * Any dismissal of the sheet notifies an optional listener's onCancel. The binding is created in
 * onCreateView, and the listener must be set through setClickListener before dismissal for it to
 * be called.
 */
package com.selravik.kompis.scanGo

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selravik.ikano.store.databinding.CartScanResultDialogBinding
import com.selravik.kompis.base.bottomSheet.CommonBottomSheet
import com.selravik.kompis.base.util.IkeaDialogFragment.IkeaClickListener

class CartScanProductResultDialog : CommonBottomSheet() {

    private lateinit var binding: CartScanResultDialogBinding

    /**
     * Null until setClickListener is called, and in that case dismissal skips the callback.
     */
    private var clickListenerDialog: IkeaClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CartScanResultDialogBinding.inflate(inflater, container, false)

        binding.btnContinue.setOnClickListener {
            // Finishing the activity closes the whole screen behind the sheet, not only this
            // dialog.
            requireActivity().finish()
        }

        return binding.root
    }

    fun setClickListener(listener: IkeaClickListener) {
        clickListenerDialog = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling on each dismissal of the sheet, so onCancel is
        // not tied to any one button.
        clickListenerDialog?.onCancel()
    }

}

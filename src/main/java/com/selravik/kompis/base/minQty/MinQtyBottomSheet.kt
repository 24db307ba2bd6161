/*
 * Shows a bottom sheet that states a minimum order quantity, with a button to add that quantity
 * and a close icon. Callers register a listener through setClickListener before the sheet is
 * shown. The primary button calls the listener's onPrimaryBtnClick with the host activity and then
 * dismisses. Since onDismiss calls onCancel on every dismissal, the listener also gets onCancel
 * after a primary click.
 */
package com.selravik.kompis.base.minQty

import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selravik.kompis.base.bottomSheet.CommonBottomSheet
import com.selravik.kompis.base.databinding.FragmentMinQtyBottomSheetBinding
import com.selravik.kompis.base.util.IkeaDialogFragment

class MinQtyBottomSheet(val minQty: String) : CommonBottomSheet() {
    private lateinit var binding: FragmentMinQtyBottomSheetBinding
    /**
     * Stays null until setClickListener is called; in that case both buttons only close the sheet.
     */
    private var clickListenerDialog: IkeaDialogFragment.IkeaClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open the sheet fully expanded once it is shown
        dialog.setOnShowListener {
            val view = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (view != null) {
                BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMinQtyBottomSheetBinding.inflate(inflater, container, false)
        // The same minQty fills the button label and the subtitle.
        binding.tvAddToCart.text = String.format(context?.getString(com.selravik.kompis.base.R.string.min_order_btn_primary) ?: "", minQty)
        binding.subtitleText.text = String.format(context?.getString(com.selravik.kompis.base.R.string.min_order_qty_desc) ?: "", minQty)

        binding.btnMinAddQty.setOnClickListener {
            // activity is null when the fragment is detached, and it is passed on as it is.
            clickListenerDialog?.onPrimaryBtnClick(activity)
            dismiss()
        }

        binding.cancelIcon.setOnClickListener { dismiss() }
        return binding.root
    }

    fun setClickListener(listener: IkeaDialogFragment.IkeaClickListener) {
        this.clickListenerDialog = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path: the close icon, the primary button, and the system
        // dismissing the sheet.
        clickListenerDialog?.onCancel()
    }
}

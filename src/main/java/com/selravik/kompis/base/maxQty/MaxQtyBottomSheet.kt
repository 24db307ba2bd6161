/*
 * Shows a bottom sheet that states a maximum order quantity and how many more items can be added,
 * with a close icon as its only action. onCreateDialog makes the sheet open fully expanded and
 * resize with the soft keyboard. onCreateView then fills the subtitle from a format string, with
 * maxQty as the first argument and canAddOnly as the second.
 */
package com.selravik.kompis.base.maxQty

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
import com.selravik.kompis.base.databinding.FragmentMaxQtyBottomSheetBinding

class MaxQtyBottomSheet(private val maxQty: String, private val canAddOnly: String) : CommonBottomSheet() {
    /**
     * Set in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var binding : FragmentMaxQtyBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open the sheet fully expanded once it is shown
        dialog.setOnShowListener {
            // This R is the Material library's, whose design_bottom_sheet is the sheet's
            // container; the lookup can return null, so the behaviour is only changed when the
            // view is found.
            val view = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (view != null) {
                BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMaxQtyBottomSheetBinding.inflate(inflater, container, false)
        // With no attached context the format string falls back to empty, so the subtitle shows
        // nothing.
        binding.subtitleText.text = String.format(context?.getString(com.selravik.kompis.base.R.string.max_order_qty_desc) ?: "", maxQty, canAddOnly)
        binding.cancelIcon.setOnClickListener { dismiss() }
        return binding.root
    }
}

/*
 * Shows the scanning tips layout as a bottom sheet. It records in AppCacheScanGo, as soon as its
 * view is created, that the tips were shown. Every dismissal is forwarded to an optional listener
 * as onCancel.
 */
package com.selravik.kompis.scanGo.visionMLkit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.selravik.ikano.store.R
import com.selravik.kompis.base.bottomSheet.CommonBottomSheet
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.util.IkeaDialogFragment

/**
 * Scanning tips over the camera. Once shown, the scanner no longer opens it by itself.
 */
class HelpfulBottomSheet : CommonBottomSheet() {
    private var clickListenerDialog: IkeaDialogFragment.IkeaClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.helpful_tips, container, false)
        // The flag is set as soon as the view is built, so a sheet closed at once still counts as
        // shown.
        AppCacheScanGo.getInstance().updateHelpfulTips(true)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        return view
    }

    fun setClickListener(listener: IkeaDialogFragment.IkeaClickListener) {
        this.clickListenerDialog = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for any dismissal, including the close icon. With no listener set, nothing happens.
        clickListenerDialog?.onCancel()
    }
}

/*
 * Bottom sheet that shows how-to-scan help. As soon as its view is created, it records in the scan
 * cache that the help and the tips have been seen. When the sheet is dismissed, it reports this to
 * an optional listener.
 */
package com.selravik.kompis.scanGo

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

class HowToScanCollect : CommonBottomSheet() {
    private var clickListenerDialog: IkeaDialogFragment.IkeaClickListener? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.how_to_scan, container, false)
        AppCacheScanGo.getInstance().updateHowToScan(true)
        view.findViewById<ImageView>(com.selravik.vision.R.id.ivClose).setOnClickListener {
            dismiss()
        }
        AppCacheScanGo.getInstance().updateHelpfulTips(true)

        return view
    }

    /**
     * Must be set before the sheet is dismissed; otherwise onDismiss has no listener to notify.
     */
    fun setClickListener(listener: IkeaDialogFragment.IkeaClickListener) {
        this.clickListenerDialog = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal that reaches onDismiss, including one from the close button, is reported
        // to the listener as onCancel.
        if (clickListenerDialog != null) {
            clickListenerDialog!!.onCancel()
        }
    }
}

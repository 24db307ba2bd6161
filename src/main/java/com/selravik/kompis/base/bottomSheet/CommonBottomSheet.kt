package com.selravik.kompis.base.bottomSheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: when a sheet starts, a host activity that implements
 * [BottomSheetLifeCycle] is told, e.g. so the scanner can stop its camera while a sheet covers it.
 */
open class CommonBottomSheet : BottomSheetDialogFragment() {

    /**
     * Implemented by activities that react to a sheet or dialog opening over them.
     */
    interface BottomSheetLifeCycle {
        fun onStartBottomSheet()
    }

    override fun onStart() {
        super.onStart()
        (activity as? BottomSheetLifeCycle)?.onStartBottomSheet()
    }
}

/*
 * Shows a bottom sheet with the shopping cart info layout; its got-it button closes the sheet by
 * calling dismiss().
 */
package com.selravik.kompis.scanGo.storeBagScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.selravik.ikano.store.R
import com.selravik.kompis.base.bottomSheet.CommonBottomSheet

class InfoShoppingBagSheet :CommonBottomSheet() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with attachToRoot false, since the sheet attaches the returned view
        // itself.
        val rootView=inflater.inflate(R.layout.info_shopping_cart,container,false)
        rootView.findViewById<Button>(R.id.got_it_button).setOnClickListener {
            dismiss()
        }
        return rootView
    }
}

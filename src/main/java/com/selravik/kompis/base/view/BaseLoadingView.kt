/*
 * Inflates the loading layout once without attaching it, so show adds that same view to root and
 * dismiss removes it.
 */
package com.selravik.kompis.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selravik.kompis.base.R

class BaseLoadingView(private val root: ViewGroup) {
    private val view: View = LayoutInflater.from(root.context).inflate(R.layout.view_loading, root, false)

    fun show() {
        root.addView(view)
    }

    fun dismiss() {
        root.removeView(view)
    }
}

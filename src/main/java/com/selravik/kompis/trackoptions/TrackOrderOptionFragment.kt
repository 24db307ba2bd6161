/*
 * Fills a vertical list with the track-order options from AppConfigManager and acts as the rows'
 * click listener. Clicking an option with a non-empty url hands that url to
 * UiUtil2.launchExternalApplication. The list is built once, in onCreateView, from whatever the
 * config holds at that moment. The screen title comes from a string resource.
 */
package com.selravik.kompis.trackoptions

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selravik.ikano.store.R
import com.selravik.ikano.store.databinding.TrackOrderOptionFragmentBinding
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.fragments.ContentFragment
import com.selravik.kompis.base.trackoption.TrackData
import com.selravik.kompis.base.util.UiUtil2

class TrackOrderOptionFragment : ContentFragment(), TrackOptionAdapter.TrackOrderOptionItemListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: TrackOrderOptionFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.track_order_option_fragment, container, false)
        setDataInRecyclerView(binding.rvTrackOptions)
        return binding.root
    }

    private fun setDataInRecyclerView(rv: RecyclerView) {
        val trackOrderOption = AppConfigManager.getInstance().trackOrderOption
        // A null or empty option list leaves the RecyclerView with no layout manager and no
        // adapter, so nothing is drawn.
        if (trackOrderOption != null) {
            if (trackOrderOption.isNotEmpty()) {
                rv.layoutManager = LinearLayoutManager(requireContext())
                // The fragment passes itself as listener, so row clicks come back to
                // trackOrderItemClick.
                val adapter = TrackOptionAdapter(trackOrderOption, this)
                rv.itemAnimator = DefaultItemAnimator()
                rv.setHasFixedSize(true)
                rv.adapter = adapter
            }
        }
    }

    override fun getTitle(): CharSequence {
        // Falls back to an empty title when the fragment has no activity, so the result is never
        // null.
        var title: String? = ""
        val activity: FragmentActivity? = activity
        val res: Resources? = activity?.resources
        if (activity != null && res != null) {
            title = res.getString(com.selravik.vision.R.string.track_your_order)
        }
        return title?:""
    }

    override fun trackOrderItemClick(trackData: TrackData) {
        // Items with a null or empty url are ignored and launch nothing.
        trackData.url?.let {
            if (it.isNotEmpty()){
                UiUtil2.launchExternalApplication(requireContext(), it )
            }
        }
    }
}

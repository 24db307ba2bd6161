/*
 * Drives a filter-and-sort drawer for a product listing. It receives the current product model
 * from a PLPShareViewModel scoped to the activity, deep-copies its filters into a working list and
 * inflates one section per filter into llFilter. Each tap on a value changes the working list,
 * turns it into query parameters through FilterPLPViewModel and sends a new catalog request. While
 * that request runs, touches on the window are blocked. The callback rebuilds the working list
 * from the response, unblocks the window and redraws the sections, and "view all" pushes the
 * working state back through the shared view model before closing the host's right drawer.
 */
package com.selravik.kompis.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selravik.ikano.store.R
import com.selravik.ikano.store.databinding.FragmentFilterPLPBinding
import com.selravik.ikano.store.databinding.LayoutFilterColorTypeBinding
import com.selravik.ikano.store.databinding.LayoutFilterSingleBinding
import com.selravik.ikano.store.databinding.LayoutFiltetMultTypeBinding
import com.selravik.kompis.SearchActivity
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.FilterAnalytics
import com.selravik.kompis.base.browse.model.Filter
import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.browse.model.Sort
import com.selravik.kompis.base.browse.model.Value
import com.selravik.kompis.base.browse.service.CatalogService
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.util.BaseViewModelFactory
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.NetworkUtil
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.filter.adapter.ColorFilterSelectionAdapter
import com.selravik.kompis.filter.adapter.FilterItemListener
import com.selravik.kompis.filter.adapter.FilterValueItemListener
import com.selravik.kompis.filter.adapter.MultiFilterSelectionAdapter
import com.selravik.kompis.filter.adapter.SingleFilterSelectionAdapter
import com.selravik.kompis.util.EventObserver
import com.selravik.kompis.welcomescreen.WelcomeActivity
import timber.log.Timber

/**
 * Implements FilterItemListener so that each section header's click reaches filterItemClick, which
 * expands or collapses sections.
 */
class FilterPLPFragment : BaseFragment(), FilterItemListener {

    /**
     * The container and inflater are kept from onCreateView so the bind methods can inflate
     * sections later; they inflate with attachToRoot false and add each view to llFilter
     * themselves.
     */
    private var viewGroup: ViewGroup? = null
    private lateinit var inflater: LayoutInflater
    /**
     * The category id, search label and plpType are passed to every catalog request; they stay at
     * their defaults until the shared model first emits.
     */
    private var strCategoryId: String = ""
    private var strSearchLabel: String = ""
    private var strGroupName: String = ""
    private var strMoreToken: String = ""
    private var animUpDown: Animation? = null
    private var attachedContext: Context? = null
    private var mWelcomeScreenActions: WelcomeScreenActions? = null
    private var plpType: CatalogService.CATALOG_TYPE? = null
    private var mFromSearch: Boolean = false
    private var dataBinding: FragmentFilterPLPBinding? = null
    val viewModel: FilterPLPViewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory { FilterPLPViewModel() })
            .get(FilterPLPViewModel::class.java)
    }
    private var isFilterApplied: Boolean = false
    private var gson: Gson? = null
    /**
     * Working copy that all value clicks change and each successful response replaces; every sort
     * lookup reads index 0 as the sort entry, so an empty list makes those calls throw.
     */
    private var alFilterTemp = ArrayList<Filter>()
    /**
     * Mirrors the shared model's filters and serves only as the source of the deep copy in the
     * observer.
     */
    private var alFilter = ArrayList<Filter>()
    /**
     * Assigned only by the service callback, because the observer's lambda parameter shadows this
     * field; shareDataWithPLP does nothing until a request has succeeded.
     */
    private var productModel: ProductModel? = null
    private var productSharedViewModel: PLPShareViewModel? = null
    /**
     * Set by "clear all" so that the next successful response is pushed to the listing without a
     * "view all" tap.
     */
    private var isFilterReset: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
        // This cast throws ClassCastException if the host activity does not implement
        // WelcomeScreenActions.
        mWelcomeScreenActions = context as WelcomeScreenActions
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.inflater = inflater
        viewGroup = container
        dataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_filter_p_l_p, container,
            false
        )
        dataBinding?.lifecycleOwner = viewLifecycleOwner
        dataBinding?.viewModel = viewModel
        // Scoped to the activity so this fragment and the listing screen share the same instance.
        productSharedViewModel = ViewModelProvider(requireActivity()).get(PLPShareViewModel::class.java)
        return dataBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gson = Gson()
        // Loaded once here and restarted on each catalog request.
        animUpDown = AnimationUtils.loadAnimation(attachedContext, com.selravik.vision.R.anim.anim_bounce)
        dataBinding?.ivBall?.startAnimation(animUpDown)
        productSharedViewModel?.productModel?.observe(
            viewLifecycleOwner,
            { productModel ->
                alFilter.clear()
                alFilter.addAll(productModel.filters)
                // A Gson round trip deep-copies the filters, so toggling selections here leaves
                // the shared model's Filter and Value objects unchanged until shareDataWithPLP
                // publishes them.
                alFilterTemp = gson?.fromJson(gson?.toJson(alFilter), object : TypeToken<List<Filter>>() {}.type)!!
                showFilterList()
                isFilterApplied =
                    viewModel.isFilterApplied(
                        alFilterTemp
                    )
                viewModel.showTotalNumberOfProducts(productModel.totalProductCount)
                strCategoryId = productModel.categoryId
                strSearchLabel = productModel.searchLabel
                strGroupName = productModel.groupName
                strMoreToken = productModel.moreToken
                plpType = productModel.plpType
                mFromSearch = productModel.isFromSearch
            })

        // Resets by requesting with an empty filter string and an empty sort id; the callback then
        // publishes the result because isFilterReset is true.
        viewModel.clearAll.observe(viewLifecycleOwner, EventObserver {
            isFilterReset = true
            val bundle = Bundle()
            bundle.putBoolean("is_filter_reset", true)
            FilterAnalytics.trackFilter(bundle, "reset_filter")
            getProductListRequest("", "")
        })

        // Any host that is not a SearchActivity is cast to WelcomeActivity, so a different host
        // would throw here.
        viewModel.viewAll.observe(viewLifecycleOwner, EventObserver {
            shareDataWithPLP()
            if (attachedContext is SearchActivity) {
                (attachedContext as SearchActivity).closeRightDrawer()
            } else {
                (attachedContext as WelcomeActivity).closeRightDrawer()
            }
        })
    }

    private fun shareDataWithPLP() {
        // Uses the model from the last successful response and returns without sharing when no
        // request has completed yet.
        val model = productModel ?: return
        model.isFilterApplied = isFilterApplied
        model.filterValue = viewModel.getFilterQueryParams(alFilterTemp, false)
        // The false flag gives the form used for requests; the analytics bundle below passes true
        // for its own form of the same values.
        model.sortId = viewModel.getSelectedSortId(alFilterTemp[0], false)

        // With no products the first entry is split off into a Sort and the rest become filters;
        // the filters are a copy, so alFilterTemp[0] used below is still the sort entry.
        if ((productModel?.totalProductCount ?: 0) < 1) {
            val sort = Sort(alFilterTemp[0].title, alFilterTemp[0].values)
            productModel?.sort = sort
            productModel?.filters = ArrayList(alFilterTemp.subList(1, alFilterTemp.size))
        }
        model.totalProductCount = productModel?.totalProductCount ?: 0
        val bundle = Bundle()
        bundle.putString("filter_by", viewModel.getFilterQueryParams(alFilterTemp, true))
        bundle.putString("sort_by", viewModel.getSelectedSortId(alFilterTemp[0], true))
        FilterAnalytics.trackFilter(bundle, "filter_sort_value")
        // Publishing through the shared view model is how the listing screen gets the new filter
        // query, sort id and applied flag.
        productSharedViewModel?.sharedProductList(model)
    }

    /**
     * The window gets FLAG_NOT_TOUCHABLE before the call, and only clearAnimation removes it, so
     * every path of the callback must reach clearAnimation.
     */
    fun getProductListRequest(filterValue: String, sortId: String) {
        dataBinding?.ivBall?.startAnimation(animUpDown)
        viewModel.shouldShowBouncingBallAnimation(true)

        (attachedContext as AppCompatActivity).window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        CatalogService.getInstance().searchItemAsyncNew(
            strSearchLabel, strCategoryId,
            plpType, sortId, 1, "", 24, filterValue,
            mProductListNewServiceCallback
        )
    }

    /**
     * A single callback serves value clicks and "clear all", and only a non-null response updates
     * the list.
     */
    private val mProductListNewServiceCallback: ServiceCallback<ProductModel> =
        object : ServiceCallback<ProductModel>() {
            override fun done(response: ProductModel?, e: Exception?) {
                if (response != null) {
                    productModel = response
                    if (response.totalProductCount > 0) {
                        // Finds the expanded section before the list is rebuilt, then reuses that
                        // index in the new list, for example, if section 2 was open it reopens
                        // entry 2. This assumes the response keeps the same section order.
                        val index = alFilterTemp.indexOf(Filter(true))
                        alFilterTemp.clear()
                        if (response.sort != null) {
                            // The rebuilt sort entry is marked selected according to the shared
                            // view model, and it is added first so that index 0 remains the sort.
                            if (productSharedViewModel?.isSortSelected(response.sort) == true)
                                alFilterTemp.add(Filter(response.sort.name, response.sort.values, true, true))
                            else
                                alFilterTemp.add(Filter(response.sort.name, response.sort.values, true, false))
                        }
                        // Throws if a response with products has null filters.
                        alFilterTemp.addAll(response.filters!!)
                        if (index >= 0) {
                            alFilterTemp[index].setExpanded(true)
                        }
                        showFilterList()
                        viewModel.showTotalNumberOfProducts(response.totalProductCount)
                    } else {
                        viewModel.showTotalNumberOfProducts(0)
                    }
                    isFilterApplied = viewModel.isFilterApplied(alFilterTemp)
                    clearAnimation()
                    // After a reset, the cleared state is published and the flag is lowered so
                    // later responses are not published automatically.
                    if (isFilterReset) {
                        shareDataWithPLP()
                        isFilterReset = false
                    }
                } else {
                    // The error path also calls clearAnimation, so a failed request does not leave
                    // the window untouchable.
                    clearAnimation()
                    activity?.let {
                        UiUtil2.showCustomToast(
                            com.selravik.vision.R.string.internal_server_error,
                            it
                        )
                    }
                }
            }
        }

    /**
     * Removes every section and re-inflates all of them from alFilterTemp; expansion and selection
     * live in the Filter objects, not in the views.
     */
    private fun showFilterList() {
        dataBinding?.llFilter?.removeAllViews()
        for ((i, filter) in alFilterTemp.withIndex()) {
            // Facet types other than the ones matched below get no view at all.
            if ((filter.facetType).isNullOrEmpty()) { //for sort filter type is empty
                bindSingleFilterSelectionView(filter, i)
            } else {
                when {
                    filter.facetType.equals("MULTI", true) -> {
                        bindMultiFilterSelectionView(filter, i)
                    }
                    filter.facetType.equals("MULTI", true) -> {
                        bindMultiFilterSelectionView(filter, i)
                    }
                    filter.facetType.equals("SINGLE", true) -> {
                        bindSingleFilterSelectionView(filter, i)
                    }
                    filter.facetType.equals("COLOR", true) -> {
                        bindColorFilterSelectionView(filter, i)
                    }
                }
            }
        }
    }

    /**
     * The adapter receives the same Value objects held in alFilterTemp, so a toggle here is
     * already in the list when the query is built.
     */
    private fun bindMultiFilterSelectionView(filter: Filter, position: Int) {
        val viewBinding = DataBindingUtil.inflate<LayoutFiltetMultTypeBinding>(
            inflater, R.layout.layout_filtet_mult_type,
            viewGroup, false
        )
        viewBinding.filter = filter
        viewBinding.listener = this
        viewBinding.position = position
        // Each value records its filter's key as parentKey.
        if (filter.values.size > 0) {
            for (value in filter.values) {
                value.parentKey = filter.key
            }
        }
        val adapter = MultiFilterSelectionAdapter(filter.values,
            object : FilterValueItemListener {
                override fun filterValueClick(value: Value, position: Int) {
                    if (NetworkUtil.isConnectionAvailable(attachedContext)) {
                        // The toggle happens before the request, so the request carries the new
                        // selection; without a connection nothing changes and only a toast is
                        // shown.
                        value.isSelected = !value.isSelected
                        viewBinding.rvSubFilter.adapter?.notifyItemChanged(position)
                        getProductListRequest(
                            viewModel.getFilterQueryParams(
                                alFilterTemp,
                                false
                            ), viewModel.getSelectedSortId(alFilterTemp[0], false)
                        )
                    } else {
                        ConnectionUIUtil.showNetworkToast(attachedContext, false)
                    }
                }
            })
        viewBinding.rvSubFilter.itemAnimator = DefaultItemAnimator()
        viewBinding.rvSubFilter.setHasFixedSize(true)
        viewBinding.rvSubFilter.adapter = adapter
        dataBinding?.llFilter?.addView(viewBinding.root)
    }

    /**
     * Colour values are laid out in a grid of three columns, and the section fades in when added.
     */
    private fun bindColorFilterSelectionView(filter: Filter, position: Int) {
        val viewBinding = DataBindingUtil.inflate<LayoutFilterColorTypeBinding>(
            inflater, R.layout.layout_filter_color_type,
            viewGroup, false
        )
        viewBinding.filter = filter
        viewBinding.position = position
        viewBinding.listener = this
        val adapter = ColorFilterSelectionAdapter(filter.values,
            object : FilterValueItemListener {
                override fun filterValueClick(value: Value, position: Int) {
                    if (NetworkUtil.isConnectionAvailable(attachedContext)) {
                        value.isSelected = !value.isSelected

                        viewBinding.rvSubFilter.adapter?.notifyItemChanged(position)
                        getProductListRequest(
                            viewModel.getFilterQueryParams(
                                alFilterTemp,
                                false
                            ), viewModel.getSelectedSortId(alFilterTemp[0], false)
                        )
                    } else {
                        ConnectionUIUtil.showNetworkToast(attachedContext, false)
                    }
                }
            })
        // Stable ids let the grid keep item identity across notifyItemChanged animations.
        adapter.setHasStableIds(true)
        viewBinding.rvSubFilter.layoutManager = GridLayoutManager(attachedContext, 3)
        viewBinding.rvSubFilter.itemAnimator = DefaultItemAnimator()
        viewBinding.rvSubFilter.setHasFixedSize(true)
        viewBinding.rvSubFilter.adapter = adapter

        dataBinding?.llFilter?.let { TransitionManager.beginDelayedTransition(it, Fade(Fade.IN)) }
        dataBinding?.llFilter?.addView(viewBinding.root)
    }

    /**
     * Handles both the sort entry, whose facetType is empty, and SINGLE facets, which differ in
     * how clicks are applied.
     */
    private fun bindSingleFilterSelectionView(filter: Filter, position: Int) {
        val viewBinding = DataBindingUtil.inflate<LayoutFilterSingleBinding>(
            inflater, R.layout.layout_filter_single,
            viewGroup, false
        )
        viewBinding.filter = filter
        viewBinding.listener = this
        viewBinding.position = position
        // A SINGLE facet that arrives already selected marks all of its values selected, so the
        // rows match the filter flag.
        if (!filter.facetType.isNullOrEmpty() && filter.isSelected) {
            for (value in filter.values) {
                value.setSelectedF(true)
            }
        }
        val adapter = SingleFilterSelectionAdapter(filter.values,
            object : FilterValueItemListener {
                override fun filterValueClick(value: Value, position: Int) {
                    if (NetworkUtil.isConnectionAvailable(attachedContext)) {
                        // A value with an eventAction counts as a sort option. The first filter
                        // with an empty facetType is taken as the sort, its selected value is
                        // cleared and the clicked position is selected, so only one sort choice
                        // stays set.
                        if (!value.eventAction.isNullOrEmpty()) {
                            for (mFilter in alFilterTemp) {
                                if (mFilter.facetType.isNullOrEmpty()) {
                                    val index = mFilter.values.indexOf(Value(true))
                                    if (index >= 0) {
                                        mFilter.values[index].isSelected = false
                                        mFilter.values[position].isSelected = true
                                    } else {
                                        mFilter.values[position].isSelected = true
                                    }
                                    break
                                }
                            }
                        } else {
                            // For a SINGLE facet the value and its filter are toggled together,
                            // which keeps the flag checked at the redraw in step with the row.
                            value.isSelected = !value.isSelected
                            filter.isSelected = !filter.isSelected
                        }
                        // A full refresh is used because a sort click can change two rows at once.
                        viewBinding.rvSubFilter.adapter?.notifyDataSetChanged()
                        getProductListRequest(
                            viewModel.getFilterQueryParams(
                                alFilterTemp,
                                false
                            ), viewModel.getSelectedSortId(alFilterTemp[0], false)
                        )
                    } else {
                        ConnectionUIUtil.showNetworkToast(attachedContext, false)
                    }
                }
            })
        viewBinding.rvSubFilter.itemAnimator = DefaultItemAnimator()
        viewBinding.rvSubFilter.setHasFixedSize(true)
        viewBinding.rvSubFilter.adapter = adapter
        dataBinding?.llFilter?.addView(viewBinding.root)
    }

    /**
     * Dropping the context makes clearAnimation skip the flag change once the fragment is
     * detached.
     */
    override fun onDetach() {
        super.onDetach()
        attachedContext = null
        mWelcomeScreenActions = null
    }

    /**
     * Works as an accordion, for example, with section 1 open, a click on 1 closes it, and a click
     * on 3 closes 1 and opens 3. With none open, the clicked section opens.
     */
    override fun filterItemClick(filter: Filter, position: Int) {
        val index = alFilterTemp.indexOf(Filter(true))
        if (index >= 0) {
            alFilterTemp[index].setExpanded(false)
            alFilterTemp[position].setExpanded(index != position)
        } else {
            alFilterTemp[position].setExpanded(true)
        }
        showFilterList()
    }

    /**
     * Errors from the cast or the window are only logged, so the loading indicator is still turned
     * off in the normal case and a failure here cannot crash the callback.
     */
    private fun clearAnimation() {
        try {
            if (attachedContext != null) {
                (attachedContext as AppCompatActivity).window.clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            }
            viewModel.shouldShowBouncingBallAnimation(false)
            dataBinding?.ivBall?.clearAnimation()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}

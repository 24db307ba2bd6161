/*
 * Binds the browse screen layout to two models. A toolbar model's visual-search and scanner flags
 * set two buttons to VISIBLE or INVISIBLE. A browsing model's shouldShimmerShow LiveData switches
 * the content container and the shimmer placeholder between VISIBLE and GONE. Setters and
 * observed-field callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings
 * later takes and clears those bits under the object lock and recomputes only the views whose bits
 * are set. Two click listeners, attached on a full rebind, forward taps on the view-all labels to
 * the browsing model through _internalCallbackOnClick.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

/**
 * Serves as the target of both click wrappers; each wrapper carries a source id (1 or 2) that
 * _internalCallbackOnClick switches on to choose the model method.
 */
public class BrowseFragmentViewBindingImpl extends BrowseFragmentViewBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids of views without binding expressions to slots 24 to 38 of the array that
        // mapBindings fills; slots 0 to 23 hold the views the layout tags for binding, so the
        // constructor reads both ranges from one array of 39.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchBar, 24);
        sViewsWithIds.put(R.id.search_button, 25);
        sViewsWithIds.put(R.id.textView7, 26);
        sViewsWithIds.put(R.id.tvSearchby, 27);
        sViewsWithIds.put(R.id.tvRooms, 28);
        sViewsWithIds.put(R.id.rvRooms, 29);
        sViewsWithIds.put(R.id.tvProducts, 30);
        sViewsWithIds.put(R.id.rvCatalog, 31);
        sViewsWithIds.put(R.id.tvRecentlyView, 32);
        sViewsWithIds.put(R.id.tvRecentlyViewAll, 33);
        sViewsWithIds.put(R.id.rvRecentlyViewed, 34);
        sViewsWithIds.put(R.id.ll_multiple_slider, 35);
        sViewsWithIds.put(R.id.tv_error_message, 36);
        sViewsWithIds.put(R.id.progressBar, 37);
        sViewsWithIds.put(R.id.change_state_progressBar, 38);
    }
    /**
     * Each bit marks one input to recompute: 0x1 toolbar model replaced or all its fields changed,
     * 0x2 shimmer LiveData changed, 0x4 browsing model replaced, 0x8 visual-search flag, 0x10
     * scanner flag, 0x20 full rebind; the start value -1 is overwritten with 0x20 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @Nullable
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * The included shimmer bindings are nullable because each one is created only when its slot in
     * the bindings array holds a view.
     */
    @Nullable
    private final com.selravik.ikano.store.databinding.ShimmerBrowseBinding mboundView41;
    @Nullable
    private final com.selravik.ikano.store.databinding.ShimmerBrowseBinding mboundView42;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @Nullable
    private final com.selravik.ikano.store.databinding.ShimmerBrowseBinding mboundView51;
    @Nullable
    private final com.selravik.ikano.store.databinding.ShimmerBrowseBinding mboundView52;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @Nullable
    private final com.selravik.ikano.store.databinding.ShimmerBrowseBinding mboundView61;
    @Nullable
    private final com.selravik.ikano.store.databinding.ShimmerBrowseBinding mboundView62;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @Nullable
    private final com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsLabelShimmerBinding mboundView71;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @Nullable
    private final com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsShimmerBinding mboundView81;
    @Nullable
    private final com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsShimmerBinding mboundView82;
    @Nullable
    private final com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsShimmerBinding mboundView83;
    @Nullable
    private final com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsShimmerBinding mboundView84;
    @Nullable
    private final com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsShimmerBinding mboundView85;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    /**
     * Built once in the constructor with source ids 1 and 2, and set on the two view-all labels
     * only in an executeBindings pass that has bit 0x20.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public BrowseFragmentViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root's views into a 39-slot array, using the layout's tags for slots 0 to
        // 23 and sViewsWithIds for the rest, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private BrowseFragmentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 holds the toolbar model and slot 1
        // the shimmer LiveData, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[38]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageButton) bindings[25]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.widget.ImageButton) bindings[1]
            );
        // Clears the tags that mapBindings used to find each bound view, now that the views are
        // held in fields.
        this.mainContainer.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Each shimmer row comes from an included layout and gets its own binding only if its slot
        // was filled; otherwise the field stays null.
        this.mboundView41 = (bindings[12] != null) ? com.selravik.ikano.store.databinding.ShimmerBrowseBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView42 = (bindings[13] != null) ? com.selravik.ikano.store.databinding.ShimmerBrowseBinding.bind((android.view.View) bindings[13]) : null;
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (bindings[14] != null) ? com.selravik.ikano.store.databinding.ShimmerBrowseBinding.bind((android.view.View) bindings[14]) : null;
        this.mboundView52 = (bindings[15] != null) ? com.selravik.ikano.store.databinding.ShimmerBrowseBinding.bind((android.view.View) bindings[15]) : null;
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (bindings[16] != null) ? com.selravik.ikano.store.databinding.ShimmerBrowseBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView62 = (bindings[17] != null) ? com.selravik.ikano.store.databinding.ShimmerBrowseBinding.bind((android.view.View) bindings[17]) : null;
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (bindings[18] != null) ? com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsLabelShimmerBinding.bind((android.view.View) bindings[18]) : null;
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView81 = (bindings[19] != null) ? com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[19]) : null;
        this.mboundView82 = (bindings[20] != null) ? com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[20]) : null;
        this.mboundView83 = (bindings[21] != null) ? com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[21]) : null;
        this.mboundView84 = (bindings[22] != null) ? com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[22]) : null;
        this.mboundView85 = (bindings[23] != null) ? com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[23]) : null;
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.scanProduct.setTag(null);
        this.shimmerLoading.setTag(null);
        this.visualSearch.setTag(null);
        // Stores this binding on the root view so that later lookups for the same view return this
        // binding instead of building another.
        setRootTag(root);
        // listeners
        mCallback6 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 2);
        // Must come after the click wrappers are created, because the first executeBindings pass
        // sets them on the labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x20 is in every mask that executeBindings tests, so
                // this one bit recomputes every view and sets the click listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or field-change callback until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends a BR variable id to its typed setter; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((com.selravik.kompis.fragments.ToolbarViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.selravik.kompis.browse.BrowsingScreenViewModel) variable);
        }
        else {
            // Unknown ids change nothing and are reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable com.selravik.kompis.fragments.ToolbarViewModel ToolbarViewModel) {
        // Observes the new toolbar model in local field slot 0, so its property-change
        // notifications reach onFieldChange.
        updateRegistration(0, ToolbarViewModel);
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.toolbarViewModel);
        // Schedules the rebind instead of running it here, so several setters called together lead
        // to one executeBindings pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selravik.kompis.browse.BrowsingScreenViewModel ViewModel) {
        // The browsing model is not observed itself; only its shouldShimmerShow LiveData is, and
        // executeBindings registers that LiveData when bit 0x4 is set.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to the registration calls; returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModel((com.selravik.kompis.fragments.ToolbarViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelShouldShimmerShow((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Gives each toolbar property its own bit so only the button it drives is recomputed:
     * visualSearchEnabled sets 0x8, scannerEnabled sets 0x10, and a change to all properties sets
     * the broader 0x1; other ids return false.
     */
    private boolean onChangeToolbarViewModel(com.selravik.kompis.fragments.ToolbarViewModel ToolbarViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visualSearchEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.scannerEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all is accepted, and it sets 0x2, which the 0x26 masks test before reading the
     * value again.
     */
    private boolean onChangeViewModelShouldShimmerShow(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShouldShimmerShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShimmerShowGetValue = false;
        int viewModelShouldShimmerShowViewGONEViewVISIBLE = 0;
        boolean isVisualSearchEnabled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShouldShimmerShow = null;
        boolean scannerEnabled = false;
        int viewModelShouldShimmerShowViewVISIBLEViewGONE = 0;
        int isVisualSearchEnabledJavaLangObjectNullViewVISIBLEViewINVISIBLE = 0;
        // Reads both models once into locals, so the whole pass works on the same references even
        // if a setter replaces a field in the meantime.
        com.selravik.kompis.fragments.ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        com.selravik.kompis.browse.BrowsingScreenViewModel viewModel = mViewModel;
        int toolbarViewModelScannerEnabledViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean viewModelShouldShimmerShowGetValue = null;

        // 0x39 is the union of the two toolbar masks below (0x29 and 0x31), so the toolbar model
        // is read only when at least one of its buttons needs recomputing.
        if ((dirtyFlags & 0x39L) != 0) {


            // A null toolbar model counts as disabled and gives INVISIBLE, so the button keeps its
            // layout space rather than collapsing. Example: a change to visualSearchEnabled alone
            // gives dirtyFlags 0x8, and 0x8 & 0x29 is nonzero.
            if ((dirtyFlags & 0x29L) != 0) {

                    // read toolbarViewModel != null ? toolbarViewModel.isVisualSearchEnabled : false
                isVisualSearchEnabled = ((toolbarViewModel) != (null)) ? toolbarViewModel.isVisualSearchEnabled() : false;
                if((dirtyFlags & 0x29L) != 0) {
                    if(isVisualSearchEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read toolbarViewModel != null ? toolbarViewModel.isVisualSearchEnabled : false ? View.VISIBLE : View.INVISIBLE
                isVisualSearchEnabledJavaLangObjectNullViewVISIBLEViewINVISIBLE = ((isVisualSearchEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // 0x31 is 0x20 | 0x10 | 0x1: a full rebind, a scanner change or a new toolbar model.
            // For example, a visualSearchEnabled change alone (0x8) skips this block and leaves
            // the scanner button untouched.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read toolbarViewModel != null ? toolbarViewModel.scannerEnabled : false
                scannerEnabled = ((toolbarViewModel) != (null)) ? toolbarViewModel.isScannerEnabled() : false;
                if((dirtyFlags & 0x31L) != 0) {
                    if(scannerEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read toolbarViewModel != null ? toolbarViewModel.scannerEnabled : false ? View.VISIBLE : View.INVISIBLE
                toolbarViewModelScannerEnabledViewVISIBLEViewINVISIBLE = ((scannerEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // 0x26 is 0x20 | 0x4 | 0x2: a full rebind, a new browsing model or a new LiveData value.
        if ((dirtyFlags & 0x26L) != 0) {

            // With no browsing model the LiveData stays null, and safeUnbox maps the null value
            // that follows to false, so the screen shows the content and hides the shimmer.
            if (viewModel != null) {
                // read viewModel.shouldShimmerShow
                viewModelShouldShimmerShow = viewModel.getShouldShimmerShow();
            }
            // Registers the current LiveData in slot 1 on each such pass, so replacing the
            // browsing model moves the observation to the new model's LiveData.
            updateLiveDataRegistration(1, viewModelShouldShimmerShow);


            // read viewModel.shouldShimmerShow.getValue()
            viewModelShouldShimmerShowGetValue = (viewModelShouldShimmerShow != null) ? viewModelShouldShimmerShow.getValue() : null;
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShimmerShow.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShimmerShowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShimmerShowGetValue);
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShimmerShowGetValue) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x400L;
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShimmerShow.getValue()) ? View.GONE : View.VISIBLE
            viewModelShouldShimmerShowViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShimmerShowGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShimmerShow.getValue()) ? View.VISIBLE : View.GONE
            viewModelShouldShimmerShowViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShimmerShowGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener objects never change, so they are set only on a full rebind.
            this.mboundView10.setOnClickListener(mCallback6);
            this.mboundView11.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // The two visibilities are always opposites: shouldShimmerShow true gives content GONE
            // and shimmer VISIBLE, and false gives the reverse.
            this.mboundView9.setVisibility(viewModelShouldShimmerShowViewGONEViewVISIBLE);
            this.shimmerLoading.setVisibility(viewModelShouldShimmerShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The write uses the same mask as the block that computed the value. Without the mask,
            // the local would still hold its initial 0 (VISIBLE) and would show the button on
            // unrelated passes.
            this.scanProduct.setVisibility(toolbarViewModelScannerEnabledViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Guarded by 0x29 for the same reason: the value was computed only when that mask
            // matched.
            this.visualSearch.setVisibility(isVisualSearchEnabledJavaLangObjectNullViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from mCallback6 on mboundView10, and id 2 from mCallback7 on
        // mboundView11; a tap while no browsing model is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.selravik.kompis.browse.BrowsingScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reads mViewModel at tap time, so a model set after the listeners were
                    // attached still receives the call.
                    viewModel.viewAllRooms();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selravik.kompis.browse.BrowsingScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Same pattern as case 1, but forwards to viewAllClick.
                    viewModel.viewAllClick();
                }
                break;
            }
        }
    }

}

/*
 * Binds the product-list grid screen to a ProductListViewModel by observing nine of its LiveData
 * values and turning them into view visibilities, a title, a product count, an image and two click
 * handlers. The constructor maps the inflated tree into a 48-slot array, passes the named views to
 * the superclass and then calls invalidateAll. A new view model or a change in an observed
 * LiveData sets bits in mDirtyFlags under a lock and requests a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. Bits 0x1 to 0x100
 * stand for LiveData ids 0 to 8, 0x200 for the view model and 0x400 for a full refresh.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

/**
 * The class serves as the target of its own two click callback objects, so the source id each one
 * passes back is the only thing that tells the taps apart.
 */
public class ProductCardGridBindingImpl extends ProductCardGridBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 28 to 47 in the bindings
        // array, after slots 0 to 27. For example, R.id.app_bar goes to slot 33, which the
        // constructor casts to AppBarLayout, so an index here must match the cast at that slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inc, 28);
        sViewsWithIds.put(R.id.frameLayout, 29);
        sViewsWithIds.put(R.id.cltoolbar, 30);
        sViewsWithIds.put(R.id.clToolbarTop, 31);
        sViewsWithIds.put(R.id.coordinator_layout, 32);
        sViewsWithIds.put(R.id.app_bar, 33);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 34);
        sViewsWithIds.put(R.id.clHeader, 35);
        sViewsWithIds.put(R.id.scrollBar, 36);
        sViewsWithIds.put(R.id.product_card, 37);
        sViewsWithIds.put(R.id.iv_product_shimmer, 38);
        sViewsWithIds.put(R.id.tv_title_shimmer, 39);
        sViewsWithIds.put(R.id.progress_bar_pagination, 40);
        sViewsWithIds.put(R.id.search_result_empty, 41);
        sViewsWithIds.put(R.id.search_error_view, 42);
        sViewsWithIds.put(R.id.search_empty_icon, 43);
        sViewsWithIds.put(R.id.search_empt_result, 44);
        sViewsWithIds.put(R.id.search_empt_desc, 45);
        sViewsWithIds.put(R.id.progressBar, 46);
        sViewsWithIds.put(R.id.change_state_progressBar, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The LinearLayouts at slots 16 and 17 hold the shimmer placeholders. Their placeholder
     * bindings come from slots 18 to 21 and 22 to 27 and are nullable because each is bound only
     * when its slot holds a view.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @Nullable
    private final com.selravik.ikano.store.databinding.FilterChipsShimmerBinding mboundView161;
    @Nullable
    private final com.selravik.ikano.store.databinding.FilterChipsShimmerBinding mboundView162;
    @Nullable
    private final com.selravik.ikano.store.databinding.FilterChipsShimmerBinding mboundView163;
    @Nullable
    private final com.selravik.ikano.store.databinding.FilterChipsShimmerBinding mboundView164;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @Nullable
    private final com.selravik.ikano.store.databinding.RowProductShimmerBinding mboundView171;
    @Nullable
    private final com.selravik.ikano.store.databinding.RowProductShimmerBinding mboundView172;
    @Nullable
    private final com.selravik.ikano.store.databinding.RowProductShimmerBinding mboundView173;
    @Nullable
    private final com.selravik.ikano.store.databinding.RowProductShimmerBinding mboundView174;
    @Nullable
    private final com.selravik.ikano.store.databinding.RowProductShimmerBinding mboundView175;
    @Nullable
    private final com.selravik.ikano.store.databinding.RowProductShimmerBinding mboundView176;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    /**
     * mCallback22 carries source id 1 (back) and mCallback23 carries id 2 (filter screen); both
     * forward their clicks to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings fills a 48-element array, one more than the highest slot index used here (47),
     * so adding a slot means raising this size.
     */
    public ProductCardGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the superclass is the number of observed local fields. It matches
     * localFieldId 0 to 8 in onFieldChange and dirty bits 0x1 to 0x100. Slot 28 becomes an
     * ErrorViewBinding only if that view was found.
     */
    private ProductCardGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.google.android.material.appbar.AppBarLayout) bindings[33]
            , (android.widget.ProgressBar) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[34]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , bindings[28] != null ? com.selravik.kompis.base.databinding.ErrorViewBinding.bind((android.view.View) bindings[28]) : null
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.ProgressBar) bindings[40]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.selravik.kompis.util.RecommendationScrollBarView) bindings[36]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ScrollView) bindings[41]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[15]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[39]
            );
        // The tags on these slot views were needed only to find them during mapBindings, so they
        // are cleared once the views are held in fields.
        this.ivHamburger.setTag(null);
        this.ivProduct.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        // A missing slot leaves its placeholder binding null rather than throwing, so code using
        // these fields must allow for null.
        this.mboundView161 = bindings[18] != null ? com.selravik.ikano.store.databinding.FilterChipsShimmerBinding.bind((android.view.View) bindings[18]) : null;
        this.mboundView162 = bindings[19] != null ? com.selravik.ikano.store.databinding.FilterChipsShimmerBinding.bind((android.view.View) bindings[19]) : null;
        this.mboundView163 = bindings[20] != null ? com.selravik.ikano.store.databinding.FilterChipsShimmerBinding.bind((android.view.View) bindings[20]) : null;
        this.mboundView164 = bindings[21] != null ? com.selravik.ikano.store.databinding.FilterChipsShimmerBinding.bind((android.view.View) bindings[21]) : null;
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView171 = bindings[22] != null ? com.selravik.ikano.store.databinding.RowProductShimmerBinding.bind((android.view.View) bindings[22]) : null;
        this.mboundView172 = bindings[23] != null ? com.selravik.ikano.store.databinding.RowProductShimmerBinding.bind((android.view.View) bindings[23]) : null;
        this.mboundView173 = bindings[25] != null ? com.selravik.ikano.store.databinding.RowProductShimmerBinding.bind((android.view.View) bindings[25]) : null;
        this.mboundView174 = bindings[24] != null ? com.selravik.ikano.store.databinding.RowProductShimmerBinding.bind((android.view.View) bindings[24]) : null;
        this.mboundView175 = bindings[26] != null ? com.selravik.ikano.store.databinding.RowProductShimmerBinding.bind((android.view.View) bindings[26]) : null;
        this.mboundView176 = bindings[27] != null ? com.selravik.ikano.store.databinding.RowProductShimmerBinding.bind((android.view.View) bindings[27]) : null;
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.roomSwitch.setTag(null);
        this.roomSwitchToolbar.setTag(null);
        this.rvFilterChips.setTag(null);
        this.rvSubCatalog.setTag(null);
        this.shimmerViewContainer.setTag(null);
        this.spaceView.setTag(null);
        this.tvFilter.setTag(null);
        this.tvRoomView.setTag(null);
        this.tvRoomView1.setTag(null);
        this.tvShowingProducts.setTag(null);
        this.tvTitle.setTag(null);
        // Storing this binding on the root view lets the binding be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback23 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 2);
        // Source ids 1 and 2 must match the case labels in _internalCallbackOnClick, or taps on
        // the hamburger and filter views will do nothing.
        mCallback22 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        // Coming after the callbacks are created, this sets the full-refresh bit so the first pass
        // computes every view and attaches both click listeners.
        invalidateAll();
    }

    /**
     * The flags field starts with every bit set until this call replaces it, with assignment
     * rather than OR, by 0x400. Bit 0x400 appears in every mask that executeBindings tests, so
     * every computation and view update runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Returns true from any change or invalidation until executeBindings takes and clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the variable id for the view model. It must stay the same as the id passed
        // to notifyPropertyChanged in setViewModel. Any other id is reported back as not set.
        if (BR.viewModel == variableId) {
            setViewModel((com.selravik.kompis.plp.ProductListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is part of every mask in executeBindings, so a new model makes every LiveData be
     * read again and registered again. A null model turns each read into null, so counts fall back
     * to 0 and flags to false.
     */
    @Override
    public void setViewModel(@Nullable com.selravik.kompis.plp.ProductListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the id passed to updateLiveDataRegistration, and each id maps to bit 1 <<
     * id; for example, id 5 (totalProductCount) maps to 0x20. A true result tells the base class
     * to schedule a rebind, while an unknown id returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewProductCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelShowTotalProductCount((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShouldShimmerShow((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCatalogToolbarTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSubCatShow((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelTotalProductCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelIsAppBarCollapsed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsProductsLoaded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelInspirationalImage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * This and the eight handlers below mark their bit only for BR._all; any other fieldId returns
     * false and leaves the flags untouched.
     */
    private boolean onChangeViewModelViewProductCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelViewProductCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTotalProductCount(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowTotalProductCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShimmerShow(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShouldShimmerShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCatalogToolbarTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelCatalogToolbarTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSubCatShow(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSubCatShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalProductCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTotalProductCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAppBarCollapsed(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAppBarCollapsed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProductsLoaded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsProductsLoaded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInspirationalImage(androidx.lifecycle.LiveData<java.lang.String> ViewModelInspirationalImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three phases: it takes a snapshot of the flags, computes values only for the masks
     * that match, and then pushes the results to the views. The local dirtyFlags also gains branch
     * bits above 0x400, which decide whether later values are read at all.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so every read in this pass comes from the same instance.
        com.selravik.kompis.plp.ProductListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelViewProductCount = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTotalProductCount = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowTotalProductCount = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShouldShimmerShow = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCatalogToolbarTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsProductsLoaded = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInspirationalImage = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSubCatShow = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAppBarCollapsed = null;
        java.lang.Integer viewModelViewProductCountGetValue = null;
        java.lang.Integer viewModelTotalProductCountGetValue = null;
        java.lang.Boolean viewModelShouldShimmerShowGetValue = null;
        java.lang.String viewModelCatalogToolbarTitleGetValue = null;
        java.lang.String viewModelInspirationalImageGetValue = null;
        // These are the defaults when the model or a LiveData value is null: counts 0, flags
        // false, and visibilities 0, which equals View.VISIBLE.
        int viewModelViewProductCountSafeUnbox = 0;
        int viewModelTotalProductCountSafeUnbox = 0;
        boolean viewModelShowTotalProductCountSafeUnbox = false;
        boolean viewModelShouldShimmerShowSafeUnbox = false;
        boolean notViewModelShouldShimmerShow = false;
        boolean viewModelIsProductsLoadedSafeUnbox = false;
        boolean viewModelInspirationalImageEmpty = false;
        boolean notViewModelInspirationalImageEmpty = false;
        boolean viewModelIsSubCatShowSafeUnbox = false;
        boolean viewModelIsAppBarCollapsedSafeUnbox = false;
        boolean notViewModelIsAppBarCollapsed = false;
        int shimmerViewContainerVisibility = 0;
        int roomSwitchVisibility = 0;
        int mboundView5Visibility = 0;
        int tvShowingProductsVisibility = 0;
        int rvSubCatalogVisibility = 0;
        int ivProductVisibility = 0;
        int roomSwitchToolbarVisibility = 0;
        int rvFilterChipsVisibility = 0;
        int tvFilterVisibility = 0;
        int mboundView4Visibility = 0;
        int spaceViewVisibility = 0;

        // Mask 0x7ff covers bits 0x1 to 0x400. The higher branch bits added below live only in the
        // local copy and are never written back to mDirtyFlags.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Mask 0x621 is full refresh, model, totalProductCount (0x20) and viewProductCount
            // (0x1). The two counts are read together because setProductCount needs both of them.
            if ((dirtyFlags & 0x621L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.viewProductCount
                        viewModelViewProductCount = viewModel.getViewProductCount();
                        // read viewModel.totalProductCount
                        viewModelTotalProductCount = viewModel.getTotalProductCount();
                    }
                    // Registration ties each LiveData to its local field id so its changes reach
                    // onFieldChange. This runs even when the model is null, in which case null is
                    // passed for that id.
                    updateLiveDataRegistration(0, viewModelViewProductCount);
                    updateLiveDataRegistration(5, viewModelTotalProductCount);


                    if (viewModelViewProductCount != null) {
                        viewModelViewProductCountGetValue = viewModelViewProductCount.getValue();
                    }
                    if (viewModelTotalProductCount != null) {
                        viewModelTotalProductCountGetValue = viewModelTotalProductCount.getValue();
                    }


                    viewModelViewProductCountSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewProductCountGetValue);
                    viewModelTotalProductCountSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTotalProductCountGetValue);
            }

            if ((dirtyFlags & 0x642L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showTotalProductCount
                        viewModelShowTotalProductCount = viewModel.getShowTotalProductCount();
                    }
                    updateLiveDataRegistration(1, viewModelShowTotalProductCount);


                    viewModelShowTotalProductCountSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowTotalProductCount != null ? viewModelShowTotalProductCount.getValue() : null);
                // When the count is shown, bits 0x40000 and 0x400000 are set. These later cause
                // isAppBarCollapsed and its negation to be read. When the count is hidden, both
                // count visibilities are false whatever the collapse state is, so the state is not
                // needed.
                if((dirtyFlags & 0x642L) != 0) {
                    if(viewModelShowTotalProductCountSafeUnbox) {
                            dirtyFlags |= 0x440000L;
                    }
                    else {
                            dirtyFlags |= 0x220000L;
                    }
                }
            }

            if ((dirtyFlags & 0x644L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shouldShimmerShow
                        viewModelShouldShimmerShow = viewModel.getShouldShimmerShow();
                    }
                    updateLiveDataRegistration(2, viewModelShouldShimmerShow);


                    if (viewModelShouldShimmerShow != null) {
                        viewModelShouldShimmerShowGetValue = viewModelShouldShimmerShow.getValue();
                    }


                    viewModelShouldShimmerShowSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShimmerShowGetValue);
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelShouldShimmerShowSafeUnbox) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                if((dirtyFlags & 0x604L) != 0) {
                    // shimmer is only visible while loading
                    shimmerViewContainerVisibility = viewModelShouldShimmerShowSafeUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                    // The negation drives both the room switch visibility and the branch bits
                    // below, which decide whether the toolbar toggle needs the collapse state.
                    notViewModelShouldShimmerShow = !viewModelShouldShimmerShowSafeUnbox;
                if((dirtyFlags & 0x644L) != 0) {
                    if(notViewModelShouldShimmerShow) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if((dirtyFlags & 0x604L) != 0) {
                    if(notViewModelShouldShimmerShow) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                if((dirtyFlags & 0x604L) != 0) {
                    roomSwitchVisibility = notViewModelShouldShimmerShow ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            }

            // The title is read only for its own bit 0x8, the model, or a full refresh; a null
            // LiveData leaves the title value null.
            if ((dirtyFlags & 0x608L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.catalogToolbarTitle
                        viewModelCatalogToolbarTitle = viewModel.getCatalogToolbarTitle();
                    }
                    updateLiveDataRegistration(3, viewModelCatalogToolbarTitle);


                    if (viewModelCatalogToolbarTitle != null) {
                        viewModelCatalogToolbarTitleGetValue = viewModelCatalogToolbarTitle.getValue();
                    }
            }

            // Mask 0x6c0 includes 0x40 as well as 0x80 because the filter visibilities combine the
            // loaded state with the collapse state.
            if ((dirtyFlags & 0x6c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isProductsLoaded
                        viewModelIsProductsLoaded = viewModel.isProductsLoaded();
                    }
                    updateLiveDataRegistration(7, viewModelIsProductsLoaded);


                    viewModelIsProductsLoadedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsProductsLoaded != null ? viewModelIsProductsLoaded.getValue() : null);
                // When products are loaded, bits 0x10000000000 and 0x400000000 are set, asking for
                // isAppBarCollapsed and its negation. When they are not loaded, all three filter
                // views take their hidden value without it.
                if((dirtyFlags & 0x6c0L) != 0) {
                    if(viewModelIsProductsLoadedSafeUnbox) {
                            dirtyFlags |= 0x10400000000L;
                    }
                    else {
                            dirtyFlags |= 0x8200000000L;
                    }
                }
            }

            // Mask 0x714 adds shimmer (0x4) and isSubCatShow (0x10) to the image bit, because the
            // visibilities derived from the image also depend on those two values.
            if ((dirtyFlags & 0x714L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.inspirationalImage
                        viewModelInspirationalImage = viewModel.getInspirationalImage();
                    }
                    updateLiveDataRegistration(8, viewModelInspirationalImage);


                    if (viewModelInspirationalImage != null) {
                        viewModelInspirationalImageGetValue = viewModelInspirationalImage.getValue();
                    }


                    // A null image value leaves the empty flag false, so a missing image is
                    // treated like a non-empty one: the sub-catalog is hidden and the product
                    // image is shown unless the shimmer is running.
                    if (viewModelInspirationalImageGetValue != null) {
                        viewModelInspirationalImageEmpty = viewModelInspirationalImageGetValue.isEmpty();
                    }
                if((dirtyFlags & 0x704L) != 0) {
                    if(viewModelInspirationalImageEmpty) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    notViewModelInspirationalImageEmpty = !viewModelInspirationalImageEmpty;
                if((dirtyFlags & 0x704L) != 0) {
                    if(notViewModelInspirationalImageEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x710L) != 0) {
                    if(notViewModelInspirationalImageEmpty) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x8080000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShimmerShow
                        viewModelShouldShimmerShow = viewModel.getShouldShimmerShow();
                    }
                    updateLiveDataRegistration(2, viewModelShouldShimmerShow);


                    if (viewModelShouldShimmerShow != null) {
                        viewModelShouldShimmerShowGetValue = viewModelShouldShimmerShow.getValue();
                    }
                    viewModelShouldShimmerShowSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShimmerShowGetValue);
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelShouldShimmerShowSafeUnbox) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }

        // isSubCatShow is read and observed only while the image is empty, because that is the
        // only case in which showSpace depends on it.
        if ((dirtyFlags & 0x800000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSubCatShow
                        viewModelIsSubCatShow = viewModel.isSubCatShow();
                    }
                    updateLiveDataRegistration(4, viewModelIsSubCatShow);


                    viewModelIsSubCatShowSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSubCatShow != null ? viewModelIsSubCatShow.getValue() : null);
        }

        // isAppBarCollapsed is read only when one of its branch bits is set: the count is shown
        // (0x40000, 0x400000), the shimmer is hidden (0x100000000) or products are loaded
        // (0x10000000000, 0x400000000). Otherwise it stays false, and every expression that uses
        // it then evaluates to false anyway.
        if ((dirtyFlags & 0x10500440000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isAppBarCollapsed
                        viewModelIsAppBarCollapsed = viewModel.isAppBarCollapsed();
                    }
                    updateLiveDataRegistration(6, viewModelIsAppBarCollapsed);


                    viewModelIsAppBarCollapsedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAppBarCollapsed != null ? viewModelIsAppBarCollapsed.getValue() : null);
                // The negation is needed only for the expanded-state count and filter chips, so it
                // is computed only under the count-shown and products-loaded bits and not under
                // the shimmer bit.
                if((dirtyFlags & 0x400040000L) != 0) {
                    notViewModelIsAppBarCollapsed = !viewModelIsAppBarCollapsedSafeUnbox;
                }
        }

        // Example: when the count is shown and the app bar is collapsed, mboundView5 is VISIBLE
        // and tvShowingProducts is GONE. When the count is not shown, both are GONE whatever the
        // collapse state.
        if ((dirtyFlags & 0x642L) != 0) {
                // product count is shown in the header while expanded and in the toolbar while collapsed
                boolean showCountExpanded = viewModelShowTotalProductCountSafeUnbox ? notViewModelIsAppBarCollapsed : false;
                boolean showCountCollapsed = viewModelShowTotalProductCountSafeUnbox ? viewModelIsAppBarCollapsedSafeUnbox : false;
                if((dirtyFlags & 0x642L) != 0) {
                    if(showCountExpanded) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x642L) != 0) {
                    if(showCountCollapsed) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                mboundView5Visibility = showCountCollapsed ? android.view.View.VISIBLE : android.view.View.GONE;
                tvShowingProductsVisibility = showCountExpanded ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x704L) != 0) {
                // At most one of the sub-catalog and the product image is visible. A non-empty
                // image without shimmer shows only the image, an empty image without shimmer shows
                // only the sub-catalog, and while the shimmer runs both are GONE.
                boolean hideSubCatalog = notViewModelInspirationalImageEmpty ? true : viewModelShouldShimmerShowSafeUnbox;
                boolean hideProductImage = viewModelInspirationalImageEmpty ? true : viewModelShouldShimmerShowSafeUnbox;
                if((dirtyFlags & 0x704L) != 0) {
                    if(hideSubCatalog) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x704L) != 0) {
                    if(hideProductImage) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                rvSubCatalogVisibility = hideSubCatalog ? android.view.View.GONE : android.view.View.VISIBLE;
                ivProductVisibility = hideProductImage ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // The toolbar room toggle appears only when the shimmer is hidden and the app bar is
        // collapsed. For example, shimmer false and collapsed true gives VISIBLE, while any
        // shimmer gives GONE.
        if ((dirtyFlags & 0x644L) != 0) {
                boolean showRoomToggleInToolbar = notViewModelShouldShimmerShow ? viewModelIsAppBarCollapsedSafeUnbox : false;
                if((dirtyFlags & 0x644L) != 0) {
                    if(showRoomToggleInToolbar) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                roomSwitchToolbarVisibility = showRoomToggleInToolbar ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Example: loaded and expanded gives filter chips VISIBLE, tvFilter INVISIBLE and
        // mboundView4 GONE. When products are not loaded, the chips and tvFilter are both
        // INVISIBLE and mboundView4 is GONE.
        if ((dirtyFlags & 0x6c0L) != 0) {
                boolean loadedAndExpanded = viewModelIsProductsLoadedSafeUnbox ? notViewModelIsAppBarCollapsed : false;
                boolean loadedAndCollapsed = viewModelIsProductsLoadedSafeUnbox ? viewModelIsAppBarCollapsedSafeUnbox : false;
                if((dirtyFlags & 0x6c0L) != 0) {
                    if(loadedAndExpanded) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x6c0L) != 0) {
                    if(loadedAndCollapsed) {
                            dirtyFlags |= 0x400001000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000800000L;
                    }
                }
                // Unlike mboundView4, which uses GONE, the chips and tvFilter use INVISIBLE, so
                // they keep their layout space while hidden.
                rvFilterChipsVisibility = loadedAndExpanded ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                tvFilterVisibility = loadedAndCollapsed ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                mboundView4Visibility = loadedAndCollapsed ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x710L) != 0) {
                // The spacer shows whenever an image is present, or, when the image is empty,
                // whenever isSubCatShow is true. For example, an empty image with isSubCatShow
                // false gives GONE.
                boolean showSpace = notViewModelInspirationalImageEmpty ? true : viewModelIsSubCatShowSafeUnbox;
                if((dirtyFlags & 0x710L) != 0) {
                    if(showSpace) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                spaceViewVisibility = showSpace ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // batch finished

        if ((dirtyFlags & 0x400L) != 0) {

            // The listeners are attached only on a full refresh. Each callback reads mViewModel at
            // click time, so replacing the view model does not require attaching them again.
            this.ivHamburger.setOnClickListener(mCallback22);
            this.tvFilter.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x704L) != 0) {

            this.ivProduct.setVisibility(ivProductVisibility);
            this.rvSubCatalog.setVisibility(rvSubCatalogVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            com.selravik.kompis.BindingUtil.bindImage(this.ivProduct, viewModelInspirationalImageGetValue);
        }
        if ((dirtyFlags & 0x6c0L) != 0) {

            this.mboundView4.setVisibility(mboundView4Visibility);
            this.rvFilterChips.setVisibility(rvFilterChipsVisibility);
            this.tvFilter.setVisibility(tvFilterVisibility);
        }
        if ((dirtyFlags & 0x642L) != 0) {

            this.mboundView5.setVisibility(mboundView5Visibility);
            this.tvShowingProducts.setVisibility(tvShowingProductsVisibility);
        }
        // Both count views receive the same total and viewed counts; with a null model or null
        // values, both counts are 0.
        if ((dirtyFlags & 0x621L) != 0) {

            com.selravik.kompis.BindingUtil.setProductCount(this.mboundView5, viewModelTotalProductCountSafeUnbox, viewModelViewProductCountSafeUnbox);
            com.selravik.kompis.BindingUtil.setProductCount(this.tvShowingProducts, viewModelTotalProductCountSafeUnbox, viewModelViewProductCountSafeUnbox);
        }
        // tvRoomView1 shares roomSwitch's visibility, so the label and the switch appear together
        // only while the shimmer is hidden.
        if ((dirtyFlags & 0x604L) != 0) {

            this.roomSwitch.setVisibility(roomSwitchVisibility);
            this.shimmerViewContainer.setVisibility(shimmerViewContainerVisibility);
            this.tvRoomView1.setVisibility(roomSwitchVisibility);
        }
        // tvRoomView shares the toolbar switch's visibility, so the two are shown and hidden as a
        // pair.
        if ((dirtyFlags & 0x644L) != 0) {

            this.roomSwitchToolbar.setVisibility(roomSwitchToolbarVisibility);
            this.tvRoomView.setVisibility(roomSwitchToolbarVisibility);
        }
        if ((dirtyFlags & 0x710L) != 0) {

            this.spaceView.setVisibility(spaceViewVisibility);
        }
        // A null title value from a null model or a missing LiveData value is passed on to setText
        // as null.
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelCatalogToolbarTitleGetValue);
        }
    }

    // listener callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id comes from the callback objects created in the constructor: 1 is the
        // hamburger and 2 is tvFilter. Any other id falls through and does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selravik.kompis.plp.ProductListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The model is read once into a local, so the null check and the call use the same
                // instance. With no model set, the tap is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.navigateFilterScreen();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.selravik.kompis.plp.ProductListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Like the filter case, a tap before a view model is set does nothing, because
                    // the call happens only when the local copy is non-null.
                    viewModel.navigateBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

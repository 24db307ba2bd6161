/*
 * Keeps the PLP filter layout in step with three LiveData values of FilterPLPViewModel and sends
 * two clicks back to it. Setting the model, or a change in an observed LiveData, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * lock and recomputes only the views whose bits are set. Values flow from the model's LiveData
 * through updateLiveDataRegistration and onFieldChange into the clear-all button's alpha and
 * enabled state, the count text, and which of the count text or ball image is visible. The click
 * listeners lead to _internalCallbackOnClick, which calls the model only when one is set.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class FragmentFilterPLPBindingImpl extends FragmentFilterPLPBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these three views have id entries. Slots 1 to 4 (btnClearAll, clView, btnView,
        // ivBall) are filled by mapBindings without entries here, and the constructor clears their
        // tags.
        sViewsWithIds.put(R.id.nsv_filter, 5);
        sViewsWithIds.put(R.id.ll_filter, 6);
        sViewsWithIds.put(R.id.view_bottom_divider, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Both callbacks route through _internalCallbackOnClick with their source id: mCallback18 uses
     * id 1 for clear all, and mCallback19 uses id 2 for view all.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentFilterPLPBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: the root at 0, the four views at 1 to 4, and the three id entries at
        // 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFilterPLPBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots that executeBindings registers, matching cases 0 to 2
        // of onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.view.View) bindings[7]
            );
        this.btnClearAll.setTag(null);
        this.btnView.setTag(null);
        this.clView.setTag(null);
        this.ivBall.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        // This overwrites the initial -1 with 0x10 alone. That bit makes the first executeBindings
        // attach the click listeners, and because every mask below includes 0x10, that first pass
        // also computes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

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
        if (BR.viewModel == variableId) {
            setViewModel((com.selravik.kompis.filter.FilterPLPViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selravik.kompis.filter.FilterPLPViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in the 0x19, 0x1a and 0x1c masks, so a new model re-reads and re-registers
            // all three LiveData. It does not reach the 0x10 listener block.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding are told that the viewModel property changed before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot that was given to updateLiveDataRegistration: 0 is
                // isFilterApplied, 1 is totalProductCount and 2 is showBouncingBallAnimation. Any
                // other id is ignored.
                return onChangeViewModelIsFilterApplied((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalProductCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelShowBouncingBallAnimation((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFilterApplied(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFilterApplied, int fieldId) {
        // Only fieldId 0 marks the value dirty, and returning true tells the base class a rebind
        // is needed. Other ids return false and change nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTotalProductCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTotalProductCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 falls only inside masks 0x1a and 0x1f, so a count change
                        // rebuilds only the text.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowBouncingBallAnimation(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowBouncingBallAnimation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 selects only the 0x1c block, which updates just the two
                        // visibility values.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while views are
            // being set therefore marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsFilterApplied = false;
        float viewModelIsFilterAppliedBtnClearAllAndroidAlphaBtnClearAllAndroidAlphaFloat0F = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowBouncingBallAnimation = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsFilterApplied1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTotalProductCount1 = null;
        java.lang.Integer viewModelTotalProductCountInt0 = null;
        java.lang.Boolean viewModelShowBouncingBallAnimation1 = null;
        java.lang.String viewTotalProductCountViewModelTotalProductCountInt0StringFormatViewModelTotalProductCountInt0 = null;
        int ivBallAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowBouncingBallAnimationViewVISIBLEViewGONE = 0;
        boolean viewModelShowBouncingBallAnimation2 = false;
        java.lang.Boolean viewModelIsFilterApplied2 = null;
        int btnViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowBouncingBallAnimationViewGONEViewVISIBLE = 0;

        // The model is read once, so every block works on the same model even if setViewModel runs
        // meanwhile. A null model leaves all LiveData null and all derived values at their
        // defaults.
        com.selravik.kompis.filter.FilterPLPViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isFilterApplied
                            viewModelIsFilterApplied1 = viewModel.isFilterApplied();
                        }
                        // Registering slot 0 with the current LiveData is what routes its later
                        // changes to onChangeViewModelIsFilterApplied, and the call runs even when
                        // the LiveData is null.
                        updateLiveDataRegistration(0, viewModelIsFilterApplied1);


                        if (viewModelIsFilterApplied1 != null) {
                            // read viewModel.isFilterApplied.getValue()
                            viewModelIsFilterApplied2 = viewModelIsFilterApplied1.getValue();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isFilterApplied.getValue())
                        viewModelIsFilterApplied = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFilterApplied2);

                    if((dirtyFlags & 0x19L) != 0) {
                            if(viewModelIsFilterApplied) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                    }
                    // safeUnbox turns a null Boolean into false. For example, true gives alpha 1.0
                    // and an enabled clear-all button, while false, or a missing model or value,
                    // gives alpha 0.4 and a disabled button.
                    if(viewModelIsFilterApplied) {
                        viewModelIsFilterAppliedBtnClearAllAndroidAlphaBtnClearAllAndroidAlphaFloat0F = 1.0f;
                    }
                    else {
                        viewModelIsFilterAppliedBtnClearAllAndroidAlphaBtnClearAllAndroidAlphaFloat0F = 0.4f;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.totalProductCount
                            viewModelTotalProductCount1 = viewModel.getTotalProductCount();
                        }
                        updateLiveDataRegistration(1, viewModelTotalProductCount1);


                        if (viewModelTotalProductCount1 != null) {
                            // read viewModel.totalProductCount.getValue()
                            viewModelTotalProductCountInt0 = viewModelTotalProductCount1.getValue();
                        }


                        // The view_total_product_count string is used as a format pattern with the
                        // Integer value, which is null when the model or its value is missing.
                        viewTotalProductCountViewModelTotalProductCountInt0StringFormatViewModelTotalProductCountInt0 = java.lang.String.format(this.btnView.getResources().getString(R.string.view_total_product_count), viewModelTotalProductCountInt0);
                }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showBouncingBallAnimation
                        viewModelShowBouncingBallAnimation = viewModel.getShowBouncingBallAnimation();
                    }
                    updateLiveDataRegistration(2, viewModelShowBouncingBallAnimation);


                    if (viewModelShowBouncingBallAnimation != null) {
                        // read viewModel.showBouncingBallAnimation.getValue()
                        viewModelShowBouncingBallAnimation1 = viewModelShowBouncingBallAnimation.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showBouncingBallAnimation.getValue())
                    viewModelShowBouncingBallAnimation2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowBouncingBallAnimation1);


                if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelShowBouncingBallAnimation2) {
                                dirtyFlags |= 0x140L;
                        }
                        else {
                                dirtyFlags |= 0xa0L;
                        }
                }
                // After safeUnbox, null counts as false. True hides btnView and shows ivBall, and
                // false or null does the reverse, so exactly one of the two is visible.
                if(viewModelShowBouncingBallAnimation2) {
                        btnViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowBouncingBallAnimationViewGONEViewVISIBLE = android.view.View.GONE;
                        ivBallAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowBouncingBallAnimationViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                        btnViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowBouncingBallAnimationViewGONEViewVISIBLE = android.view.View.VISIBLE;
                        ivBallAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowBouncingBallAnimationViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Alpha is applied only when getBuildSdkInt() is at least 11, while the enabled state
            // is set regardless.
            if (getBuildSdkInt() >= 11) {

                this.btnClearAll.setAlpha(viewModelIsFilterAppliedBtnClearAllAndroidAlphaBtnClearAllAndroidAlphaFloat0F);
            }
            this.btnClearAll.setEnabled(viewModelIsFilterApplied);
        }
        // Listeners are attached only when 0x10 is in the snapshot, and in this class only
        // invalidateAll sets that bit. setViewModel alone does not re-attach them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnClearAll.setOnClickListener(mCallback18);
            this.clView.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnView, viewTotalProductCountViewModelTotalProductCountInt0StringFormatViewModelTotalProductCountInt0);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.btnView.setVisibility(btnViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowBouncingBallAnimationViewGONEViewVISIBLE);
            this.ivBall.setVisibility(ivBallAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowBouncingBallAnimationViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when each callback was built: 1 comes from btnClearAll and 2
        // from clView. A click with no model set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.selravik.kompis.filter.FilterPLPViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.clearAllFilters();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selravik.kompis.filter.FilterPLPViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.viewAllFilters();
                }
                break;
            }
        }
    }
}

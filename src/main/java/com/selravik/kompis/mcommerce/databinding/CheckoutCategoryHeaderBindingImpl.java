/*
 * Binds a checkout category header to a CheckoutCategoryViewModel and an index string, keeping one
 * LinearLayout, three ImageViews and two TextViews in step with the model. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, reads the model's three ObservableBoolean fields, registers them in
 * observable slots 0 to 2, and pushes visibility, rotation, alpha, text and click listeners to the
 * views. onFieldChange maps a slot back to its dirty bit, so a later set() on any of those
 * booleans reaches the views without another setter call. Every access to mDirtyFlags is
 * synchronized on this binding.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.BR;

/**
 * The dirty-bit layout is listed in the flag mapping at the end of the class. Bit 0x20 stands for
 * a full invalidation, and bits from 0x40 upward record branch choices made inside
 * executeBindings.
 */
public class CheckoutCategoryHeaderBindingImpl extends CheckoutCategoryHeaderBinding {

    /**
     * Both lookup tables are null because this layout has no included layouts and no view that is
     * found only by its id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Title TextView at binding index 3; its text comes from the int returned by getCategoryTitle.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    private OnClickListenerImpl mCheckoutCategoryOnExpandableArrowClickedAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on the first bind that has a model and is reused afterwards;
     * setValue re-points it at the current model.
     */
    private OnClickListenerImpl1 mCheckoutCategoryOnEditClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings fills a 6-slot array, indices 0 to 5, one per bound view, and the private
     * constructor pulls the views out of it by index.
     */
    public CheckoutCategoryHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CheckoutCategoryHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the three ObservableBoolean fields
        // registered in executeBindings. Indices 1, 4, 5 and 2 go to the completed image, edit
        // image, expand image and index text; 0 is the root layout and 3 the title text.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on each located view so they no longer carry binding markers.
        this.checkoutCategoryCompleted.setTag(null);
        this.checkoutCategoryEdit.setTag(null);
        this.checkoutCategoryExpand.setTag(null);
        this.checkoutCategoryIndex.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by the single 0x20 bit before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x20. Every mask tested in executeBindings includes
                // 0x20, apart from the 0x80000 branch bit that is set there, so a full invalidate
                // reapplies every view property.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including one set between rebinds by a setter or an observable
            // change, has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false, so a caller can tell that this layout does not
        // declare that variable.
        boolean variableSet = true;
        if (BR.checkoutCategory == variableId) {
            setCheckoutCategory((com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel) variable);
        }
        else if (BR.index == variableId) {
            setIndex((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x8, which every model-dependent mask includes. The model
     * object itself is not registered for callbacks; only its ObservableBoolean fields are, in
     * executeBindings. Replacing the model therefore needs this setter.
     */
    public void setCheckoutCategory(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel CheckoutCategory) {
        this.mCheckoutCategory = CheckoutCategory;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that its checkoutCategory property changed, before the
        // views are rebound.
        notifyPropertyChanged(BR.checkoutCategory);
        super.requestRebind();
    }
    /**
     * Bit 0x10 appears only in mask 0x30, so a new index updates just the index text and leaves
     * the other views alone.
     */
    public void setIndex(@Nullable String Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is showCollapsed,
        // 1 is showExpandableArrow and 2 is enabled. Any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckoutCategoryShowCollapsed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCheckoutCategoryShowExpandableArrow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeCheckoutCategoryEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckoutCategoryShowCollapsed(androidx.databinding.ObservableBoolean CheckoutCategoryShowCollapsed, int fieldId) {
        // ObservableBoolean reports set() under BR._all, so that is the only id handled. Returning
        // true asks the base class for a rebind; bit 0x1 feeds masks 0x29 and 0x2b.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds masks 0x2a and 0x2b, which cover arrow visibility and edit-icon visibility.
     */
    private boolean onChangeCheckoutCategoryShowExpandableArrow(androidx.databinding.ObservableBoolean CheckoutCategoryShowExpandableArrow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears only in mask 0x2c, so a change to enabled touches just the root alpha.
     */
    private boolean onChangeCheckoutCategoryEnabled(androidx.databinding.ObservableBoolean CheckoutCategoryEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals, so a setter running mid-pass does not mix two models
        // in one bind.
        com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel checkoutCategory = mCheckoutCategory;
        androidx.databinding.ObservableBoolean checkoutCategoryShowCollapsed = null;
        boolean checkoutCategoryShowExpandableArrowGet = false;
        java.lang.String index = mIndex;
        androidx.databinding.ObservableBoolean checkoutCategoryShowExpandableArrow = null;
        android.view.View.OnClickListener checkoutCategoryOnExpandableArrowClickedAndroidViewViewOnClickListener = null;
        int checkoutCategoryShowCollapsedViewGONEViewVISIBLE = 0;
        boolean checkoutCategoryShowCollapsedGet = false;
        boolean checkoutCategoryEnabledGet = false;
        int checkoutCategoryShowExpandableArrowViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener checkoutCategoryOnEditClickedAndroidViewViewOnClickListener = null;
        int checkoutCategoryShowCollapsedViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean checkoutCategoryEnabled = null;
        float checkoutCategoryEnabledViewFloat10f = 0;
        int checkoutCategoryShowCollapsedViewRotation0 = 0;
        boolean checkoutCategoryShowExpandableArrowViewVISIBLEViewGONEBoolean0 = false;
        int checkoutCategoryShowExpandableArrowViewVISIBLEViewGONEBoolean0Android = 0;
        int checkoutCategoryTitle = 0;

        // 0x2f covers bits 0x1 through 0x8 plus 0x20; only an index-only change skips this block.
        if ((dirtyFlags & 0x2fL) != 0) {


                // 0x28 means the model reference changed or a full invalidate happened. Listeners
                // and title depend on the model reference rather than on its observable fields, so
                // they are read only here; with a null model they stay null and 0.
                if ((dirtyFlags & 0x28L) != 0) {
                    // read checkoutCategory.onExpandableArrowClicked(view)
                    if (checkoutCategory != null) {
                        // read checkoutCategory::onExpandableArrowClicked
                        checkoutCategoryOnExpandableArrowClickedAndroidViewViewOnClickListener = (((mCheckoutCategoryOnExpandableArrowClickedAndroidViewViewOnClickListener == null) ? (mCheckoutCategoryOnExpandableArrowClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCheckoutCategoryOnExpandableArrowClickedAndroidViewViewOnClickListener).setValue(checkoutCategory));
                    }
                    // read checkoutCategory.categoryTitle
                    if (checkoutCategory != null) {
                        // read checkoutCategory::getCategoryTitle
                        checkoutCategoryTitle = checkoutCategory.getCategoryTitle();
                    }
                    // read checkoutCategory.onEditClicked(view)
                    if (checkoutCategory != null) {
                        // read checkoutCategory::onEditClicked
                        checkoutCategoryOnEditClickedAndroidViewViewOnClickListener = (((mCheckoutCategoryOnEditClickedAndroidViewViewOnClickListener == null) ? (mCheckoutCategoryOnEditClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mCheckoutCategoryOnEditClickedAndroidViewViewOnClickListener).setValue(checkoutCategory));
                    }
                }
                // The three masks together equal 0x2b. showCollapsed is read whenever a value
                // derived from it might change, and edit-icon visibility is one such value.
                if (((dirtyFlags & 0x2bL) != 0) | ((dirtyFlags & 0x29L) != 0) | ((dirtyFlags & 0x2aL) != 0)) {

                        // read checkoutCategory.showCollapsed
                        checkoutCategoryShowCollapsed = ((checkoutCategory != null) ? checkoutCategory.isShowCollapsed() : null);
                        // Attaches slot 0 to the current model's showCollapsed. A null observable,
                        // which comes from a null model, detaches the slot.
                        updateRegistration(0, checkoutCategoryShowCollapsed);


                        // read checkoutCategory.showCollapsed.get()
                        checkoutCategoryShowCollapsedGet = ((checkoutCategoryShowCollapsed != null) ? checkoutCategoryShowCollapsed.get() : false);
                    // The bits written here and below (0xa200, 0x5100, 0x80000, 0x40000, 0x80,
                    // 0x40, 0x800, 0x400, 0x20000, 0x10000) record which branch was taken. Of
                    // these, only 0x80000 is read again in this method.
                    if((dirtyFlags & 0x29L) != 0) {
                        if(checkoutCategoryShowCollapsedGet) {
                                dirtyFlags |= 0xa200L;
                        }
                        else {
                                dirtyFlags |= 0x5100L;
                        }
                    }
                    // 0x80000 marks the collapsed case, the only case where edit visibility also
                    // depends on showExpandableArrow.
                    if((dirtyFlags & 0x2bL) != 0) {
                        if(checkoutCategoryShowCollapsedGet) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // Collapsed gives completed image VISIBLE, index text GONE and arrow rotated
                    // 180; expanded gives GONE, VISIBLE and 0. A null model or field reads as
                    // false, so it counts as expanded.
                    if((dirtyFlags & 0x29L) != 0) {
                        // read checkoutCategory.showCollapsed.get() ? View.GONE : View.VISIBLE
                        checkoutCategoryShowCollapsedViewGONEViewVISIBLE = ((checkoutCategoryShowCollapsedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read checkoutCategory.showCollapsed.get() ? 180 : 0
                        checkoutCategoryShowCollapsedViewRotation0 = ((checkoutCategoryShowCollapsedGet) ? (180) : (0));
                        // read checkoutCategory.showCollapsed.get() ? View.VISIBLE : View.GONE
                        checkoutCategoryShowCollapsedViewVISIBLEViewGONE = ((checkoutCategoryShowCollapsedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }
                // 0x2a: the arrow flag, the model, or a full invalidate changed.
                if ((dirtyFlags & 0x2aL) != 0) {

                        // read checkoutCategory.showExpandableArrow
                        checkoutCategoryShowExpandableArrow = ((checkoutCategory != null) ? checkoutCategory.isShowExpandableArrow() : null);
                        updateRegistration(1, checkoutCategoryShowExpandableArrow);


                        // read checkoutCategory.showExpandableArrow.get()
                        checkoutCategoryShowExpandableArrowGet = ((checkoutCategoryShowExpandableArrow != null) ? checkoutCategoryShowExpandableArrow.get() : false);
                    if((dirtyFlags & 0x2aL) != 0) {
                        if(checkoutCategoryShowExpandableArrowGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0x2aL) != 0) {
                        // read checkoutCategory.showExpandableArrow.get() ? View.VISIBLE : View.GONE
                        checkoutCategoryShowExpandableArrowViewVISIBLEViewGONE = ((checkoutCategoryShowExpandableArrowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }
                // Example: enabled false, or a null model or field, gives alpha 0.20 and dims the
                // whole header; true gives 1.
                if ((dirtyFlags & 0x2cL) != 0) {

                        // read checkoutCategory.enabled
                        checkoutCategoryEnabled = ((checkoutCategory != null) ? checkoutCategory.isEnabled() : null);
                        updateRegistration(2, checkoutCategoryEnabled);


                        // read checkoutCategory.enabled.get()
                        checkoutCategoryEnabledGet = ((checkoutCategoryEnabled != null) ? checkoutCategoryEnabled.get() : false);
                    if((dirtyFlags & 0x2cL) != 0) {
                        if(checkoutCategoryEnabledGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0x2cL) != 0) {
                        // read checkoutCategory.enabled.get() ? 1f : 0.20f
                        checkoutCategoryEnabledViewFloat10f = ((checkoutCategoryEnabledGet) ? (1f) : (0.20f));
                    }
                }
        }
        // Reached whenever the header is collapsed, including when the 0x2a block did not run.
        // Example: dirtyFlags is 0x1 and showCollapsed is true. The arrow flag must still be read
        // and slot 1 registered, so edit visibility below uses a current value and later arrow
        // changes keep arriving.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (checkoutCategory != null) {
                    // read checkoutCategory.showExpandableArrow
                    checkoutCategoryShowExpandableArrow = checkoutCategory.isShowExpandableArrow();
                }
                updateRegistration(1, checkoutCategoryShowExpandableArrow);


                // read checkoutCategory.showExpandableArrow.get()
                checkoutCategoryShowExpandableArrowGet = (checkoutCategoryShowExpandableArrow != null) ? checkoutCategoryShowExpandableArrow.get() : false;
            if ((dirtyFlags & 0x2aL) != 0) {
                if(checkoutCategoryShowExpandableArrowGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // The edit icon shows only when the header is collapsed and the arrow is hidden. Example:
        // collapsed true and arrow false give VISIBLE; collapsed false gives GONE without
        // consulting the arrow.
        if ((dirtyFlags & 0x2bL) != 0) {

                // read checkoutCategory.showCollapsed.get() ? !checkoutCategory.showExpandableArrow.get() : false
                checkoutCategoryShowExpandableArrowViewVISIBLEViewGONEBoolean0 = ((checkoutCategoryShowCollapsedGet) ? (!checkoutCategoryShowExpandableArrowGet) : (false));
            if((dirtyFlags & 0x2bL) != 0) {
                if(checkoutCategoryShowExpandableArrowViewVISIBLEViewGONEBoolean0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // read checkoutCategory.showCollapsed.get() ? !checkoutCategory.showExpandableArrow.get() : false ? View.VISIBLE : View.GONE
                checkoutCategoryShowExpandableArrowViewVISIBLEViewGONEBoolean0Android = ((checkoutCategoryShowExpandableArrowViewVISIBLEViewGONEBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applies the three collapsed-state results computed under mask 0x29.
        if ((dirtyFlags & 0x29L) != 0) {

            this.checkoutCategoryCompleted.setVisibility(checkoutCategoryShowCollapsedViewVISIBLEViewGONE);
            this.checkoutCategoryIndex.setVisibility(checkoutCategoryShowCollapsedViewGONEViewVISIBLE);
            // setRotation and setAlpha exist only from API level 11, so the call is skipped on
            // older builds.
            if (getBuildSdkInt() >= 11) {
                this.checkoutCategoryExpand.setRotation((float) checkoutCategoryShowCollapsedViewRotation0);
            }
        }
        // setText with an int looks the value up as a string resource id. Null listeners from a
        // null model clear click handling on both icons.
        if ((dirtyFlags & 0x28L) != 0) {

            this.checkoutCategoryEdit.setOnClickListener(checkoutCategoryOnEditClickedAndroidViewViewOnClickListener);
            this.checkoutCategoryExpand.setOnClickListener(checkoutCategoryOnExpandableArrowClickedAndroidViewViewOnClickListener);
            this.mboundView3.setText(checkoutCategoryTitle);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            this.checkoutCategoryEdit.setVisibility(checkoutCategoryShowExpandableArrowViewVISIBLEViewGONEBoolean0Android);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.checkoutCategoryExpand.setVisibility(checkoutCategoryShowExpandableArrowViewVISIBLEViewGONE);
        }
        // 0x30: the index changed or a full invalidate happened. TextViewBindingAdapter.setText
        // leaves the view alone when its text already matches.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutCategoryIndex, index);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha((float) checkoutCategoryEnabledViewFloat10f);
            }
        }
    }

    /**
     * setValue returns null for a null model, so setOnClickListener receives null instead of a
     * listener with no model. onClick passes the clicked view to onExpandableArrowClicked.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onExpandableArrowClicked(arg0); 
        }
    }
    /**
     * Same arrangement as the arrow listener, forwarding the click to onEditClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel value;
        public OnClickListenerImpl1 setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkoutCategory.showCollapsed
        flag 1 (0x2L): checkoutCategory.showExpandableArrow
        flag 2 (0x4L): checkoutCategory.enabled
        flag 3 (0x8L): checkoutCategory
        flag 4 (0x10L): index
    flag mapping end*/
}

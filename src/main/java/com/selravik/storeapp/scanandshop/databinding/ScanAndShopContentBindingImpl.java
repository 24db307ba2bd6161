/*
 * Keeps the scan-and-shop content views in step with a price-message view model. setPriceMessage
 * registers the model as observed field 0; each property change lands in onFieldChange, which sets
 * one bit in mDirtyFlags and lets the base class schedule a rebind. executeBindings snapshots and
 * clears those bits, reads only the model properties whose masks are hit, and writes the matching
 * texts, visibilities, strike state and click listener. Two included layouts, a toolbar and a
 * loading animation, are held as contained bindings, and invalidation, pending checks, lifecycle
 * owner and binding execution are forwarded to them. Every read or write of the flag bits
 * synchronizes on the binding.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.storeapp.scanandshop.BR;
import com.selravik.storeapp.scanandshop.R;

public class ScanAndShopContentBindingImpl extends ScanAndShopContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots cover the tree; indexes 0 and 1 are the views hosting the
        // includes, and slots 12 and 11 receive the loading-animation and toolbar bindings that
        // the constructor casts back out.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"content_loading_animation"},
            new int[] {12},
            new int[] {com.selravik.kompis.base.R.layout.content_loading_animation});
        sIncludes.setIncludes(1, 
            new String[] {"default_toolbar"},
            new int[] {11},
            new int[] {com.selravik.kompis.base.R.layout.default_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is mapped by id, into slot 13, and it gets no expression here; the
        // other views are located by the tags the layout gives them, which the constructor then
        // clears.
        sViewsWithIds.put(R.id.ss_recyclerview, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Toolbar binding taken from slot 11; mboundView01 below is the loading animation from slot
     * 12.
     */
    @NonNull
    private final com.selravik.kompis.base.databinding.DefaultToolbarBinding mboundView1;
    @NonNull
    private final com.selravik.kompis.base.databinding.ContentLoadingAnimationBinding mboundView01;
    // listeners
    @Nullable
    private OnClickListenerImpl mPriceMessageOnFamilyMessageClickAndroidViewViewOnClickListener;

    public ScanAndShopContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 14-element array from the include
        // and id tables above; the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ScanAndShopContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, only the price-message model. The array
        // indexes fix which view each public field refers to, for example slot 7 is familyMessage
        // and slot 13 the list.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.Button) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Tags left on the views so mapBindings could locate them are cleared once the views are
        // captured.
        this.familyMessage.setTag(null);
        this.mainContentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.selravik.kompis.base.databinding.ContentLoadingAnimationBinding) bindings[12];
        // Registering the included bindings as contained lets the base class manage them together
        // with this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (com.selravik.kompis.base.databinding.DefaultToolbarBinding) bindings[11];
        setContainedBinding(this.mboundView1);
        this.payInTill.setTag(null);
        this.priceMessageLayout.setTag(null);
        this.priceMessageLayoutShadow.setTag(null);
        this.scanAnItem.setTag(null);
        this.totalFamilyPrice.setTag(null);
        this.totalPrice.setTag(null);
        this.totalPriceLabel.setTag(null);
        this.totalPriceRow.setTag(null);
        // The root is tagged with this binding, and invalidateAll queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the invalidate-all bit and every mask tested in executeBindings
                // contains it, so the next pass reads every property and writes every view;
                // assigning rather than OR-ing drops narrower bits, which the full pass covers.
                mDirtyFlags = 0x400L;
        }
        // Included bindings are invalidated too so they rebuild on the same pass; requestRebind
        // then schedules it.
        mboundView1.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work means local dirty bits or pending work in either included binding; the
        // local check uses the same lock as the writers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the priceMessage variable is known; any other id returns false so the caller can
        // tell it was not applied, and the object is cast without a check.
        if (BR.priceMessage == variableId) {
            setPriceMessage((com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPriceMessage(@Nullable com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel PriceMessage) {
        // Observing the model as local field 0 routes its property notifications to onFieldChange
        // and re-points that slot to the new model.
        updateRegistration(0, PriceMessage);
        this.mPriceMessage = PriceMessage;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so assigning a new model, or null, refreshes
            // all views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifying BR.priceMessage reports the variable change to observers of this binding;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.priceMessage);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Included layouts receive the same lifecycle owner so their observation follows it too.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object; any other field id reports false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePriceMessage((com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceMessage(com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel PriceMessage, int fieldId) {
        // BR._all means any property may have changed, so it sets 0x1, which every mask includes.
        // A named property sets only its own bit: a showPrice change sets 0x4, which matches mask
        // 0x405 alone, so only the three price-row visibilities are recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showInStorePriceView) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.price) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showFamilyPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.familyPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.message) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showCheckoutButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showScanAnItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Property ids this layout does not use return false and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change arriving while views are written
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below are what the views get when priceMessage is null: null text, false
        // flags mapped to View.GONE, and no click listener.
        com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel priceMessage = mPriceMessage;
        java.lang.String priceMessagePrice = null;
        int priceMessageShowFamilyPriceViewGONEViewVISIBLE = 0;
        boolean priceMessageShowFamilyPrice = false;
        boolean priceMessageShowCheckoutButton = false;
        int priceMessageShowCheckoutButtonViewVISIBLEViewGONE = 0;
        boolean priceMessageShowInStorePriceView = false;
        int priceMessageShowInStorePriceViewViewVISIBLEViewGONE = 0;
        android.text.Spanned priceMessageMessage = null;
        boolean priceMessageShowMessage = false;
        int priceMessageShowMessageViewVISIBLEViewGONE = 0;
        boolean priceMessageShowPrice = false;
        int priceMessageShowPriceViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener priceMessageOnFamilyMessageClickAndroidViewViewOnClickListener = null;
        java.lang.String priceMessageFamilyPrice = null;
        boolean priceMessageShowScanAnItem = false;
        int priceMessageShowScanAnItemViewVISIBLEViewGONE = 0;

        // 0x7ff covers the ten property bits plus invalidate-all; each block below tests its own
        // mask built from 0x400, 0x1 and one property bit.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x409L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.price
                        priceMessagePrice = priceMessage.getPrice();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.showFamilyPrice
                        priceMessageShowFamilyPrice = priceMessage.isShowFamilyPrice();
                    }
                if((dirtyFlags & 0x411L) != 0) {
                    if(priceMessageShowFamilyPrice) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read priceMessage.showFamilyPrice ? View.VISIBLE : View.GONE
                    priceMessageShowFamilyPriceViewGONEViewVISIBLE = ((priceMessageShowFamilyPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.familyPrice
                        priceMessageFamilyPrice = priceMessage.getFamilyPrice();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.showCheckoutButton
                        priceMessageShowCheckoutButton = priceMessage.isShowCheckoutButton();
                    }
                if((dirtyFlags & 0x501L) != 0) {
                    if(priceMessageShowCheckoutButton) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read priceMessage.showCheckoutButton ? View.VISIBLE : View.GONE
                    priceMessageShowCheckoutButtonViewVISIBLEViewGONE = ((priceMessageShowCheckoutButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The listener depends only on the model itself, so its mask holds just 0x400 and 0x1.
            // One listener instance is kept and re-pointed; with a null model this block is
            // skipped and the local stays null, detaching the click handler.
            if ((dirtyFlags & 0x401L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage::onFamilyMessageClick, reusing one listener instance
                        if (mPriceMessageOnFamilyMessageClickAndroidViewViewOnClickListener == null) {
                            mPriceMessageOnFamilyMessageClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        priceMessageOnFamilyMessageClickAndroidViewViewOnClickListener = mPriceMessageOnFamilyMessageClickAndroidViewViewOnClickListener.setValue(priceMessage);
                    }
            }
            if ((dirtyFlags & 0x403L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.showInStorePriceView
                        priceMessageShowInStorePriceView = priceMessage.isShowInStorePriceView();
                    }
                if((dirtyFlags & 0x403L) != 0) {
                    if(priceMessageShowInStorePriceView) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read priceMessage.showInStorePriceView ? View.VISIBLE : View.GONE
                    priceMessageShowInStorePriceViewViewVISIBLEViewGONE = ((priceMessageShowInStorePriceView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.message
                        priceMessageMessage = priceMessage.getMessage();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.showMessage
                        priceMessageShowMessage = priceMessage.isShowMessage();
                    }
                if((dirtyFlags & 0x481L) != 0) {
                    if(priceMessageShowMessage) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read priceMessage.showMessage ? View.VISIBLE : View.GONE
                    priceMessageShowMessageViewVISIBLEViewGONE = ((priceMessageShowMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x405L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.showPrice
                        priceMessageShowPrice = priceMessage.isShowPrice();
                    }
                if((dirtyFlags & 0x405L) != 0) {
                    if(priceMessageShowPrice) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read priceMessage.showPrice ? View.VISIBLE : View.GONE
                    priceMessageShowPriceViewGONEViewVISIBLE = ((priceMessageShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.showScanAnItem
                        priceMessageShowScanAnItem = priceMessage.isShowScanAnItem();
                    }
                if((dirtyFlags & 0x601L) != 0) {
                    if(priceMessageShowScanAnItem) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read priceMessage.showScanAnItem ? View.VISIBLE : View.GONE
                    priceMessageShowScanAnItemViewVISIBLEViewGONE = ((priceMessageShowScanAnItem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // View writes use the same masks as the reads above, so a view is touched only when one of
        // its inputs changed; mask 0x401 sets the click listener only on a new model or full
        // invalidation.
        if ((dirtyFlags & 0x401L) != 0) {

            this.familyMessage.setOnClickListener(priceMessageOnFamilyMessageClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyMessage, priceMessageMessage);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.familyMessage.setVisibility(priceMessageShowMessageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.payInTill.setVisibility(priceMessageShowCheckoutButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // The in-store price layout and its shadow share one flag, so their visibility always
            // changes together.
            this.priceMessageLayout.setVisibility(priceMessageShowInStorePriceViewViewVISIBLEViewGONE);
            this.priceMessageLayoutShadow.setVisibility(priceMessageShowInStorePriceViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.scanAnItem.setVisibility(priceMessageShowScanAnItemViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalFamilyPrice, priceMessageFamilyPrice);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.totalFamilyPrice.setVisibility(priceMessageShowFamilyPriceViewGONEViewVISIBLE);
            // Under mask 0x411 both the family-price visibility and the textStrike call on
            // totalPrice take showFamilyPrice, so the two update in the same pass.
            com.selravik.kompis.shoppinglist.bindings.TextViewBindings.textStrike(this.totalPrice, priceMessageShowFamilyPrice);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPrice, priceMessagePrice);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // totalPrice, its label and the whole row follow showPrice together, so false hides
            // the entire total line.
            this.totalPrice.setVisibility(priceMessageShowPriceViewGONEViewVISIBLE);
            this.totalPriceLabel.setVisibility(priceMessageShowPriceViewGONEViewVISIBLE);
            this.totalPriceRow.setVisibility(priceMessageShowPriceViewGONEViewVISIBLE);
        }
        // Included bindings run their own pending bindings after this layout's views are written.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model the listener forwards to; reassigned on each pass that rebinds the listener,
         * so clicks reach the current model.
         */
        private com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel value;
        public OnClickListenerImpl setValue(com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns null
            // instead of this for a null model.
            this.value.onFamilyMessageClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: priceMessage
        0x2L: priceMessage.showInStorePriceView
        0x4L: priceMessage.showPrice
        0x8L: priceMessage.price
        0x10L: priceMessage.showFamilyPrice
        0x20L: priceMessage.familyPrice
        0x40L: priceMessage.message
        0x80L: priceMessage.showMessage
        0x100L: priceMessage.showCheckoutButton
        0x200L: priceMessage.showScanAnItem
        0x400L: invalidate all
        0x800L / 0x1000L: priceMessage.showScanAnItem false / true
        0x2000L / 0x4000L: priceMessage.showFamilyPrice false / true
        0x8000L / 0x10000L: priceMessage.showMessage false / true
        0x20000L / 0x40000L: priceMessage.showCheckoutButton false / true
        0x80000L / 0x100000L: priceMessage.showInStorePriceView false / true
        0x200000L / 0x400000L: priceMessage.showPrice false / true
    flag mapping end*/
}

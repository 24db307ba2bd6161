/*
 * Fills and refreshes the shopping cart views from a PriceMessageViewModel. Construction maps the
 * layout's tagged views into an array, hands them to the superclass, clears their tags and forces
 * a first full bind. setPriceMessage and onFieldChange record what changed as bits in mDirtyFlags
 * under the object lock and ask for a rebind. executeBindings then takes and clears those bits,
 * reads only the model properties whose bits are set, and pushes text, visibility and click
 * listeners to the views before running the included bottom-sheet binding. OnClickListenerImpl
 * forwards clicks on both family message views to the model.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;

public class ShoppingcartContentBindingImpl extends ShoppingcartContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 18 binding slots. Slot 1, the CoordinatorLayout, contains an include of
        // online_price_bottom_sheet, and that include's binding is placed in slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"online_price_bottom_sheet"},
            new int[] {12},
            new int[] {R.layout.online_price_bottom_sheet});
        // Views that have an id but no binding expression are mapped by id to slots 13–17, so
        // mapBindings can put them into the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_content_layout, 13);
        sViewsWithIds.put(R.id.swiperefresh, 14);
        sViewsWithIds.put(R.id.sl_recyclerview, 15);
        sViewsWithIds.put(R.id.change_state_progressBar_layout, 16);
        sViewsWithIds.put(R.id.change_state_progressBar, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    /**
     * Binding of the included bottom sheet. It gets the same PriceMessageViewModel and is
     * invalidated, checked for pending work, given the lifecycle owner and executed together with
     * this binding.
     */
    @NonNull
    private final com.selravik.kompis.shoppinglist.databinding.OnlinePriceBottomSheetBinding mboundView11;
    // variables
    private OnClickListenerImpl familyMessageClickListener;

    /**
     * Every bit starts set. The constructor's invalidateAll then replaces the value with 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an 18-slot array with the tagged views, the
     * included binding and the views listed in sViewsWithIds.
     */
    public ShoppingcartContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ShoppingcartContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices must match the static tables and the layout. For example, slot 12 is
        // the included binding and slots 13–17 are the id-only views. The 2 is the number of
        // observable local fields, which onFieldChange switches on: 0 for priceMessage and 1 for
        // chooseWishList.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Tags are cleared only on the views that carry binding expressions. The id-only views in
        // slots 13–17 are not touched.
        this.checkoutButton.setTag(null);
        this.deliveryPriceButton.setTag(null);
        this.familyMessage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.selravik.kompis.shoppinglist.databinding.OnlinePriceBottomSheetBinding) bindings[12];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.onlineFamilyMessage.setTag(null);
        this.priceMessageLayout.setTag(null);
        this.priceMessageLayoutShadow.setTag(null);
        this.totalFamilyPrice.setTag(null);
        this.totalPrice.setTag(null);
        this.totalPriceLabel.setTag(null);
        this.totalPriceRow.setTag(null);
        // Stores this binding on the root view so that the data binding lookups can find it from
        // that view.
        setRootTag(root);
        // Queues the first binding pass, which writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Every update mask in executeBindings contains 0x800,
                // so the next pass refreshes every view whatever bits were pending.
                mDirtyFlags = 0x800L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has any dirty bit or the included binding still
            // has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the two variable ids this layout declares. Any other id changes
        // nothing and returns false.
        boolean variableSet = true;
        if (BR.priceMessage == variableId) {
            setPriceMessage((com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel) variable);
        }
        else if (BR.chooseWishList == variableId) {
            setChooseWishList((com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPriceMessage(@Nullable com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel PriceMessage) {
        // Moves the property-change listener for local field 0 to the new model, so that model's
        // later property notifications arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, PriceMessage);
        this.mPriceMessage = PriceMessage;
        synchronized(this) {
            // Bit 0x1 appears in every priceMessage-related mask, so replacing the model refreshes
            // all price views. For example, 0x801 & 0x1 is nonzero, so the click listener is
            // rebuilt.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.priceMessage);
        super.requestRebind();
    }
    public void setChooseWishList(@Nullable com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel ChooseWishList) {
        // Only stores the reference. No dirty bit is set, no rebind is requested and no listener
        // is registered.
        this.mChooseWishList = ChooseWishList;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included bottom sheet observes with the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class to schedule a rebind, and false ignores the notification.
        switch (localFieldId) {
            case 0 :
                return onChangePriceMessage((com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel) object, fieldId);
            case 1 :
                return onChangeChooseWishList((com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceMessage(com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel PriceMessage, int fieldId) {
        // A whole-object notification (BR._all) sets bit 0x1, the same bit as assigning a new
        // model. Each named property sets its own bit, as listed in the flag mapping at the end of
        // the class. An unrecognised fieldId returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showInStorePriceView) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.price) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showFamilyPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.inStoreFamilyPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.message) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showOnlineFamilyMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showCheckoutButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.showDeliveryPriceButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChooseWishList(com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel ChooseWishList, int fieldId) {
        // Only whole-object notifications are tracked. Bit 0x2 is excluded from 0xffd and from
        // every view mask in executeBindings, so it leads to no view update.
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
        synchronized(this) {
            // The snapshot and the clearing happen under the same lock. A change that arrives
            // while views are being written therefore sets fresh bits for the next pass and is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when priceMessage is null: null text and false flags. The ternaries
        // below turn false into View.GONE, so with no model every toggled view is hidden and both
        // click listeners are cleared.
        android.text.Spanned priceMessageMessage = null;
        java.lang.String priceMessagePrice = null;
        boolean priceMessageShowFamilyPrice = false;
        int priceMessageShowFamilyPriceViewVISIBLEViewGONE = 0;
        java.lang.String priceMessageInStoreFamilyPrice = null;
        OnClickListenerImpl priceMessageOnFamilyMessageClickListener = null;
        boolean priceMessageShowInStorePriceView = false;
        int priceMessageShowInStorePriceViewViewVISIBLEViewGONE = 0;
        boolean priceMessageShowCheckoutButton = false;
        int priceMessageShowCheckoutButtonViewVISIBLEViewGONE = 0;
        boolean priceMessageShowDeliveryPriceButton = false;
        int priceMessageShowDeliveryPriceButtonViewVISIBLEViewGONE = 0;
        boolean priceMessageShowOnlineFamilyMessage = false;
        int priceMessageShowOnlineFamilyMessageViewVISIBLEViewGONE = 0;
        boolean priceMessageShowPrice = false;
        int priceMessageShowPriceViewVISIBLEViewGONE = 0;
        // The field is read once, so a single pass uses one model even if setPriceMessage runs
        // meanwhile.
        com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel priceMessage = mPriceMessage;

        // 0xffd covers bits 0–11 except bit 1 (chooseWishList). A pass caused only by that bit
        // skips every model read.
        if ((dirtyFlags & 0xffdL) != 0) {


            // Each mask is 0x800 | 0x1 | the property's own bit. For example, 0x811 means a full
            // invalidate, a new model, or a price change (0x10). A pass with only the message bit
            // (0x80) set skips this read and the price text write.
            if ((dirtyFlags & 0x811L) != 0) {
                    if (priceMessage != null) {
                        // read priceMessage.price
                        priceMessagePrice = priceMessage.getPrice();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.showFamilyPrice
                        priceMessageShowFamilyPrice = priceMessage.isShowFamilyPrice();
                    }
                // The bits set here only record which side of the ternary was taken, and only on
                // the local copy of the flags.
                if((dirtyFlags & 0x821L) != 0) {
                    if(priceMessageShowFamilyPrice) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read priceMessage.showFamilyPrice ? View.VISIBLE : View.GONE
                    priceMessageShowFamilyPriceViewVISIBLEViewGONE = ((priceMessageShowFamilyPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x801L) != 0) {
                    if (priceMessage != null) {
                        // One listener instance is created lazily and reused across passes.
                        // setValue swaps in the current model.
                        if (familyMessageClickListener == null) {
                            familyMessageClickListener = new OnClickListenerImpl();
                        }
                        priceMessageOnFamilyMessageClickListener = familyMessageClickListener.setValue(priceMessage);
                    }
            }
            if ((dirtyFlags & 0x805L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.showInStorePriceView
                        priceMessageShowInStorePriceView = priceMessage.isShowInStorePriceView();
                    }
                if((dirtyFlags & 0x805L) != 0) {
                    if(priceMessageShowInStorePriceView) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read priceMessage.showInStorePriceView ? View.VISIBLE : View.GONE
                    priceMessageShowInStorePriceViewViewVISIBLEViewGONE = ((priceMessageShowInStorePriceView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x841L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.inStoreFamilyPrice
                        priceMessageInStoreFamilyPrice = priceMessage.getInStoreFamilyPrice();
                    }
            }
            if ((dirtyFlags & 0x881L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.message
                        priceMessageMessage = priceMessage.getMessage();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.showCheckoutButton
                        priceMessageShowCheckoutButton = priceMessage.isShowCheckoutButton();
                    }
                if((dirtyFlags & 0xa01L) != 0) {
                    if(priceMessageShowCheckoutButton) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read priceMessage.showCheckoutButton ? View.VISIBLE : View.GONE
                    priceMessageShowCheckoutButtonViewVISIBLEViewGONE = ((priceMessageShowCheckoutButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.showDeliveryPriceButton
                        priceMessageShowDeliveryPriceButton = priceMessage.isShowDeliveryPriceButton();
                    }
                if((dirtyFlags & 0xc01L) != 0) {
                    if(priceMessageShowDeliveryPriceButton) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read priceMessage.showDeliveryPriceButton ? View.VISIBLE : View.GONE
                    priceMessageShowDeliveryPriceButtonViewVISIBLEViewGONE = ((priceMessageShowDeliveryPriceButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x901L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.showOnlineFamilyMessage
                        priceMessageShowOnlineFamilyMessage = priceMessage.isShowOnlineFamilyMessage();
                    }
                if((dirtyFlags & 0x901L) != 0) {
                    if(priceMessageShowOnlineFamilyMessage) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read priceMessage.showOnlineFamilyMessage ? View.VISIBLE : View.GONE
                    priceMessageShowOnlineFamilyMessageViewVISIBLEViewGONE = ((priceMessageShowOnlineFamilyMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x809L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.showPrice
                        priceMessageShowPrice = priceMessage.isShowPrice();
                    }
                if((dirtyFlags & 0x809L) != 0) {
                    if(priceMessageShowPrice) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read priceMessage.showPrice ? View.VISIBLE : View.GONE
                    priceMessageShowPriceViewVISIBLEViewGONE = ((priceMessageShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The write stage reuses the read masks, so a view is touched only when one of its inputs
        // may have changed. For example, a showPrice change (0x8) sets 0x809 and updates only the
        // three total-price-row views.
        if ((dirtyFlags & 0xa01L) != 0) {

            this.checkoutButton.setVisibility(priceMessageShowCheckoutButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.deliveryPriceButton.setVisibility(priceMessageShowDeliveryPriceButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            // familyMessage and onlineFamilyMessage share one listener, so both report to
            // onFamilyMessageClick. The listener is null when there is no model.
            this.familyMessage.setOnClickListener(priceMessageOnFamilyMessageClickListener);
            // The included bottom sheet gets the same model whenever the model is replaced or
            // everything is invalidated.
            this.mboundView11.setPriceMessage(priceMessage);
            this.onlineFamilyMessage.setOnClickListener(priceMessageOnFamilyMessageClickListener);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // Both message views show the same Spanned text from getMessage.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyMessage, priceMessageMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onlineFamilyMessage, priceMessageMessage);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            this.onlineFamilyMessage.setVisibility(priceMessageShowOnlineFamilyMessageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            this.priceMessageLayout.setVisibility(priceMessageShowInStorePriceViewViewVISIBLEViewGONE);
            this.priceMessageLayoutShadow.setVisibility(priceMessageShowInStorePriceViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalFamilyPrice, priceMessageInStoreFamilyPrice);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.totalFamilyPrice.setVisibility(priceMessageShowFamilyPriceViewVISIBLEViewGONE);
            // totalPrice gets the showFamilyPrice flag through TextViewBindings.textStrike, so it
            // follows the same changes as the family price's visibility.
            com.selravik.kompis.shoppinglist.bindings.TextViewBindings.textStrike(this.totalPrice, priceMessageShowFamilyPrice);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPrice, priceMessagePrice);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            // showPrice controls the price, its label and the whole row together.
            this.totalPrice.setVisibility(priceMessageShowPriceViewVISIBLEViewGONE);
            this.totalPriceLabel.setVisibility(priceMessageShowPriceViewVISIBLEViewGONE);
            this.totalPriceRow.setVisibility(priceMessageShowPriceViewVISIBLEViewGONE);
        }
        // The included binding's pending updates run after this binding has written its own views.
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is replaced on each pass that rebinds the
         * listener.
         */
        private com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel value;
        /**
         * Returns null for a null model, so the views get no listener instead of one that would
         * call through null.
         */
        public OnClickListenerImpl setValue(com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onFamilyMessageClick.
            this.value.onFamilyMessageClick(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): priceMessage
        flag 1 (0x2L): chooseWishList
        flag 2 (0x4L): priceMessage.showInStorePriceView
        flag 3 (0x8L): priceMessage.showPrice
        flag 4 (0x10L): priceMessage.price
        flag 5 (0x20L): priceMessage.showFamilyPrice
        flag 6 (0x40L): priceMessage.inStoreFamilyPrice
        flag 7 (0x80L): priceMessage.message
        flag 8 (0x100L): priceMessage.showOnlineFamilyMessage
        flag 9 (0x200L): priceMessage.showCheckoutButton
        flag 10 (0x400L): priceMessage.showDeliveryPriceButton
        flag 11 (0x800L): null
        flag 12 (0x1000L): priceMessage.showCheckoutButton ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): priceMessage.showCheckoutButton ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): priceMessage.showOnlineFamilyMessage ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): priceMessage.showOnlineFamilyMessage ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): priceMessage.showFamilyPrice ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): priceMessage.showFamilyPrice ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): priceMessage.showInStorePriceView ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): priceMessage.showInStorePriceView ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): priceMessage.showPrice ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): priceMessage.showPrice ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): priceMessage.showDeliveryPriceButton ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): priceMessage.showDeliveryPriceButton ? View.VISIBLE : View.GONE
    flag mapping end*/
    //end
}

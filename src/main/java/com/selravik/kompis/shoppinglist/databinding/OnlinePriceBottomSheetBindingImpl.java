/*
 * Keeps the online price bottom sheet in step with a PriceMessageViewModel. setPriceMessage
 * registers the model for change callbacks, and onChangePriceMessage turns each changed property
 * into a bit in mDirtyFlags. Both ask for a rebind, and executeBindings later reads and clears the
 * bits, re-reads only the affected model properties and pushes text, colour, visibility and
 * strike-through to the views. Bit 0x1 stands for the whole variable and 0x400 for invalidateAll,
 * so either one refreshes every view. Each bit from 0x2 to 0x200 refreshes only the views that
 * depend on one property.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;

public class OnlinePriceBottomSheetBindingImpl extends OnlinePriceBottomSheetBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have IDs but no binding expressions get fixed slots 11 to 16 in the bindings
        // array. Slots 0 to 10 are reserved for the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet_arrow_layout, 11);
        sViewsWithIds.put(R.id.bottom_sheet_arrow_icon, 12);
        sViewsWithIds.put(R.id.price_separator, 13);
        sViewsWithIds.put(R.id.delivery_price_row_online, 14);
        sViewsWithIds.put(R.id.delivery_to_online, 15);
        sViewsWithIds.put(R.id.select_postal_code_arrow, 16);
    }

    public OnlinePriceBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views of the layout into 17 slots, matching slots 0 to 16 used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private OnlinePriceBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the number of observed objects; priceMessage is local field 0.
        // Array slots are matched to the base class's view fields by position.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tags that mapBindings used to locate bound views, so the tags are not
        // mistaken for real view tags later.
        this.deliveryPriceOnline.setTag(null);
        this.onlinePriceBottomSheet.setTag(null);
        this.postcodeOnline.setTag(null);
        this.subtotalFamilyPriceOnline.setTag(null);
        this.subtotalPriceLabelOnline.setTag(null);
        this.subtotalPriceOnline.setTag(null);
        this.subtotalPriceRowOnline.setTag(null);
        this.totalFamilyPriceOnline.setTag(null);
        this.totalPriceLabelOnline.setTag(null);
        this.totalPriceOnline.setTag(null);
        this.totalPriceRowOnline.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops earlier bits; 0x400 alone already selects
                // every binding group.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is queued but has not yet run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable ID other than priceMessage, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.priceMessage == variableId) {
            setPriceMessage((com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceMessage(@Nullable com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel PriceMessage) {
        // Moves the property-change listener from any earlier model to this one, under local field
        // ID 0. A null model only removes the old registration.
        updateRegistration(0, PriceMessage);
        this.mPriceMessage = PriceMessage;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so replacing the model refreshes
            // all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.priceMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the only registered local field; anything else is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePriceMessage((com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceMessage(com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel PriceMessage, int fieldId) {
        // _all means every property may have changed, so it is treated like a new model. Each
        // named property sets its own bit. Returning true asks for a rebind, and an unknown field
        // ID returns false and causes none.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showOnlinePriceView) {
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
        else if (fieldId == BR.subTotalPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.postalCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.deliveryPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.deliveryPriceValid) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showDeliveryPriceView) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while binding runs
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: null text, GONE
        // visibility and the disabled colour.
        java.lang.String priceMessagePrice = null;
        boolean priceMessageShowPrice = false;
        boolean priceMessageDeliveryPriceValid = false;
        boolean priceMessageIsShowDeliveryPriceView = false;
        java.lang.String priceMessageSubTotalPrice = null;
        int PriceRowVisibility = 0;
        // Reads the field once so every step in this pass uses the same model.
        com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel PriceMessage = mPriceMessage;
        java.lang.String priceMessageDeliveryPrice = null;
        int priceMessageShowDeliveryPriceViewViewGONEViewVISIBLE = 0;
        boolean priceMessageIsShowFamilyPrice = false;
        java.lang.String priceMessagePostalCode = null;
        boolean priceMessageShowOnlinePriceView = false;
        int priceMessageShowOnlinePriceViewViewGONEViewVISIBLE = 0;
        int deliveryPriceOnlineAndroidColorFadedBlackDeliveryPriceValidJavaLangObjectNullableR = 0;
        int priceMessageIsShowFamilyPriceViewGONEViewVISIBLE = 0;

        // 0x7ff is the OR of all eleven flag bits, 0x1 through 0x400, so the model is read only
        // when something is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is 0x400, plus 0x1, plus one property bit. For example 0x409 reacts to
            // invalidateAll, a new model or a price change.
            if ((dirtyFlags & 0x409L) != 0) {

                    if (PriceMessage != null) {
                        // read priceMessage.price
                        priceMessagePrice = PriceMessage.getPrice();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (PriceMessage != null) {
                        // read priceMessage.showFamilyPrice
                        priceMessageIsShowFamilyPrice = PriceMessage.isShowFamilyPrice();
                    }
                // The bits set here and in the matching blocks below (0x800 and higher) mark which
                // branch of the condition was taken. They lie outside the 0x7ff range used for the
                // work below.
                if((dirtyFlags & 0x411L) != 0) {
                    if(priceMessageIsShowFamilyPrice) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read priceMessage.showFamilyPrice ? View.VISIBLE : View.GONE
                    priceMessageIsShowFamilyPriceViewGONEViewVISIBLE = ((priceMessageIsShowFamilyPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    if (PriceMessage != null) {
                        // read priceMessage.subTotalPrice
                        priceMessageSubTotalPrice = PriceMessage.getSubTotalPrice();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (PriceMessage != null) {
                        // read priceMessage.deliveryPrice
                        priceMessageDeliveryPrice = PriceMessage.getDeliveryPrice();
                    }
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    if (PriceMessage != null) {
                        // read priceMessage.postalCode
                        priceMessagePostalCode = PriceMessage.getPostalCode();
                    }
            }
            // The showOnlinePriceView bit (0x2) controls only the visibility of the whole bottom
            // sheet root.
            if ((dirtyFlags & 0x403L) != 0) {

                    if (PriceMessage != null) {
                        // read priceMessage.showOnlinePriceView
                        priceMessageShowOnlinePriceView = PriceMessage.isShowOnlinePriceView();
                    }
                if((dirtyFlags & 0x403L) != 0) {
                    if(priceMessageShowOnlinePriceView) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read priceMessage.showOnlinePriceView ? View.VISIBLE : View.GONE
                    priceMessageShowOnlinePriceViewViewGONEViewVISIBLE = ((priceMessageShowOnlinePriceView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A valid delivery price gives faded_black and an invalid one gives
            // faded_black_disabled, resolved through deliveryPriceOnline's context.
            if ((dirtyFlags & 0x501L) != 0) {

                    if (PriceMessage != null) {
                        // read priceMessage.deliveryPriceValid
                        priceMessageDeliveryPriceValid = PriceMessage.isDeliveryPriceValid();
                    }
                if((dirtyFlags & 0x501L) != 0) {
                    if(priceMessageDeliveryPriceValid) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read priceMessage.deliveryPriceValid ? @color/faded_black : @color/faded_black_disabled
                    deliveryPriceOnlineAndroidColorFadedBlackDeliveryPriceValidJavaLangObjectNullableR = ((priceMessageDeliveryPriceValid) ? (getColorFromResource(deliveryPriceOnline, R.color.faded_black)) : (getColorFromResource(deliveryPriceOnline, R.color.faded_black_disabled)));
            }
            // For example, if only showPrice changes, dirtyFlags is 0x4. Only the 0x405 checks
            // match, so just the six subtotal and total row views change visibility.
            if ((dirtyFlags & 0x405L) != 0) {

                    if (PriceMessage != null) {
                        // read priceMessage.showPrice
                        priceMessageShowPrice = PriceMessage.isShowPrice();
                    }
                if((dirtyFlags & 0x405L) != 0) {
                    if(priceMessageShowPrice) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read priceMessage.showPrice ? View.VISIBLE : View.GONE
                    PriceRowVisibility = ((priceMessageShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // showDeliveryPriceView affects only deliveryPriceOnline, so the postcode and delivery
            // row views keep their state.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (PriceMessage != null) {
                        // read priceMessage.showDeliveryPriceView
                        priceMessageIsShowDeliveryPriceView = PriceMessage.isShowDeliveryPriceView();
                    }
                if((dirtyFlags & 0x601L) != 0) {
                    if(priceMessageIsShowDeliveryPriceView) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read priceMessage.showDeliveryPriceView ? View.VISIBLE : View.GONE
                    priceMessageShowDeliveryPriceViewViewGONEViewVISIBLE = ((priceMessageIsShowDeliveryPriceView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Views are written only for groups whose bits were dirty, so unchanged properties cause
        // no view updates.
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryPriceOnline, priceMessageDeliveryPrice);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // Text, colour and visibility of deliveryPriceOnline each have their own bit, so they
            // are updated separately.
            this.deliveryPriceOnline.setTextColor(deliveryPriceOnlineAndroidColorFadedBlackDeliveryPriceValidJavaLangObjectNullableR);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.deliveryPriceOnline.setVisibility(priceMessageShowDeliveryPriceViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            this.onlinePriceBottomSheet.setVisibility(priceMessageShowOnlinePriceViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postcodeOnline, priceMessagePostalCode);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // The same subtotal string goes to both the family-price view and the regular-price
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtotalFamilyPriceOnline, priceMessageSubTotalPrice);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtotalPriceOnline, priceMessageSubTotalPrice);
        }
        // When a family price is shown, its views become visible and the regular subtotal and
        // total are struck through. When hidden, the family views are GONE and the strike is
        // removed, following the textStrike boolean.
        if ((dirtyFlags & 0x411L) != 0) {

            this.subtotalFamilyPriceOnline.setVisibility(priceMessageIsShowFamilyPriceViewGONEViewVISIBLE);
            com.selravik.kompis.shoppinglist.bindings.TextViewBindings.textStrike(this.subtotalPriceOnline, priceMessageIsShowFamilyPrice);
            this.totalFamilyPriceOnline.setVisibility(priceMessageIsShowFamilyPriceViewGONEViewVISIBLE);
            com.selravik.kompis.shoppinglist.bindings.TextViewBindings.textStrike(this.totalPriceOnline, priceMessageIsShowFamilyPrice);
        }
        // One showPrice flag drives the label, value and row container of both the subtotal and
        // total lines.
        if ((dirtyFlags & 0x405L) != 0) {

            this.subtotalPriceLabelOnline.setVisibility(PriceRowVisibility);
            this.subtotalPriceOnline.setVisibility(PriceRowVisibility);
            this.subtotalPriceRowOnline.setVisibility(PriceRowVisibility);
            this.totalPriceLabelOnline.setVisibility(PriceRowVisibility);
            this.totalPriceOnline.setVisibility(PriceRowVisibility);
            this.totalPriceRowOnline.setVisibility(PriceRowVisibility);
        }
        // The total uses the model's price property, written to both the family and the regular
        // total views.
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalFamilyPriceOnline, priceMessagePrice);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceOnline, priceMessagePrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

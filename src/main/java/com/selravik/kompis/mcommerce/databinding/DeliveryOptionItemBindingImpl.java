/*
 * Fills one delivery-option row from a DeliveryOptionViewModel: the date and time text, truck or
 * parcel icons and labels, an order-of-total caption, a pair of sections shown or hidden by the
 * collapsed state, a bottom padding and a click handler for changing the delivery date. No field
 * of the view model is observed. Only setDeliveryOption and invalidateAll set mDirtyFlags, and the
 * next executeBindings pass calls every getter once and writes every view. A single
 * OnClickListenerImpl is reused across passes and re-pointed at the current view model. The
 * section it is attached to is clickable and focusable only for truck delivery.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;

public class DeliveryOptionItemBindingImpl extends DeliveryOptionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView1 is shown when the option is not collapsed and mboundView8 when it is, so after
     * each pass the two have opposite visibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView10 and mboundView3 both show the truck or parcel label, and mboundView11 repeats
     * displayDateTime next to deliveryOptionTime.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * mboundView2 and mboundView9 both receive the same truck or parcel icon.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * mboundView5 carries the order-of-total caption and is hidden when there is exactly one
     * option.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * mboundView6 and mboundView7 share one visibility and appear only for truck delivery.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    private OnClickListenerImpl mDeliveryOptionOnChangeDeliveryDateClickAndroidViewViewOnClickListener;

    public DeliveryOptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps twelve tagged views into indexes 0 to 11; index 4 goes to the base class as the
        // public deliveryOptionTime.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DeliveryOptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots: nothing inside the view model is watched, so changes made to it
        // after it is set reach the views only through another setDeliveryOption or invalidateAll
        // call.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        // Each setTag(null) clears the tag that mapBindings used to find that view.
        this.deliveryOptionTime.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, which lies inside the 0x3 mask, so the first pass writes every view even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a bit set by setDeliveryOption or invalidateAll has not yet been consumed
            // by a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.deliveryOption is accepted; other ids return false and leave the binding
        // unchanged, and a value of the wrong type fails at the cast.
        if (BR.deliveryOption == variableId) {
            setDeliveryOption((com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeliveryOption(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryOptionViewModel DeliveryOption) {
        this.mDeliveryOption = DeliveryOption;
        synchronized(this) {
            // Bit 0x1 is enough on its own because executeBindings handles every view under the
            // single 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deliveryOption);
        // notifyPropertyChanged informs observers of this binding's own bindable property;
        // requestRebind then schedules executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field slots are registered, so no field change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setter call made during this
            // pass set new bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals filled from getters keep these defaults of false, 0 and null when
        // deliveryOption is null, and every view is still written from them.
        com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryOptionViewModel deliveryOption = mDeliveryOption;
        java.lang.String deliveryOptionDisplayDateTime = null;
        int deliveryOptionOrder = 0;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableIcDeliveryTruckMboundView2AndroidDrawableIcDeliveryParcelBooleanTrue16783019VMboundView2AndroidDrawableIcDeliveryTruckMboundView2AndroidDrawableIcDeliveryParcelBooleanFalse16783019 = null;
        int deliveryOptionTotalNumberOfDeliveryOptions = 0;
        int mboundView1AndroidViewVisibleInvisible = 0;
        android.graphics.drawable.Drawable mboundView9AndroidDrawableIcDeliveryTruckMboundView9AndroidDrawableIcDeliveryParcelBooleanTrue16783019VMboundView9AndroidDrawableIcDeliveryTruckMboundView9AndroidDrawableIcDeliveryParcelBooleanFalse16783019 = null;
        int mboundView8Visibility = 0;
        boolean deliveryOptionIsLastDeliveryMethod = false;
        java.lang.String mboundView5AndroidStringCheckoutDeliveryInfoOfDeliveryOptionOrderMboundView5AndroidStringCheckoutDeliveryInfoOfDeliveryOptionOrderDeliveryOptionTotalNumberOfDeliveryOptions = null;
        java.lang.String mboundView10AndroidStringCheckoutDeliveryInfoTruckMboundView10AndroidStringCheckoutDeliveryInfoParcelBooleanTrueMboundView10AndroidStringCheckoutDeliveryInfoTruckMboundView10AndroidStringCheckoutDeliveryInfoParcelBooleanFalse = null;
        int mboundView6AndroidViewVisibleGoneLambda = 0;
        float mboundView8AndroidDimenPaddingLastDeliveryMethodMboundView8AndroidDimenPadding8 = 0;
        boolean deliveryOptionTotalNumberOfDeliveryOptionsInt0 = false;
        boolean deliveryOptionIsCollapsedViewLambda = false;
        int mboundView7AndroidViewVisibleGoneViewVisible = 0;
        java.lang.String mboundView3AndroidStringCheckoutDeliveryInfoTruckMboundView3AndroidStringCheckoutDeliveryInfoParcelBooleanTrueMboundView3AndroidStringCheckoutDeliveryInfoTruckMboundView3AndroidStringCheckoutDeliveryInfoParcelBooleanFalse = null;
        int mboundView5Visibility = 0;
        com.selravik.kompis.mcommerce.databinding.DeliveryOptionItemBindingImpl.OnClickListenerImpl deliveryOptionOnChangeDeliveryDateClickAndroidViewViewOnClickListener = null;
        boolean deliveryOptionIsTruckDelivery = false;

        // Both flag bits share this mask, so any change recomputes every value; there is no
        // refresh of a single property.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every getter is skipped. Collapsed, truck and last-method
                // read as false, order and total read as 0, and the click listener local stays
                // null.
                if (deliveryOption != null) {
                    // read deliveryOption.isLastDeliveryMethod()
                    deliveryOptionIsLastDeliveryMethod = deliveryOption.isLastDeliveryMethod();
                    // read deliveryOption.isCollapsedView()
                    deliveryOptionIsCollapsedViewLambda = deliveryOption.isCollapsedView();
                    // read deliveryOption.isTruckDelivery()
                    deliveryOptionIsTruckDelivery = deliveryOption.isTruckDelivery();
                    // read deliveryOption.displayDateTime
                    deliveryOptionDisplayDateTime = deliveryOption.getDisplayDateTime();
                    // read deliveryOption.deliveryOptionOrder
                    deliveryOptionOrder = deliveryOption.getDeliveryOptionOrder();
                    // read deliveryOption.totalNumberOfDeliveryOptions
                    deliveryOptionTotalNumberOfDeliveryOptions = deliveryOption.getTotalNumberOfDeliveryOptions();
                    // read deliveryOption::onChangeDeliveryDateClick
                    deliveryOptionOnChangeDeliveryDateClickAndroidViewViewOnClickListener = (((mDeliveryOptionOnChangeDeliveryDateClickAndroidViewViewOnClickListener == null) ? (mDeliveryOptionOnChangeDeliveryDateClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDeliveryOptionOnChangeDeliveryDateClickAndroidViewViewOnClickListener).setValue(deliveryOption));
                }


                // read deliveryOption.isLastDeliveryMethod() ? @dimen/padding_0 : @dimen/padding_8
                mboundView8AndroidDimenPaddingLastDeliveryMethodMboundView8AndroidDimenPadding8 = deliveryOptionIsLastDeliveryMethod ? mboundView8.getResources().getDimension(R.dimen.padding_0) : mboundView8.getResources().getDimension(R.dimen.padding_8);
                // read deliveryOption.isCollapsedView() ? View.GONE : View.VISIBLE
                mboundView1AndroidViewVisibleInvisible = deliveryOptionIsCollapsedViewLambda ? android.view.View.GONE : android.view.View.VISIBLE;
                // read deliveryOption.isCollapsedView() ? View.VISIBLE : View.GONE
                mboundView8Visibility = deliveryOptionIsCollapsedViewLambda ? android.view.View.VISIBLE : android.view.View.GONE;
                // read deliveryOption.isTruckDelivery() ? View.VISIBLE : View.GONE
                mboundView6AndroidViewVisibleGoneLambda = deliveryOptionIsTruckDelivery ? android.view.View.VISIBLE : android.view.View.GONE;
                // mboundView7 copies the visibility computed for mboundView6, so the two
                // truck-only views always appear and disappear together.
                mboundView7AndroidViewVisibleGoneViewVisible = mboundView6AndroidViewVisibleGoneLambda;
                // read deliveryOption.isTruckDelivery() ? @drawable/ic_delivery_truck : @drawable/ic_delivery_parcel
                mboundView9AndroidDrawableIcDeliveryTruckMboundView9AndroidDrawableIcDeliveryParcelBooleanTrue16783019VMboundView9AndroidDrawableIcDeliveryTruckMboundView9AndroidDrawableIcDeliveryParcelBooleanFalse16783019 = deliveryOptionIsTruckDelivery ? AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.ic_delivery_truck) : AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.ic_delivery_parcel);
                // read deliveryOption.isTruckDelivery() ? @drawable/ic_delivery_truck : @drawable/ic_delivery_parcel
                mboundView2AndroidDrawableIcDeliveryTruckMboundView2AndroidDrawableIcDeliveryParcelBooleanTrue16783019VMboundView2AndroidDrawableIcDeliveryTruckMboundView2AndroidDrawableIcDeliveryParcelBooleanFalse16783019 = deliveryOptionIsTruckDelivery ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_delivery_truck) : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_delivery_parcel);
                // read deliveryOption.isTruckDelivery() ? @string/checkout_delivery_info_truck : @string/checkout_delivery_info_parcel
                mboundView10AndroidStringCheckoutDeliveryInfoTruckMboundView10AndroidStringCheckoutDeliveryInfoParcelBooleanTrueMboundView10AndroidStringCheckoutDeliveryInfoTruckMboundView10AndroidStringCheckoutDeliveryInfoParcelBooleanFalse = deliveryOptionIsTruckDelivery ? mboundView10.getResources().getString(R.string.checkout_delivery_info_truck) : mboundView10.getResources().getString(R.string.checkout_delivery_info_parcel);
                // read deliveryOption.isTruckDelivery() ? @string/checkout_delivery_info_truck : @string/checkout_delivery_info_parcel
                mboundView3AndroidStringCheckoutDeliveryInfoTruckMboundView3AndroidStringCheckoutDeliveryInfoParcelBooleanTrueMboundView3AndroidStringCheckoutDeliveryInfoTruckMboundView3AndroidStringCheckoutDeliveryInfoParcelBooleanFalse = deliveryOptionIsTruckDelivery ? mboundView3.getResources().getString(R.string.checkout_delivery_info_truck) : mboundView3.getResources().getString(R.string.checkout_delivery_info_parcel);
                // read deliveryOption.totalNumberOfDeliveryOptions == 1
                deliveryOptionTotalNumberOfDeliveryOptionsInt0 = deliveryOptionTotalNumberOfDeliveryOptions == 1;
                // box the format arguments of @string/checkout_delivery_info_of
                java.lang.Integer deliveryOptionTotalNumberOfDeliveryOptionsBoxed = deliveryOptionTotalNumberOfDeliveryOptions;
                // The counts are boxed because getString takes its format arguments as Objects.
                // Example: order 2 and total 3 become the two arguments of
                // checkout_delivery_info_of in that order; with a null view model both are 0.
                java.lang.Integer deliveryOptionOrderBoxed0 = deliveryOptionOrder;
                // read @string/checkout_delivery_info_of
                mboundView5AndroidStringCheckoutDeliveryInfoOfDeliveryOptionOrderMboundView5AndroidStringCheckoutDeliveryInfoOfDeliveryOptionOrderDeliveryOptionTotalNumberOfDeliveryOptions = mboundView5.getResources().getString(R.string.checkout_delivery_info_of, deliveryOptionOrderBoxed0, deliveryOptionTotalNumberOfDeliveryOptionsBoxed);
                // read deliveryOption.totalNumberOfDeliveryOptions == 1 ? View.GONE : View.VISIBLE
                mboundView5Visibility = deliveryOptionTotalNumberOfDeliveryOptionsInt0 ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Same mask as the read block, so views are written only on passes where their values were
        // just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // deliveryOptionTime and mboundView11 both receive displayDateTime; a null view model
            // passes null to both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryOptionTime, deliveryOptionDisplayDateTime);
            // GONE when collapsed and VISIBLE otherwise, the opposite of mboundView8 below.
            this.mboundView1.setVisibility(mboundView1AndroidViewVisibleInvisible);
            // Focusable only for truck delivery; with a null view model this is false.
            this.mboundView1.setFocusable(deliveryOptionIsTruckDelivery);
            // The listener object is created on first use and reused on later passes, with
            // setValue re-pointing it at the current view model. Clickable is passed as
            // isTruckDelivery, so the section responds to clicks only for truck delivery.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, deliveryOptionOnChangeDeliveryDateClickAndroidViewViewOnClickListener, deliveryOptionIsTruckDelivery);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, mboundView10AndroidStringCheckoutDeliveryInfoTruckMboundView10AndroidStringCheckoutDeliveryInfoParcelBooleanTrueMboundView10AndroidStringCheckoutDeliveryInfoTruckMboundView10AndroidStringCheckoutDeliveryInfoParcelBooleanFalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, deliveryOptionDisplayDateTime);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2AndroidDrawableIcDeliveryTruckMboundView2AndroidDrawableIcDeliveryParcelBooleanTrue16783019VMboundView2AndroidDrawableIcDeliveryTruckMboundView2AndroidDrawableIcDeliveryParcelBooleanFalse16783019);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringCheckoutDeliveryInfoTruckMboundView3AndroidStringCheckoutDeliveryInfoParcelBooleanTrueMboundView3AndroidStringCheckoutDeliveryInfoTruckMboundView3AndroidStringCheckoutDeliveryInfoParcelBooleanFalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringCheckoutDeliveryInfoOfDeliveryOptionOrderMboundView5AndroidStringCheckoutDeliveryInfoOfDeliveryOptionOrderDeliveryOptionTotalNumberOfDeliveryOptions);
            // Example: a total of 1 hides the caption, while a total of 3, or 0 from a null view
            // model, shows it.
            this.mboundView5.setVisibility(mboundView5Visibility);
            this.mboundView6.setVisibility(mboundView6AndroidViewVisibleGoneLambda);
            this.mboundView7.setVisibility(mboundView7AndroidViewVisibleGoneViewVisible);
            // The bottom padding is in pixels from getDimension: padding_0 for the last delivery
            // method, padding_8 otherwise.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView8, mboundView8AndroidDimenPaddingLastDeliveryMethodMboundView8AndroidDimenPadding8);
            // VISIBLE only when collapsed, so exactly one of mboundView1 and mboundView8 is shown.
            this.mboundView8.setVisibility(mboundView8Visibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, mboundView9AndroidDrawableIcDeliveryTruckMboundView9AndroidDrawableIcDeliveryParcelBooleanTrue16783019VMboundView9AndroidDrawableIcDeliveryTruckMboundView9AndroidDrawableIcDeliveryParcelBooleanFalse16783019);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that onClick forwards to, replaced on every pass through setValue.
         */
        private com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryOptionViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryOptionViewModel value) {
            this.value = value;
            // Returns null for a null view model so no listener gets installed; otherwise it
            // returns itself so the call can feed setOnClick directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view straight to the view model's onChangeDeliveryDateClick.
            value.onChangeDeliveryDateClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deliveryOption
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the checkout screen layout to six checkout view models and passes them on to five included
 * section layouts. Setters and observable callbacks only record changes as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock,
 * then updates only the views whose masks match. The product summary row is derived from two
 * collapse flags: it is enabled, with black text and the plain arrow, only when both the user
 * details and delivery sections are collapsed. Each pass ends by executing the included bindings.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;

public class ActivityMainCheckoutBindingImpl extends ActivityMainCheckoutBinding  {

    /**
     * Describes the five layouts included inside the view in slot 2. Each layout name is paired
     * with the slot (6 to 10) that will hold its child binding and with its layout resource, so
     * the three arrays must keep the same length and order. The capacity of 12 matches the slot
     * count given to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, 
            new String[] {"checkout_delivery_information", "checkout_user_details", "checkout_discounts", "checkout_terms_and_payment", "checkout_contact_support"},
            new int[] {6, 7, 8, 9, 10},
            new int[] {com.selravik.kompis.mcommerce.R.layout.checkout_delivery_information, com.selravik.kompis.mcommerce.R.layout.checkout_user_details, com.selravik.kompis.mcommerce.R.layout.checkout_discounts, com.selravik.kompis.mcommerce.R.layout.checkout_terms_and_payment, com.selravik.kompis.mcommerce.R.layout.checkout_contact_support});
        // Views found by resource id rather than by binding tag; the main scrolling content lands
        // in slot 11, which the constructor passes up as the second view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selravik.kompis.mcommerce.R.id.checkout_main_content, 11);
    }
    // views
    @Nullable
    private final com.selravik.kompis.base.databinding.ContentLoadingAnimationWithTextModalBinding mboundView0;
    @Nullable
    private final com.selravik.kompis.base.databinding.AppcompatTitleViewBinding mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Child bindings of the included sections, from slots 6 to 10. Invalidation, pending checks,
     * the lifecycle owner and each binding pass are forwarded to all five.
     */
    @Nullable
    private final com.selravik.kompis.mcommerce.databinding.CheckoutDeliveryInformationBinding mboundView21;
    @Nullable
    private final com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsBinding mboundView22;
    @Nullable
    private final com.selravik.kompis.mcommerce.databinding.CheckoutDiscountsBinding mboundView23;
    @Nullable
    private final com.selravik.kompis.mcommerce.databinding.CheckoutTermsAndPaymentBinding mboundView24;
    @Nullable
    private final com.selravik.kompis.mcommerce.databinding.CheckoutContactSupportBinding mboundView25;

    // monitors the changes on nestedObservableFields
    private long mDirtyFlags = -1L;

    /**
     * Collects the views under root into 12 slots using the include and id tables above, then
     * hands the array to the private constructor.
     */
    public ActivityMainCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type, so the slot numbers must match those in sIncludes and
     * sViewsWithIds. The 3 passed up is the number of observables this binding can watch, matching
     * local field ids 0 to 2 in onFieldChange.
     */
    private ActivityMainCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (com.selravik.kompis.base.ui.IkeaToolBar) bindings[1]
            );
        this.checkoutFrameLayout.setTag(null);
        // Slots 5 and 4 may be empty, in which case these bindings stay null; they receive no
        // variables here.
        this.mboundView0 = (bindings[5] != null) ? com.selravik.kompis.base.databinding.ContentLoadingAnimationWithTextModalBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView1 = (bindings[4] != null) ? com.selravik.kompis.base.databinding.AppcompatTitleViewBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.selravik.kompis.mcommerce.databinding.CheckoutDeliveryInformationBinding) bindings[6];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsBinding) bindings[7];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (com.selravik.kompis.mcommerce.databinding.CheckoutDiscountsBinding) bindings[8];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (com.selravik.kompis.mcommerce.databinding.CheckoutTermsAndPaymentBinding) bindings[9];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (com.selravik.kompis.mcommerce.databinding.CheckoutContactSupportBinding) bindings[10];
        setContainedBinding(this.mboundView25);
        this.productSummaryTextView.setTag(null);
        this.toolbar.setTag(null);
        // Runs last, after every field is assigned, because invalidateAll calls into all five
        // child bindings and would fail on an unassigned one.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x100, which is part of every mask tested in executeBindings,
     * so the next pass rewrites every view. Each included binding is invalidated before the rebind
     * is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        requestRebind();
    }

    /**
     * True as soon as this binding has any dirty bit or any included binding reports pending work;
     * checking stops at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a value by its BR id to the typed setter and returns false for ids this layout does
     * not use. A value of the wrong type for a known id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.userDetails == variableId) {
            setUserDetails((com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel) variable);
        }
        else if (BR.contactSupport == variableId) {
            setContactSupport((com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel) variable);
        }
        else if (BR.deliveryInformation == variableId) {
            setDeliveryInformation((com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryInformationViewModel) variable);
        }
        else if (BR.paymentButton == variableId) {
            setPaymentButton((com.selravik.kompis.mcommerce.checkout.viewmodel.PaymentViewModel) variable);
        }
        else if (BR.orderPrice == variableId) {
            setOrderPrice((com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel) variable);
        }
        else if (BR.discounts == variableId) {
            setDiscounts((com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the model, sets its own bit, notifies listeners and requests a rebind.
     * For example setUserDetails sets 0x8, which the masks 0x108 and 0x11b turn into a hand-off to
     * the user details and terms sections and a recomputed product summary.
     */
    @Override
    public void setUserDetails(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel UserDetails) {
        this.mUserDetails = UserDetails;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.userDetails);
        super.requestRebind();
    }
    @Override
    public void setContactSupport(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel ContactSupport) {
        // Only the contact support model is itself watched, as local field 2, so its later
        // whole-object change notifications also set bit 0x4 through onFieldChange.
        updateRegistration(2, ContactSupport);
        this.mContactSupport = ContactSupport;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.contactSupport);
        super.requestRebind();
    }
    @Override
    public void setDeliveryInformation(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryInformationViewModel DeliveryInformation) {
        this.mDeliveryInformation = DeliveryInformation;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.deliveryInformation);
        super.requestRebind();
    }
    @Override
    public void setPaymentButton(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.PaymentViewModel PaymentButton) {
        this.mPaymentButton = PaymentButton;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.paymentButton);
        super.requestRebind();
    }
    @Override
    public void setOrderPrice(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel OrderPrice) {
        this.mOrderPrice = OrderPrice;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.orderPrice);
        super.requestRebind();
    }
    @Override
    public void setDiscounts(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel Discounts) {
        this.mDiscounts = Discounts;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.discounts);
        super.requestRebind();
    }

    /**
     * Gives every included binding the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView25.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change by local field id: 0 is the user details collapse flag, 1 the delivery
     * collapse flag, 2 the contact support model. Any other id returns false, meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserDetailsIsShowCollapsed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDeliveryInformationIsShowCollapsed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeContactSupport((com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for whole-object notifications (BR._all), which is how an
     * ObservableBoolean reports a new value; other field ids return false.
     */
    private boolean onChangeUserDetailsIsShowCollapsed(androidx.databinding.ObservableBoolean UserDetailsIsShowCollapsed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryInformationIsShowCollapsed(androidx.databinding.ObservableBoolean DeliveryInformationIsShowCollapsed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A notification for a single property of the contact support model returns false and causes
     * no rebind; only a whole-object change sets 0x4.
     */
    private boolean onChangeContactSupport(com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel ContactSupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so changes arriving during the pass set
     * fresh bits and schedule another pass instead of being lost. Each model is read into a local
     * once.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel userDetails = mUserDetails;
        com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel contactSupport = mContactSupport;
        com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryInformationViewModel deliveryInformation = mDeliveryInformation;
        com.selravik.kompis.mcommerce.checkout.viewmodel.PaymentViewModel paymentButton = mPaymentButton;
        com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel orderPrice = mOrderPrice;
        com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel discounts = mDiscounts;
        androidx.databinding.ObservableBoolean userDetailsIsShowCollapsed = null;
        boolean userDetailsIsShowCollapsed_2 = false;
        androidx.databinding.ObservableBoolean deliveryInformationIsShowCollapsed = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDeliveryInformationIsShowCollapsed = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsShowCollapsed = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDeliveryInformationIsShowCollapsed1 = false;
        boolean isShowCollapsed1 = false;
        android.graphics.drawable.Drawable productSummaryTextViewAndroidDrawableEndSummaryCollapsed = null;
        int productSummaryTextViewAndroidDrawableEndInt0Integer0IkeaBlackGlobalTransparentBlack2e70 = 0;

        // Mask 0x11b covers invalidate-all, both models and both collapse flags that feed the
        // product summary. A null model or null flag reads as false. The flag is registered again
        // as local field 0, so swapping models moves the watch to the new flag.
        if ((dirtyFlags & 0x11bL) != 0) {



                if (userDetails != null) {
                    // read userDetails.isShowCollapsed
                    userDetailsIsShowCollapsed = userDetails.isShowCollapsed();
                }
                updateRegistration(0, userDetailsIsShowCollapsed);


                if (userDetailsIsShowCollapsed != null) {
                    // read userDetails.isShowCollapsed.get()
                    userDetailsIsShowCollapsed_2 = userDetailsIsShowCollapsed.get();
                }
            // Records the branch in the local bits: 0x400 means user details are collapsed, 0x200
            // that they are not.
            if((dirtyFlags & 0x11bL) != 0) {
                if(userDetailsIsShowCollapsed_2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // The delivery flag is read and registered as local field 1 only while user details are
        // collapsed, since the summary result is false otherwise whatever its value.
        if ((dirtyFlags & 0x400L) != 0) {



                if (deliveryInformation != null) {
                    // read deliveryInformation.isShowCollapsed
                    deliveryInformationIsShowCollapsed = deliveryInformation.isShowCollapsed();
                }
                updateRegistration(1, deliveryInformationIsShowCollapsed);


                if (deliveryInformationIsShowCollapsed != null) {
                    // read deliveryInformation.isShowCollapsed.get()
                    androidxDatabindingViewDataBindingSafeUnboxDeliveryInformationIsShowCollapsed = deliveryInformationIsShowCollapsed.get();
                }
        }
        // The summary is enabled only when both flags are true. For example, user details
        // collapsed and delivery expanded gives false: the row is disabled with the disabled arrow
        // and the transparent colour. Both collapsed gives the plain arrow and black text.
        if((dirtyFlags & 0x11bL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(userDetailsIsShowCollapsed.get())
                androidxDatabindingViewDataBindingSafeUnboxIsShowCollapsed = androidx.databinding.ViewDataBinding.safeUnbox(userDetailsIsShowCollapsed_2);
                // read androidx.databinding.ViewDataBinding.safeUnbox(userDetailsIsShowCollapsed.get()) ? androidx.databinding.ViewDataBinding.safeUnbox(deliveryInformation.isShowCollapsed.get()) : false
                androidxDatabindingViewDataBindingSafeUnboxDeliveryInformationIsShowCollapsed1 = (androidxDatabindingViewDataBindingSafeUnboxIsShowCollapsed) ? androidxDatabindingViewDataBindingSafeUnboxDeliveryInformationIsShowCollapsed : (false);
            if((dirtyFlags & 0x11bL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDeliveryInformationIsShowCollapsed1) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800L;
                }
            }


                // the product summary is enabled only when both sections are collapsed
                isShowCollapsed1 = androidxDatabindingViewDataBindingSafeUnboxDeliveryInformationIsShowCollapsed1 ? true : false;
                // read (enabled) ? @drawable/ic_keyboard_arrow_right : @drawable/ic_keyboard_arrow_right_disabled
                productSummaryTextViewAndroidDrawableEndSummaryCollapsed = androidx.appcompat.content.res.AppCompatResources.getDrawable(productSummaryTextView.getContext(), androidxDatabindingViewDataBindingSafeUnboxDeliveryInformationIsShowCollapsed1 ? R.drawable.ic_keyboard_arrow_right : R.drawable.ic_keyboard_arrow_right_disabled);
                // read (enabled) ? @color/black : @color/transparent_black_bright
                productSummaryTextViewAndroidDrawableEndInt0Integer0IkeaBlackGlobalTransparentBlack2e70 = androidxDatabindingViewDataBindingSafeUnboxDeliveryInformationIsShowCollapsed1 ? getColorFromResource(productSummaryTextView, R.color.black) : getColorFromResource(productSummaryTextView, R.color.transparent_black_bright);
        }
        // Each model goes only to the sections that take it: delivery information to the delivery
        // and terms sections, user details to the user details and terms sections, and the rest to
        // one section each. Bit 0x100 in every mask resends them all after invalidateAll.
        if ((dirtyFlags & 0x110L) != 0) {

                this.mboundView21.setDeliveryInformation(deliveryInformation);
                this.mboundView24.setDeliveryInformation(deliveryInformation);
        }
        // Section numbers 1 to 3 are set only on a full invalidation, as they never change; the
        // terms and contact sections get no number.
        if ((dirtyFlags & 0x100L) != 0) {

                this.mboundView21.setIndex(String.valueOf(1));
                this.mboundView22.setIndex(String.valueOf(2));
                this.mboundView23.setIndex(String.valueOf(3));
        }
        if ((dirtyFlags & 0x108L) != 0) {

                this.mboundView22.setUserDetails(userDetails);
                this.mboundView24.setUserDetails(userDetails);
        }
        if ((dirtyFlags & 0x180L) != 0) {

                this.mboundView23.setDiscounts(discounts);
        }
        if ((dirtyFlags & 0x140L) != 0) {

                this.mboundView24.setOrderPrice(orderPrice);
        }
        if ((dirtyFlags & 0x120L) != 0) {

                this.mboundView24.setPaymentButton(paymentButton);
        }
        if ((dirtyFlags & 0x104L) != 0) {

                this.mboundView25.setContactSupport(contactSupport);
        }
        if ((dirtyFlags & 0x11bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.productSummaryTextView, productSummaryTextViewAndroidDrawableEndSummaryCollapsed);
            this.productSummaryTextView.setEnabled(isShowCollapsed1);
            this.productSummaryTextView.setTextColor(productSummaryTextViewAndroidDrawableEndInt0Integer0IkeaBlackGlobalTransparentBlack2e70);
        }
        // Included bindings run last, after receiving any new models above, so the whole screen
        // settles in one pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
    }
    /* flag mapping
        flag 0 (0x1L): userDetails.isShowCollapsed
        flag 1 (0x2L): deliveryInformation.isShowCollapsed
        flag 2 (0x4L): contactSupport
        flag 3 (0x8L): userDetails
        flag 4 (0x10L): deliveryInformation
        flag 5 (0x20L): paymentButton
        flag 6 (0x40L): orderPrice
        flag 7 (0x80L): discounts
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): userDetails.isShowCollapsed is false
        flag 10 (0x400L): userDetails.isShowCollapsed is true
    flag mapping end*/
}

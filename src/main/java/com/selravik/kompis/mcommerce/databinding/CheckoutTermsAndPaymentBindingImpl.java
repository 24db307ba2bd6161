/*
 * Keeps the terms-and-payment views in step with four view models by means of a dirty-flag
 * bitmask. Each setter, observable callback and the switch listener ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the mask under the instance lock and
 * recomputes only the view properties whose mask bits are set. The pay button ends up enabled only
 * when the terms switch is enabled and checked and no payment is in progress. The switch is
 * enabled only when both the user details and the delivery information report collapsed. The
 * included order-price binding receives the order price view model and is run at the end of every
 * pass, and clicks reach the payment view model through two reusable listener objects.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;

public class CheckoutTermsAndPaymentBindingImpl extends CheckoutTermsAndPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots, matching the indexes used in the private constructor: 0 is the root
        // LinearLayout, 1 the terms text, 2 the switch, 3 the pay button, 4 the progress bar and 5
        // the included checkout_order_price binding attached under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"checkout_order_price"},
            new int[] {5},
            new int[] {R.layout.checkout_order_price});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CheckoutOrderPriceBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    // variables
    @Nullable
    private OnClickListenerImpl mPaymentButtonOnTermsAndConditionsClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mPaymentButtonOnPaymentButtonClickedAndroidViewViewOnClickListener;
    // a change of the switch state re-evaluates whether the pay button is enabled
    @NonNull
    private InverseBindingListener checkoutTermsConditionSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized (CheckoutTermsAndPaymentBindingImpl.this) {
                CheckoutTermsAndPaymentBindingImpl.this.mDirtyFlags |= 0x100L;
            }
            CheckoutTermsAndPaymentBindingImpl.this.requestRebind();
        }
    };

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark the user-collapsed, delivery-collapsed, paymentValue and
     * showProgress observables; 0x10, 0x20, 0x40 and 0x80 mark the userDetails,
     * deliveryInformation, paymentButton and orderPrice variables; 0x100 marks a switch toggle and
     * 0x200 a full invalidation. Bits from 0x400 upward are set only inside executeBindings, to
     * record which way a condition went. The field starts at -1 until the constructor's
     * invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;
    public CheckoutTermsAndPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CheckoutTermsAndPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The layout tags were needed only by mapBindings to locate each view; they are cleared
        // once each view is held in a field.
        this.checkoutPayButton.setTag(null);
        this.checkoutTermsConditionSwitch.setTag(null);
        this.checkoutTermsConditionText.setTag(null);
        this.mboundView0 = (CheckoutOrderPriceBinding) bindings[5];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        // Storing the binding on the root lets the static bind lookup return this instance for
        // that view.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass assigns every bound property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x200 is contained in every
                // mask tested in executeBindings and so alone forces every block to run.
                mDirtyFlags = 0x200L;
        }
        // The included binding is invalidated as well, because executeBindingsOn at the end of
        // each pass only runs the work it has pending.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any bit is set here or the included order-price binding has work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves the variable untouched and returns false, so the caller can tell
        // that this layout does not declare that variable.
        boolean variableSet = true;
        if (BR.userDetails == variableId) {
            setUserDetails((com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel) variable);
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserDetails(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel UserDetails) {
        // Each of the four setters follows the same steps: store the value, OR in its own bit
        // (0x10, 0x20, 0x40 or 0x80), notify property observers and request a rebind.
        this.mUserDetails = UserDetails;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.userDetails);
        super.requestRebind();
    }
    @Override
    public void setDeliveryInformation(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryInformationViewModel DeliveryInformation) {
        this.mDeliveryInformation = DeliveryInformation;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.deliveryInformation);
        super.requestRebind();
    }
    @Override
    public void setPaymentButton(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.PaymentViewModel PaymentButton) {
        this.mPaymentButton = PaymentButton;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.paymentButton);
        super.requestRebind();
    }
    @Override
    public void setOrderPrice(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel OrderPrice) {
        this.mOrderPrice = OrderPrice;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.orderPrice);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData-style bindings inside the included order-price layout follow
        // the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the user-collapsed
        // observable, 1 the delivery-collapsed one, 2 paymentValue and 3 showProgress. Returning
        // true tells the base class that a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeUserDetailsIsShowCollapsed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDeliveryInformationIsShowCollapsed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePaymentButtonPaymentValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePaymentButtonShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserDetailsIsShowCollapsed(androidx.databinding.ObservableBoolean UserDetailsIsShowCollapsed, int fieldId) {
        // In this and the three sibling handlers, only a whole-value change (BR._all) marks the
        // slot's bit; any other field id is ignored and reports false.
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
    private boolean onChangePaymentButtonPaymentValue(androidx.databinding.ObservableField<java.lang.String> PaymentButtonPaymentValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentButtonShowProgress(androidx.databinding.ObservableBoolean PaymentButtonShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing the mask under the lock means that a change arriving during
            // the pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view models are copied into locals so that the whole pass works on one set of values
        // even if a setter runs meanwhile.
        com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel userDetails = mUserDetails;
        com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryInformationViewModel deliveryInformation = mDeliveryInformation;
        com.selravik.kompis.mcommerce.checkout.viewmodel.PaymentViewModel paymentButton = mPaymentButton;
        com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel orderPrice = mOrderPrice;
        android.text.Spanned paymentButtonTermsAndConditionText = null;
        OnClickListenerImpl paymentButtonOnTermsAndConditionsClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 paymentButtonOnPaymentButtonClickedAndroidViewViewOnClickListener = null;
        java.lang.String paymentButtonPaymentValueGetCheckoutPayButtonAndroidStringCheckoutPaymentTextPaymentButtonPaymentValueGet = null;
        androidx.databinding.ObservableBoolean paymentButtonShowProgress = null;
        boolean paymentButtonShowProgressGet = false;
        int paymentButtonShowProgressViewVISIBLEViewGONE = 0;
        float checkoutPayButtonAlpha = 0;
        boolean userDetailsIsShowCollapsedGet = false;
        boolean deliveryInformationIsShowCollapsedGet = false;
        boolean checkoutTermsConditionSwitchEnabled = false;
        float checkoutTermsConditionSwitchAlpha = 0;
        boolean checkoutTermsConditionSwitchChecked = false;
        boolean paymentButtonNotShowProgress = false;
        boolean checkoutPayButtonEnabled = false;

        // Mask 0x37b covers every input of the switch-enabled and pay-enabled chain, that is every
        // request bit except paymentValue (0x4) and orderPrice (0x80). updateRegistration moves
        // slot 0's listener to whatever observable the current view model returns.
        if ((dirtyFlags & 0x37bL) != 0) {
            ObservableBoolean userDetailsIsShowCollapsed = null;
            if (userDetails != null) {
                // read userDetails.isShowCollapsed
                userDetailsIsShowCollapsed = userDetails.isShowCollapsed();
            }
            updateRegistration(0, userDetailsIsShowCollapsed);

            if (userDetailsIsShowCollapsed != null) {
                // read userDetails.isShowCollapsed.get()
                userDetailsIsShowCollapsedGet = userDetailsIsShowCollapsed.get();
            }
            // Records the branch taken: 0x800 means collapsed and 0x400 means not collapsed. The
            // delivery read below depends on 0x800.
            if (userDetailsIsShowCollapsedGet) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        if ((dirtyFlags & 0x24cL) != 0) {
            // The click listeners and the terms text are refreshed only when the payment view
            // model is replaced or everything is invalidated. The same two listener instances are
            // reused and simply pointed at the new view model.
            if ((dirtyFlags & 0x240L) != 0 && paymentButton != null) {
                // read paymentButton.termsAndConditionText
                paymentButtonTermsAndConditionText = paymentButton.getTermsAndConditionText();
                if (mPaymentButtonOnTermsAndConditionsClickedAndroidViewViewOnClickListener == null) {
                    mPaymentButtonOnTermsAndConditionsClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                paymentButtonOnTermsAndConditionsClickedAndroidViewViewOnClickListener = mPaymentButtonOnTermsAndConditionsClickedAndroidViewViewOnClickListener.setValue(paymentButton);
                if (mPaymentButtonOnPaymentButtonClickedAndroidViewViewOnClickListener == null) {
                    mPaymentButtonOnPaymentButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                paymentButtonOnPaymentButtonClickedAndroidViewViewOnClickListener = mPaymentButtonOnPaymentButtonClickedAndroidViewViewOnClickListener.setValue(paymentButton);
            }
            if ((dirtyFlags & 0x244L) != 0) {
                ObservableField<String> paymentButtonPaymentValue = null;
                if (paymentButton != null) {
                    // read paymentButton.paymentValue
                    paymentButtonPaymentValue = paymentButton.paymentValue;
                }
                updateRegistration(2, paymentButtonPaymentValue);

                String paymentButtonPaymentValueGet = null;
                if (paymentButtonPaymentValue != null) {
                    // read paymentButton.paymentValue.get()
                    paymentButtonPaymentValueGet = paymentButtonPaymentValue.get();
                }

                // The pay label is the checkout_payment_text resource formatted with the current
                // payment value; that argument is null when there is no view model or no value.
                paymentButtonPaymentValueGetCheckoutPayButtonAndroidStringCheckoutPaymentTextPaymentButtonPaymentValueGet = checkoutPayButton.getResources().getString(R.string.checkout_payment_text, paymentButtonPaymentValueGet);
            }
            if ((dirtyFlags & 0x248L) != 0) {
                if (paymentButton != null) {
                    // read paymentButton.showProgress
                    paymentButtonShowProgress = paymentButton.isShowProgress();
                }
                updateRegistration(3, paymentButtonShowProgress);

                if (paymentButtonShowProgress != null) {
                    // read paymentButton.showProgress.get()
                    paymentButtonShowProgressGet = paymentButtonShowProgress.get();
                }
                // Records the branch taken, 0xa000 for in progress and 0x5000 for idle. For
                // example, true yields a VISIBLE progress bar and a pay button alpha of 0.5, while
                // false yields GONE and 1.0.
                if (paymentButtonShowProgressGet) {
                    dirtyFlags |= 0xa000L;
                }
                else {
                    dirtyFlags |= 0x5000L;
                }

                // read paymentButton.showProgress.get() ? View.VISIBLE : View.GONE
                paymentButtonShowProgressViewVISIBLEViewGONE = paymentButtonShowProgressGet ? View.VISIBLE : View.GONE;
                // read paymentButton.showProgress.get() ? 0.5f : 1.0f
                checkoutPayButtonAlpha = paymentButtonShowProgressGet ? 0.5f : 1.0f;
            }
        }
        // Delivery collapse is read only when user details are collapsed (bit 0x800), mirroring
        // the short-circuit of the && that enables the switch. Otherwise the value stays false and
        // slot 1 is not re-registered in this pass.
        if ((dirtyFlags & 0x800L) != 0) {
            ObservableBoolean deliveryInformationIsShowCollapsed = null;
            if (deliveryInformation != null) {
                // read deliveryInformation.isShowCollapsed
                deliveryInformationIsShowCollapsed = deliveryInformation.isShowCollapsed();
            }
            updateRegistration(1, deliveryInformationIsShowCollapsed);

            if (deliveryInformationIsShowCollapsed != null) {
                // read deliveryInformation.isShowCollapsed.get()
                deliveryInformationIsShowCollapsedGet = deliveryInformationIsShowCollapsed.get();
            }
        }
        if ((dirtyFlags & 0x37bL) != 0) {
            // the switch is usable only while both user details and delivery information are collapsed
            checkoutTermsConditionSwitchEnabled = userDetailsIsShowCollapsedGet && deliveryInformationIsShowCollapsedGet;
            // 0x233 is the subset that affects the switch's own appearance, meaning the two
            // collapse observables, their two variables and a full invalidation. An enabled switch
            // gets alpha 1.0 and a disabled one 0.4.
            if ((dirtyFlags & 0x233L) != 0) {
                dirtyFlags |= checkoutTermsConditionSwitchEnabled ? 0x20000L : 0x10000L;
            }
            if (checkoutTermsConditionSwitchEnabled) {
                dirtyFlags |= 0x80000L;
            }
            else {
                dirtyFlags |= 0x40000L;
            }
            if ((dirtyFlags & 0x233L) != 0) {
                checkoutTermsConditionSwitchAlpha = checkoutTermsConditionSwitchEnabled ? 1.0f : 0.4f;
            }
        }
        // The switch's checked state is read from the view itself, and only when the switch counts
        // as enabled (bit 0x80000).
        if ((dirtyFlags & 0x80000L) != 0) {
            checkoutTermsConditionSwitchChecked = checkoutTermsConditionSwitch.isChecked();
        }
        if ((dirtyFlags & 0x37bL) != 0) {
            // A disabled switch counts as unchecked for the pay button even if the view still
            // shows it checked; the view's checked state itself is not changed here.
            if (!checkoutTermsConditionSwitchEnabled) {
                checkoutTermsConditionSwitchChecked = false;
            }
            if (checkoutTermsConditionSwitchChecked) {
                dirtyFlags |= 0x200000L;
            }
            else {
                dirtyFlags |= 0x100000L;
            }
        }
        else {
            // Reached only when no chain bit is set, in which case the pay button's enabled state
            // is not written below either.
            checkoutTermsConditionSwitchChecked = false;
        }
        // showProgress is read again here only when the switch counts as checked, because the
        // pay-button condition short-circuits. For example, with both sections collapsed, the
        // switch checked and showProgress false, paymentButtonNotShowProgress becomes true and the
        // button is enabled; if any of these fails, the button is disabled.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (paymentButton != null) {
                // read paymentButton.showProgress
                paymentButtonShowProgress = paymentButton.isShowProgress();
            }
            updateRegistration(3, paymentButtonShowProgress);

            if (paymentButtonShowProgress != null) {
                // read paymentButton.showProgress.get()
                paymentButtonShowProgressGet = paymentButtonShowProgress.get();
            }
            if ((dirtyFlags & 0x248L) != 0) {
                if (paymentButtonShowProgressGet) {
                    dirtyFlags |= 0xa000L;
                }
                else {
                    dirtyFlags |= 0x5000L;
                }
            }
            paymentButtonNotShowProgress = !paymentButtonShowProgressGet;
        }
        if ((dirtyFlags & 0x37bL) != 0) {
            // the pay button needs accepted terms and no payment in progress
            checkoutPayButtonEnabled = checkoutTermsConditionSwitchChecked && paymentButtonNotShowProgress;
        }

        // setAlpha needs API level 11, so the alpha is applied only on builds at that level or
        // above; the progress bar visibility is set regardless.
        if ((dirtyFlags & 0x248L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                checkoutPayButton.setAlpha(checkoutPayButtonAlpha);
            }
            this.mboundView4.setVisibility(paymentButtonShowProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x37bL) != 0) {
            this.checkoutPayButton.setEnabled(checkoutPayButtonEnabled);
        }
        // With no payment view model, the listener and text locals are still null, so the click
        // handlers and the terms text are cleared.
        if ((dirtyFlags & 0x240L) != 0) {
            this.checkoutPayButton.setOnClickListener(paymentButtonOnPaymentButtonClickedAndroidViewViewOnClickListener);
            this.checkoutTermsConditionText.setOnClickListener(paymentButtonOnTermsAndConditionsClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutTermsConditionText, paymentButtonTermsAndConditionText);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutPayButton, paymentButtonPaymentValueGetCheckoutPayButtonAndroidStringCheckoutPaymentTextPaymentButtonPaymentValueGet);
        }
        if ((dirtyFlags & 0x233L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                this.checkoutTermsConditionSwitch.setAlpha(checkoutTermsConditionSwitchAlpha);
            }
            this.checkoutTermsConditionSwitch.setEnabled(checkoutTermsConditionSwitchEnabled);
        }
        // The switch listener is one fixed instance, so it is installed only on a full
        // invalidation. It only reports checked changes; null is passed for the plain
        // checked-change listener.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkoutTermsConditionSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkoutTermsConditionSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // The order price is forwarded only when it changed, but executeBindingsOn runs the
            // included binding's pending work on every pass.
            this.mboundView0.setOrderPrice(orderPrice);
        }
        executeBindingsOn(mboundView0);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.selravik.kompis.mcommerce.checkout.viewmodel.PaymentViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onTermsAndConditionsClicked(arg0); 
        }

        public OnClickListenerImpl setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.PaymentViewModel value) {
            this.value = value; 
            if (value == null) {
                return null;
            }
            return this;
        }
    }
    /**
     * Same pattern as the terms listener, but pay-button clicks go to onPaymentButtonClicked on
     * the held payment view model.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private com.selravik.kompis.mcommerce.checkout.viewmodel.PaymentViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onPaymentButtonClicked(arg0); 
        }

        public OnClickListenerImpl1 setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.PaymentViewModel value) {
            this.value = value; 
            if (value == null) {
                return null;
            }
            return this;
        }
    }
}

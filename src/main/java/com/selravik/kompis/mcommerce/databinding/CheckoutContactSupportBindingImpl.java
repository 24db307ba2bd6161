/*
 * Connects a ContactSupportViewModel to the contact support layout and makes the number text
 * tappable only when a number is present. setContactSupport registers the model in observable slot
 * 0 and marks bit 0x1, and a whole-object change reported by the model marks the same bit through
 * onFieldChange. executeBindings then reads the number, its display text and a reusable click
 * listener. It applies text, focusability, click listener and clickability to
 * checkoutContactSupportText in one step. Bit 0x2 stands for a full invalidation.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;

public class CheckoutContactSupportBindingImpl extends CheckoutContactSupportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the title is located by its id, at index 2. It has no bound values, so it is left
        // out of the tag clearing and out of executeBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkout_contact_support_title, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mContactSupportCallClickedAndroidViewViewOnClickListener;

    public CheckoutContactSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: 0 is the root layout, 1 the number text and 2 the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CheckoutContactSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the view model itself.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.checkoutContactSupportText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value is replaced by bit 0x2
        // before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is part of 0x3, the only mask executeBindings tests, so a full invalidate
                // reapplies everything.
                mDirtyFlags = 0x2L;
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
        // Unknown ids return false, so a caller learns that this layout does not declare the
        // variable.
        if (BR.contactSupport == variableId) {
            setContactSupport((com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContactSupport(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel ContactSupport) {
        // Moves slot 0 from any previous model to this one, or detaches it for null, so that
        // notifications from the new model reach onFieldChange.
        updateRegistration(0, ContactSupport);
        this.mContactSupport = ContactSupport;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contactSupport);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactSupport((com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactSupport(com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel ContactSupport, int fieldId) {
        // Only a change reported for all properties (BR._all) rebinds. A notification naming one
        // specific property id returns false and leaves the views unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock, so a change during this pass schedules
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel contactSupport = mContactSupport;
        java.lang.String contactSupportContactSupportNumber = null;
        SpannableString contactSupportContactSupportNumberText = null;
        android.view.View.OnClickListener contactSupportCallClickedAndroidViewViewOnClickListener = null;
        boolean contactSupportContactSupportNumberIsEmpty = false;
        boolean contactSupportContactSupportNumberIsEmptyCheckoutContactSupportTextFocusable = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model every read is skipped: number, display text and listener stay
                // null.
                if (contactSupport != null) {
                    // read contactSupport.contactSupportNumber
                    contactSupportContactSupportNumber = contactSupport.getContactSupportNumber();
                    // read contactSupport.callClicked(view)
                    // read contactSupport::callClicked

                    contactSupportCallClickedAndroidViewViewOnClickListener = (((mContactSupportCallClickedAndroidViewViewOnClickListener == null) ? (mContactSupportCallClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mContactSupportCallClickedAndroidViewViewOnClickListener).setValue(contactSupport));
                    // read contactSupport.getContactSupportNumberText()
                    contactSupportContactSupportNumberText = contactSupport.getContactSupportNumberText();
                }


                // read com.selravik.kompis.base.util.StringUtil.isEmpty(contactSupport.contactSupportNumber)
                contactSupportContactSupportNumberIsEmpty = com.selravik.kompis.base.util.StringUtil.isEmpty(contactSupportContactSupportNumber);

                // read !com.selravik.kompis.base.util.StringUtil.isEmpty(contactSupport.contactSupportNumber)
                contactSupportContactSupportNumberIsEmptyCheckoutContactSupportTextFocusable = !contactSupportContactSupportNumberIsEmpty;
        }
        // Focusability and clickability share one flag, the negation of StringUtil.isEmpty on the
        // number. When the number counts as empty, the text neither takes focus nor reacts to
        // taps. The shown text is the separate SpannableString from getContactSupportNumberText.
        if ((dirtyFlags & 0x3L) != 0) {

            this.checkoutContactSupportText.setFocusable(contactSupportContactSupportNumberIsEmptyCheckoutContactSupportTextFocusable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutContactSupportText, contactSupportContactSupportNumberText);
            // ViewBindingAdapter.setOnClick installs the listener and then calls setClickable with
            // the same flag.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.checkoutContactSupportText, contactSupportCallClickedAndroidViewViewOnClickListener, contactSupportContactSupportNumberIsEmptyCheckoutContactSupportTextFocusable);
        }
    }
    /**
     * setValue returns null for a null model, so no listener is installed. onClick passes the
     * tapped view to callClicked.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.callClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactSupport
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Connects the order confirmation screen's layout to five view models. The constructor looks up
 * views and nested child bindings once. A bit mask then records which view models changed, and
 * each rebind pushes only the changed ones to the child binding that shows them. Setters mark bits
 * and request a rebind; executeBindings reads and clears the mask under the object's lock,
 * forwards values, then runs every child's pending bindings. The contact support view model is
 * also observed, so its whole-object change notifications mark it dirty as well.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.kompis.base.databinding.AppcompatTitleViewBinding;
import com.selravik.kompis.base.ui.IkeaToolBar;
import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationUserDetailsViewModel;

public class ActivityMainConfirmationBindingImpl extends ActivityMainConfirmationBinding {

    /**
     * Shared by every instance and filled once in the static block below; mapBindings uses it to
     * place included child bindings into the binding array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no bound expressions to their fixed slots in the binding array, 10
     * to 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bound from slot 4 only when that view exists; unlike the other children it is not touched by
     * invalidateAll, hasPendingBindings or setLifecycleOwner.
     */
    @Nullable
    private final AppcompatTitleViewBinding mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final ConfirmationUserDetailsBinding mboundView21;
    @Nullable
    private final ConfirmationOrderDetailsBinding mboundView22;
    @Nullable
    private final ConfirmationDeliveryInformationBinding mboundView23;
    @Nullable
    private final ConfirmationContactSupportBinding mboundView24;
    @NonNull
    private final LinearLayout mboundView3;
    @Nullable
    private final CheckoutOrderPriceBinding mboundView31;
    /**
     * Bit set of pending changes: 0x1 contact support, 0x2 order price, 0x4 order details, 0x8
     * delivery information, 0x10 user details, 0x20 rebind everything. All bits start set, and the
     * constructor narrows this to 0x20 through invalidateAll. It is read and written only inside
     * synchronized (this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The layout at slot 2 holds four included layouts placed at slots 5, 6, 8 and 9, and the
        // layout at slot 3 holds the price layout at slot 7, all within a 13-slot array.
        sIncludes.setIncludes(2, new String[]{"confirmation_user_details", "confirmation_order_details", "confirmation_delivery_information", "confirmation_contact_support"}, new int[]{5, 6, 8, 9}, new int[]{R.layout.confirmation_user_details, R.layout.confirmation_order_details, R.layout.confirmation_delivery_information, R.layout.confirmation_contact_support});
        sIncludes.setIncludes(3, new String[]{"checkout_order_price"}, new int[]{7}, new int[]{R.layout.checkout_order_price});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirmation_main_content, 10);
        sViewsWithIds.put(R.id.order_summary_text_view, 11);
        sViewsWithIds.put(R.id.confirmation_logo, 12);
    }

    public ActivityMainConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Hands mapBindings the 13 slots and both static tables; the resulting array indexes must
        // match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityMainConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the contact support view model is observed, at
        // local field 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[12]
                , (NestedScrollView) bindings[10]
                , (TextView) bindings[11]
                , (IkeaToolBar) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Resets the tag once mapBindings has used it to find this view.
        this.mboundView0.setTag(null);
        final Object view1 = bindings[4];
        // The title view at slot 4 is bound with its own bind method rather than through the
        // include table, and stays null when that view is absent.
        this.mboundView1 = (view1 != null)
                ? AppcompatTitleViewBinding.bind((View) view1)
                : null;

        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (ConfirmationUserDetailsBinding) bindings[5];
        // Registering each child as contained ties it to this binding; the four children under
        // slot 2 and the price child under slot 3 all follow this pattern.
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (ConfirmationOrderDetailsBinding) bindings[6];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (ConfirmationDeliveryInformationBinding) bindings[8];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (ConfirmationContactSupportBinding) bindings[9];
        setContainedBinding(this.mboundView24);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (CheckoutOrderPriceBinding) bindings[7];
        setContainedBinding(this.mboundView31);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes all five view models, nulls
        // included, to the children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough: 0x20 matches every mask in executeBindings, so
            // the individual bits add nothing.
            mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, so their own views refresh on the next pass.
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView31.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own changes are checked first; otherwise the result is true if any of the five child
            // bindings still has work.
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
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id. An id not listed here returns false, and a value of the wrong
        // type fails the cast with a ClassCastException.
        if (BR.orderPrice == variableId) {
            setOrderPrice((OrderPriceViewModel) variable);
        } else if (BR.contactSupport == variableId) {
            setContactSupport((ContactSupportViewModel) variable);
        } else if (BR.orderDetails == variableId) {
            setOrderDetails((ConfirmationOrderDetailsViewModel) variable);
        } else if (BR.deliveryInformation == variableId) {
            setDeliveryInformation((ConfirmationDeliveryInformationViewModel) variable);
        } else if (BR.userDetails == variableId) {
            setUserDetails((ConfirmationUserDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderPrice(@Nullable OrderPriceViewModel OrderPrice) {
        // No listener is registered here, so changes inside this view model are not seen by this
        // binding; only replacing it marks bit 0x2.
        this.mOrderPrice = OrderPrice;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.orderPrice);
        super.requestRebind();
    }

    @Override
    public void setContactSupport(@Nullable ContactSupportViewModel ContactSupport) {
        // Registers the new view model on local field 0, replacing any earlier registration, so
        // its notifications reach onFieldChange.
        updateRegistration(0, ContactSupport);
        this.mContactSupport = ContactSupport;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contactSupport);
        super.requestRebind();
    }

    @Override
    public void setOrderDetails(@Nullable ConfirmationOrderDetailsViewModel OrderDetails) {
        this.mOrderDetails = OrderDetails;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.orderDetails);
        super.requestRebind();
    }

    @Override
    public void setDeliveryInformation(@Nullable ConfirmationDeliveryInformationViewModel DeliveryInformation) {
        this.mDeliveryInformation = DeliveryInformation;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.deliveryInformation);
        super.requestRebind();
    }

    @Override
    public void setUserDetails(@Nullable ConfirmationUserDetailsViewModel UserDetails) {
        this.mUserDetails = UserDetails;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.userDetails);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner goes to this binding and to each of the five child bindings, so
        // lifecycle-aware data they observe follows the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and triggers nothing.
        switch (localFieldId) {
            case 0:
                return onChangeContactSupport((ContactSupportViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContactSupport(ContactSupportViewModel ContactSupport, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true to request a rebind;
        // a change to a single property returns false and is ignored here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter called while bindings run
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals so each child receives one consistent value during this
        // pass.
        com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel orderPrice = mOrderPrice;
        com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel contactSupport = mContactSupport;
        com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel orderDetails = mOrderDetails;
        com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel deliveryInformation = mDeliveryInformation;
        com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationUserDetailsViewModel userDetails = mUserDetails;

        // Each mask is one view model bit plus 0x20. Example: after setOrderDetails alone the
        // flags are 0x4; 0x4 & 0x24 is nonzero, so order details are pushed, while 0x4 against
        // 0x30, 0x28, 0x21 and 0x22 gives zero, so the other children keep their values.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView21.setUserDetails(userDetails);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView22.setOrderDetails(orderDetails);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView23.setDeliveryInformation(deliveryInformation);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView24.setContactSupport(contactSupport);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView31.setOrderPrice(orderPrice);
        }
        // Runs every child's pending bindings in this same pass, so nested views update together
        // with this one.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
    }


}

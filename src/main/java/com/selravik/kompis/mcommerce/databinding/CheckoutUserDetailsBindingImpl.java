/*
 * Binds a UserDetailsViewModel and an index string to a checkout user-details layout that includes
 * a category header and two copies of an input-fields layout, one for the delivery address and one
 * for the billing address. The setters and the observable change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, reads just
 * the view-model values whose bits are set, and derives visibility, enabled state, alpha, icon and
 * text from them. It pushes the results to the views and included bindings and finally runs the
 * included bindings in the same pass. Three small listener classes forward clicks to the view
 * model and are reused across rebinds.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel;

public class CheckoutUserDetailsBindingImpl extends CheckoutUserDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in the bindings array; slots 7, 8 and 9 are filled by included layouts rather
        // than plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The three includes live inside the view at slot 1: the header goes to slot 7, the
        // delivery input fields to slot 8 and the billing input fields to slot 9, both built from
        // the same layout.
        sIncludes.setIncludes(1,
            new String[] {"checkout_category_header", "checkout_user_details_input_fields", "checkout_user_details_input_fields"},
            new int[] {7, 8, 9},
            new int[] {com.selravik.kompis.mcommerce.R.layout.checkout_category_header,
                com.selravik.kompis.mcommerce.R.layout.checkout_user_details_input_fields,
                com.selravik.kompis.mcommerce.R.layout.checkout_user_details_input_fields});
        // Null means no view is looked up by id alone, so every slot in the bindings array comes
        // from tags or the includes above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shown or hidden together with the toggle and register button, using the same computed
     * visibility.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Progress bar at slot 6, VISIBLE only while the view model reports progress, otherwise GONE.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    // variables
    private OnClickListenerImpl mUserDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener;
    /**
     * Listener instances are created on first use in executeBindings and then reused through
     * setValue, so a rebind with the same or another view model does not allocate new listeners.
     */
    private OnClickListenerImpl1 mUserDetailsOnToggleBillingAddressAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mUserDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated root and fills the ten-slot array that the private
     * constructor then unpacks by index.
     */
    public CheckoutUserDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CheckoutUserDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots, matching ids 0 to 7 handled in
        // onFieldChange; the casts must match the slot layout set up in the static block.
        super(bindingComponent, root, 8
            , (com.selravik.kompis.mcommerce.databinding.CheckoutCategoryHeaderBinding) bindings[7]
            , (com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBinding) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBinding) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[4]
            );
        // Each included binding is registered as contained so that its pending work is tracked
        // through this binding.
        setContainedBinding(this.categoryHeadline);
        setContainedBinding(this.checkoutUserDetailsBillingInputFields);
        // Clearing tags removes the markers mapBindings used to find the views, leaving the views
        // untagged afterwards.
        this.checkoutUserDetailsContainer.setTag(null);
        setContainedBinding(this.checkoutUserDetailsInputFields);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.userDetailsBillingAddressToggle.setTag(null);
        this.userDetailsPrivacyPolicy.setTag(null);
        this.userDetailsRegisterButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so the first executeBindings pass writes
        // every view, with null variables until setters are called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every mask executeBindings tests (0x500, 0x582, 0x504, 0x50c,
                // 0x510, 0x600), so a plain assignment is enough to force a full refresh; the
                // included bindings are invalidated separately below.
                mDirtyFlags = 0x400L;
        }
        categoryHeadline.invalidateAll();
        checkoutUserDetailsInputFields.invalidateAll();
        checkoutUserDetailsBillingInputFields.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or if any of the three included
        // bindings still has pending bindings; the included checks run only after the lock is
        // released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (categoryHeadline.hasPendingBindings()) {
            return true;
        }
        if (checkoutUserDetailsInputFields.hasPendingBindings()) {
            return true;
        }
        if (checkoutUserDetailsBillingInputFields.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was not applied.
        boolean variableSet = true;
        if (BR.userDetails == variableId) {
            setUserDetails((com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel) variable);
        }
        else if (BR.index == variableId) {
            setIndex((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserDetails(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel userDetails) {
        // Bit 0x100 is in every view-model mask (0x500, 0x582, 0x504, 0x50c, 0x510), so a new view
        // model makes the next pass re-read all of its values and re-register all observables.
        this.mUserDetails = userDetails;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.userDetails);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.String Index) {
        // Bit 0x200 only meets mask 0x600, so changing the index updates just the header's index
        // and nothing else.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to each included binding so all of them share the same lifecycle owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        categoryHeadline.setLifecycleOwner(lifecycleOwner);
        checkoutUserDetailsInputFields.setLifecycleOwner(lifecycleOwner);
        checkoutUserDetailsBillingInputFields.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local observable id to its dirty bit: ids 1, 2, 3, 4 and 7 are the
        // ObservableBoolean fields registered in executeBindings, ids 0, 5 and 6 are the included
        // bindings; unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckoutUserDetailsInputFields((com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBinding) object, fieldId);
            case 1 :
                return onChangeUserDetailsShowCollapsed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeUserDetailsShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeUserDetailsIsRegisterDetailsButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeUserDetailsIsShowBillingAddress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeCategoryHeadline((com.selravik.kompis.mcommerce.databinding.CheckoutCategoryHeaderBinding) object, fieldId);
            case 6 :
                return onChangeCheckoutUserDetailsBillingInputFields((com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBinding) object, fieldId);
            case 7 :
                return onChangeUserDetailsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckoutUserDetailsInputFields(com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBinding checkoutUserDetailsInputFields, int fieldId) {
        // Only a whole-object change (BR._all), which is what ObservableBoolean.set reports, marks
        // the bit; any other field id returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDetailsShowCollapsed(androidx.databinding.ObservableBoolean userDetailsShowCollapsed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 belongs to mask 0x582, so a collapse change recomputes the shared
                    // hidden visibility and the privacy policy visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDetailsShowProgress(androidx.databinding.ObservableBoolean userDetailsShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 belongs to masks 0x504 and 0x50c, so a progress change updates the
                    // progress bar, the toggle and the register button.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDetailsIsRegisterDetailsButtonEnabled(androidx.databinding.ObservableBoolean userDetailsIsRegisterDetailsButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 belongs only to mask 0x50c, which recomputes the register button's
                    // enabled state.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDetailsIsShowBillingAddress(androidx.databinding.ObservableBoolean userDetailsIsShowBillingAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 belongs only to mask 0x510, covering the billing fields' visibility
                    // and the toggle's icon and text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategoryHeadline(com.selravik.kompis.mcommerce.databinding.CheckoutCategoryHeaderBinding categoryHeadline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutUserDetailsBillingInputFields(com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBinding checkoutUserDetailsBillingInputFields, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDetailsEnabled(androidx.databinding.ObservableBoolean userDetailsEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x80 belongs to mask 0x582, like the collapsed flag, because both feed
                    // the hidden visibility.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits and leads to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        UserDetailsViewModel userDetails = mUserDetails;
        java.lang.String index = mIndex;
        // These defaults apply when userDetails is null: collapsed is false, the enabled flag then
        // reads as false, so hidden becomes true and the toggle, register button and view at slot
        // 2 go GONE while the progress bar is GONE too.
        boolean userDetailsShowCollapsed = false;
        boolean userDetailsShowProgress = false;
        boolean userDetailsIsRegisterDetailsButtonEnabled = false;
        boolean userDetailsHidden = false;
        boolean userDetailsPrivacyPolicyHidden = false;
        boolean userDetailsBillingAddressToggleEnabled = false;
        boolean userDetailsRegisterButtonEnabled = false;
        float userDetailsBillingAddressToggleAlpha = 0f;
        int mboundView6Visibility = 0;
        int userDetailsHiddenVisibility = 0;
        int userDetailsPrivacyPolicyVisibility = 0;
        int checkoutUserDetailsBillingInputFieldsVisibility = 0;
        Drawable userDetailsBillingAddressToggleDrawableStart = null;
        java.lang.String userDetailsBillingAddressToggleText = null;
        Spanned userDetailsPrivacyPolicyText = null;
        ObservableBoolean userDetailsShowProgress1 = null;
        UserDetailsInputFieldsViewModel userDetailsDeliveryAddressModel = null;
        UserDetailsInputFieldsViewModel userDetailsBillingAddressModel = null;
        OnClickListenerImpl userDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 userDetailsOnToggleBillingAddressAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 userDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener = null;

        // 0x59e is the union of all view-model-related bits; if only the index or an included
        // binding changed, none of the reads below run.
        if ((dirtyFlags & 0x59eL) != 0) {

            // Listeners and the two address models are only resolved for a non-null view model;
            // with null they stay null, which later clears the click listeners.
            if ((dirtyFlags & 0x500L) != 0) {
                if (userDetails != null) {
                    // read userDetails::onRegisterDetailsClicked
                    userDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener = (((mUserDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener == null) ? (mUserDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUserDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener).setValue(userDetails));
                    // read userDetails::onToggleBillingAddress
                    userDetailsOnToggleBillingAddressAndroidViewViewOnClickListener = (((mUserDetailsOnToggleBillingAddressAndroidViewViewOnClickListener == null) ? (mUserDetailsOnToggleBillingAddressAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mUserDetailsOnToggleBillingAddressAndroidViewViewOnClickListener).setValue(userDetails));
                    // read userDetails.deliveryAddressModel
                    userDetailsDeliveryAddressModel = userDetails.getDeliveryAddressModel();
                    // read userDetails.billingAddressModel
                    userDetailsBillingAddressModel = userDetails.getBillingAddressModel();
                    // read userDetails::onPrivacyPolicyClicked
                    userDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener = (((mUserDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener == null) ? (mUserDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mUserDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener).setValue(userDetails));
                    // read userDetails.getPrivacyPolicyText()
                    userDetailsPrivacyPolicyText = userDetails.getPrivacyPolicyText();
                }
            }
            // Besides reading the flag, this chooses a local branch bit: 0x20000 when not
            // collapsed asks for the enabled flag to be read further down, 0x40000 when collapsed
            // skips that read because collapsed already forces hidden.
            if ((dirtyFlags & 0x582L) != 0) {

                    // read userDetails.isShowCollapsed()
                    ObservableBoolean userDetailsShowCollapsed1 = (userDetails != null ? userDetails.isShowCollapsed()
                    : null);
                    // Re-pointing id 1 at the current observable means a later set on it reaches
                    // onFieldChange; a null observable leaves id 1 with nothing to watch.
                    updateRegistration(1, userDetailsShowCollapsed1);

                    if(userDetailsShowCollapsed1 != null) {
                        // read userDetails.isShowCollapsed().get()
                        userDetailsShowCollapsed = userDetailsShowCollapsed1.get();
                    }
                    if(userDetailsShowCollapsed) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
            }

            // During progress the toggle is dimmed to alpha 0.3 and disabled and the progress bar
            // is shown; otherwise alpha 1.0, enabled, progress bar GONE.
            if ((dirtyFlags & 0x504L) != 0) {

                    // read userDetails.isShowProgress()
                    userDetailsShowProgress1 = (userDetails != null ? userDetails.isShowProgress()
                    : null);
                    updateRegistration(2, userDetailsShowProgress1);

                    if(userDetailsShowProgress1 != null) {
                        // read userDetails.isShowProgress().get()
                        userDetailsShowProgress = userDetailsShowProgress1.get();
                    }
                    if(userDetailsShowProgress) {
                            dirtyFlags |= 0x410000L;
                    }
                    else {
                            dirtyFlags |= 0x208000L;
                    }

                    // read userDetails.isShowProgress().get() ? 0.3f : 1.0f
                    userDetailsBillingAddressToggleAlpha = (userDetailsShowProgress) ? (0.3f)
                    : (1.0f);
                    // read userDetails.isShowProgress().get() ? View.VISIBLE : View.GONE
                    mboundView6Visibility = (userDetailsShowProgress) ? (View.VISIBLE)
                    : (View.GONE);
                    // read !userDetails.isShowProgress().get()
                    userDetailsBillingAddressToggleEnabled = !userDetailsShowProgress;
            }

            // Bit 0x40000000 is set only when the register flag is true; it triggers the progress
            // read below, so the button ends up enabled only when registration is allowed and no
            // progress is shown.
            if ((dirtyFlags & 0x50cL) != 0) {

                    // read userDetails.isRegisterDetailsButtonEnabled()
                    ObservableBoolean userDetailsIsRegisterDetailsButtonEnabled1 = (userDetails != null ? userDetails.isRegisterDetailsButtonEnabled()
                    : null);
                    updateRegistration(3, userDetailsIsRegisterDetailsButtonEnabled1);

                    if(userDetailsIsRegisterDetailsButtonEnabled1 != null) {
                        // read userDetails.isRegisterDetailsButtonEnabled().get()
                        userDetailsIsRegisterDetailsButtonEnabled = userDetailsIsRegisterDetailsButtonEnabled1.get();
                    }
                    if(userDetailsIsRegisterDetailsButtonEnabled) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
            }

            // One boolean drives three outputs: true shows the billing input fields, the remove
            // icon and the remove-billing text; false hides them and shows the add icon and text.
            if ((dirtyFlags & 0x510L) != 0) {

                    // read userDetails.isShowBillingAddress()
                    ObservableBoolean userDetailsIsShowBillingAddress1 = (userDetails != null ? userDetails.isShowBillingAddress()
                    : null);
                    updateRegistration(4, userDetailsIsShowBillingAddress1);

                    boolean userDetailsIsShowBillingAddress = false;
                    if(userDetailsIsShowBillingAddress1 != null) {
                        // read userDetails.isShowBillingAddress().get()
                        userDetailsIsShowBillingAddress = userDetailsIsShowBillingAddress1.get();
                    }
                    if(userDetailsIsShowBillingAddress) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }

                    // read userDetails.isShowBillingAddress().get() ? View.VISIBLE : View.GONE
                    checkoutUserDetailsBillingInputFieldsVisibility = (userDetailsIsShowBillingAddress) ? (View.VISIBLE)
                    : (View.GONE);

                    boolean userDetailsIsShowBillingAddressSafeUnbox = ViewDataBinding.safeUnbox(userDetailsIsShowBillingAddress);
                    if(userDetailsIsShowBillingAddressSafeUnbox) {
                            dirtyFlags |= 0x10001000L;
                    }
                    else {
                            dirtyFlags |= 0x8000800L;
                    }

                    // read safeUnbox(userDetails.isShowBillingAddress().get()) ? ic_remove : ic_add
                    userDetailsBillingAddressToggleDrawableStart = AppCompatResources.getDrawable(userDetailsBillingAddressToggle.getContext(), ((userDetailsIsShowBillingAddressSafeUnbox) ? (R.drawable.ic_remove) : (R.drawable.ic_add)));
                    // read safeUnbox(userDetails.isShowBillingAddress().get()) ? remove_billing_address : add_billing_address
                    userDetailsBillingAddressToggleText = userDetailsBillingAddressToggle.getResources().getString((userDetailsIsShowBillingAddressSafeUnbox) ? (R.string.user_details_remove_billing_address) : (R.string.user_details_add_billing_address));
            }
        }

        // the register button state needs the progress state once the button itself is enabled
        if ((dirtyFlags & 0x40000000L) != 0) {

                // read userDetails.isShowProgress()
                ObservableBoolean userDetailsShowProgress2 = (userDetails != null ? userDetails.isShowProgress()
                : userDetailsShowProgress1);
                // Registering id 2 here keeps the progress observable watched whenever the
                // register flag is true, so a later progress change sets 0x4 and, through mask
                // 0x50c, recomputes the button.
                updateRegistration(2, userDetailsShowProgress2);

                if(userDetailsShowProgress2 != null) {
                    // read userDetails.isShowProgress().get()
                    userDetailsShowProgress = userDetailsShowProgress2.get();
                }
                if((dirtyFlags & 0x504L) != 0) {
                    if(userDetailsShowProgress) {
                            dirtyFlags |= 0x410000L;
                    }
                    else {
                            dirtyFlags |= 0x208000L;
                    }
                }
                // read !userDetails.isShowProgress().get()
                userDetailsBillingAddressToggleEnabled = !userDetailsShowProgress;
        }

        // Reached only when the content is not collapsed; a null view model or null observable
        // counts as not enabled, which makes hidden true.
        if ((dirtyFlags & 0x20000L) != 0) {

                // read userDetails.isEnabled()
                ObservableBoolean userDetailsEnabled = (userDetails != null ? userDetails.isEnabled()
                : null);
                updateRegistration(7, userDetailsEnabled);

                // read !userDetails.isEnabled().get()
                userDetailsHidden = !(userDetailsEnabled != null ? userDetailsEnabled.get() : false);
        }

        // Hidden is collapsed OR not enabled; for example collapsed false and enabled true gives
        // hidden false, VISIBLE, and sets bit 0x2000 so the privacy text is read next.
        if ((dirtyFlags & 0x582L) != 0) {

                // read userDetails.isShowCollapsed().get() ? true : !userDetails.isEnabled().get()
                if(userDetailsShowCollapsed) {
                        userDetailsHidden = true;
                }
                if(userDetailsHidden) {
                        dirtyFlags |= 0x1004000L;
                }
                else {
                        dirtyFlags |= 0x802000L;
                }
                userDetailsHiddenVisibility = (userDetailsHidden) ? (View.GONE)
                : (View.VISIBLE);
        }
        else {
                // The hidden value is read later only behind the same 0x582 mask, so this value
                // never reaches a view.
                userDetailsHidden = false;
        }

        // Enabled only when registration is allowed and no progress is shown; for example register
        // true with progress true gives false.
        if ((dirtyFlags & 0x50cL) != 0) {

                // read userDetails.isRegisterDetailsButtonEnabled().get() ? !userDetails.isShowProgress().get() : false
                userDetailsRegisterButtonEnabled = ((userDetailsIsRegisterDetailsButtonEnabled) ? (userDetailsBillingAddressToggleEnabled)
                : (false));
        }

        // Bit 0x2000 is set only when the content is not hidden, so the privacy text is read and
        // tested for emptiness only then.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (userDetails != null) {
                    // read userDetails.getPrivacyPolicyText()
                    userDetailsPrivacyPolicyText = userDetails.getPrivacyPolicyText();
                }
                // read StringUtil.isEmpty(userDetails.getPrivacyPolicyText())
                userDetailsPrivacyPolicyHidden = StringUtil.isEmpty(userDetailsPrivacyPolicyText);
        }

        // The privacy policy is hidden when the whole section is hidden or its text is empty; for
        // example visible content with an empty text still gives GONE.
        if ((dirtyFlags & 0x582L) != 0) {

                if(userDetailsHidden) {
                        userDetailsPrivacyPolicyHidden = true;
                }
                if(userDetailsPrivacyPolicyHidden) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
                userDetailsPrivacyPolicyVisibility = (userDetailsPrivacyPolicyHidden) ? (View.GONE)
                : (View.VISIBLE);
        }

        // The header takes the whole view model, and each input-fields binding gets the view model
        // plus its own address model, delivery for one include and billing for the other.
        if ((dirtyFlags & 0x500L) != 0) {

            this.categoryHeadline.setCheckoutCategory(userDetails);
            this.checkoutUserDetailsBillingInputFields.setUserDetails(userDetails);
            this.checkoutUserDetailsBillingInputFields.setUserDetailsInputFields(userDetailsBillingAddressModel);
            this.checkoutUserDetailsInputFields.setUserDetails(userDetails);
            this.checkoutUserDetailsInputFields.setUserDetailsInputFields(userDetailsDeliveryAddressModel);
            this.userDetailsBillingAddressToggle.setOnClickListener(userDetailsOnToggleBillingAddressAndroidViewViewOnClickListener);
            this.userDetailsPrivacyPolicy.setOnClickListener(userDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.userDetailsPrivacyPolicy, userDetailsPrivacyPolicyText);
            this.userDetailsRegisterButton.setOnClickListener(userDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener);
        }
        // The index is only forwarded to the header; no view of this layout uses it directly.
        if ((dirtyFlags & 0x600L) != 0) {

            this.categoryHeadline.setIndex(index);
        }
        // Visibility is applied to the included billing layout's root, so the whole block of
        // billing fields shows or hides at once.
        if ((dirtyFlags & 0x510L) != 0) {

            this.checkoutUserDetailsBillingInputFields.getRoot().setVisibility(checkoutUserDetailsBillingInputFieldsVisibility);
            TextViewBindingAdapter.setDrawableStart(this.userDetailsBillingAddressToggle, userDetailsBillingAddressToggleDrawableStart);
            TextViewBindingAdapter.setText(this.userDetailsBillingAddressToggle, userDetailsBillingAddressToggleText);
        }
        // The view at slot 2, the toggle and the register button share one visibility, while the
        // privacy policy uses its own, stricter one.
        if ((dirtyFlags & 0x582L) != 0) {

            this.mboundView2.setVisibility(userDetailsHiddenVisibility);
            this.userDetailsBillingAddressToggle.setVisibility(userDetailsHiddenVisibility);
            this.userDetailsPrivacyPolicy.setVisibility(userDetailsPrivacyPolicyVisibility);
            this.userDetailsRegisterButton.setVisibility(userDetailsHiddenVisibility);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            // Progress sets the progress bar visibility and the toggle's enabled state, and the
            // alpha only when the SDK check passes.
            this.mboundView6.setVisibility(mboundView6Visibility);
            this.userDetailsBillingAddressToggle.setEnabled(userDetailsBillingAddressToggleEnabled);
            if(getBuildSdkInt() >= 11) {

                        this.userDetailsBillingAddressToggle.setAlpha(userDetailsBillingAddressToggleAlpha);
                    }
                }
        if ((dirtyFlags & 0x50cL) != 0) {

            this.userDetailsRegisterButton.setEnabled(userDetailsRegisterButtonEnabled);
        }
        // Included bindings run after their variables are set above, so their views reflect the
        // new values in this same pass.
        executeBindingsOn(categoryHeadline);
        executeBindingsOn(checkoutUserDetailsInputFields);
        executeBindingsOn(checkoutUserDetailsBillingInputFields);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The view model the click is forwarded to; onClick calls it directly, so it is used only
         * after a non-null setValue.
         */
        private com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel value;
        /**
         * Returns null for a null view model, which makes setOnClickListener receive null and
         * leaves the view without a listener instead of one that would call a null target.
         */
        public OnClickListenerImpl1 setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToggleBillingAddress(arg0); 
        }
    }
    /**
     * Forwards register-button clicks to the view model's onRegisterDetailsClicked, with the same
     * reuse and null rules as the toggle listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRegisterDetailsClicked(arg0); 
        }
    }
    /**
     * Forwards privacy-policy clicks to the view model's onPrivacyPolicyClicked, reused across
     * rebinds through setValue.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel value;
        public OnClickListenerImpl2 setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrivacyPolicyClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps a checkout details form and its collapsed summary in step with two view models: a
 * UserDetailsViewModel with progress, collapsed and enabled flags plus a validation hook, and a
 * UserDetailsInputFieldsViewModel with field texts, error texts, length limits and layout
 * switches. Setters and observable callbacks only OR bits into one shared long of dirty flags and
 * ask for a rebind. executeBindings later takes and clears those bits, then reads and pushes to
 * views only the values whose bits are set. Each observable it reads is registered under a fixed
 * local id, so a later change returns through onFieldChange as that id's bit. Typed text flows
 * back into the matching ObservableField through the inverse listeners, and while a
 * UserDetailsViewModel is set, edits to every field except the business name also call
 * validateInputFields.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.bindings.MComBindingAdapters;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel;

/**
 * Binding for one layout whose two variables can be replaced at any time. State is split into the
 * 31 observable slots (local ids 0 to 30, bits 0 to 30), bit 31 for a new UserDetailsViewModel,
 * bit 32 for a new UserDetailsInputFieldsViewModel and bit 33 for a full refresh. Calls may arrive
 * from any thread and are serialized on this object, while view updates happen only inside
 * executeBindings.
 */
public class CheckoutUserDetailsInputFieldsBindingImpl extends CheckoutUserDetailsInputFieldsBinding {

    /**
     * Both tables are null, so mapBindings has no included layouts and no extra id-only views to
     * collect, and the bindings array holds just the 29 tagged views used in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * Container of the editable form. Its alpha follows showProgress and its visibility follows
     * the collapsed and enabled logic in executeBindings.
     */
    private final LinearLayout mboundView1;
    /**
     * Shows the input title resource read from the input-fields model, refreshed only when bit 32
     * or bit 33 is set.
     */
    private final TextView mboundView2;
    /**
     * Layout around the business name field: shown or hidden by showBusinessName, given the
     * business name error, and enabled only while no progress is shown.
     */
    private final TextInputLayout mboundView4;
    /**
     * Layout around the first name field, which receives the first name error and the shared
     * enabled state.
     */
    private final TextInputLayout mboundView6;
    /**
     * Layout around the surname field, which receives the surname error and the shared enabled
     * state.
     */
    private final TextInputLayout mboundView8;
    /**
     * Row holding the postal code and city layouts; MComBindingAdapters.setOrientation is given
     * postalCodeEditable for it.
     */
    private final LinearLayout mboundView16;
    /**
     * Layout around the postal code field: enabled, width and error follow postalCodeEditable and
     * postalCodeError.
     */
    private final TextInputLayout mboundView17;
    /**
     * Layout around the city field, which receives the city error and the shared enabled state.
     */
    private final TextInputLayout mboundView19;
    /**
     * Layout around the address field, which receives the address hint, the address error and the
     * shared enabled state.
     */
    private final TextInputLayout mboundView14;
    /**
     * Container of the collapsed summary, visible only when the form is collapsed and enabled (see
     * the table before the visibility lines in executeBindings).
     */
    private final LinearLayout mboundView21;
    /**
     * Shown and hidden together with the collapsed header text, both driven by
     * showCollapsedHeader.
     */
    private final View mboundView22;
    // listeners
    private OnClickListenerImpl mToggleBusinessNameListener;
    /**
     * Both listener holders are created on first need and reused on later rebinds; each setValue
     * call only points the holder at the current view model.
     */
    private AfterTextChangedImpl mAfterTextChangedImpl;
    // Inverse Binding Event Handlers
    private InverseBindingListener userDetailsAddressandroidTextAttrChanged = new InverseBindingListener() {
        // Inverse binding for the address field: when the view's text changes, the text is written
        // into address on the current input-fields model. That write fires the field's change
        // callback, sets bit 28 and requests a rebind that pushes the same text back;
        // TextViewBindingAdapter.setText returns early when the text is unchanged, which keeps the
        // round trip from looping.
        @Override
        public void onChange() {
            // Inverse of userDetailsInputFields.address.get()
            //         is userDetailsInputFields.address.set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userDetailsAddress);
            // localize variables for thread safety
            UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            // The model is read once into a local, and both it and its field are null-checked, so
            // a missing model or field simply drops the typed text.
            if (userDetailsInputFields != null) {
                ObservableField<String> userDetailsInputFieldsAddress = userDetailsInputFields.address;
                if (userDetailsInputFieldsAddress != null) {
                    // The set call, not a direct view update, is what reaches
                    // onChangeUserDetailsInputFieldsAddress and marks the collapsed address
                    // summary for refresh too.
                    userDetailsInputFieldsAddress.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for the business name field. Unlike the other fields, its watcher (installed
     * only on bit 33) carries no validation listener, so edits here update businessName without
     * calling validateInputFields.
     */
    private InverseBindingListener userDetailsBusinessNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userDetailsInputFields.businessName.get()
            //         is userDetailsInputFields.businessName.set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userDetailsBusinessName);
            // localize variables for thread safety
            UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                ObservableField<String> userDetailsInputFieldsBusinessName = userDetailsInputFields.businessName;
                if (userDetailsInputFieldsBusinessName != null) {
                    // Setting businessName fires local id 5, which refreshes both the field and
                    // the collapsed business text and re-evaluates whether the collapsed business
                    // line is shown.
                    userDetailsInputFieldsBusinessName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for the city field, with the same null handling as the address listener; a
     * set fires local id 14.
     */
    private InverseBindingListener userDetailsCityandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userDetailsInputFields.city.get()
            //         is userDetailsInputFields.city.set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userDetailsCity);
            // localize variables for thread safety
            UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                ObservableField<String> userDetailsInputFieldsCity = userDetailsInputFields.city;
                if (userDetailsInputFieldsCity != null) {
                    // Because city is one of the three values formatted into the collapsed
                    // address, this set also marks that summary for refresh.
                    userDetailsInputFieldsCity.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for the email field; a set fires local id 21, which updates both the
     * editable field and the collapsed email text.
     */
    private InverseBindingListener userDetailsEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userDetailsInputFields.email.get()
            //         is userDetailsInputFields.email.set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userDetailsEmail);
            // localize variables for thread safety
            UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                ObservableField<String> userDetailsInputFieldsEmail = userDetailsInputFields.email;
                if (userDetailsInputFieldsEmail != null) {
                    userDetailsInputFieldsEmail.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for the first name field; a set fires local id 12, which rebuilds the
     * collapsed "first surname" text.
     */
    private InverseBindingListener userDetailsFirstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userDetailsInputFields.firstName.get()
            //         is userDetailsInputFields.firstName.set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userDetailsFirstName);
            // localize variables for thread safety
            UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                ObservableField<String> userDetailsInputFieldsFirstName = userDetailsInputFields.firstName;
                if (userDetailsInputFieldsFirstName != null) {
                    userDetailsInputFieldsFirstName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for the phone field; a set fires local id 4, which updates the editable
     * field and the collapsed phone text.
     */
    private InverseBindingListener userDetailsPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userDetailsInputFields.phone.get()
            //         is userDetailsInputFields.phone.set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userDetailsPhone);
            // localize variables for thread safety
            UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                ObservableField<String> userDetailsInputFieldsPhone = userDetailsInputFields.phone;
                if (userDetailsInputFieldsPhone != null) {
                    userDetailsInputFieldsPhone.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for the postal code field; a set fires local id 30, which also refreshes the
     * collapsed address summary.
     */
    private InverseBindingListener userDetailsPostalCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userDetailsInputFields.postalCode.get()
            //         is userDetailsInputFields.postalCode.set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userDetailsPostalCode);
            // localize variables for thread safety
            UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                ObservableField<String> userDetailsInputFieldsPostalCode = userDetailsInputFields.postalCode;
                if (userDetailsInputFieldsPostalCode != null) {
                    userDetailsInputFieldsPostalCode.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for the surname field; a set fires local id 13, which, like first name,
     * rebuilds the collapsed name text.
     */
    private InverseBindingListener userDetailsSurnameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userDetailsInputFields.surname.get()
            //         is userDetailsInputFields.surname.set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userDetailsSurname);
            // localize variables for thread safety
            UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                ObservableField<String> userDetailsInputFieldsSurname = userDetailsInputFields.surname;
                if (userDetailsInputFieldsSurname != null) {
                    userDetailsInputFieldsSurname.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pending-change bits, guarded by synchronizing on this. The initial all-ones value is
     * replaced in the constructor by invalidateAll with bit 33 alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: lets mapBindings find the 29 tagged views under root, then hands the
     * array to the private constructor.
     */
    public CheckoutUserDetailsInputFieldsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The 31 passed to super is the number of observable slots, matching the local ids 0 to 30
     * that onFieldChange and updateRegistration use.
     */
    private CheckoutUserDetailsInputFieldsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 31
            , (TextInputEditText) bindings[15]
            , (TextInputEditText) bindings[5]
            , (TextView) bindings[3]
            , (TextInputEditText) bindings[20]
            , (TextView) bindings[28]
            , (TextView) bindings[24]
            , (TextView) bindings[26]
            , (TextView) bindings[23]
            , (TextView) bindings[25]
            , (TextView) bindings[27]
            , (TextInputEditText) bindings[11]
            , (TextInputLayout) bindings[10]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[13]
            , (TextInputLayout) bindings[12]
            , (TextInputEditText) bindings[18]
            , (TextInputEditText) bindings[9]
            );
        // Each bound view gets its tag cleared after mapping, since the tag was only used by
        // mapBindings to locate the view.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (TextInputLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextInputLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (TextInputLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView4 = (TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextInputLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.userDetailsAddress.setTag(null);
        this.userDetailsBusinessName.setTag(null);
        this.userDetailsBusinessNameToggle.setTag(null);
        this.userDetailsCity.setTag(null);
        this.userDetailsCollapsedAddress.setTag(null);
        this.userDetailsCollapsedBusiness.setTag(null);
        this.userDetailsCollapsedEmail.setTag(null);
        this.userDetailsCollapsedHeader.setTag(null);
        this.userDetailsCollapsedName.setTag(null);
        this.userDetailsCollapsedPhone.setTag(null);
        this.userDetailsEmail.setTag(null);
        this.userDetailsEmailTextInputLayout.setTag(null);
        this.userDetailsFirstName.setTag(null);
        this.userDetailsPhone.setTag(null);
        this.userDetailsPhoneTextInputLayout.setTag(null);
        this.userDetailsPostalCode.setTag(null);
        this.userDetailsSurname.setTag(null);
        // Stores this binding on the root view so that the view can later be resolved back to its
        // binding.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pushes every value, installs
        // the text watchers and registers the observables.
        invalidateAll();
    }

    /**
     * Requests a complete rebind. The lock keeps this write from interleaving with the
     * snapshot-and-clear at the start of executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 33 appears in each top-level mask in
                // executeBindings, so any bits set before are covered by it anyway.
                mDirtyFlags = 0x200000000L;
        }
        // Schedules executeBindings rather than running it here, so several changes in a row are
        // applied in one pass.
        requestRebind();
    }

    /**
     * Reports a pending rebind whenever any dirty bit is set, including bit 33 right after
     * construction.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.userDetails == variableId) {
            setUserDetails((UserDetailsViewModel) variable);
        }
        else if (BR.userDetailsInputFields == variableId) {
            setUserDetailsInputFields((UserDetailsInputFieldsViewModel) variable);
        }
        else {
            // Ids not used by this layout are reported as not set, so the caller can tell the
            // variable was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserDetails(UserDetailsViewModel UserDetails) {
        this.mUserDetails = UserDetails;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        // Lets observers of the binding itself learn that the variable changed, before the rebind
        // is requested.
        notifyPropertyChanged(BR.userDetails);
        super.requestRebind();
    }
    @Override
    public void setUserDetailsInputFields(UserDetailsInputFieldsViewModel UserDetailsInputFields) {
        this.mUserDetailsInputFields = UserDetailsInputFields;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(BR.userDetailsInputFields);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserDetailsInputFieldsEmailError((ObservableField<String>) object, fieldId);
            case 1 :
                // Slots 1 and 2 both hold showBusinessName: slot 1 drives the toggle text, while
                // slot 2 drives field visibility, the toggle icon and the collapsed business line.
                return onChangeUserDetailsInputFieldsIsShowBusinessName((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeUserDetailsInputFieldsIsShowBusinessName1((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeUserDetailsInputFieldsAddressMaxLength((ObservableInt) object, fieldId);
            case 4 :
                return onChangeUserDetailsInputFieldsPhone((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeUserDetailsInputFieldsBusinessName((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeUserDetailsInputFieldsMobileMaxLength((ObservableInt) object, fieldId);
            case 7 :
                return onChangeUserDetailsShowCollapsed((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeUserDetailsInputFieldsEmailMaxLength((ObservableInt) object, fieldId);
            case 9 :
                return onChangeUserDetailsShowProgress((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeUserDetailsInputFieldsCityMaxLength((ObservableInt) object, fieldId);
            case 11 :
                return onChangeUserDetailsInputFieldsBusinessNameMaxLength((ObservableInt) object, fieldId);
            case 12 :
                return onChangeUserDetailsInputFieldsFirstName((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeUserDetailsInputFieldsSurname((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeUserDetailsInputFieldsCity((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeUserDetailsInputFieldsCityError((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeUserDetailsInputFieldsPhoneError((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeUserDetailsInputFieldsAddressError((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeUserDetailsInputFieldsFirstNameMaxLength((ObservableInt) object, fieldId);
            case 19 :
                return onChangeUserDetailsInputFieldsPostalCodeEditable((ObservableBoolean) object, fieldId);
            case 20 :
                return onChangeUserDetailsInputFieldsSurnameError((ObservableField<String>) object, fieldId);
            case 21 :
                return onChangeUserDetailsInputFieldsEmail((ObservableField<String>) object, fieldId);
            case 22 :
                return onChangeUserDetailsInputFieldsIsShowCollapsedHeader((ObservableBoolean) object, fieldId);
            case 23 :
                return onChangeUserDetailsInputFieldsPostalCodeError((ObservableField<String>) object, fieldId);
            case 24 :
                return onChangeUserDetailsInputFieldsPostalCodeMaxLength((ObservableInt) object, fieldId);
            case 25 :
                return onChangeUserDetailsInputFieldsFirstNameError((ObservableField<String>) object, fieldId);
            case 26 :
                return onChangeUserDetailsInputFieldsBusinessNameError((ObservableField<String>) object, fieldId);
            case 27 :
                return onChangeUserDetailsInputFieldsSurnameMaxLength((ObservableInt) object, fieldId);
            case 28 :
                return onChangeUserDetailsInputFieldsAddress((ObservableField<String>) object, fieldId);
            case 29 :
                return onChangeUserDetailsEnabled((ObservableBoolean) object, fieldId);
            case 30 :
                return onChangeUserDetailsInputFieldsPostalCode((ObservableField<String>) object, fieldId);
        }
        // An id outside 0 to 30 asks for no rebind.
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which is what these observable wrappers report on set,
     * marks the bit; any other property id returns false and triggers no rebind. Id 0 maps to bit
     * 0x1.
     */
    private boolean onChangeUserDetailsInputFieldsEmailError(ObservableField<String> UserDetailsInputFieldsEmailError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which in executeBindings only re-picks the add or remove text on the
     * business name toggle.
     */
    private boolean onChangeUserDetailsInputFieldsIsShowBusinessName(ObservableBoolean UserDetailsInputFieldsIsShowBusinessName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, which re-evaluates business name visibility, the toggle drawable and,
     * through mask 0x300000024, the collapsed business line.
     */
    private boolean onChangeUserDetailsInputFieldsIsShowBusinessName1(ObservableBoolean UserDetailsInputFieldsIsShowBusinessName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, re-reading the address length limit.
     */
    private boolean onChangeUserDetailsInputFieldsAddressMaxLength(ObservableInt UserDetailsInputFieldsAddressMaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, pushing phone into both the field and the collapsed phone text.
     */
    private boolean onChangeUserDetailsInputFieldsPhone(ObservableField<String> UserDetailsInputFieldsPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20. Because mask 0x300000024 holds both 0x20 and 0x4, a new business name also
     * recomputes whether the collapsed business line shows.
     */
    private boolean onChangeUserDetailsInputFieldsBusinessName(ObservableField<String> UserDetailsInputFieldsBusinessName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, re-reading the phone field's length limit.
     */
    private boolean onChangeUserDetailsInputFieldsMobileMaxLength(ObservableInt UserDetailsInputFieldsMobileMaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 belongs to the details model and sets 0x80, re-running the collapsed and expanded
     * visibility logic.
     */
    private boolean onChangeUserDetailsShowCollapsed(ObservableBoolean UserDetailsShowCollapsed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100, re-reading the email length limit.
     */
    private boolean onChangeUserDetailsInputFieldsEmailMaxLength(ObservableInt UserDetailsInputFieldsEmailMaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 belongs to the details model and sets 0x200, which drives form alpha, the enabled
     * state of the layouts and whether postal code is enabled.
     */
    private boolean onChangeUserDetailsShowProgress(ObservableBoolean UserDetailsShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400, re-reading the city length limit.
     */
    private boolean onChangeUserDetailsInputFieldsCityMaxLength(ObservableInt UserDetailsInputFieldsCityMaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800, re-reading the business name length limit.
     */
    private boolean onChangeUserDetailsInputFieldsBusinessNameMaxLength(ObservableInt UserDetailsInputFieldsBusinessNameMaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets 0x1000, updating the first name field and the collapsed name.
     */
    private boolean onChangeUserDetailsInputFieldsFirstName(ObservableField<String> UserDetailsInputFieldsFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets 0x2000, updating the surname field and the collapsed name.
     */
    private boolean onChangeUserDetailsInputFieldsSurname(ObservableField<String> UserDetailsInputFieldsSurname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 sets 0x4000, updating the city field and the collapsed address.
     */
    private boolean onChangeUserDetailsInputFieldsCity(ObservableField<String> UserDetailsInputFieldsCity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 sets 0x8000, refreshing the city error.
     */
    private boolean onChangeUserDetailsInputFieldsCityError(ObservableField<String> UserDetailsInputFieldsCityError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets 0x10000, refreshing the phone error.
     */
    private boolean onChangeUserDetailsInputFieldsPhoneError(ObservableField<String> UserDetailsInputFieldsPhoneError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 sets 0x20000, refreshing the address error.
     */
    private boolean onChangeUserDetailsInputFieldsAddressError(ObservableField<String> UserDetailsInputFieldsAddressError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 sets 0x40000, re-reading the first name length limit.
     */
    private boolean onChangeUserDetailsInputFieldsFirstNameMaxLength(ObservableInt UserDetailsInputFieldsFirstNameMaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 sets 0x80000, which changes the postal code row's orientation, width, padding and
     * enabled state.
     */
    private boolean onChangeUserDetailsInputFieldsPostalCodeEditable(ObservableBoolean UserDetailsInputFieldsPostalCodeEditable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 sets 0x100000, refreshing the surname error.
     */
    private boolean onChangeUserDetailsInputFieldsSurnameError(ObservableField<String> UserDetailsInputFieldsSurnameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 sets 0x200000, updating the email field and collapsed email.
     */
    private boolean onChangeUserDetailsInputFieldsEmail(ObservableField<String> UserDetailsInputFieldsEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 sets 0x400000, showing or hiding the collapsed header and its companion view.
     */
    private boolean onChangeUserDetailsInputFieldsIsShowCollapsedHeader(ObservableBoolean UserDetailsInputFieldsIsShowCollapsedHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 sets 0x800000, refreshing the postal code error.
     */
    private boolean onChangeUserDetailsInputFieldsPostalCodeError(ObservableField<String> UserDetailsInputFieldsPostalCodeError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24 sets 0x1000000, re-reading the postal code length limit.
     */
    private boolean onChangeUserDetailsInputFieldsPostalCodeMaxLength(ObservableInt UserDetailsInputFieldsPostalCodeMaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25 sets 0x2000000, refreshing the first name error.
     */
    private boolean onChangeUserDetailsInputFieldsFirstNameError(ObservableField<String> UserDetailsInputFieldsFirstNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26 sets 0x4000000, refreshing the business name error.
     */
    private boolean onChangeUserDetailsInputFieldsBusinessNameError(ObservableField<String> UserDetailsInputFieldsBusinessNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27 sets 0x8000000, re-reading the surname length limit.
     */
    private boolean onChangeUserDetailsInputFieldsSurnameMaxLength(ObservableInt UserDetailsInputFieldsSurnameMaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28 sets 0x10000000, updating the address field and the collapsed address.
     */
    private boolean onChangeUserDetailsInputFieldsAddress(ObservableField<String> UserDetailsInputFieldsAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29 belongs to the details model and sets 0x20000000, re-running the collapsed and
     * expanded visibility logic.
     */
    private boolean onChangeUserDetailsEnabled(ObservableBoolean UserDetailsEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30 sets 0x40000000, updating the postal code field and the collapsed address.
     */
    private boolean onChangeUserDetailsInputFieldsPostalCode(ObservableField<String> UserDetailsInputFieldsPostalCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once, so a setter racing with this pass cannot mix values from an
        // old and a new model.
        UserDetailsViewModel userDetails = mUserDetails;
        UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
        boolean userDetailsShowCollapsedGet = false;
        boolean userDetailsInputEnabled = false;
        float userDetailsFormAlpha = 0.0F;
        AfterTextChangedImpl userDetailsValidateInputFieldsListener = null;

        // 0x3a0080280 covers bits 7, 9, 19, 29, 31, 32 and 33: every input into collapsed state,
        // progress, postal code enabling and the validation watcher.
        if ((dirtyFlags & 0x3a0080280L) != 0) {
            // 0x2a0000080 is bit 7 (showCollapsed), bit 29 (enabled), bit 31 and bit 33; enabled
            // is included because its visibility result cannot be worked out without
            // showCollapsed.
            if ((dirtyFlags & 0x2a0000080L) != 0) {
                ObservableBoolean userDetailsShowCollapsed = null;
                if (userDetails != null) {
                    // read userDetails.showCollapsed
                    userDetailsShowCollapsed = userDetails.isShowCollapsed();
                }
                // Re-registering on each read moves the slot's listener to the observable just
                // read, or drops it when that is null, so a replaced model stops delivering old
                // changes.
                updateRegistration(7, userDetailsShowCollapsed);
                if (userDetailsShowCollapsed != null) {
                    userDetailsShowCollapsedGet = userDetailsShowCollapsed.get();
                }
                // Under either outcome a bit is set that makes the enabled block further down read
                // userDetails.enabled; in the false case a second bit also lets that block compute
                // the disabled flag.
                if (userDetailsShowCollapsedGet) {
                    dirtyFlags |= 9007749010554880L;
                } else {
                    dirtyFlags |= 4503874505277440L;
                }
            }
            // 0x380080200 includes bit 19 and bit 32 because postal code enabling combines
            // showProgress with postalCodeEditable.
            if ((dirtyFlags & 0x380080200L) != 0) {
                ObservableBoolean userDetailsShowProgress = null;
                if (userDetails != null) {
                    // read userDetails.showProgress
                    userDetailsShowProgress = userDetails.isShowProgress();
                }
                updateRegistration(9, userDetailsShowProgress);
                boolean userDetailsShowProgressGet = false;
                if (userDetailsShowProgress != null) {
                    userDetailsShowProgressGet = userDetailsShowProgress.get();
                }
                // The branch bits and the alpha only matter when progress, the details model or a
                // full refresh is dirty (mask 0x280000200), not for a postal code change alone.
                if ((dirtyFlags & 0x280000200L) != 0) {
                    if (userDetailsShowProgressGet) {
                        dirtyFlags |= 2251799813685248L;
                    } else {
                        dirtyFlags |= 1125899906842624L;
                    }
                }
                // input is enabled while no progress is shown
                userDetailsInputEnabled = !userDetailsShowProgressGet;
                // When input is enabled, bit 0x800000000 is set so the re-read block further down
                // fetches postalCodeEditable even when its own slot was not dirty.
                if (userDetailsInputEnabled) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
                // Example: showProgress true gives alpha 0.3 and disabled layouts; false gives
                // alpha 1.0 and enabled layouts.
                if ((dirtyFlags & 0x280000200L) != 0) {
                    // read userDetails.showProgress ? 0.3f : 1f
                    userDetailsFormAlpha = userDetailsShowProgressGet ? 0.3F : 1.0F;
                }
            }
            // The validation listener is built only when the details model is set or on a full
            // refresh, and stays null when the model is null, so no validation watcher is
            // installed then.
            if ((dirtyFlags & 0x280000000L) != 0 && userDetails != null) {
                // read userDetails::validateInputFields
                if (mAfterTextChangedImpl == null) {
                    mAfterTextChangedImpl = new AfterTextChangedImpl();
                }
                userDetailsValidateInputFieldsListener = mAfterTextChangedImpl.setValue(userDetails);
            }
        }

        // Defaults used for every value whose block is skipped or whose model is null: null texts,
        // false flags, 0 limits and View.VISIBLE, which is 0, for the visibility ints.
        ObservableBoolean userDetailsInputFieldsShowBusinessName = null;
        ObservableBoolean userDetailsInputFieldsPostalCodeEditable = null;
        String userDetailsInputFieldsEmailErrorGet = null;
        String userDetailsBusinessNameToggleText = null;
        boolean userDetailsInputFieldsIsShowBusinessNameGet = false;
        int userDetailsBusinessNameVisibility = 0;
        Drawable userDetailsBusinessNameToggleDrawable = null;
        int userDetailsInputFieldsGetAddressMaxLength = 0;
        String userDetailsInputFieldsPhoneGet = null;
        String userDetailsInputFieldsBusinessNameGet = null;
        boolean userDetailsInputFieldsHasBusinessName = false;
        int userDetailsInputFieldsGetMobileMaxLength = 0;
        int userDetailsInputFieldsGetInputTitle = 0;
        OnClickListenerImpl userDetailsInputFieldsOnToggleBusinessNameListener = null;
        int userDetailsInputFieldsGetAddressHint = 0;
        int userDetailsInputFieldsGetEmailMaxLength = 0;
        int userDetailsInputFieldsGetCityMaxLength = 0;
        int userDetailsInputFieldsGetBusinessNameMaxLength = 0;
        String userDetailsInputFieldsFirstNameGet = null;
        String userDetailsInputFieldsSurnameGet = null;
        String userDetailsCollapsedNameText = null;
        String userDetailsInputFieldsCityGet = null;
        String userDetailsInputFieldsAddressGet = null;
        String userDetailsInputFieldsPostalCodeGet = null;
        String userDetailsCollapsedAddressText = null;
        int userDetailsCollapsedBusinessVisibility = 0;
        String userDetailsInputFieldsCityErrorGet = null;
        String userDetailsInputFieldsPhoneErrorGet = null;
        String userDetailsInputFieldsAddressErrorGet = null;
        int userDetailsInputFieldsGetFirstNameMaxLength = 0;
        boolean userDetailsInputFieldsPostalCodeEditableGet = false;
        float userDetailsPostalCodePaddingEnd = 0.0F;
        String userDetailsInputFieldsSurnameErrorGet = null;
        String userDetailsInputFieldsEmailGet = null;
        int userDetailsCollapsedHeaderVisibility = 0;
        String userDetailsInputFieldsPostalCodeErrorGet = null;
        int userDetailsInputFieldsGetPostalCodeMaxLength = 0;
        String userDetailsInputFieldsFirstNameErrorGet = null;
        String userDetailsInputFieldsBusinessNameErrorGet = null;
        int userDetailsInputFieldsGetSurnameMaxLength = 0;

        // 0x35ffffd7f is every bit from 0 to 30 except 7, 9 and 29, which belong to the details
        // model, plus bits 32 and 33, so this whole section runs only when the input-fields side
        // has something to refresh.
        if ((dirtyFlags & 0x35ffffd7fL) != 0) {

            // The nested checks follow one pattern: the slot's own bit, or bit 32 for a new model,
            // or bit 33 for a full refresh, selects the read.
            if ((dirtyFlags & 0x300000001L) != 0) {
                ObservableField<String> userDetailsInputFieldsEmailError = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.emailError
                    userDetailsInputFieldsEmailError = userDetailsInputFields.emailError;
                }
                updateRegistration(0, userDetailsInputFieldsEmailError);
                if (userDetailsInputFieldsEmailError != null) {
                    userDetailsInputFieldsEmailErrorGet = userDetailsInputFieldsEmailError.get();
                }
            }
            if ((dirtyFlags & 0x300000002L) != 0) {
                ObservableBoolean userDetailsInputFieldsShowBusinessName1 = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.showBusinessName
                    userDetailsInputFieldsShowBusinessName1 = userDetailsInputFields.isShowBusinessName();
                }
                updateRegistration(1, userDetailsInputFieldsShowBusinessName1);
                // A null observable counts as false, so the toggle offers the add text when there
                // is no model.
                boolean userDetailsInputFieldsIsShowBusinessNameGet1 = userDetailsInputFieldsShowBusinessName1 != null
                        && userDetailsInputFieldsShowBusinessName1.get();
                if (userDetailsInputFieldsIsShowBusinessNameGet1) {
                    dirtyFlags |= 576460752303423488L;
                } else {
                    dirtyFlags |= 288230376151711744L;
                }
                // Text comes from the toggle's own resources: remove text while the business name
                // is shown, add text otherwise.
                userDetailsBusinessNameToggleText = userDetailsBusinessNameToggle.getResources()
                        .getString(userDetailsInputFieldsIsShowBusinessNameGet1 ? R.string.user_details_remove_business_name
                        : R.string.user_details_add_business_name);
            }
            // The same showBusinessName observable is read again for slot 2; it is kept in the
            // outer variable so the re-read block further down can fall back to it.
            if ((dirtyFlags & 0x300000004L) != 0) {
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.showBusinessName
                    userDetailsInputFieldsShowBusinessName = userDetailsInputFields.isShowBusinessName();
                }
                updateRegistration(2, userDetailsInputFieldsShowBusinessName);
                if (userDetailsInputFieldsShowBusinessName != null) {
                    userDetailsInputFieldsIsShowBusinessNameGet = userDetailsInputFieldsShowBusinessName.get();
                }
                if (userDetailsInputFieldsIsShowBusinessNameGet) {
                    dirtyFlags |= 571746046443520L;
                } else {
                    dirtyFlags |= 285873023221760L;
                }
                // Hidden uses GONE, so the business name layout takes no space when not shown.
                userDetailsBusinessNameVisibility = userDetailsInputFieldsIsShowBusinessNameGet ? View.VISIBLE : View.GONE;
                if (userDetailsInputFieldsIsShowBusinessNameGet) {
                    // The icon mirrors the toggle text: a remove icon while shown, an add icon
                    // while hidden.
                    userDetailsBusinessNameToggleDrawable = AppCompatResources.getDrawable(userDetailsBusinessNameToggle.getContext(),
                            R.drawable.ic_remove);
                } else {
                    userDetailsBusinessNameToggleDrawable = AppCompatResources.getDrawable(userDetailsBusinessNameToggle.getContext(),
                            R.drawable.ic_add);
                }
            }
            if ((dirtyFlags & 0x300000008L) != 0) {
                ObservableInt userDetailsInputFieldsAddressMaxLength = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.addressMaxLength
                    userDetailsInputFieldsAddressMaxLength = userDetailsInputFields.getAddressMaxLength();
                }
                updateRegistration(3, userDetailsInputFieldsAddressMaxLength);
                if (userDetailsInputFieldsAddressMaxLength != null) {
                    userDetailsInputFieldsGetAddressMaxLength = userDetailsInputFieldsAddressMaxLength.get();
                }
            }
            if ((dirtyFlags & 0x300000010L) != 0) {
                ObservableField<String> userDetailsInputFieldsPhone = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.phone
                    userDetailsInputFieldsPhone = userDetailsInputFields.phone;
                }
                updateRegistration(4, userDetailsInputFieldsPhone);
                if (userDetailsInputFieldsPhone != null) {
                    userDetailsInputFieldsPhoneGet = userDetailsInputFieldsPhone.get();
                }
            }
            // Mask 0x300000024 also holds bit 2, so hasBusinessName is fresh whenever
            // showBusinessName changes, as the collapsed business line needs both values.
            if ((dirtyFlags & 0x300000024L) != 0) {
                ObservableField<String> userDetailsInputFieldsBusinessName = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.businessName
                    userDetailsInputFieldsBusinessName = userDetailsInputFields.businessName;
                }
                updateRegistration(5, userDetailsInputFieldsBusinessName);
                if (userDetailsInputFieldsBusinessName != null) {
                    userDetailsInputFieldsBusinessNameGet = userDetailsInputFieldsBusinessName.get();
                }
                // read !StringUtil.isEmpty(userDetailsInputFields.businessName)
                userDetailsInputFieldsHasBusinessName = !StringUtil.isEmpty(userDetailsInputFieldsBusinessNameGet);
                // Bit 0x200000000000000 is set only when a business name exists, and it triggers
                // the showBusinessName re-read further down.
                if (userDetailsInputFieldsHasBusinessName) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
            if ((dirtyFlags & 0x300000040L) != 0) {
                ObservableInt userDetailsInputFieldsMobileMaxLength = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.mobileMaxLength
                    userDetailsInputFieldsMobileMaxLength = userDetailsInputFields.getMobileMaxLength();
                }
                updateRegistration(6, userDetailsInputFieldsMobileMaxLength);
                if (userDetailsInputFieldsMobileMaxLength != null) {
                    userDetailsInputFieldsGetMobileMaxLength = userDetailsInputFieldsMobileMaxLength.get();
                }
            }
            // inputTitle, addressHint and the toggle listener are plain getters with no
            // observable, so they change only when the model is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 0x300000000L) != 0 && userDetailsInputFields != null) {
                // read userDetailsInputFields.inputTitle
                userDetailsInputFieldsGetInputTitle = userDetailsInputFields.getInputTitle();
                // read userDetailsInputFields::onToggleBusinessName
                if (mToggleBusinessNameListener == null) {
                    mToggleBusinessNameListener = new OnClickListenerImpl();
                }
                // The holder is pointed at the current model; since the model was checked for null
                // just above, it returns itself and becomes the click listener.
                userDetailsInputFieldsOnToggleBusinessNameListener = mToggleBusinessNameListener.setValue(userDetailsInputFields);
                // read userDetailsInputFields.addressHint
                userDetailsInputFieldsGetAddressHint = userDetailsInputFields.getAddressHint();
            }
            if ((dirtyFlags & 0x300000100L) != 0) {
                ObservableInt userDetailsInputFieldsEmailMaxLength = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.emailMaxLength
                    userDetailsInputFieldsEmailMaxLength = userDetailsInputFields.getEmailMaxLength();
                }
                updateRegistration(8, userDetailsInputFieldsEmailMaxLength);
                if (userDetailsInputFieldsEmailMaxLength != null) {
                    userDetailsInputFieldsGetEmailMaxLength = userDetailsInputFieldsEmailMaxLength.get();
                }
            }
            if ((dirtyFlags & 0x300000400L) != 0) {
                ObservableInt userDetailsInputFieldsCityMaxLength = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.cityMaxLength
                    userDetailsInputFieldsCityMaxLength = userDetailsInputFields.getCityMaxLength();
                }
                updateRegistration(10, userDetailsInputFieldsCityMaxLength);
                if (userDetailsInputFieldsCityMaxLength != null) {
                    userDetailsInputFieldsGetCityMaxLength = userDetailsInputFieldsCityMaxLength.get();
                }
            }
            if ((dirtyFlags & 0x300000800L) != 0) {
                ObservableInt userDetailsInputFieldsBusinessNameMaxLength = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.businessNameMaxLength
                    userDetailsInputFieldsBusinessNameMaxLength = userDetailsInputFields.getBusinessNameMaxLength();
                }
                updateRegistration(11, userDetailsInputFieldsBusinessNameMaxLength);
                if (userDetailsInputFieldsBusinessNameMaxLength != null) {
                    userDetailsInputFieldsGetBusinessNameMaxLength = userDetailsInputFieldsBusinessNameMaxLength.get();
                }
            }
            // First name and surname share one block because each feeds the collapsed name, so a
            // change to either re-reads both.
            if ((dirtyFlags & 0x300003000L) != 0) {
                ObservableField<String> userDetailsInputFieldsFirstName = null;
                ObservableField<String> userDetailsInputFieldsSurname = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.firstName
                    userDetailsInputFieldsFirstName = userDetailsInputFields.firstName;
                    // read userDetailsInputFields.surname
                    userDetailsInputFieldsSurname = userDetailsInputFields.surname;
                }
                updateRegistration(12, userDetailsInputFieldsFirstName);
                updateRegistration(13, userDetailsInputFieldsSurname);
                if (userDetailsInputFieldsFirstName != null) {
                    userDetailsInputFieldsFirstNameGet = userDetailsInputFieldsFirstName.get();
                }
                if (userDetailsInputFieldsSurname != null) {
                    userDetailsInputFieldsSurnameGet = userDetailsInputFieldsSurname.get();
                }
                // read ((userDetailsInputFields.firstName) + (" ")) + (userDetailsInputFields.surname)
                String firstNameWithSpace = userDetailsInputFieldsFirstNameGet + " ";
                // Example: firstName "Ann" and surname "Berg" give "Ann Berg".
                userDetailsCollapsedNameText = firstNameWithSpace + userDetailsInputFieldsSurnameGet;
            }
            // City, address and postal code share mask 0x350004000 (bits 14, 28, 30, 32, 33)
            // because all three are formatted into the collapsed address.
            if ((dirtyFlags & 0x350004000L) != 0) {
                ObservableField<String> userDetailsInputFieldsCity = null;
                ObservableField<String> userDetailsInputFieldsAddress = null;
                ObservableField<String> userDetailsInputFieldsPostalCode = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.city
                    userDetailsInputFieldsCity = userDetailsInputFields.city;
                    // read userDetailsInputFields.address
                    userDetailsInputFieldsAddress = userDetailsInputFields.address;
                    // read userDetailsInputFields.postalCode
                    userDetailsInputFieldsPostalCode = userDetailsInputFields.postalCode;
                }
                updateRegistration(14, userDetailsInputFieldsCity);
                updateRegistration(28, userDetailsInputFieldsAddress);
                updateRegistration(30, userDetailsInputFieldsPostalCode);
                if (userDetailsInputFieldsCity != null) {
                    userDetailsInputFieldsCityGet = userDetailsInputFieldsCity.get();
                }
                if (userDetailsInputFieldsAddress != null) {
                    userDetailsInputFieldsAddressGet = userDetailsInputFieldsAddress.get();
                }
                if (userDetailsInputFieldsPostalCode != null) {
                    userDetailsInputFieldsPostalCodeGet = userDetailsInputFieldsPostalCode.get();
                }
                // read @string/checkout_user_details_collapsed_home(address, postalCode, city)
                Resources resources = userDetailsCollapsedAddress.getResources();
                // The three values go into the format string in the order address, postal code,
                // city.
                userDetailsCollapsedAddressText = resources.getString(R.string.checkout_user_details_collapsed_home,
                        userDetailsInputFieldsAddressGet, userDetailsInputFieldsPostalCodeGet, userDetailsInputFieldsCityGet);
            }
            if ((dirtyFlags & 0x300008000L) != 0) {
                ObservableField<String> userDetailsInputFieldsCityError = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.cityError
                    userDetailsInputFieldsCityError = userDetailsInputFields.cityError;
                }
                updateRegistration(15, userDetailsInputFieldsCityError);
                if (userDetailsInputFieldsCityError != null) {
                    userDetailsInputFieldsCityErrorGet = userDetailsInputFieldsCityError.get();
                }
            }
            if ((dirtyFlags & 0x300010000L) != 0) {
                ObservableField<String> userDetailsInputFieldsPhoneError = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.phoneError
                    userDetailsInputFieldsPhoneError = userDetailsInputFields.phoneError;
                }
                updateRegistration(16, userDetailsInputFieldsPhoneError);
                if (userDetailsInputFieldsPhoneError != null) {
                    userDetailsInputFieldsPhoneErrorGet = userDetailsInputFieldsPhoneError.get();
                }
            }
            if ((dirtyFlags & 0x300020000L) != 0) {
                ObservableField<String> userDetailsInputFieldsAddressError = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.addressError
                    userDetailsInputFieldsAddressError = userDetailsInputFields.addressError;
                }
                updateRegistration(17, userDetailsInputFieldsAddressError);
                if (userDetailsInputFieldsAddressError != null) {
                    userDetailsInputFieldsAddressErrorGet = userDetailsInputFieldsAddressError.get();
                }
            }
            if ((dirtyFlags & 0x300040000L) != 0) {
                ObservableInt userDetailsInputFieldsFirstNameMaxLength = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.firstNameMaxLength
                    userDetailsInputFieldsFirstNameMaxLength = userDetailsInputFields.getFirstNameMaxLength();
                }
                updateRegistration(18, userDetailsInputFieldsFirstNameMaxLength);
                if (userDetailsInputFieldsFirstNameMaxLength != null) {
                    userDetailsInputFieldsGetFirstNameMaxLength = userDetailsInputFieldsFirstNameMaxLength.get();
                }
            }
            // postalCodeEditable is kept in the outer variable so the re-read under bit
            // 0x800000000 can fall back to it.
            if ((dirtyFlags & 0x300080000L) != 0) {
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.postalCodeEditable
                    userDetailsInputFieldsPostalCodeEditable = userDetailsInputFields.isPostalCodeEditable();
                }
                updateRegistration(19, userDetailsInputFieldsPostalCodeEditable);
                if (userDetailsInputFieldsPostalCodeEditable != null) {
                    userDetailsInputFieldsPostalCodeEditableGet = userDetailsInputFieldsPostalCodeEditable.get();
                }
                if (userDetailsInputFieldsPostalCodeEditableGet) {
                    dirtyFlags |= 35184372088832L;
                } else {
                    dirtyFlags |= 17592186044416L;
                }
                // read userDetailsInputFields.postalCodeEditable ? @dimen/padding_0 : @dimen/padding_16
                if (userDetailsInputFieldsPostalCodeEditableGet) {
                    // Editable uses padding_0 for the field's end padding; not editable uses
                    // padding_16.
                    userDetailsPostalCodePaddingEnd = userDetailsPostalCode.getResources().getDimension(R.dimen.padding_0);
                } else {
                    userDetailsPostalCodePaddingEnd = userDetailsPostalCode.getResources().getDimension(R.dimen.padding_16);
                }
            }
            if ((dirtyFlags & 0x300100000L) != 0) {
                ObservableField<String> userDetailsInputFieldsSurnameError = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.surnameError
                    userDetailsInputFieldsSurnameError = userDetailsInputFields.surnameError;
                }
                updateRegistration(20, userDetailsInputFieldsSurnameError);
                if (userDetailsInputFieldsSurnameError != null) {
                    userDetailsInputFieldsSurnameErrorGet = userDetailsInputFieldsSurnameError.get();
                }
            }
            if ((dirtyFlags & 0x300200000L) != 0) {
                ObservableField<String> userDetailsInputFieldsEmail = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.email
                    userDetailsInputFieldsEmail = userDetailsInputFields.email;
                }
                updateRegistration(21, userDetailsInputFieldsEmail);
                if (userDetailsInputFieldsEmail != null) {
                    userDetailsInputFieldsEmailGet = userDetailsInputFieldsEmail.get();
                }
            }
            // The header's visibility is shared by the header text and its companion view.
            if ((dirtyFlags & 0x300400000L) != 0) {
                ObservableBoolean userDetailsInputFieldsShowCollapsedHeader = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.showCollapsedHeader
                    userDetailsInputFieldsShowCollapsedHeader = userDetailsInputFields.isShowCollapsedHeader();
                }
                updateRegistration(22, userDetailsInputFieldsShowCollapsedHeader);
                boolean userDetailsInputFieldsIsShowCollapsedHeaderGet = false;
                if (userDetailsInputFieldsShowCollapsedHeader != null) {
                    userDetailsInputFieldsIsShowCollapsedHeaderGet = userDetailsInputFieldsShowCollapsedHeader.get();
                }
                // These branch bits are not tested again in the shown code; the visibility
                // computed below is what reaches the views.
                if (userDetailsInputFieldsIsShowCollapsedHeaderGet) {
                    dirtyFlags |= 36028797018963968L;
                } else {
                    dirtyFlags |= 18014398509481984L;
                }
                // read userDetailsInputFields.showCollapsedHeader ? View.VISIBLE : View.GONE
                userDetailsCollapsedHeaderVisibility = userDetailsInputFieldsIsShowCollapsedHeaderGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x300800000L) != 0) {
                ObservableField<String> userDetailsInputFieldsPostalCodeError = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.postalCodeError
                    userDetailsInputFieldsPostalCodeError = userDetailsInputFields.postalCodeError;
                }
                updateRegistration(23, userDetailsInputFieldsPostalCodeError);
                if (userDetailsInputFieldsPostalCodeError != null) {
                    userDetailsInputFieldsPostalCodeErrorGet = userDetailsInputFieldsPostalCodeError.get();
                }
            }
            if ((dirtyFlags & 0x301000000L) != 0) {
                ObservableInt userDetailsInputFieldsPostalCodeMaxLength = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.postalCodeMaxLength
                    userDetailsInputFieldsPostalCodeMaxLength = userDetailsInputFields.getPostalCodeMaxLength();
                }
                updateRegistration(24, userDetailsInputFieldsPostalCodeMaxLength);
                if (userDetailsInputFieldsPostalCodeMaxLength != null) {
                    userDetailsInputFieldsGetPostalCodeMaxLength = userDetailsInputFieldsPostalCodeMaxLength.get();
                }
            }
            if ((dirtyFlags & 0x302000000L) != 0) {
                ObservableField<String> userDetailsInputFieldsFirstNameError = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.firstNameError
                    userDetailsInputFieldsFirstNameError = userDetailsInputFields.firstNameError;
                }
                updateRegistration(25, userDetailsInputFieldsFirstNameError);
                if (userDetailsInputFieldsFirstNameError != null) {
                    userDetailsInputFieldsFirstNameErrorGet = userDetailsInputFieldsFirstNameError.get();
                }
            }
            if ((dirtyFlags & 0x304000000L) != 0) {
                ObservableField<String> userDetailsInputFieldsBusinessNameError = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.businessNameError
                    userDetailsInputFieldsBusinessNameError = userDetailsInputFields.businessNameError;
                }
                updateRegistration(26, userDetailsInputFieldsBusinessNameError);
                if (userDetailsInputFieldsBusinessNameError != null) {
                    userDetailsInputFieldsBusinessNameErrorGet = userDetailsInputFieldsBusinessNameError.get();
                }
            }
            if ((dirtyFlags & 0x308000000L) != 0) {
                ObservableInt userDetailsInputFieldsSurnameMaxLength = null;
                if (userDetailsInputFields != null) {
                    // read userDetailsInputFields.surnameMaxLength
                    userDetailsInputFieldsSurnameMaxLength = userDetailsInputFields.getSurnameMaxLength();
                }
                updateRegistration(27, userDetailsInputFieldsSurnameMaxLength);
                if (userDetailsInputFieldsSurnameMaxLength != null) {
                    userDetailsInputFieldsGetSurnameMaxLength = userDetailsInputFieldsSurnameMaxLength.get();
                }
            }
        }
        // Second read pass for values whose need became known only from earlier branches: the
        // business name flag when a name exists, and postalCodeEditable when input is enabled.
        if ((dirtyFlags & 0x200000800000000L) != 0) {
            if ((dirtyFlags & 0x200000000000000L) != 0) {
                // With no model it falls back to whatever the earlier block read; registration on
                // slot 2 is repeated so the slot points at the observable actually used.
                ObservableBoolean showBusinessName = userDetailsInputFields != null
                        ? userDetailsInputFields.isShowBusinessName() : userDetailsInputFieldsShowBusinessName;
                updateRegistration(2, showBusinessName);
                if (showBusinessName != null) {
                    userDetailsInputFieldsIsShowBusinessNameGet = showBusinessName.get();
                }
            }
            // Needed when only progress changed: the postal code block did not run, yet postal
            // code enabling needs postalCodeEditable once input is enabled.
            if ((dirtyFlags & 0x800000000L) != 0) {
                ObservableBoolean postalCodeEditable = userDetailsInputFields != null
                        ? userDetailsInputFields.isPostalCodeEditable() : userDetailsInputFieldsPostalCodeEditable;
                updateRegistration(19, postalCodeEditable);
                if (postalCodeEditable != null) {
                    userDetailsInputFieldsPostalCodeEditableGet = postalCodeEditable.get();
                }
                if ((dirtyFlags & 0x300080000L) != 0) {
                    if (userDetailsInputFieldsPostalCodeEditableGet) {
                        dirtyFlags |= 35184372088832L;
                    } else {
                        dirtyFlags |= 17592186044416L;
                    }
                }
            }
        }
        // Combines showCollapsed with enabled. The two branch bits set when showCollapsed was read
        // decide whether enabled is read and whether disabled is computed from it.
        boolean userDetailsDisabled = false;
        boolean userDetailsEnabledGet = false;
        // Mask 0x10008000000000 is the pair of branch bits set by the showCollapsed read, one per
        // outcome, so enabled is read whichever way it went.
        if ((dirtyFlags & 0x10008000000000L) != 0) {
            ObservableBoolean userDetailsEnabled = null;
            if (userDetails != null) {
                // read userDetails.enabled
                userDetailsEnabled = userDetails.isEnabled();
            }
            updateRegistration(29, userDetailsEnabled);
            if (userDetailsEnabled != null) {
                userDetailsEnabledGet = userDetailsEnabled.get();
            }
            // Only the not-collapsed branch sets this bit, so disabled is derived from enabled
            // only in that case.
            if ((dirtyFlags & 0x10000000000000L) != 0) {
                userDetailsDisabled = !userDetailsEnabledGet;
            }
        }
        // postal code is editable only while the input is enabled
        boolean userDetailsPostalCodeEnabled = false;
        // Example: showProgress false and postalCodeEditable true enable the postal code field;
        // showProgress true disables it whatever postalCodeEditable is.
        if ((dirtyFlags & 0x380080200L) != 0) {
            userDetailsPostalCodeEnabled = userDetailsInputEnabled && userDetailsInputFieldsPostalCodeEditableGet;
        }
        int userDetailsCollapsedVisibility = 0;
        int userDetailsExpandedVisibility = 0;
        // Outcome table: collapsed and enabled shows the summary and hides the form; collapsed and
        // not enabled hides both; not collapsed and enabled shows only the form; not collapsed and
        // not enabled hides both.
        if ((dirtyFlags & 0x2a0000080L) != 0) {
            if (!userDetailsShowCollapsedGet) {
                userDetailsEnabledGet = false;
            }
            if (userDetailsShowCollapsedGet) {
                userDetailsDisabled = true;
            }
            if (userDetailsEnabledGet) {
                dirtyFlags |= 137438953472L;
            } else {
                dirtyFlags |= 68719476736L;
            }
            if (userDetailsDisabled) {
                dirtyFlags |= 2199023255552L;
            } else {
                dirtyFlags |= 1099511627776L;
            }
            // collapsed summary is shown only when collapsed and enabled
            userDetailsCollapsedVisibility = userDetailsEnabledGet ? View.VISIBLE : View.GONE;
            // GONE removes the form from layout rather than leaving an empty gap.
            userDetailsExpandedVisibility = userDetailsDisabled ? View.GONE : View.VISIBLE;
        }
        // The collapsed business line is shown only when a business name exists and
        // showBusinessName is true. Example: name "Acme" with showBusinessName false gives GONE.
        if ((dirtyFlags & 0x300000024L) != 0) {
            if (!userDetailsInputFieldsHasBusinessName) {
                userDetailsInputFieldsIsShowBusinessNameGet = false;
            }
            if (userDetailsInputFieldsIsShowBusinessNameGet) {
                dirtyFlags |= 140737488355328L;
            } else {
                dirtyFlags |= 70368744177664L;
            }
            if (!userDetailsInputFieldsIsShowBusinessNameGet) {
                userDetailsCollapsedBusinessVisibility = View.GONE;
            }
        }
        // Progress, a new details model or a full refresh updates alpha and the enabled state of
        // the form layouts and the toggle together.
        if ((dirtyFlags & 0x280000200L) != 0) {
            // setAlpha exists from API 11, so the call is skipped on older platforms.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(userDetailsFormAlpha);
            }
            this.mboundView14.setEnabled(userDetailsInputEnabled);
            this.mboundView19.setEnabled(userDetailsInputEnabled);
            this.mboundView4.setEnabled(userDetailsInputEnabled);
            this.mboundView6.setEnabled(userDetailsInputEnabled);
            this.mboundView8.setEnabled(userDetailsInputEnabled);
            this.userDetailsBusinessNameToggle.setEnabled(userDetailsInputEnabled);
            this.userDetailsEmailTextInputLayout.setEnabled(userDetailsInputEnabled);
            this.userDetailsPhoneTextInputLayout.setEnabled(userDetailsInputEnabled);
        }
        // Both containers are set in one step, so the form and the summary switch at the same
        // time.
        if ((dirtyFlags & 0x2a0000080L) != 0) {
            this.mboundView1.setVisibility(userDetailsExpandedVisibility);
            this.mboundView21.setVisibility(userDetailsCollapsedVisibility);
        }
        // Each error text goes through MComBindingAdapters.setErrorMessage on the layout that
        // wraps its field.
        if ((dirtyFlags & 0x300020000L) != 0) {
            MComBindingAdapters.setErrorMessage(this.mboundView14, userDetailsInputFieldsAddressErrorGet);
        }
        // These three values are written only on a model change or full refresh, matching the
        // block that read them.
        if ((dirtyFlags & 0x300000000L) != 0) {
            this.mboundView14.setHint(userDetailsInputFieldsGetAddressHint);
            this.mboundView2.setText(userDetailsInputFieldsGetInputTitle);
            this.userDetailsBusinessNameToggle.setOnClickListener(userDetailsInputFieldsOnToggleBusinessNameListener);
        }
        // All four postal code layout properties follow the one postalCodeEditable flag and change
        // together.
        if ((dirtyFlags & 0x300080000L) != 0) {
            MComBindingAdapters.setOrientation(this.mboundView16, userDetailsInputFieldsPostalCodeEditableGet);
            this.mboundView17.setEnabled(userDetailsInputFieldsPostalCodeEditableGet);
            MComBindingAdapters.setLayoutWidth(this.mboundView17, userDetailsInputFieldsPostalCodeEditableGet);
            ViewBindingAdapter.setPaddingEnd(this.userDetailsPostalCode, userDetailsPostalCodePaddingEnd);
        }
        if ((dirtyFlags & 0x300800000L) != 0) {
            MComBindingAdapters.setErrorMessage(this.mboundView17, userDetailsInputFieldsPostalCodeErrorGet);
        }
        if ((dirtyFlags & 0x300008000L) != 0) {
            MComBindingAdapters.setErrorMessage(this.mboundView19, userDetailsInputFieldsCityErrorGet);
        }
        // The header's companion view follows the same visibility as the header.
        if ((dirtyFlags & 0x300400000L) != 0) {
            this.mboundView22.setVisibility(userDetailsCollapsedHeaderVisibility);
            this.userDetailsCollapsedHeader.setVisibility(userDetailsCollapsedHeaderVisibility);
        }
        if ((dirtyFlags & 0x304000000L) != 0) {
            MComBindingAdapters.setErrorMessage(this.mboundView4, userDetailsInputFieldsBusinessNameErrorGet);
        }
        // Visibility and the toggle icon come from the same slot 2 read, so they cannot disagree.
        if ((dirtyFlags & 0x300000004L) != 0) {
            this.mboundView4.setVisibility(userDetailsBusinessNameVisibility);
            TextViewBindingAdapter.setDrawableStart(this.userDetailsBusinessNameToggle, userDetailsBusinessNameToggleDrawable);
        }
        if ((dirtyFlags & 0x302000000L) != 0) {
            MComBindingAdapters.setErrorMessage(this.mboundView6, userDetailsInputFieldsFirstNameErrorGet);
        }
        if ((dirtyFlags & 0x300100000L) != 0) {
            MComBindingAdapters.setErrorMessage(this.mboundView8, userDetailsInputFieldsSurnameErrorGet);
        }
        if ((dirtyFlags & 0x300000008L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.userDetailsAddress, userDetailsInputFieldsGetAddressMaxLength);
        }
        // Fires on slot 28 or a model change, and setText returns early when the text is
        // unchanged, which is what keeps the inverse listener round trip from looping.
        if ((dirtyFlags & 0x310000000L) != 0) {
            TextViewBindingAdapter.setText(this.userDetailsAddress, userDetailsInputFieldsAddressGet);
        }
        // Each watcher pairs the shared validation listener with its field's inverse listener.
        // Passing a null validation listener when the details model is missing leaves only the
        // inverse listener on the field.
        if ((dirtyFlags & 0x280000000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.userDetailsAddress, null, null, userDetailsValidateInputFieldsListener, userDetailsAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userDetailsCity, null, null, userDetailsValidateInputFieldsListener, userDetailsCityandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userDetailsEmail, null, null, userDetailsValidateInputFieldsListener, userDetailsEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userDetailsFirstName, null, null, userDetailsValidateInputFieldsListener, userDetailsFirstNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userDetailsPhone, null, null, userDetailsValidateInputFieldsListener, userDetailsPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userDetailsPostalCode, null, null, userDetailsValidateInputFieldsListener, userDetailsPostalCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userDetailsSurname, null, null, userDetailsValidateInputFieldsListener, userDetailsSurnameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x300000800L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.userDetailsBusinessName, userDetailsInputFieldsGetBusinessNameMaxLength);
        }
        if ((dirtyFlags & 0x300000020L) != 0) {
            TextViewBindingAdapter.setText(this.userDetailsBusinessName, userDetailsInputFieldsBusinessNameGet);
            TextViewBindingAdapter.setText(this.userDetailsCollapsedBusiness, userDetailsInputFieldsBusinessNameGet);
        }
        // Only a full refresh reattaches this watcher; since its validation slot is null,
        // replacing the details model never affects it.
        if ((dirtyFlags & 0x200000000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.userDetailsBusinessName, null, null, null, userDetailsBusinessNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x300000002L) != 0) {
            TextViewBindingAdapter.setText(this.userDetailsBusinessNameToggle, userDetailsBusinessNameToggleText);
        }
        if ((dirtyFlags & 0x300000400L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.userDetailsCity, userDetailsInputFieldsGetCityMaxLength);
        }
        if ((dirtyFlags & 0x300004000L) != 0) {
            TextViewBindingAdapter.setText(this.userDetailsCity, userDetailsInputFieldsCityGet);
        }
        // The collapsed address is rebuilt whenever address, postal code or city changes, or the
        // model is replaced.
        if ((dirtyFlags & 0x350004000L) != 0) {
            TextViewBindingAdapter.setText(this.userDetailsCollapsedAddress, userDetailsCollapsedAddressText);
        }
        // Writes the combined result from the name and flag checks above; with no name or a hidden
        // flag it is GONE.
        if ((dirtyFlags & 0x300000024L) != 0) {
            this.userDetailsCollapsedBusiness.setVisibility(userDetailsCollapsedBusinessVisibility);
        }
        // The same email value feeds the editable field and the collapsed summary, so the two stay
        // identical.
        if ((dirtyFlags & 0x300200000L) != 0) {
            TextViewBindingAdapter.setText(this.userDetailsCollapsedEmail, userDetailsInputFieldsEmailGet);
            TextViewBindingAdapter.setText(this.userDetailsEmail, userDetailsInputFieldsEmailGet);
        }
        if ((dirtyFlags & 0x300003000L) != 0) {
            TextViewBindingAdapter.setText(this.userDetailsCollapsedName, userDetailsCollapsedNameText);
        }
        if ((dirtyFlags & 0x300000010L) != 0) {
            TextViewBindingAdapter.setText(this.userDetailsCollapsedPhone, userDetailsInputFieldsPhoneGet);
            TextViewBindingAdapter.setText(this.userDetailsPhone, userDetailsInputFieldsPhoneGet);
        }
        if ((dirtyFlags & 0x300000100L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.userDetailsEmail, userDetailsInputFieldsGetEmailMaxLength);
        }
        if ((dirtyFlags & 0x300000001L) != 0) {
            MComBindingAdapters.setErrorMessage(this.userDetailsEmailTextInputLayout, userDetailsInputFieldsEmailErrorGet);
        }
        if ((dirtyFlags & 0x300040000L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.userDetailsFirstName, userDetailsInputFieldsGetFirstNameMaxLength);
        }
        if ((dirtyFlags & 0x300001000L) != 0) {
            TextViewBindingAdapter.setText(this.userDetailsFirstName, userDetailsInputFieldsFirstNameGet);
        }
        if ((dirtyFlags & 0x300000040L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.userDetailsPhone, userDetailsInputFieldsGetMobileMaxLength);
        }
        if ((dirtyFlags & 0x300010000L) != 0) {
            MComBindingAdapters.setErrorMessage(this.userDetailsPhoneTextInputLayout, userDetailsInputFieldsPhoneErrorGet);
        }
        // The combined value is written here rather than the raw postalCodeEditable flag, so
        // progress can also disable the field.
        if ((dirtyFlags & 0x380080200L) != 0) {
            this.userDetailsPostalCode.setEnabled(userDetailsPostalCodeEnabled);
        }
        if ((dirtyFlags & 0x301000000L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.userDetailsPostalCode, userDetailsInputFieldsGetPostalCodeMaxLength);
        }
        // Any change among bit 30, bit 32 and bit 33 rewrites the postal code text.
        if ((dirtyFlags & 0x340000000L) != 0) {
            TextViewBindingAdapter.setText(this.userDetailsPostalCode, userDetailsInputFieldsPostalCodeGet);
        }
        if ((dirtyFlags & 0x308000000L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.userDetailsSurname, userDetailsInputFieldsGetSurnameMaxLength);
        }
        if ((dirtyFlags & 0x300002000L) != 0) {
            TextViewBindingAdapter.setText(this.userDetailsSurname, userDetailsInputFieldsSurnameGet);
        }
    }
    // Listener Stub Implementations
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
        /**
         * Points at the details model that receives afterTextChanged calls; the holder is shared
         * by all seven validated fields.
         */
        private UserDetailsViewModel value;
        /**
         * Returns null for a null model, so no watcher is installed at all instead of one that
         * would call a missing model.
         */
        public AfterTextChangedImpl setValue(UserDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            // Forwards the edited text to validateInputFields; the null return from setValue keeps
            // this from being attached without a model.
            this.value.validateInputFields(arg0);
        }
    }
    /**
     * Click holder for the business name toggle, reused across rebinds and repointed by setValue.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private UserDetailsInputFieldsViewModel value;
        /**
         * As with the text holder, a null model yields a null listener, which clears the toggle's
         * click handling.
         */
        public OnClickListenerImpl setValue(UserDetailsInputFieldsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to onToggleBusinessName, whose change to showBusinessName
            // then returns through slots 1 and 2.
            this.value.onToggleBusinessName(arg0);
        }
    }
}

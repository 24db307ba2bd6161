/*
 * Binds a DiscountsViewModel and an index string to a checkout discounts screen. The screen has a
 * family number field and a discount code field, each with an add button, a progress bar, an error
 * text and an end icon, plus two option lists, a count marker and a continue button. Setters and
 * observable callbacks only set bits in one shared dirty mask, under the object lock, and then ask
 * for a rebind. executeBindings later takes and clears that mask, reads only the view-model values
 * that the set bits call for, and writes the results into the views. Text typed into either field
 * goes back into the view model through two inverse listeners, and clicks and text changes reach
 * the view model through small reused listener objects.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel;

/**
 * Holds seven views as mboundView fields, alongside the nine views and the header binding handed
 * to the base class. mboundView1 is the expanded section: it is hidden while the collapsed list is
 * shown or while the view model reports itself disabled.
 */
public class CheckoutDiscountsBindingImpl extends CheckoutDiscountsBinding  {

    /**
     * Describes the one included layout. Slot 0, the root, includes the header layout, whose
     * binding lands at index 15 of the bindings array. The size 16 matches the count passed to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no extra views are mapped by id alone; every view this class touches comes from
     * the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"checkout_category_header"},
            new int[] {15},
            new int[] {com.selravik.kompis.mcommerce.R.layout.checkout_category_header});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView10, and mboundView11 below it, share one visibility value. Both are shown only
     * while numberOfDiscounts is above zero, and both are hidden when the count is zero or the
     * field is null.
     */
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Wraps the family number field. It shows familyError, is hidden when familyEnabled is false,
     * and is enabled or disabled together with the field it wraps.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    /**
     * Progress bar for the family card. It is visible only while showFamilyProgress is true and is
     * GONE otherwise.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    /**
     * Wraps the discount code field. It gets the same treatment as mboundView2, but driven by
     * codeError, discountCodeEnabled and the code field's enabled state.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView6;
    /**
     * Progress bar for the discount code. It is visible only while showDiscountCodeProgress is
     * true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView8;
    // listeners
    private OnClickListenerImpl mDiscountsOnAddDiscountCodeClickedAndroidViewViewOnClickListener;
    /**
     * Each listener field holds one instance, made on the first pass that has a non-null view
     * model and reused on later passes. Only the target changes, through setValue, so replacing
     * the view model does not allocate new listeners.
     */
    private OnClickListenerImpl1 mDiscountsOnContinueClickedAndroidViewViewOnClickListener;
    /**
     * Forwards text changes in the family field to onFamilyTextChanged. It shares one text watcher
     * with familyDiscountEditTextandroidTextAttrChanged.
     */
    private OnTextChangedImpl mDiscountsOnFamilyTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Forwards text changes in the discount code field to onDiscountCodeTextChanged. It shares one
     * text watcher with discountCodeEditTextandroidTextAttrChanged.
     */
    private OnTextChangedImpl1 mDiscountsOnDiscountCodeTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnClickListenerImpl2 mDiscountsOnAddFamilyCardClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener discountCodeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the code field's text watcher after each change. Storing into discountCode
        // fires that field's callback and sets bit 11, so the next pass rereads the same text.
        // TextViewBindingAdapter.setText then finds nothing new to show, so the write does not
        // echo back into the view or loop.
        @Override
        public void onChange() {
            // copies the edited text back into discounts.discountCode
            String editedText = TextViewBindingAdapter.getTextString(discountCodeEditText);
            // Reads mDiscounts once into a local, so the null check and the write below act on the
            // same object.
            DiscountsViewModel discounts = mDiscounts;
            // With no view model bound, or a null discountCode field, the typed text is dropped
            // rather than stored anywhere.
            if (discounts != null) {
                ObservableField<String> discountsDiscountCode = discounts.discountCode;
                if (discountsDiscountCode != null) {
                    discountsDiscountCode.set(editedText);
                }
            }
        }
    };
    /**
     * Does the same write-back for the family field, into familyNumber. That store sets bit 10,
     * which recomputes the family button's visibility under 0x181400 and rewrites the field text
     * under 0x180400.
     */
    private InverseBindingListener familyDiscountEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the edited text back into discounts.familyNumber
            String editedText = TextViewBindingAdapter.getTextString(familyDiscountEditText);
            DiscountsViewModel discounts = mDiscounts;
            if (discounts != null) {
                ObservableField<String> discountsFamilyNumber = discounts.familyNumber;
                if (discountsFamilyNumber != null) {
                    discountsFamilyNumber.set(editedText);
                }
            }
        }
    };

    /**
     * Maps the inflated root into a 16-slot array, with slot 15 holding the included header
     * binding, and passes the array to the private constructor.
     */
    public CheckoutDiscountsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 18 given to super is the number of local observable ids, 0 to 17, which matches the
     * cases handled in onFieldChange.
     */
    private CheckoutDiscountsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (com.selravik.kompis.mcommerce.databinding.CheckoutCategoryHeaderBinding) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.Button) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        // Registers the header as a contained binding, so a rebind request from the header is
        // routed through this binding.
        setContainedBinding(this.categoryHeadline);
        // Clearing each view's tag removes the marker that was used to locate bound views during
        // mapping, so no stale tag stays on them.
        this.checkoutDiscountsContainer.setTag(null);
        this.discountCodeButton.setTag(null);
        this.discountCodeEditText.setTag(null);
        this.discountContinueButton.setTag(null);
        this.discountOptionsCollapsedRecyclerView.setTag(null);
        this.discountOptionsRecyclerView.setTag(null);
        this.familyDiscountButton.setTag(null);
        this.familyDiscountEditText.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root with this binding, so later lookups on the root view return it.
        setRootTag(root);
        // Queues the first full pass. It also overwrites the all-ones starting value of
        // mDirtyFlags with bit 20 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing. Bit 20 (0x100000) is part of every mask that writes a view in
        // executeBindings, so bits already pending add nothing to a full pass.
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        // Invalidates the header too, so its own next pass also starts from scratch.
        categoryHeadline.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Counts any set bit here as pending work, and also a pending pass in the included header.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (categoryHeadline.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a BR variable id to its typed setter. An id this layout does not declare returns
        // false, so the caller can see the value was ignored. A value of the wrong type for a
        // known id fails at the cast.
        boolean variableSet = true;
        if (BR.index == variableId) {
            setIndex((java.lang.String) variable);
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
     * Sets bit 18 (0x40000). That bit feeds only the header's setIndex in executeBindings and
     * triggers none of the view-model reads. notifyPropertyChanged reports the change to this
     * binding's own observers before a rebind is queued.
     */
    @Override
    public void setIndex(@Nullable java.lang.String Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    /**
     * Sets bit 19 (0x80000), which is part of every view-model read mask. Replacing the view model
     * therefore rereads its fields, moves each registration onto the new model's observables, and
     * rebuilds the listeners. Passing null clears the listeners and reads every flag as false.
     */
    @Override
    public void setDiscounts(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel Discounts) {
        this.mDiscounts = Discounts;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.discounts);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        categoryHeadline.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDiscountsFamilyDrawableEnd((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeDiscountsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDiscountsShowDiscountCodeDrawable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDiscountsCodeError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDiscountsFamilyError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDiscountsShowFamilyProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeDiscountsShowFamilyDrawable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeDiscountsShowDiscountCodeProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeDiscountsDiscountCodeDone((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeDiscountsDiscountCodeDrawableEnd((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeDiscountsFamilyNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeDiscountsDiscountCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeDiscountsFamilyDone((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeDiscountsShowCollapsed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeDiscountsFamilyEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeDiscountsDiscountCodeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeDiscountsNumberOfDiscounts((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeCategoryHeadline((com.selravik.kompis.mcommerce.databinding.CheckoutCategoryHeaderBinding) object, fieldId);
        }
        // An unknown local id requests no rebind.
        return false;
    }
    /**
     * Each handler below marks its bit only for BR._all, the id sent when the whole observable
     * changes, as set() does on these Observable types. Any other property id is ignored and
     * returns false, so it causes no rebind.
     */
    private boolean onChangeDiscountsFamilyDrawableEnd(androidx.databinding.ObservableInt DiscountsFamilyDrawableEnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 1, discounts.enabled. The value is only read while the collapsed list is hidden,
     * because only then does it decide the expanded section's visibility.
     */
    private boolean onChangeDiscountsEnabled(androidx.databinding.ObservableBoolean DiscountsEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 2. Under 0x180204 this rechecks whether the code field's end icon is shown at all.
     */
    private boolean onChangeDiscountsShowDiscountCodeDrawable(androidx.databinding.ObservableBoolean DiscountsShowDiscountCodeDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 3. The code error text and its enabled state on mboundView6 are refreshed under
     * 0x180008.
     */
    private boolean onChangeDiscountsCodeError(androidx.databinding.ObservableField<java.lang.String> DiscountsCodeError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 4, which refreshes the family error on mboundView2 under 0x180010.
     */
    private boolean onChangeDiscountsFamilyError(androidx.databinding.ObservableField<java.lang.String> DiscountsFamilyError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 5. It refreshes the family progress bar and the family button's enabled state, and
     * through mask 0x181020 also the family field's enabled state.
     */
    private boolean onChangeDiscountsShowFamilyProgress(androidx.databinding.ObservableBoolean DiscountsShowFamilyProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 6. Under 0x180041 the family end icon is recomputed, and its drawable is loaded
     * only if the icon is shown.
     */
    private boolean onChangeDiscountsShowFamilyDrawable(androidx.databinding.ObservableBoolean DiscountsShowFamilyDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 7. It drives the code progress bar, the code button's enabled state, and through
     * 0x180180 the code field's enabled state.
     */
    private boolean onChangeDiscountsShowDiscountCodeProgress(androidx.databinding.ObservableBoolean DiscountsShowDiscountCodeProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 8. discountCodeDone is part of 0x180180, 0x180900 and 0x181100, so it touches the
     * code field's enabled state, the code button's visibility and the continue button.
     */
    private boolean onChangeDiscountsDiscountCodeDone(androidx.databinding.ObservableBoolean DiscountsDiscountCodeDone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 9. The icon id is only resolved again when showDiscountCodeDrawable is still true.
     */
    private boolean onChangeDiscountsDiscountCodeDrawableEnd(androidx.databinding.ObservableInt DiscountsDiscountCodeDrawableEnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 10. This refreshes the family field text and the family button's visibility.
     */
    private boolean onChangeDiscountsFamilyNumber(androidx.databinding.ObservableField<java.lang.String> DiscountsFamilyNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 11. This refreshes the code field text and the code button's visibility.
     */
    private boolean onChangeDiscountsDiscountCode(androidx.databinding.ObservableField<java.lang.String> DiscountsDiscountCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 12. familyDone is part of 0x181020, 0x181400 and 0x181100: the family field's
     * enabled state, the family button's visibility and the continue button.
     */
    private boolean onChangeDiscountsFamilyDone(androidx.databinding.ObservableBoolean DiscountsFamilyDone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 13. It switches between the collapsed list and the expanded section.
     */
    private boolean onChangeDiscountsShowCollapsed(androidx.databinding.ObservableBoolean DiscountsShowCollapsed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 14. It drives the family layout's visibility, and together with bit 15 the
     * visibility of the whole container.
     */
    private boolean onChangeDiscountsFamilyEnabled(androidx.databinding.ObservableBoolean DiscountsFamilyEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 15. It drives the code layout's visibility, and together with bit 14 the
     * visibility of the whole container.
     */
    private boolean onChangeDiscountsDiscountCodeEnabled(androidx.databinding.ObservableBoolean DiscountsDiscountCodeEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 16. The count marker views are shown or hidden under 0x190000.
     */
    private boolean onChangeDiscountsNumberOfDiscounts(androidx.databinding.ObservableInt DiscountsNumberOfDiscounts, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 17 for a whole-object change reported by the header binding.
     */
    private boolean onChangeCategoryHeadline(com.selravik.kompis.mcommerce.databinding.CheckoutCategoryHeaderBinding CategoryHeadline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty mask and clears it, then works in two phases. First it reads
     * only the values the set bits call for, adding higher branch bits to the local copy to record
     * each outcome. Then it writes each view whose mask meets the final copy. A value that matters
     * only for one outcome of another value is read later, once that branch bit is known, much as
     * && and || skip their right side.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a change that arrives during this pass sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String index = mIndex;
        DiscountsViewModel discounts = mDiscounts;
        // Locals start as false, null or 0. View.VISIBLE is 0, so a visibility that no branch sets
        // means visible.
        boolean discountsShowDiscountCodeDrawableGet = false;
        boolean discountsShowFamilyDrawableGet = false;
        boolean discountsFamilyNumberGetIsEmpty = false;
        boolean discountsDiscountCodeGetIsEmpty = false;
        boolean discountsFamilyDoneGet = false;
        boolean discountsShowCollapsedGet = false;
        boolean discountsFamilyEnabledGet = false;
        boolean discountsDiscountCodeEnabledGet = false;
        boolean discountsCodeErrorGetIsNotEmpty = false;
        String discountsCodeErrorGet = null;
        boolean discountsShowDiscountCodeProgressIsFalse = false;
        String discountsFamilyNumberGet = null;
        int discountOptionsCollapsedVisibility = 0;
        int discountCodeLayoutVisibility = 0;
        int familyDiscountLayoutVisibility = 0;
        String discountsFamilyErrorGet = null;
        int familyProgressVisibility = 0;
        OnClickListenerImpl discountsOnAddDiscountCodeClickedListener = null;
        boolean discountsFamilyErrorGetIsNotEmpty = false;
        OnClickListenerImpl2 discountsOnAddFamilyCardClickedListener = null;
        OnClickListenerImpl1 discountsOnContinueClickedListener = null;
        RecyclerViewInitializer discountsInitializer = null;
        OnTextChangedImpl1 discountsOnDiscountCodeTextChangedListener = null;
        OnTextChangedImpl discountsOnFamilyTextChangedListener = null;
        RecyclerViewInitializer discountsInitializerCollapsed = null;
        String discountsDiscountCodeGet = null;
        int discountCodeProgressVisibility = 0;
        ObservableBoolean discountsFamilyDone = null;
        ObservableBoolean discountsDiscountCodeEnabled = null;
        boolean discountsShowFamilyProgressIsFalse = false;
        int discountsCountVisibility = 0;

        // 0x19ffff covers bits 0 to 16, 19 and 20. A change to only the index (bit 18) or the
        // header (bit 17) skips every view-model read and goes straight to the writes below.
        if ((dirtyFlags & 0x19ffffL) != 0) {
            // Listeners and list initializers depend only on the view-model object, so they are
            // rebuilt only when it is replaced or everything is invalid. With a null view model
            // they stay null, and the views below receive null listeners and initializers.
            if ((dirtyFlags & 0x180000L) != 0 && discounts != null) {
                // read discounts::onAddDiscountCodeClicked
                if (mDiscountsOnAddDiscountCodeClickedAndroidViewViewOnClickListener == null) {
                    mDiscountsOnAddDiscountCodeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue retargets the shared instance and returns it; for a null model it would
                // return null.
                discountsOnAddDiscountCodeClickedListener = mDiscountsOnAddDiscountCodeClickedAndroidViewViewOnClickListener.setValue(discounts);
                // read discounts::onContinueClicked
                if (mDiscountsOnContinueClickedAndroidViewViewOnClickListener == null) {
                    mDiscountsOnContinueClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                discountsOnContinueClickedListener = mDiscountsOnContinueClickedAndroidViewViewOnClickListener.setValue(discounts);
                // read discounts::onFamilyTextChanged
                if (mDiscountsOnFamilyTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                    mDiscountsOnFamilyTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                }
                discountsOnFamilyTextChangedListener = mDiscountsOnFamilyTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(discounts);
                // read discounts.initializer
                discountsInitializer = discounts.getInitializer();
                // read discounts::onDiscountCodeTextChanged
                if (mDiscountsOnDiscountCodeTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                    mDiscountsOnDiscountCodeTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1();
                }
                discountsOnDiscountCodeTextChangedListener = mDiscountsOnDiscountCodeTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(discounts);
                // read discounts::onAddFamilyCardClicked
                if (mDiscountsOnAddFamilyCardClickedAndroidViewViewOnClickListener == null) {
                    mDiscountsOnAddFamilyCardClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                discountsOnAddFamilyCardClickedListener = mDiscountsOnAddFamilyCardClickedAndroidViewViewOnClickListener.setValue(discounts);
                // read discounts.initializerCollapsed
                discountsInitializerCollapsed = discounts.getInitializerCollapsed();
            }
            // 0x180204 is bits 2 and 9 plus 19 and 20. When showDiscountCodeDrawable is true, bit
            // 34 (0x400000000) is set, so the drawable id is resolved further down. When it is
            // false, bit 33 is set instead, and the end icon stays null without loading any
            // drawable.
            if ((dirtyFlags & 0x180204L) != 0) {
                // read discounts.showDiscountCodeDrawable.get()
                ObservableBoolean discountsShowDiscountCodeDrawable = discounts != null ? discounts.showDiscountCodeDrawable : null;
                // updateRegistration listens to this observable under local id 2 and drops any
                // earlier registration under that id. A new view model's field therefore takes the
                // place of the old one.
                updateRegistration(2, discountsShowDiscountCodeDrawable);
                discountsShowDiscountCodeDrawableGet = discountsShowDiscountCodeDrawable != null && discountsShowDiscountCodeDrawable.get();
                dirtyFlags |= discountsShowDiscountCodeDrawableGet ? 0x400000000L : 0x200000000L;
            }
            // A null or zero-length message makes TextUtils.isEmpty true, which turns the error
            // off on mboundView6. Any other text turns it on and is shown.
            if ((dirtyFlags & 0x180008L) != 0) {
                // read !TextUtils.isEmpty(discounts.codeError.get())
                ObservableField<String> discountsCodeError = discounts != null ? discounts.codeError : null;
                updateRegistration(3, discountsCodeError);
                discountsCodeErrorGet = discountsCodeError != null ? discountsCodeError.get() : null;
                discountsCodeErrorGetIsNotEmpty = !TextUtils.isEmpty(discountsCodeErrorGet);
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                // read !TextUtils.isEmpty(discounts.familyError.get())
                ObservableField<String> discountsFamilyError = discounts != null ? discounts.familyError : null;
                updateRegistration(4, discountsFamilyError);
                discountsFamilyErrorGet = discountsFamilyError != null ? discountsFamilyError.get() : null;
                discountsFamilyErrorGetIsNotEmpty = !TextUtils.isEmpty(discountsFamilyErrorGet);
            }
            // Mask 0x181020 also includes bit 12 (familyDone), because the family field's enabled
            // state needs both values. The progress bar's visibility is recomputed only for bits
            // 5, 19 or 20. The negated value is always refreshed: with progress off, bit 46
            // (0x400000000000) is set so that familyDone is read below.
            if ((dirtyFlags & 0x181020L) != 0) {
                // read discounts.showFamilyProgress.get()
                ObservableBoolean discountsShowFamilyProgress = discounts != null ? discounts.showFamilyProgress : null;
                updateRegistration(5, discountsShowFamilyProgress);
                boolean discountsShowFamilyProgressGet = discountsShowFamilyProgress != null && discountsShowFamilyProgress.get();
                if ((dirtyFlags & 0x180020L) != 0) {
                    dirtyFlags |= discountsShowFamilyProgressGet ? 0x400000L : 0x200000L;
                    familyProgressVisibility = discountsShowFamilyProgressGet ? View.VISIBLE : View.GONE;
                }
                discountsShowFamilyProgressIsFalse = !discountsShowFamilyProgressGet;
                dirtyFlags |= discountsShowFamilyProgressIsFalse ? 0x400000000000L : 0x200000000000L;
            }
            // 0x180041 is bits 0 and 6. Only a true showFamilyDrawable sets bit 50
            // (0x4000000000000), which is what causes the icon id to be resolved.
            if ((dirtyFlags & 0x180041L) != 0) {
                // read discounts.showFamilyDrawable.get()
                ObservableBoolean discountsShowFamilyDrawable = discounts != null ? discounts.showFamilyDrawable : null;
                updateRegistration(6, discountsShowFamilyDrawable);
                discountsShowFamilyDrawableGet = discountsShowFamilyDrawable != null && discountsShowFamilyDrawable.get();
                dirtyFlags |= discountsShowFamilyDrawableGet ? 0x4000000000000L : 0x2000000000000L;
            }
            // Mirrors the family progress block for the discount code. With progress off, bit 26
            // (0x4000000) is set, which is one of the two triggers for reading discountCodeDone
            // below.
            if ((dirtyFlags & 0x180180L) != 0) {
                // read discounts.showDiscountCodeProgress.get()
                ObservableBoolean discountsShowDiscountCodeProgress = discounts != null ? discounts.showDiscountCodeProgress : null;
                updateRegistration(7, discountsShowDiscountCodeProgress);
                boolean discountsShowDiscountCodeProgressGet = discountsShowDiscountCodeProgress != null && discountsShowDiscountCodeProgress.get();
                if ((dirtyFlags & 0x180080L) != 0) {
                    dirtyFlags |= discountsShowDiscountCodeProgressGet ? 0x10000000000000L : 0x8000000000000L;
                    discountCodeProgressVisibility = discountsShowDiscountCodeProgressGet ? View.VISIBLE : View.GONE;
                }
                discountsShowDiscountCodeProgressIsFalse = !discountsShowDiscountCodeProgressGet;
                dirtyFlags |= discountsShowDiscountCodeProgressIsFalse ? 0x4000000L : 0x2000000L;
            }
            // With the family number not empty, bit 39 (0x8000000000) is set. familyDone is then
            // read below, because only then does it decide whether the family button is hidden.
            if ((dirtyFlags & 0x181400L) != 0) {
                // read TextUtils.isEmpty(discounts.familyNumber.get())
                ObservableField<String> discountsFamilyNumber = discounts != null ? discounts.familyNumber : null;
                updateRegistration(10, discountsFamilyNumber);
                discountsFamilyNumberGet = discountsFamilyNumber != null ? discountsFamilyNumber.get() : null;
                discountsFamilyNumberGetIsEmpty = TextUtils.isEmpty(discountsFamilyNumberGet);
                dirtyFlags |= discountsFamilyNumberGetIsEmpty ? 0x10000000000L : 0x8000000000L;
            }
            // With the code not empty, bit 27 (0x8000000) is set, the other trigger for reading
            // discountCodeDone. Empty text already hides the code button, whatever the done value
            // is.
            if ((dirtyFlags & 0x180900L) != 0) {
                // read TextUtils.isEmpty(discounts.discountCode.get())
                ObservableField<String> discountsDiscountCode = discounts != null ? discounts.discountCode : null;
                updateRegistration(11, discountsDiscountCode);
                discountsDiscountCodeGet = discountsDiscountCode != null ? discountsDiscountCode.get() : null;
                discountsDiscountCodeGetIsEmpty = TextUtils.isEmpty(discountsDiscountCodeGet);
                dirtyFlags |= discountsDiscountCodeGetIsEmpty ? 0x10000000L : 0x8000000L;
            }
            // 0x181100 is bits 8 and 12, the inputs of the continue button. A false familyDone
            // sets bit 37 (0x2000000000), so discountCodeDone is read later to settle the || for
            // that button.
            if ((dirtyFlags & 0x181100L) != 0) {
                // read discounts.familyDone.get()
                discountsFamilyDone = discounts != null ? discounts.familyDone : null;
                updateRegistration(12, discountsFamilyDone);
                discountsFamilyDoneGet = discountsFamilyDone != null && discountsFamilyDone.get();
                dirtyFlags |= discountsFamilyDoneGet ? 0x4000000000L : 0x2000000000L;
            }
            // A false showCollapsed sets bit 47 (0x800000000000), so enabled is read below. The
            // collapsed list is set to GONE only when showCollapsed is false, and otherwise stays
            // VISIBLE.
            if ((dirtyFlags & 0x182002L) != 0) {
                // read discounts.isShowCollapsed().get()
                ObservableBoolean discountsShowCollapsed = discounts != null ? discounts.isShowCollapsed() : null;
                updateRegistration(13, discountsShowCollapsed);
                discountsShowCollapsedGet = discountsShowCollapsed != null && discountsShowCollapsed.get();
                dirtyFlags |= discountsShowCollapsedGet ? 0x1000000000000L : 0x800000000000L;
                if ((dirtyFlags & 0x182000L) != 0) {
                    dirtyFlags |= discountsShowCollapsedGet ? 0x100000000000000L : 0x80000000000000L;
                }
                if ((dirtyFlags & 0x182000L) != 0 && !discountsShowCollapsedGet) {
                    discountOptionsCollapsedVisibility = View.GONE;
                }
            }
            // A false familyEnabled sets bit 35 (0x800000000), so discountCodeEnabled is read
            // below for the container. The family layout is set to GONE only for bits 14, 19 or
            // 20, and only when the flag is false.
            if ((dirtyFlags & 0x18c000L) != 0) {
                // read discounts.familyEnabled.get()
                ObservableBoolean discountsFamilyEnabled = discounts != null ? discounts.familyEnabled : null;
                updateRegistration(14, discountsFamilyEnabled);
                discountsFamilyEnabledGet = discountsFamilyEnabled != null && discountsFamilyEnabled.get();
                if ((dirtyFlags & 0x184000L) != 0) {
                    dirtyFlags |= discountsFamilyEnabledGet ? 0x100000000L : 0x80000000L;
                }
                dirtyFlags |= discountsFamilyEnabledGet ? 0x1000000000L : 0x800000000L;
                if ((dirtyFlags & 0x184000L) != 0 && !discountsFamilyEnabledGet) {
                    familyDiscountLayoutVisibility = View.GONE;
                }
            }
            // discountCodeEnabled directly gives the code layout's visibility: true shows it and
            // false makes it GONE.
            if ((dirtyFlags & 0x188000L) != 0) {
                // read discounts.discountCodeEnabled.get()
                discountsDiscountCodeEnabled = discounts != null ? discounts.discountCodeEnabled : null;
                updateRegistration(15, discountsDiscountCodeEnabled);
                discountsDiscountCodeEnabledGet = discountsDiscountCodeEnabled != null && discountsDiscountCodeEnabled.get();
                dirtyFlags |= discountsDiscountCodeEnabledGet ? 0x1000000L : 0x800000L;
                discountCodeLayoutVisibility = discountsDiscountCodeEnabledGet ? View.VISIBLE : View.GONE;
            }
            // A null field counts as zero. For example, a count of 3 shows the marker views, while
            // 0 hides them.
            if ((dirtyFlags & 0x190000L) != 0) {
                // read discounts.numberOfDiscounts.get() > 0
                ObservableInt discountsNumberOfDiscounts = discounts != null ? discounts.getNumberOfDiscounts() : null;
                updateRegistration(16, discountsNumberOfDiscounts);
                boolean discountsNumberOfDiscountsGt0 = discountsNumberOfDiscounts != null && discountsNumberOfDiscounts.get() > 0;
                dirtyFlags |= discountsNumberOfDiscountsGt0 ? 0x1000000000000000L : 0x800000000000000L;
                discountsCountVisibility = discountsNumberOfDiscountsGt0 ? View.VISIBLE : View.GONE;
            }
        }
        // Loaded only when showFamilyDrawable was true, so a hidden icon never causes a drawable
        // lookup. ContextCompat.getDrawable resolves the id against the root view's context.
        Drawable discountsFamilyDrawableEndDrawable = null;
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            // read getDrawable(discounts.familyDrawableEnd.get())
            ObservableInt discountsFamilyDrawableEnd = discounts != null ? discounts.familyDrawableEnd : null;
            updateRegistration(0, discountsFamilyDrawableEnd);
            int familyDrawableId = discountsFamilyDrawableEnd != null ? discountsFamilyDrawableEnd.get() : 0;
            discountsFamilyDrawableEndDrawable = ContextCompat.getDrawable(getRoot().getContext(), familyDrawableId);
        }
        boolean discountsEnabledIsFalse = false;
        // Read only when showCollapsed is false. A null view model or field counts as disabled.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            // read !discounts.isEnabled().get()
            ObservableBoolean discountsEnabled = discounts != null ? discounts.isEnabled() : null;
            updateRegistration(1, discountsEnabled);
            discountsEnabledIsFalse = !(discountsEnabled != null && discountsEnabled.get());
        }
        ObservableBoolean discountsDiscountCodeDone = null;
        boolean discountsDiscountCodeDoneGet = false;
        boolean discountsDiscountCodeDoneIsFalse = false;
        // Runs when code progress is off (bit 26) or the code text is not empty (bit 27). The
        // negated value is kept only for bit 26. Without bit 26 it stays false, which is harmless
        // because the field's enabled state also needs progress off.
        if ((dirtyFlags & 0xc000000L) != 0) {
            // read discounts.discountCodeDone.get()
            discountsDiscountCodeDone = discounts != null ? discounts.discountCodeDone : null;
            updateRegistration(8, discountsDiscountCodeDone);
            discountsDiscountCodeDoneGet = discountsDiscountCodeDone != null && discountsDiscountCodeDone.get();
            if ((dirtyFlags & 0x4000000L) != 0) {
                discountsDiscountCodeDoneIsFalse = !discountsDiscountCodeDoneGet;
            }
        }
        Drawable discountsDiscountCodeDrawableEndDrawable = null;
        // Loaded only when showDiscountCodeDrawable was true, in the same way as the family icon.
        if ((dirtyFlags & 0x400000000L) != 0) {
            // read getDrawable(discounts.discountCodeDrawableEnd.get())
            ObservableInt discountsDiscountCodeDrawableEnd = discounts != null ? discounts.discountCodeDrawableEnd : null;
            updateRegistration(9, discountsDiscountCodeDrawableEnd);
            int discountCodeDrawableId = discountsDiscountCodeDrawableEnd != null ? discountsDiscountCodeDrawableEnd.get() : 0;
            discountsDiscountCodeDrawableEndDrawable = ContextCompat.getDrawable(getRoot().getContext(), discountCodeDrawableId);
        }
        boolean discountsFamilyDoneIsFalse = false;
        // 0x408000000000 is bit 46 (family progress off) or bit 39 (family number not empty). The
        // familyDone local may already hold the observable from the 0x181100 read. It is fetched
        // again from a non-null view model and registered under id 12 again, and its branch bits
        // are refreshed when that earlier mask applies.
        if ((dirtyFlags & 0x408000000000L) != 0) {
            // read discounts.familyDone.get() when it was not read above
            if (discounts != null) {
                discountsFamilyDone = discounts.familyDone;
            }
            updateRegistration(12, discountsFamilyDone);
            if (discountsFamilyDone != null) {
                discountsFamilyDoneGet = discountsFamilyDone.get();
            }
            if ((dirtyFlags & 0x181100L) != 0) {
                dirtyFlags |= discountsFamilyDoneGet ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                discountsFamilyDoneIsFalse = !discountsFamilyDoneGet;
            }
        }
        // Needed only when familyEnabled is false, because only then does the container's
        // visibility depend on the code flag. The value may already have been read under 0x188000.
        if ((dirtyFlags & 0x800000000L) != 0) {
            // read discounts.discountCodeEnabled.get() when it was not read above
            if (discounts != null) {
                discountsDiscountCodeEnabled = discounts.discountCodeEnabled;
            }
            updateRegistration(15, discountsDiscountCodeEnabled);
            if (discountsDiscountCodeEnabled != null) {
                discountsDiscountCodeEnabledGet = discountsDiscountCodeEnabled.get();
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                dirtyFlags |= discountsDiscountCodeEnabledGet ? 0x1000000L : 0x800000L;
            }
        }
        // !showDiscountCodeProgress && !discountCodeDone
        boolean discountCodeEditEnabled = (dirtyFlags & 0x180180L) != 0 && discountsShowDiscountCodeProgressIsFalse && discountsDiscountCodeDoneIsFalse;
        // The code button is hidden while the code is empty or already applied. For example, text
        // present and discountCodeDone false gives VISIBLE, while empty text gives GONE without
        // needing the done value.
        int discountCodeButtonVisibility = 0;
        if ((dirtyFlags & 0x180900L) != 0) {
            boolean hideDiscountCodeButton = discountsDiscountCodeGetIsEmpty || discountsDiscountCodeDoneGet;
            dirtyFlags |= hideDiscountCodeButton ? 0x40000000L : 0x20000000L;
            discountCodeButtonVisibility = hideDiscountCodeButton ? View.GONE : View.VISIBLE;
        }
        // A false show flag leaves the icon null, which removes any end drawable from the field.
        Drawable discountCodeEndDrawable = null;
        if ((dirtyFlags & 0x180204L) != 0) {
            discountCodeEndDrawable = discountsShowDiscountCodeDrawableGet ? discountsDiscountCodeDrawableEndDrawable : null;
        }
        // The container is shown when either discount is enabled. For example, familyEnabled false
        // with discountCodeEnabled true gives VISIBLE, while both false hides the whole section.
        int containerVisibility = 0;
        if ((dirtyFlags & 0x18c000L) != 0) {
            boolean anyDiscountEnabled = discountsFamilyEnabledGet || discountsDiscountCodeEnabledGet;
            dirtyFlags |= anyDiscountEnabled ? 0x40000000000L : 0x20000000000L;
            containerVisibility = anyDiscountEnabled ? View.VISIBLE : View.GONE;
        }
        // The family button uses the same rule as the code button: it is hidden while the number
        // is empty or the family card is already done.
        int familyButtonVisibility = 0;
        if ((dirtyFlags & 0x181400L) != 0) {
            boolean hideFamilyButton = discountsFamilyNumberGetIsEmpty || discountsFamilyDoneGet;
            dirtyFlags |= hideFamilyButton ? 0x100000000000L : 0x80000000000L;
            familyButtonVisibility = hideFamilyButton ? View.GONE : View.VISIBLE;
        }
        // !showFamilyProgress && !familyDone
        boolean familyEditEnabled = (dirtyFlags & 0x181020L) != 0 && discountsShowFamilyProgressIsFalse && discountsFamilyDoneIsFalse;
        // The expanded section is hidden while collapsed or disabled. For example, collapsed false
        // and enabled true gives VISIBLE, collapsed false and enabled false gives GONE, and
        // collapsed true gives GONE without reading enabled.
        int expandedViewVisibility = 0;
        if ((dirtyFlags & 0x182002L) != 0) {
            boolean hideExpandedView = discountsShowCollapsedGet || discountsEnabledIsFalse;
            dirtyFlags |= hideExpandedView ? 0x400000000000000L : 0x200000000000000L;
            expandedViewVisibility = hideExpandedView ? View.GONE : View.VISIBLE;
        }
        // Shows the family end icon only while showFamilyDrawable is true, and otherwise clears
        // it.
        Drawable familyEndDrawable = null;
        if ((dirtyFlags & 0x180041L) != 0) {
            familyEndDrawable = discountsShowFamilyDrawableGet ? discountsFamilyDrawableEndDrawable : null;
        }
        // Bit 37 means familyDone is false, so discountCodeDone alone decides the continue button.
        // When familyDone is true, the || result is already known.
        if ((dirtyFlags & 0x2000000000L) != 0) {
            // read discounts.discountCodeDone.get() when the family discount is not done
            if (discounts != null) {
                discountsDiscountCodeDone = discounts.discountCodeDone;
            }
            updateRegistration(8, discountsDiscountCodeDone);
            if (discountsDiscountCodeDone != null) {
                discountsDiscountCodeDoneGet = discountsDiscountCodeDone.get();
            }
        }
        // Continue appears once either discount is done. For example, familyDone false and
        // discountCodeDone true gives VISIBLE, while both false gives GONE.
        int continueVisibility = 0;
        if ((dirtyFlags & 0x181100L) != 0) {
            boolean anyDiscountDone = discountsFamilyDoneGet || discountsDiscountCodeDoneGet;
            dirtyFlags |= anyDiscountDone ? 0x40000000000000L : 0x20000000000000L;
            continueVisibility = anyDiscountDone ? View.VISIBLE : View.GONE;
        }
        // From here on, each view is written only when its mask meets the final flags, so views
        // whose inputs did not change are left alone. This first group depends only on the
        // view-model object.
        if ((dirtyFlags & 0x180000L) != 0) {
            this.categoryHeadline.setCheckoutCategory(discounts);
            this.discountCodeButton.setOnClickListener(discountsOnAddDiscountCodeClickedListener);
            // One watcher forwards onTextChanged to the view model and then calls the inverse
            // listener, which stores the text into discountCode. The before-change and
            // after-change hooks are not used.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.discountCodeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)discountsOnDiscountCodeTextChangedListener, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, discountCodeEditTextandroidTextAttrChanged);
            this.discountContinueButton.setOnClickListener(discountsOnContinueClickedListener);
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.discountOptionsCollapsedRecyclerView, discountsInitializerCollapsed);
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.discountOptionsRecyclerView, discountsInitializer);
            this.familyDiscountButton.setOnClickListener(discountsOnAddFamilyCardClickedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.familyDiscountEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)discountsOnFamilyTextChangedListener, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, familyDiscountEditTextandroidTextAttrChanged);
        }
        // 0x140000 is bits 18 and 20: a new index or a full pass.
        if ((dirtyFlags & 0x140000L) != 0) {
            this.categoryHeadline.setIndex(index);
        }
        if ((dirtyFlags & 0x18c000L) != 0) {
            this.checkoutDiscountsContainer.setVisibility(containerVisibility);
        }
        // The code button is disabled while its progress bar shows, and enabled again when the
        // progress turns off.
        if ((dirtyFlags & 0x180080L) != 0) {
            this.discountCodeButton.setEnabled(discountsShowDiscountCodeProgressIsFalse);
            this.mboundView8.setVisibility(discountCodeProgressVisibility);
        }
        if ((dirtyFlags & 0x180900L) != 0) {
            this.discountCodeButton.setVisibility(discountCodeButtonVisibility);
        }
        if ((dirtyFlags & 0x180204L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.discountCodeEditText, discountCodeEndDrawable);
        }
        // The field and its wrapping layout are enabled only when no progress shows and no code is
        // done.
        if ((dirtyFlags & 0x180180L) != 0) {
            this.discountCodeEditText.setEnabled(discountCodeEditEnabled);
            this.mboundView6.setEnabled(discountCodeEditEnabled);
        }
        // Written only for bits 11, 19 or 20. TextViewBindingAdapter.setText skips text equal to
        // what the view already shows, which keeps the cursor in place when the inverse listener's
        // own write comes back.
        if ((dirtyFlags & 0x180800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountCodeEditText, discountsDiscountCodeGet);
        }
        // Installed only on a full pass (bit 20 alone), not when the view model is replaced.
        if ((dirtyFlags & 0x100000L) != 0) {
            com.selravik.kompis.mcommerce.bindings.MComBindingAdapters.setEditTextClearListener(this.discountCodeEditText, true);
            com.selravik.kompis.mcommerce.bindings.MComBindingAdapters.setEditTextClearListener(this.familyDiscountEditText, true);
        }
        if ((dirtyFlags & 0x181100L) != 0) {
            this.discountContinueButton.setVisibility(continueVisibility);
        }
        // Bit 13 alone controls the collapsed list: it is visible only while showCollapsed is
        // true.
        if ((dirtyFlags & 0x182000L) != 0) {
            this.discountOptionsCollapsedRecyclerView.setVisibility(discountOptionsCollapsedVisibility);
        }
        // The family button is disabled while its progress bar shows.
        if ((dirtyFlags & 0x180020L) != 0) {
            this.familyDiscountButton.setEnabled(discountsShowFamilyProgressIsFalse);
            this.mboundView4.setVisibility(familyProgressVisibility);
        }
        if ((dirtyFlags & 0x181400L) != 0) {
            this.familyDiscountButton.setVisibility(familyButtonVisibility);
        }
        if ((dirtyFlags & 0x180041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.familyDiscountEditText, familyEndDrawable);
        }
        // Same enabled rule as the code field: no family progress and no family card done.
        if ((dirtyFlags & 0x181020L) != 0) {
            this.familyDiscountEditText.setEnabled(familyEditEnabled);
            this.mboundView2.setEnabled(familyEditEnabled);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyDiscountEditText, discountsFamilyNumberGet);
        }
        if ((dirtyFlags & 0x182002L) != 0) {
            this.mboundView1.setVisibility(expandedViewVisibility);
        }
        // The two count marker views always share one visibility value.
        if ((dirtyFlags & 0x190000L) != 0) {
            this.mboundView10.setVisibility(discountsCountVisibility);
            this.mboundView11.setVisibility(discountsCountVisibility);
        }
        // The error text is set after the error is enabled or disabled. A null or empty
        // familyError turns the error off.
        if ((dirtyFlags & 0x180010L) != 0) {
            this.mboundView2.setErrorEnabled(discountsFamilyErrorGetIsNotEmpty);
            com.selravik.kompis.mcommerce.bindings.MComBindingAdapters.setErrorMessage(this.mboundView2, discountsFamilyErrorGet);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            this.mboundView2.setVisibility(familyDiscountLayoutVisibility);
        }
        // The code error is handled the same way as the family error, on mboundView6.
        if ((dirtyFlags & 0x180008L) != 0) {
            this.mboundView6.setErrorEnabled(discountsCodeErrorGetIsNotEmpty);
            com.selravik.kompis.mcommerce.bindings.MComBindingAdapters.setErrorMessage(this.mboundView6, discountsCodeErrorGet);
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            this.mboundView6.setVisibility(discountCodeLayoutVisibility);
        }
        // Runs the header's pending pass now, after setCheckoutCategory and setIndex above, so it
        // shows the values it was just given.
        executeBindingsOn(categoryHeadline);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that the click is forwarded to. setValue replaces it on each pass that
         * has a non-null model.
         */
        private com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel value;
        /**
         * Returns null for a null model, so setOnClickListener receives null and removes the click
         * handler instead of installing one with no target.
         */
        public OnClickListenerImpl setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onAddDiscountCodeClicked.
            this.value.onAddDiscountCodeClicked(arg0); 
        }
    }
    /**
     * Uses the same stub pattern as OnClickListenerImpl, forwarding to onContinueClicked for the
     * continue button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel value;
        public OnClickListenerImpl1 setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onContinueClicked(arg0); 
        }
    }
    /**
     * Uses the same stub pattern, forwarding family-card button clicks to onAddFamilyCardClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel value;
        public OnClickListenerImpl2 setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddFamilyCardClicked(arg0); 
        }
    }
    /**
     * Forwards family field edits to onFamilyTextChanged, passing on the text and the three int
     * arguments of onTextChanged unchanged.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel value;
        public OnTextChangedImpl setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onFamilyTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Forwards discount code edits to onDiscountCodeTextChanged, using the same argument passing
     * and the same null behaviour in setValue as OnTextChangedImpl.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel value;
        public OnTextChangedImpl1 setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onDiscountCodeTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discounts.familyDrawableEnd
        flag 1 (0x2L): discounts.enabled
        flag 2 (0x4L): discounts.showDiscountCodeDrawable
        flag 3 (0x8L): discounts.codeError
        flag 4 (0x10L): discounts.familyError
        flag 5 (0x20L): discounts.showFamilyProgress
        flag 6 (0x40L): discounts.showFamilyDrawable
        flag 7 (0x80L): discounts.showDiscountCodeProgress
        flag 8 (0x100L): discounts.discountCodeDone
        flag 9 (0x200L): discounts.discountCodeDrawableEnd
        flag 10 (0x400L): discounts.familyNumber
        flag 11 (0x800L): discounts.discountCode
        flag 12 (0x1000L): discounts.familyDone
        flag 13 (0x2000L): discounts.isShowCollapsed
        flag 14 (0x4000L): discounts.familyEnabled
        flag 15 (0x8000L): discounts.discountCodeEnabled
        flag 16 (0x10000L): discounts.numberOfDiscounts
        flag 17 (0x20000L): categoryHeadline
        flag 18 (0x40000L): index
        flag 19 (0x80000L): discounts
        flag 20 (0x100000L): null
    flag mapping end*/
}

/*
 * Binds PostalCodeViewModel observables to the postal-code sheet views through a bitmask of dirty
 * flags. Setting the model, or a change notice from one of its eight registered observables, sets
 * a bit and requests a rebind. executeBindings then takes a snapshot of the mask, clears it,
 * rereads only the values whose bits are set and pushes them to the views. Text typed into the
 * edit field flows back into postalCodeText through an inverse listener, while small wrapper
 * classes forward text changes and the two clicks to the model. After construction, each access to
 * the mask is synchronized on the binding.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.deliveryprice.viewmodel.PostalCodeViewModel;

public class PostalCodeSheetBindingImpl extends PostalCodeSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views have ids but no bound expressions; their ids map to binding slots 6 and 7 so
     * mapBindings places them in the array the private constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.postal_code_input_layout, 6);
        sViewsWithIds.put(R.id.postal_code_feedback, 7);
    }

    @NonNull
    private final NestedScrollView nestedScrollView;
    /**
     * The wrappers are created on the first bind with a non-null model and then reused, with only
     * their target model swapped by setValue.
     */
    private OnTextChangedImpl postalCodeTextChangedListener;
    private OnClickListenerImpl calculateClickListener;
    private OnClickListenerImpl1 helpClickListener;
    /**
     * Runs when the user edits the field and copies the field's current text into the model's
     * postalCodeText. That set notifies slot 6, so the next pass writes the same text back, and
     * TextViewBindingAdapter.setText leaves the view alone when the text already matches. With no
     * model or no field, the typed text is not stored.
     */
    private InverseBindingListener postalCodeEditTextInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mPostalCode.postalCodeText.get()
            String postalCodeEditTextString = TextViewBindingAdapter.getTextString(postalCodeEditText);
            PostalCodeViewModel postalCodeViewModel = mPostalCode;
            if (postalCodeViewModel != null) {
                ObservableField<String> postalCodeText = postalCodeViewModel.postalCodeText;
                if (postalCodeText != null) {
                    postalCodeText.set(postalCodeEditTextString);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x80 each stand for one observable, in the slot order used by onFieldChange (0
     * to 7). 0x100 marks a new model and 0x200 a full refresh. Higher bits are set only on the
     * local copy inside executeBindings. The initial -1 is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * Passes mapBindings a count of 8, which sizes the bindings array; slot 0 holds the root
     * NestedScrollView.
     */
    public PostalCodeSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Slot indexes must match those assigned by the layout's tags and sViewsWithIds: 5 button, 1
     * edit text, 3 error text, 7 feedback frame, 2 help link, 6 input layout, 4 progress bar.
     */
    private PostalCodeSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8, (Button) bindings[5],
                (TextInputEditText) bindings[1],
                (TextView) bindings[3],
                (FrameLayout) bindings[7],
                (TextView) bindings[2],
                (TextInputLayout) bindings[6],
                (ProgressBar) bindings[4]);
        // Clears the tags that were used to find the bound views so they can carry ordinary tags
        // later; setRootTag then marks the root with this binding, and invalidateAll schedules the
        // first full bind.
        this.calculateDeliveryPriceButton.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        this.postalCodeEditText.setTag(null);
        this.postalCodeErrorTextView.setTag(null);
        this.postalCodeHelpUrl.setTag(null);
        this.postalCodeProgressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the mask rather than OR-ing into it, because 0x200 alone falls inside
            // every mask tested in executeBindings (each one includes 0x300), so the next pass
            // rereads every value.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the postalCode variable is known here; any other id returns false so the caller can
        // tell that nothing was set.
        if (BR.postalCode == variableId) {
            setPostalCode((PostalCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPostalCode(@Nullable PostalCodeViewModel PostalCode) {
        this.mPostalCode = PostalCode;
        synchronized (this) {
            // 0x100 is part of every mask, so a new model or null refreshes each view and
            // re-registers every observable slot against the new model's fields.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of the binding's own postalCode property before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.postalCode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, and
        // returning true makes the base class request a rebind. Each handler reacts only to
        // BR._all, the id that set() on ObservableField, ObservableBoolean and ObservableInt
        // reports.
        switch (localFieldId) {
            case 0:
                return onChangePostalCodeShowIcon((ObservableBoolean) object, fieldId);
            case 1:
                return onChangePostalCodeDrawableEnd((ObservableInt) object, fieldId);
            case 2:
                return onChangePostalCodeShowPostalCodeHelp((ObservableBoolean) object, fieldId);
            case 3:
                return onChangePostalCodeShowProgress((ObservableBoolean) object, fieldId);
            case 4:
                return onChangePostalCodePostalCodeHelpText((ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangePostalCodeErrorText((ObservableField<android.text.SpannableString>) object, fieldId);
            case 6:
                return onChangePostalCodePostalCodeText((ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onChangePostalCodeButtonEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * For example, when showIcon flips to true, this sets 0x1. The next pass then matches mask
     * 0x303, rereads showIcon and loads the end drawable.
     */
    private boolean onChangePostalCodeShowIcon(ObservableBoolean PostalCodeShowIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 shares mask 0x303 with showIcon, so a new drawable resource takes effect only while
     * showIcon is true.
     */
    private boolean onChangePostalCodeDrawableEnd(ObservableInt PostalCodeDrawableEnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePostalCodeShowPostalCodeHelp(ObservableBoolean PostalCodeShowPostalCodeHelp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePostalCodeShowProgress(ObservableBoolean PostalCodeShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePostalCodePostalCodeHelpText(ObservableField<String> PostalCodePostalCodeHelpText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePostalCodeErrorText(ObservableField<SpannableString> PostalCodeErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePostalCodePostalCodeText(ObservableField<String> PostalCodePostalCodeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePostalCodeButtonEnabled(ObservableBoolean PostalCodeButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and the mask cleared under the lock, so a change that arrives
        // while the views are being updated sets fresh bits and triggers another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean postalCodeShowProgress = false;
        String postalCodePostalCodeText = null;
        PostalCodeViewModel postalCode = mPostalCode;
        int progressVisibility = 0;
        boolean postalCodeButtonEnabled = false;
        OnClickListenerImpl calculateDeliveryPriceListener = null;
        boolean postalCodeShowIcon = false;
        SpannableString postalCodeErrorText = null;
        OnClickListenerImpl1 openPostalCodeHelpUrlListener = null;
        int helpUrlVisibility = 0;
        String postalCodePostalCodeHelpText = null;
        boolean postalCodeShowPostalCodeHelp = false;
        ObservableBoolean postalCodeShowPostalCodeHelpObservable = null;
        ObservableBoolean postalCodeButtonEnabledObservable = null;
        int errorTextVisibility = 0;
        ObservableBoolean postalCodeShowProgressObservable = null;
        ObservableField<String> postalCodePostalCodeTextObservable = null;
        boolean errorTextEmpty = false;
        OnTextChangedImpl textChangedListener = null;
        ObservableField<String> postalCodePostalCodeHelpTextObservable = null;
        ObservableField<SpannableString> errorText = null;
        ObservableBoolean postalCodeShowIconObservable = null;

        // Each block runs when its observable's bit or one of the model/refresh bits is set. It
        // reads the observable from the current model and re-registers its slot so that later
        // changes reach onFieldChange. With a null model, null is registered, which drops the old
        // subscription and leaves the default value.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x303L) != 0) {

                if (postalCode != null) {
                    // read postalCode.isShowIcon()
                    postalCodeShowIconObservable = postalCode.isShowIcon();
                }
                updateRegistration(0, postalCodeShowIconObservable);

                if (postalCodeShowIconObservable != null) {
                    // read postalCode.isShowIcon().get()
                    postalCodeShowIcon = postalCodeShowIconObservable.get();
                }
                // A true showIcon sets 0x20000 on the local copy only, and that bit selects the
                // drawable read further down.
                if ((dirtyFlags & 0x303L) != 0) {
                    if (postalCodeShowIcon) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }

            // The listeners depend only on the model, so they are rebuilt only on a model change
            // or full refresh. With a null model they stay null, and the views below lose their
            // listeners.
            if ((dirtyFlags & 0x300L) != 0 && postalCode != null) {
                // read postalCode.onTextChanged
                if (postalCodeTextChangedListener == null) {
                    postalCodeTextChangedListener = new OnTextChangedImpl();
                }
                textChangedListener = postalCodeTextChangedListener.setValue(postalCode);
                // read postalCode.calculateDeliveryPrice(android.view.View)
                if (calculateClickListener == null) {
                    calculateClickListener = new OnClickListenerImpl();
                }
                calculateDeliveryPriceListener = calculateClickListener.setValue(postalCode);
                // read postalCode.openPostalCodeHelpUrl(android.view.View)
                if (helpClickListener == null) {
                    helpClickListener = new OnClickListenerImpl1();
                }
                openPostalCodeHelpUrlListener = helpClickListener.setValue(postalCode);
            }

            if ((dirtyFlags & 0x304L) != 0) {
                if (postalCode != null) {
                    // read postalCode.isShowPostalCodeHelp()
                    postalCodeShowPostalCodeHelpObservable = postalCode.isShowPostalCodeHelp();
                }
                updateRegistration(2, postalCodeShowPostalCodeHelpObservable);
                if (postalCodeShowPostalCodeHelpObservable != null) {
                    // read postalCode.isShowPostalCodeHelp().get()
                    postalCodeShowPostalCodeHelp = postalCodeShowPostalCodeHelpObservable.get();
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    if (postalCodeShowPostalCodeHelp) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // GONE rather than INVISIBLE, so a hidden help link takes up no space in the
                // layout.
                helpUrlVisibility = (postalCodeShowPostalCodeHelp) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x308L) != 0) {

                if (postalCode != null) {
                    // read postalCode.isShowProgress()
                    postalCodeShowProgressObservable = postalCode.isShowProgress();
                }
                updateRegistration(3, postalCodeShowProgressObservable);

                if (postalCodeShowProgressObservable != null) {
                    // read postalCode.isShowProgress().get()
                    postalCodeShowProgress = postalCodeShowProgressObservable.get();
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    if (postalCodeShowProgress) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                progressVisibility = (postalCodeShowProgress) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (postalCode != null) {
                    // read postalCode.postalCodeHelpText
                    postalCodePostalCodeHelpTextObservable = postalCode.postalCodeHelpText;
                }
                updateRegistration(4, postalCodePostalCodeHelpTextObservable);
                if (postalCodePostalCodeHelpTextObservable != null) {
                    // read postalCode.postalCodeHelpText.get()
                    postalCodePostalCodeHelpText = postalCodePostalCodeHelpTextObservable.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (postalCode != null) {
                    // read postalCode.getErrorText()
                    errorText = postalCode.getErrorText();
                }
                updateRegistration(5, errorText);

                if (errorText != null) {
                    // read postalCode.getErrorText().get()
                    postalCodeErrorText = errorText.get();
                }
                // read android.text.TextUtils.isEmpty(errorText)
                errorTextEmpty = TextUtils.isEmpty(postalCodeErrorText);
                if ((dirtyFlags & 0x320L) != 0) {
                    if (errorTextEmpty) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // TextUtils.isEmpty treats null and zero length alike, so a missing or empty error
                // hides the error view.
                errorTextVisibility = (errorTextEmpty) ? View.GONE : View.VISIBLE;
            }
            // This only reads postalCodeText for display; the reverse direction goes through
            // postalCodeEditTextInverseListener.
            if ((dirtyFlags & 0x340L) != 0) {
                if (postalCode != null) {
                    // read postalCode.postalCodeText
                    postalCodePostalCodeTextObservable = postalCode.postalCodeText;
                }
                updateRegistration(6, postalCodePostalCodeTextObservable);
                if (postalCodePostalCodeTextObservable != null) {
                    // read postalCode.postalCodeText.get()
                    postalCodePostalCodeText = postalCodePostalCodeTextObservable.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (postalCode != null) {
                    // read postalCode.isButtonEnabled()
                    postalCodeButtonEnabledObservable = postalCode.isButtonEnabled();
                }
                updateRegistration(7, postalCodeButtonEnabledObservable);
                if (postalCodeButtonEnabledObservable != null) {
                    // read postalCode.isButtonEnabled().get()
                    postalCodeButtonEnabled = postalCodeButtonEnabledObservable.get();
                }
            }
        }

        Drawable postalCodeDrawableEnd = null;
        int postalCodeDrawableEndRes = 0;
        ObservableInt postalCodeDrawableEndObservable = null;

        // Reached only when showIcon was true in this pass, and only here is the drawableEnd slot
        // registered. Its resource id is resolved with the root view's context.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (postalCode != null) {
                // read postalCode.getDrawableEnd()
                postalCodeDrawableEndObservable = postalCode.getDrawableEnd();
            }
            updateRegistration(1, postalCodeDrawableEndObservable);

            if (postalCodeDrawableEndObservable != null) {
                postalCodeDrawableEndRes = postalCodeDrawableEndObservable.get();
            }

            // read ContextCompat.getDrawable(getRoot().getContext(), postalCodeDrawableEnd)
            postalCodeDrawableEnd = ContextCompat.getDrawable(getRoot().getContext(), postalCodeDrawableEndRes);
        }

        // For example, with showIcon false, 0x20000 stays unset, so the drawable stays null and
        // the edit text's end drawable is cleared.
        if ((dirtyFlags & 0x303L) != 0) {
            // read postalCodeShowIcon ? postalCodeDrawableEnd : null
            postalCodeDrawableEnd = (postalCodeShowIcon) ? postalCodeDrawableEnd : null;
        }
        // Without a model the button is disabled, because the local default is false.
        if ((dirtyFlags & 0x380L) != 0) {
            this.calculateDeliveryPriceButton.setEnabled(postalCodeButtonEnabled);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.calculateDeliveryPriceButton.setOnClickListener(calculateDeliveryPriceListener);
            // A single watcher carries both the model's onTextChanged callback and the inverse
            // listener, and it replaces any watcher this adapter set on the field earlier.
            TextViewBindingAdapter.setTextWatcher(this.postalCodeEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) textChangedListener, (TextViewBindingAdapter.AfterTextChanged) null, postalCodeEditTextInverseListener);
            this.postalCodeHelpUrl.setOnClickListener(openPostalCodeHelpUrlListener);
        }
        if ((dirtyFlags & 0x303L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.postalCodeEditText, postalCodeDrawableEnd);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.postalCodeEditText, postalCodePostalCodeText);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // The text and the visibility come from the same snapshot and mask, so they are always
            // updated together.
            TextViewBindingAdapter.setText(this.postalCodeErrorTextView, postalCodeErrorText);
            this.postalCodeErrorTextView.setVisibility(errorTextVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.postalCodeHelpUrl, postalCodePostalCodeHelpText);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.postalCodeHelpUrl.setVisibility(helpUrlVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.postalCodeProgressBar.setVisibility(progressVisibility);
        }
    }
    // Listeners
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged {
        private PostalCodeViewModel value;

        /**
         * Returns null for a null model, so the caller installs no listener at all.
         */
        public OnTextChangedImpl setValue(PostalCodeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Forwards each edit to the model with start, before and count exactly as the
            // TextWatcher reports them.
            this.value.onTextChanged(text, start, before, count);
        }
    }

    /**
     * Forwards clicks on the calculate button to calculateDeliveryPrice on the model set most
     * recently.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private PostalCodeViewModel value;

        public OnClickListenerImpl setValue(PostalCodeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.calculateDeliveryPrice(view);
        }
    }

    /**
     * Forwards clicks on the help link to openPostalCodeHelpUrl on the model set most recently.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private PostalCodeViewModel value;

        public OnClickListenerImpl1 setValue(PostalCodeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.openPostalCodeHelpUrl(view);
        }
    }
}

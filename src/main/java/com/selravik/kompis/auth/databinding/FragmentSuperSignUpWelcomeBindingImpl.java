/*
 * Keeps the welcome screen's text view in step with SuperSignUpWelcomeViewModel by showing the
 * user's first name. setModel and the model's own change notifications set bits in mDirtyFlags and
 * request a rebind. executeBindings copies and clears those bits under the lock, then reads
 * getUserFirstName and updates the text. The model itself is observed in slot 0, so only a
 * replaced model, a BR._all notification or a userFirstName notification leads to new text.
 */
package com.selravik.kompis.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpWelcomeViewModel;

public class FragmentSuperSignUpWelcomeBindingImpl extends FragmentSuperSignUpWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // button and imageView carry no bound expressions and are found by ID into slots 2 and 3.
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.imageView, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Bit 1 means the model was set or announced BR._all, bit 2 that its userFirstName changed,
     * and bit 4 a full invalidation; any of them (mask 7) refreshes the text.
     */
    private long mDirtyFlags = -1L;

    public FragmentSuperSignUpWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSuperSignUpWelcomeBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 1 is the tagged text view and slot 0 is the root layout.
        super(bindingComponent, root, 1, (Button) bindings[2], (ImageView) bindings[3],
                (TextView) bindings[1]);
        this.mDirtyFlags = -1L;

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView5.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        if (BR.model == variableId) {
            this.setModel((SuperSignUpWelcomeViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setModel(@Nullable SuperSignUpWelcomeViewModel model) {
        // Observing the model itself lets its property notifications reach onChangeModel through
        // local field 0; registering a new model drops the listener on the old one.
        this.updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeModel((SuperSignUpWelcomeViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModel(@Nullable SuperSignUpWelcomeViewModel model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        // Any other field ID returns false, so unrelated property changes cause no rebind.
        if (fieldId == BR.userFirstName) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SuperSignUpWelcomeViewModel model = this.mModel;
        String modelUserFirstName = null;

        if ((dirtyFlags & 7L) != 0L) {
            // read model.userFirstName
            modelUserFirstName = model != null ? model.getUserFirstName() : null;
        }
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.textView5, modelUserFirstName);
        }
    }

}

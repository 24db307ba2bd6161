/*
 * Binds a family card view model to a card layout holding a name, a formatted number and a QR
 * image, and keeps those three views current as the model changes. The constructor maps the
 * layout's views into slots, clears their binding tags and marks everything dirty. setFamily and
 * the model's change callbacks record what changed as bits in mDirtyFlags under a lock and request
 * a rebind. executeBindings later takes and clears those bits, reads only the getters the bits
 * require, and writes the affected views.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class FamilyCardQrBindingImpl extends FamilyCardQrBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here have ids but no bound expressions; their slots are 4 to 8, after the
        // root at 0 and the bound views at 1 to 3.
        sViewsWithIds.put(R.id.cardShape, 4);
        sViewsWithIds.put(R.id.backgroundTop, 5);
        sViewsWithIds.put(R.id.backgroundBottom, 6);
        sViewsWithIds.put(R.id.labelFamily, 7);
        sViewsWithIds.put(R.id.familyLine, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FamilyCardQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the total number of view slots that mapBindings fills, indexes 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FamilyCardQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the family model registered
        // in setFamily.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the tags left on the bound views during inflation leaves them as ordinary views
        // once they are mapped.
        this.cardName.setTag(null);
        this.cardNumber.setTag(null);
        this.code.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x8, which every view mask in executeBindings includes, so the first pass
        // writes all three views even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and any earlier bits are dropped, but 0x8 alone
                // already selects every view.
                mDirtyFlags = 0x8L;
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
        if (BR.family == variableId) {
            setFamily((com.selravik.kompis.user.FamilyCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFamily(@Nullable com.selravik.kompis.user.FamilyCardViewModel Family) {
        // Registers the new model in observer slot 0, which replaces any earlier registration, so
        // later property changes arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, Family);
        this.mFamily = Family;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.family);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFamily((com.selravik.kompis.user.FamilyCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the model as a whole changed. familyCardText and familyCardBitmap set the
     * text bit and the bitmap bit from the flag mapping. Any other id returns false, so no rebind
     * is scheduled.
     */
    private boolean onChangeFamily(com.selravik.kompis.user.FamilyCardViewModel Family, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.familyCardText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.familyCardBitmap) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.user.FamilyCardViewModel family = mFamily;
        android.graphics.Bitmap familyFamilyCardBitmap = null;
        java.lang.String familyFamilyCardText = null;
        java.lang.String familyFormattedFamilyCardNumber = null;

        // 0xf covers all four flags; with none set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1, 0x4 and 0x8: a new model, a bitmap change or a full invalidation.
                // For example, a familyCardText change sets only 0x2, and 0x2 & 0xd is 0, so the
                // bitmap is neither read nor reapplied.
                if ((dirtyFlags & 0xdL) != 0) {
                    // read family.familyCardBitmap
                    familyFamilyCardBitmap = ((family != null) ? family.getFamilyCardBitmap() : null);
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    // read family.familyCardText
                    familyFamilyCardText = ((family != null) ? family.getFamilyCardText() : null);
                }
                // 0x9 leaves out both property bits, so the formatted number is re-read only when
                // the whole model is replaced or everything is invalidated, not on a text or
                // bitmap change alone.
                if ((dirtyFlags & 0x9L) != 0) {
                    // read family.formattedFamilyCardNumber
                    familyFormattedFamilyCardNumber = ((family != null) ? family.getFormattedFamilyCardNumber() : null);
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null model leaves these locals null, so each selected view is cleared rather than
            // left with old content.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardName, familyFamilyCardText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumber, familyFormattedFamilyCardNumber);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The ImageView is filled through a static setBitmap on the view model class instead
            // of a standard adapter.
            com.selravik.kompis.user.FamilyCardViewModel.setBitmap(this.code, familyFamilyCardBitmap);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): family
        flag 1 (0x2L): family.familyCardText
        flag 2 (0x4L): family.familyCardBitmap
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Shows a product variant thumbnail in the ImageView of a small ConstraintLayout item, driven by
 * dirty flags. Setters store values, set bits in mDirtyFlags under the instance lock and request a
 * rebind; executeBindings later takes and clears the bits and passes the variant to
 * setProductImage when the variant or full-invalidate bit is set. The constructor ends with
 * invalidateAll so the first pass always runs the image binding.
 */
package com.selravik.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.BR;

public class MoreVariantOptionImagesBindingImpl extends MoreVariantOptionImagesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;

    public MoreVariantOptionImagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two views: index 0 is the root ConstraintLayout and index 1 is the
        // ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MoreVariantOptionImagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.constraintLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with the invalidate bit 0x4, so the first pass
        // sets the image even while variant is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.variant == variableId) {
            setVariant((com.selravik.kompis.base.model.PlpVariantThumbnail) variable);
        }
        else {
            // An unknown variable id is reported by returning false rather than by throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Stores the value without setting a dirty bit or requesting a rebind, so a position
        // change alone does not refresh the view.
        this.mPosition = Position;
    }
    @Override
    public void setVariant(@Nullable com.selravik.kompis.base.model.PlpVariantThumbnail Variant) {
        this.mVariant = Variant;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.variant);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during binding
            // marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.model.PlpVariantThumbnail variant = mVariant;

        // Mask 0x6 covers the variant bit 0x2 and the invalidate bit 0x4. After construction 0x4 &
        // 0x6 = 4, so the image is set, while the position bit 0x1 alone gives 0.
        if ((dirtyFlags & 0x6L) != 0) {
                    com.selravik.product.BIndingAdapterKt.setProductImage(this.mboundView1, variant);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): variant
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Fills the product summary bottom sheet from a ProductSummaryViewModel: a header title resource
 * and a RecyclerView initializer. setProductSummary sets dirty bit 0x1 and invalidateAll sets 0x2,
 * and both request a rebind. executeBindings takes and clears the flags under the instance lock
 * and, when either bit is set, reads both values and applies them together. No observable fields
 * are tracked, so only a new model or a full invalidation refreshes the views.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databindings.RecyclerViewBindings;
import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ProductSummaryViewModel;

public class ProductSummaryBottomSheetBindingImpl extends ProductSummaryBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, the three array slots are all bound views: 0 is the content
        // layout, 1 the header and 2 the RecyclerView.
        sViewsWithIds = null;
    }

    public ProductSummaryBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProductSummaryBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for change callbacks.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[2]
            );
        this.productSummaryContentHeader.setTag(null);
        this.productSummaryContentLayout.setTag(null);
        this.productSummaryRecyclerView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass applies the title and the initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; executeBindings tests the mask 0x3, so it
                // covers both this bit and the setter's bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no nested bindings, any set bit means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is rejected with false.
        if (BR.productSummary == variableId) {
            setProductSummary((ProductSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductSummary(@Nullable ProductSummaryViewModel ProductSummary) {
        // The field is assigned before the dirty bit is set, so the coming pass reads the new
        // model.
        this.mProductSummary = ProductSummary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.productSummary);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can concern this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes made during the pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ProductSummaryTitle = 0;
        RecyclerViewInitializer ProductSummaryInitializer = null;
        ProductSummaryViewModel productSummaryProductSummary = mProductSummary;

        // A null model leaves the title at 0 and the initializer null, and both defaults are still
        // passed to the views below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (productSummaryProductSummary != null) {
                    // read ProductSummary.title
                    ProductSummaryTitle = productSummaryProductSummary.getTitle();
                    // read ProductSummary.initializer
                    ProductSummaryInitializer = productSummaryProductSummary.getInitializer();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                    // The title is an int, so this overload treats it as a string resource id.
                    this.productSummaryContentHeader.setText(ProductSummaryTitle);
                    // The RecyclerView receives the model's initializer through the app's binding
                    // helper, even when that initializer is null.
                    RecyclerViewBindings.setInitializer(this.productSummaryRecyclerView, ProductSummaryInitializer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

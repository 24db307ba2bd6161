/*
 * Connects a category row to a CatalogElementList and a CategorySubCategoryCallBack. The element's
 * name goes to the title and its url to the product image through BindingUtil.bindImage. A click
 * anywhere on the row root calls the callback with the current element. Setters record a bit in
 * mDirtyFlags and request a rebind; executeBindings consumes the bits and updates only the
 * affected views. The card view is looked up by id and is not touched by any binding.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class ListRowCategorySubcategoryBindingImpl extends ListRowCategorySubcategoryBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // cardViewImage has no expression, so it is found by id and stored in slot 3 of the 4-slot
        // array; slots 0 to 2 are the root, the image and the title.
        sViewsWithIds.put(R.id.cardViewImage, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public ListRowCategorySubcategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListRowCategorySubcategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivProduct.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full bind; both the content mask 0x5 and the click-listener check
                // include it.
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
        // An unknown id leaves the binding unchanged and returns false.
        if (BR.catalogElement == variableId) {
            setCatalogElement((com.selravik.kompis.base.browse.model.CatalogElementList) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.selravik.kompis.browse.CategorySubCategoryCallBack) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCatalogElement(@Nullable com.selravik.kompis.base.browse.model.CatalogElementList CatalogElement) {
        this.mCatalogElement = CatalogElement;
        synchronized(this) {
            // Bit 0x1 is in mask 0x5, so name and image update on the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.catalogElement);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.selravik.kompis.browse.CategorySubCategoryCallBack Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener has no view of its own and bit 0x2 is in neither mask; the click
            // callback reads mListener when the click happens, so a new listener takes effect
            // without a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changing name or url inside the same element does not refresh
        // the row; the element has to be set again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed atomically, so a setter that races with the bind leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;
        com.selravik.kompis.browse.CategorySubCategoryCallBack listener = mListener;
        java.lang.String catalogElementName = null;
        java.lang.String catalogElementUrl = null;

        // Example: the first bind has 0x4, and 0x4 & 0x5 is nonzero, so name and url are read; a
        // later setListener alone gives 0x2 and skips this block.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null element, name and url both stay null and are still pushed to the
                // title and the image.
                if (catalogElement != null) {
                    // read catalogElement.name
                    catalogElementName = catalogElement.getName();
                    // read catalogElement.url
                    catalogElementUrl = catalogElement.getUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.selravik.kompis.BindingUtil.bindImage(this.ivProduct, catalogElementUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, catalogElementName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback26 is fixed for the binding's life, so it is attached only on the full
            // bind.
            this.mboundView0.setOnClickListener(mCallback26);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // catalogElement
        com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;
        // listener
        com.selravik.kompis.browse.CategorySubCategoryCallBack listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // The element passed on click may be null if none has been set.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onCategorySubCategoryClick(catalogElement);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): catalogElement
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds one catalog entry to a card: the element's name goes to the title, its url goes to the
 * image through BindingUtil.bindImage, and a tap on the root container reports the element to the
 * listener. Setters store the value, set a dirty bit and schedule a rebind, and executeBindings
 * recomputes only what the bits require. No observable fields are registered, so changes inside a
 * catalog element reach the views only when setCatalogElement is called again.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class BrowsingViewBindingImpl extends BrowsingViewBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the card has no binding expression; it takes slot 3, after the three tagged views
        // in slots 0 to 2.
        sViewsWithIds.put(R.id.cardViewImage, 3);
    }
    /**
     * Bits: 0x1 catalog element set, 0x2 listener set, 0x4 full rebind; the constructor's
     * invalidateAll call overwrites the start value -1 with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public BrowsingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BrowsingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.categoryImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks that executeBindings tests (0x5 and 0x4), so a full rebind
                // refreshes the text, the image and the click listener.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.catalogElement);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.selravik.kompis.browse.CategorySubCategoryCallBack Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // A new listener needs no view update: the click handler reads mListener at tap time,
            // and no mask in executeBindings includes 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String catalogElementsName = null;
        com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;
        com.selravik.kompis.browse.CategorySubCategoryCallBack listener = mListener;
        java.lang.String catalogElementsImageUrl = null;

        // 0x5 means a new catalog element or a full rebind; with a null element, name and url stay
        // null and are still passed to the image and the title.
        if ((dirtyFlags & 0x5L) != 0) {



                if (catalogElement != null) {
                    // read catalogElement.name
                    catalogElementsName = catalogElement.getName();
                    // read catalogElement.url
                    catalogElementsImageUrl = catalogElement.getUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            com.selravik.kompis.BindingUtil.bindImage(this.categoryImage, catalogElementsImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, catalogElementsName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The wrapper object never changes, so it is set only when bit 0x4 is present.
            this.mboundView0.setOnClickListener(mCallback24);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // catalogElement
        com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;
        // listener
        com.selravik.kompis.browse.CategorySubCategoryCallBack listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Only one click wrapper exists, so sourceId is not checked.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            // Passes the element that is current at tap time, which is null if none was set; when
            // no listener is set, the tap is dropped.
            listener.onCategorySubCategoryClick(catalogElement);
        }
    }

}

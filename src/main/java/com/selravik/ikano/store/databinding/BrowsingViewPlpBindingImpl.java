/*
 * Shows one catalog element's name and image in a card, and sends clicks on the root
 * ConstraintLayout to a CategorySubCategoryCallBack. Each setter stores its value, sets a dirty
 * bit under the object lock and requests a rebind. executeBindings later takes a snapshot of the
 * bits, clears them and updates only the views whose inputs changed. The constructor finds the
 * views from the root, creates the click callback and calls invalidateAll, so the first pass binds
 * the title, the image and the click listener. A click reaches _internalCallbackOnClick, which
 * reads the listener and element current at click time.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class BrowsingViewPlpBindingImpl extends BrowsingViewPlpBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The card has an id but no expression, so it is registered here at slot 3 of the bindings
        // array; slots 0 to 2 hold the root, image and title found by mapBindings.
        sViewsWithIds.put(R.id.cardViewImage, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public BrowsingViewPlpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: the root, the image, the title and the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BrowsingViewPlpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags are only needed to locate these views during mapping, so they are cleared once
        // each view is held in a field.
        this.categoryImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, and it falls in both masks of executeBindings. The next
                // pass therefore rebinds the title and image (with nulls if no element is set yet)
                // and attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the two ids handled below.
        boolean variableSet = true;
        // Only catalogElement and listener are handled. Any other id returns false, so
        // the caller knows it was not handled here.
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

    public void setCatalogElement(@Nullable com.selravik.kompis.base.browse.model.CatalogElementList CatalogElement) {
        this.mCatalogElement = CatalogElement;
        synchronized(this) {
            // Bit 0x1 marks the element as changed, which falls in the 0x5 mask, so the next pass
            // refreshes the title and image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.catalogElement);
        super.requestRebind();
    }
    public void setListener(@Nullable com.selravik.kompis.browse.CategorySubCategoryCallBack Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 falls in neither mask of executeBindings, so setting the listener redraws
            // nothing; the click handler reads mListener when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the local field count is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared in one locked step, so a setter that runs during the
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String catalogElementName = null;
        com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;
        com.selravik.kompis.browse.CategorySubCategoryCallBack listener = mListener;
        java.lang.String catalogElementUrl = null;

        // The mask 0x5 is the element bit plus the full-invalidate bit. For example, after only
        // setCatalogElement the flags are 0x1, and 0x1 & 0x5 is nonzero, so the text and image
        // update, but the 0x4 check below fails and the listener is not attached again.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null element, the name and URL stay null, and both are still passed to
                // the image and text setters below.
                if (catalogElement != null) {
                    // read catalogElement.name
                    catalogElementName = catalogElement.getName();
                    // read catalogElement.url
                    catalogElementUrl = catalogElement.getUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.selravik.kompis.BindingUtil.bindImage(this.categoryImage, catalogElementUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, catalogElementName);
        }
        // This is true only after invalidateAll, so the root listener is set once per full
        // invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener.onCategorySubCategoryClick
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.selravik.kompis.browse.CategorySubCategoryCallBack listener = mListener;
        // catalogElement
        com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;



        // With no listener set, the click is ignored. The element is passed on even when it is
        // null.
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

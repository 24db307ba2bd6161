/*
 * Runs one recent-search row: it captures the tagged views, observes the SearchRecentViewModel
 * given to setModel, and on each binding pass shows the model's image resource and search phrase.
 * Bit 0x1 marks a model change, and bit 0x2, set by invalidateAll, asks for the two click
 * listeners to be installed. setModel and model callbacks raise bits and request a rebind, and
 * executeBindings takes and clears them. Clicks on the row and on the delete icon come back
 * through one callback method, told apart by source id.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

/**
 * Shows a recent search phrase with its icon. A click on the row searches the phrase again, and a
 * click on the delete icon removes it from the recent searches.
 */
public class SearchRecentBindingImpl extends SearchRecentBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SearchRecentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root ConstraintLayout, then delete at 1, image at 2 and title at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchRecentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.delete.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 let _internalCallbackOnClick tell a row click from a delete click.
        mCallback2 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x2 only; executeBindings still
                // refreshes the views because its 0x3 test includes that bit.
                mDirtyFlags = 0x2L;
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
        if (BR.model == variableId) {
            setModel((com.selravik.kompis.search.viewmodel.SearchRecentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.search.viewmodel.SearchRecentViewModel Model) {
        // The model becomes observed local field 0, so its property changes arrive in
        // onFieldChange; a previous model stops being observed.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // OR rather than assignment keeps a pending 0x2, so a model set before the first pass
            // does not cancel the listener setup.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.selravik.kompis.search.viewmodel.SearchRecentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.selravik.kompis.search.viewmodel.SearchRecentViewModel Model, int fieldId) {
        synchronized(this) {
                // Every property change counts as a full model change, so image and phrase are
                // both read again; returning true requests the rebind.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are written when no model is set: resource id 0 and a null phrase.
        int modelImage = 0;
        java.lang.String modelSearchPhrase = null;
        com.selravik.kompis.search.viewmodel.SearchRecentViewModel model = mModel;

        // Example: flags of 0x1 after a model change pass this 0x3 test and refresh image and
        // title, but fail the 0x2 test below, so the listeners set earlier stay as they are.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.image
                    modelImage = model.getImage();
                    // read model.searchPhrase
                    modelSearchPhrase = model.getSearchPhrase();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
            // Both listeners are set only on passes carrying 0x2, which are the first pass and any
            // pass after invalidateAll.
            this.delete.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.image.setImageResource(modelImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelSearchPhrase);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.selravik.kompis.search.viewmodel.SearchRecentViewModel model = mModel;

                if ((model) != (null)) {

                    model.search();
                }
                break;
            }
            // Source id 2 comes from the delete icon's listener.
            case 2: {
                // localize variables for thread safety
                // model
                com.selravik.kompis.search.viewmodel.SearchRecentViewModel model = mModel;

                if ((model) != (null)) {

                    model.delete();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

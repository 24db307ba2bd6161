/*
 * Shows a view model's search phrase in a title text view and forwards clicks on the root
 * container to the model's search method. setModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind; executeBindings later copies and clears those bits under the object lock and
 * updates only the affected views. Bit 0x1 marks a model change, and bit 0x2 marks full
 * invalidation, which is the only case that attaches the click listener.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;
import com.selravik.kompis.search.viewmodel.SearchTopSearchesViewModel;

public class SearchTopSearchesBindingImpl extends SearchTopSearchesBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    static {
        sIncludes = null;

        // The image view has an id but no expression, so it gets slot 2 of the three-slot array
        // that mapBindings fills; slot 0 is the root and slot 1 is the title.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawable, 2);
    }

    public SearchTopSearchesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchTopSearchesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[2], (TextView) bindings[1]);
        rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootContainer.setTag(null);
        title.setTag(null);
        setRootTag(root);

        // listeners
        mCallback1 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        // invalidate
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing, which replaces the all-ones start value with 0x2, so
            // the next pass both sets the text and attaches the listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // model is the only variable id this layout accepts; any other id leaves state untouched
        // and returns false.
        if (BR.model == variableId) {
            setModel((com.selravik.kompis.search.viewmodel.SearchTopSearchesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SearchTopSearchesViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.selravik.kompis.search.viewmodel.SearchTopSearchesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(SearchTopSearchesViewModel Model, int fieldId) {
        // Only an all-properties notification marks the model dirty; any single field id returns
        // false and leaves the title as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing inside the lock means bits set by another thread during the view updates below
        // start a new pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSearchPhrase = null;

        SearchTopSearchesViewModel model = mModel;

        // Example: after setModel the flags are 0x1, so 0x1 & 0x3 is nonzero and the text is
        // refreshed, while 0x1 & 0x2 is zero and the listener is left alone. A null model sets the
        // title to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read model.searchPhrase
            if (model != null) {
                modelSearchPhrase = model.getSearchPhrase();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelSearchPhrase);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        SearchTopSearchesViewModel Model = mModel;
        // Model != null
        boolean ModelJavaLangObjectNull = false;



        // sourceId is ignored because mCallback1, created with id 1, is the only callback. mModel
        // is read at click time, and with no model the click does nothing.
        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {


            Model.search();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

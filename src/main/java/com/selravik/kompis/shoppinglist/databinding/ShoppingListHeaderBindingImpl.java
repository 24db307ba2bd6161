/*
 * Connects a StoreItemViewModel to the store header views: the store name text, an alert icon,
 * alert text and divider that show or hide together, and a click listener on the store layout.
 * Setting the model, or a property change on it, marks bits in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and refreshes only the views whose inputs
 * changed. The model is observed in local field slot 0, so its notifications come back through
 * onFieldChange. The flags are read and written under the binding's own lock, while view updates
 * happen outside it.
 */
package com.selravik.kompis.shoppinglist.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;

public class ShoppingListHeaderBindingImpl extends ShoppingListHeaderBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that are found by ID rather than by tag to slots 5 and 6 of the
     * seven-slot bindings array built by mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shopping_store_icon, 5);
        sViewsWithIds.put(R.id.shopping_header_label, 6);
    }
    // variables
    @Nullable
    private OnClickListenerImpl mStoreItemOnStoreItemClickAndroidViewViewOnClickListener;

    public ShoppingListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Seven slots, indices 0 to 6, matching the casts in the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShoppingListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, @NonNull Object[] bindings) {
        // The 1 is the number of observable local fields, here only the store item in slot 0. Slot
        // 0 holds the RelativeLayout root, and slots 5 and 6 come from sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate these views. The two views in slots 5
        // and 6 were found by ID and are left alone.
        this.alertDivider.setTag(null);
        this.shoppingHeaderAlertIcon.setTag(null);
        this.shoppingHeaderAlertText.setTag(null);
        this.shoppingHeaderValue.setTag(null);
        this.shoppingStoreLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them, which also drops the all-ones
                // start value. Bit 0x4 alone passes both the 0x5 and the 0x7 checks in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including the all-ones start value before the constructor finishes,
        // means a rebind is due.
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
        // Unknown variable IDs are ignored and reported with false, so callers can tell that this
        // layout has no such variable.
        if (BR.storeItem == variableId) {
            setStoreItem((com.selravik.kompis.shoppinglist.StoreItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoreItem(@Nullable com.selravik.kompis.shoppinglist.StoreItemViewModel StoreItem) {
        // Observes the new model in slot 0, so that its later property changes reach
        // onFieldChange.
        updateRegistration(0, StoreItem);
        this.mStoreItem = StoreItem;
        synchronized(this) {
            // Bit 0x1 means the model object itself changed. It is in both the 0x5 and the 0x7
            // masks, so the alert views, the click listener and the name are all redrawn.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.storeItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field; any other slot reports no change.
            case 0 :
                return onChangeStoreItem((com.selravik.kompis.shoppinglist.StoreItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoreItem(com.selravik.kompis.shoppinglist.StoreItemViewModel StoreItem, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new model (0x1),
        // while a storeName change sets only 0x2. Any other property returns false and leaves the
        // views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.storeName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes that arrive while the views
            // are being updated set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String storeItemStoreName = null;
        com.selravik.kompis.shoppinglist.StoreItemViewModel storeItem = mStoreItem;
        java.lang.String storeItemAlertText = null;
        boolean storeItemShowAlert = false;
        int storeItemShowAlertInt0VisibleInt8Gone1 = 0;
        OnClickListenerImpl storeItemOnStoreItemClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // This block needs bit 0x1 or 0x4, meaning the model was replaced or everything was
            // invalidated. A storeName-only change (0x2) skips it and leaves the alert views and
            // the listener untouched.
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null model these values keep their defaults: no listener, null alert text
                // and showAlert false, which hides the alert views.
                if (storeItem != null) {
                    // read storeItem::onStoreItemClick
                    OnClickListenerImpl storeItemClickListener = this.mStoreItemOnStoreItemClickAndroidViewViewOnClickListener;
                    // A single listener object is created on first need and reused across rebinds;
                    // setValue only points it at the current model.
                    if (storeItemClickListener == null) {
                        storeItemClickListener = new OnClickListenerImpl();
                        this.mStoreItemOnStoreItemClickAndroidViewViewOnClickListener = storeItemClickListener;
                    }
                    storeItemOnStoreItemClickAndroidViewViewOnClickListener = storeItemClickListener.setValue(storeItem);
                    // read storeItem.getAlertText()
                    storeItemAlertText = storeItem.getAlertText();
                    // read storeItem.isShowAlert()
                    storeItemShowAlert = storeItem.isShowAlert();
                }

                // The visibility computed from this flag is applied to the divider, the icon and
                // the alert text alike, so the three always show or hide together.
                if(storeItemShowAlert) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                // read storeItem.isShowAlert() ? View.VISIBLE : View.GONE
                storeItemShowAlertInt0VisibleInt8Gone1 = ((storeItemShowAlert) ? (0) : (8));
            }

            // Read for any of bits 0x1, 0x2 or 0x4. A null model leaves the name null, which
            // clears the header value text.
            if (storeItem != null) {
                // read storeItem::getStoreName
                storeItemStoreName = storeItem.getStoreName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.alertDivider.setVisibility(storeItemShowAlertInt0VisibleInt8Gone1);
            this.shoppingHeaderAlertIcon.setVisibility(storeItemShowAlertInt0VisibleInt8Gone1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shoppingHeaderAlertText, storeItemAlertText);
            this.shoppingHeaderAlertText.setVisibility(storeItemShowAlertInt0VisibleInt8Gone1);
            // A null listener, produced by a null model, removes click handling from the store
            // layout.
            this.shoppingStoreLayout.setOnClickListener(storeItemOnStoreItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shoppingHeaderValue, storeItemStoreName);
        }

    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; it is reassigned on every rebind that recomputes
         * the listener.
         */
        private com.selravik.kompis.shoppinglist.StoreItemViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.shoppinglist.StoreItemViewModel value) {
            this.value = value;
            // Returns null for a null model, so the store layout gets no listener instead of one
            // that points at a null model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onStoreItemClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

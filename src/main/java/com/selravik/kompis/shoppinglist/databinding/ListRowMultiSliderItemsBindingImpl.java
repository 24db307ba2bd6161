/*
 * Concrete binding for the multi-slider product card. It locates the card's views and tracks
 * changed variables in a bit mask. On each pass it pushes the retail item's image, name, prices
 * and badges into views through shared BindingUtil adapters. The item and listener setters set a
 * dirty bit and request a rebind. executeBindings snapshots and clears the mask, then runs only
 * the blocks whose bits are set. The remote-config label and colour, and the card's click
 * listener, are applied only after a full invalidate. Card clicks go through a callback object
 * that forwards the current item to the current listener.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;

/**
 * Implements the callback's Listener interface so that mCallback2 can call back into
 * _internalCallbackOnClick with its source id.
 */
public class ListRowMultiSliderItemsBindingImpl extends ListRowMultiSliderItemsBinding implements com.selravik.kompis.shoppinglist.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to their slots in the bindings
        // array, which are slots 10 to 26. Slots 0 to 9 hold the root and the views that carry
        // expressions, and those are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 10);
        sViewsWithIds.put(R.id.top_seller_layout, 11);
        sViewsWithIds.put(R.id.cart_wishlist_layout, 12);
        sViewsWithIds.put(R.id.iv_wishlist_product, 13);
        sViewsWithIds.put(R.id.fab_cart, 14);
        sViewsWithIds.put(R.id.iv_cart, 15);
        sViewsWithIds.put(R.id.iv_cart_check, 16);
        sViewsWithIds.put(R.id.iv_cart_ball_anim, 17);
        sViewsWithIds.put(R.id.content_loading_add_cart, 18);
        sViewsWithIds.put(R.id.rl_new_nlp, 19);
        sViewsWithIds.put(R.id.rl_regular_price, 20);
        sViewsWithIds.put(R.id.tv_ikea_family_price_value, 21);
        sViewsWithIds.put(R.id.tvDiscountPrice, 22);
        sViewsWithIds.put(R.id.tv_reg_previous_price, 23);
        sViewsWithIds.put(R.id.tv_regular_price_unit, 24);
        sViewsWithIds.put(R.id.tv_regular_price_valid_time, 25);
        sViewsWithIds.put(R.id.minQtyLabel, 26);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ListRowMultiSliderItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the bindings array: slots 0 through 26, where 26 is the highest slot
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ListRowMultiSliderItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false. Each array slot is cast to the view type that the base
        // constructor expects at that position.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.selravik.kompis.base.ui.RichProgressAnimation) bindings[18]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags on the root and on each view that carries an expression, after
        // mapBindings has used those tags to find the slots.
        this.ivProduct.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvIkeaFamilyPrice.setTag(null);
        this.tvLimitedEdition.setTag(null);
        this.tvNewLowerPrice.setTag(null);
        this.tvNewProduct.setTag(null);
        this.tvProductDescription.setTag(null);
        this.tvProductName.setTag(null);
        this.tvRegularPrice.setTag(null);
        this.tvTopSeller.setTag(null);
        // Stores this binding in the root view's tag, so the static bind lookups can find it again
        // from the root.
        setRootTag(root);
        // listeners
        mCallback2 = new com.selravik.kompis.shoppinglist.generated.callback.OnClickListener(this, 1);
        // Marks a full rebind and schedules the first pass. It also replaces the all-ones initial
        // value of mDirtyFlags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x2 or 0x4 bit. Nothing is lost,
                // because 0x8 alone enables every block in executeBindings: mask 0xc includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the initial state before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id this layout does not declare, so a generic caller can tell that
        // the variable does not apply here.
        if (BR.appRemoteConfig == variableId) {
            setAppRemoteConfig((com.selravik.kompis.base.util.AppRemoteConfig) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.selravik.kompis.shoppinglist.slider.adapter.MultiSliderAdapter.MultiSliderItemListener) variable);
        }
        else if (BR.retailItemComm == variableId) {
            setRetailItemComm((com.selravik.kompis.base.products.model.RetailItemCommunication) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind. executeBindings reads
     * AppRemoteConfig.getInstance(), not this field.
     */
    public void setAppRemoteConfig(@Nullable com.selravik.kompis.base.util.AppRemoteConfig AppRemoteConfig) {
        this.mAppRemoteConfig = AppRemoteConfig;
    }
    public void setListener(@Nullable com.selravik.kompis.shoppinglist.slider.adapter.MultiSliderAdapter.MultiSliderItemListener Listener) {
        // Bit 0x2 triggers a rebind, but no block in executeBindings tests it. A new listener
        // still takes effect, because the click callback reads mListener at click time.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setRetailItemComm(@Nullable com.selravik.kompis.base.products.model.RetailItemCommunication RetailItemComm) {
        // Bit 0x4 falls inside mask 0xc. For example, dirtyFlags 0x4 gives 0x4 & 0xc = 0x4, so the
        // image, text and price adapters rerun. It also gives 0x4 & 0x8 = 0, so the click listener
        // and new-lower-price label are left as they were.
        this.mRetailItemComm = RetailItemComm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.retailItemComm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock. A setter that runs during this pass
        // therefore sets a fresh bit and schedules another pass, instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once, so every adapter in this pass sees the same item even if a
        // setter replaces the field meanwhile.
        com.selravik.kompis.shoppinglist.slider.adapter.MultiSliderAdapter.MultiSliderItemListener listener = mListener;
        com.selravik.kompis.base.products.model.RetailItemCommunication retailItemComm = mRetailItemComm;
        java.lang.String nLPLabel = null;
                String productName = null;
        int nLPColour = 0;
        java.lang.String bindImageRetailItemCommRetailItem = null;

        // Only a full invalidate reads the remote config. If getInstance returns null, the label
        // stays null and the colour stays 0.
        if ((dirtyFlags & 0x8L) != 0) {



                    // read com.selravik.kompis.base.util.AppRemoteConfig.getInstance()
                    com.selravik.kompis.base.util.AppRemoteConfig appRemoteConfig = com.selravik.kompis.base.util.AppRemoteConfig.getInstance();


                    if (appRemoteConfig != null) {
                        // read appRemoteConfig.getNLPLabel()
                        nLPLabel = appRemoteConfig.getNLPLabel();
                        // read appRemoteConfig.getNLPColour()
                        nLPColour = appRemoteConfig.getNLPColour();
                    }
            }
        if ((dirtyFlags & 0xcL) != 0) {



                    // read com.selravik.kompis.shoppinglist.slider.helper.SliderAppUtils.getThumbnailImageURL(retailItemComm)
                    bindImageRetailItemCommRetailItem = com.selravik.kompis.shoppinglist.slider.helper.SliderAppUtils.getThumbnailImageURL(retailItemComm);
                    if (retailItemComm != null) {
                        // read retailItemComm.ProductName
                        productName = retailItemComm.getProductName();
                    }
            }
        if ((dirtyFlags & 0xcL) != 0) {

			// Every adapter receives the item itself, null included. The regular-price adapter
			// fills three views from that one item.
			com.selravik.kompis.BindingUtil.bindImage(this.ivProduct, bindImageRetailItemCommRetailItem);
			com.selravik.kompis.BindingUtil.bindPlpDisplayFamilyPrice(this.tvIkeaFamilyPrice, retailItemComm);
			com.selravik.kompis.BindingUtil.bindPlpLimitedEdition(this.tvLimitedEdition, retailItemComm);
			com.selravik.kompis.BindingUtil.bindPlpDisplayNewLowerPrice(this.tvNewLowerPrice, retailItemComm);
			com.selravik.kompis.BindingUtil.bindPlpDisplayNewLogo(this.tvNewProduct, retailItemComm);
			com.selravik.kompis.BindingUtil.bindPlpProductDescription(this.tvProductDescription, retailItemComm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, productName);
			com.selravik.kompis.BindingUtil.bindPlpRegularPrice(this.tvRegularPrice, this.tvRegularPriceUnit,
					this.tvRegularPriceValidTime, retailItemComm);
			com.selravik.kompis.BindingUtil.bindPlpTopSeller(this.tvTopSeller, retailItemComm);
        }
        // This block runs after the 0xc block. On a full rebind, the label and colour set here are
        // therefore the last values applied to tvNewLowerPrice in the pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewLowerPrice, nLPLabel);
			this.tvNewLowerPrice.setTextColor(nLPColour);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked, since this binding creates only one callback. The fields are
        // read at click time, so the latest listener and item are used. With no listener the click
        // does nothing; a null item is passed on unchanged.
        com.selravik.kompis.shoppinglist.slider.adapter.MultiSliderAdapter.MultiSliderItemListener listener = mListener;
        com.selravik.kompis.base.products.model.RetailItemCommunication retailItemComm = mRetailItemComm;

        if (listener != null) {
            listener.itemClick(retailItemComm);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

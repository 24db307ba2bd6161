/*
 * Binds two variables to the recommended product fragment. isAppBarVisible switches the visibility
 * of the header, message text, toolbar and product count text, and totalProductCount is passed to
 * BindingUtil.setProductCount on tvShowingProducts. Neither variable is observable, so changes
 * arrive only through the setters, which set a dirty bit and request a rebind. executeBindings
 * then applies only the groups whose bits are set: 0x1 for the app bar, 0x2 for the count and 0x4
 * for a full invalidation.
 */
package com.selravik.product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.BR;
import com.selravik.product.R;

public class RecommendedProductFragmentBindingImpl extends RecommendedProductFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These seven views have no expressions and are located by id into slots 5 to 11. Slots 0
        // to 4 hold the root and the views that are bound.
        sViewsWithIds.put(R.id.toolbarTitle, 5);
        sViewsWithIds.put(R.id.back_btn, 6);
        sViewsWithIds.put(R.id.header_text, 7);
        sViewsWithIds.put(R.id.shopping_cart_link, 8);
        sViewsWithIds.put(R.id.product_card, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.change_state_progressBar, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RecommendedProductFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus four bound views plus the seven mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecommendedProductFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.Button) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.header.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        this.toolbar.setTag(null);
        this.tvShowingProducts.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x5 and 0x6, so the next pass rewrites the
                // visibilities and the count.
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
        if (BR.isAppBarVisible == variableId) {
            // The cast throws a ClassCastException if the value is not a Boolean; null is
            // accepted.
            setIsAppBarVisible((java.lang.Boolean) variable);
        }
        else if (BR.totalProductCount == variableId) {
            // The (int) cast unboxes an Integer, so a null value throws a NullPointerException and
            // a value of another type throws a ClassCastException.
            setTotalProductCount((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsAppBarVisible(@Nullable Boolean IsAppBarVisible) {
        // No updateRegistration call, because a Boolean cannot be observed; only this setter
        // triggers a rebind.
        this.mIsAppBarVisible = IsAppBarVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isAppBarVisible);
        super.requestRebind();
    }
    @Override
    public void setTotalProductCount(int TotalProductCount) {
        this.mTotalProductCount = TotalProductCount;
        synchronized(this) {
            // 0x2 selects only the count block (mask 0x6), so a count change leaves the
            // visibilities untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.totalProductCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can schedule a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isAppBarVisible = mIsAppBarVisible;
        int getTotalProductCount = mTotalProductCount;
        int isAppBarVisibleViewVISIBLEViewGONE = 0;
        int isAppBarVisibleViewINVISIBLEViewVISIBLE = 0;
        int isAppBarVisibleViewGONEViewVISIBLE = 0;

        // Runs for an app bar change or an invalidation. safeUnbox turns a null flag into false,
        // so an unset flag shows the header and message and hides the toolbar and the count text.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read isAppBarVisible
                    boolean isAppBarVisible_ = ViewDataBinding.safeUnbox(isAppBarVisible);
                if((dirtyFlags & 0x5L) != 0) {
                    if(isAppBarVisible_) {
                            dirtyFlags |= 0x50L;
                            dirtyFlags |= 0x140L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                            dirtyFlags |= 0xa0L;
                    }
                }


                    // read isAppBarVisible ? View.VISIBLE : View.GONE
                    isAppBarVisibleViewVISIBLEViewGONE = isAppBarVisible_ ? View.VISIBLE : View.GONE;
                    // read isAppBarVisible ? View.INVISIBLE : View.VISIBLE
                    isAppBarVisibleViewINVISIBLEViewVISIBLE = isAppBarVisible_ ? View.INVISIBLE : View.VISIBLE;
                    // read isAppBarVisible ? View.GONE : View.VISIBLE
                    isAppBarVisibleViewGONEViewVISIBLE = isAppBarVisible_ ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: true makes the header GONE, the message text INVISIBLE (it still takes up
            // space), and the toolbar and tvShowingProducts VISIBLE. False makes the header and
            // message VISIBLE and the toolbar and count text GONE.
            this.header.setVisibility(isAppBarVisibleViewGONEViewVISIBLE);
            this.messageText.setVisibility(isAppBarVisibleViewINVISIBLEViewVISIBLE);
            this.toolbar.setVisibility(isAppBarVisibleViewVISIBLEViewGONE);
            this.tvShowingProducts.setVisibility(isAppBarVisibleViewVISIBLEViewGONE);
        }
        // A count change alone skips the visibility block above. The stored count is passed for
        // both count arguments.
        if ((dirtyFlags & 0x6L) != 0) {
            com.selravik.kompis.BindingUtil.setProductCount(this.tvShowingProducts, getTotalProductCount, getTotalProductCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

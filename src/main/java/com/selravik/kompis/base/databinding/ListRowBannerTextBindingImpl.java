/*
 * Binds a BannerData object to a list row whose root is a ConstraintLayout holding one TextView,
 * and defers the view updates through a bitmask of pending changes. setBanner stores the banner,
 * sets bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings later
 * reads and clears that mask under the object lock and, if either bit was set, writes the banner's
 * localized text and then hands the banner to BindingUtil.bannerText for the same TextView.
 * setVariable maps the generic BR.banner id onto setBanner.
 */
package com.selravik.kompis.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.base.BR;

public class ListRowBannerTextBindingImpl extends ListRowBannerTextBinding {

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
    @NonNull
    private final android.widget.TextView mboundView1;

    public ListRowBannerTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for exactly 2 views, the root and the text view, with no included
        // layouts or id-only views because both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListRowBannerTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Setting the invalidate bit here means the first executeBindings updates the TextView
        // even if no banner is ever set, in which case it writes null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops a pending 0x1 bit, which is harmless
                // because executeBindings tests both bits together through the 0x3 mask.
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
        if (BR.banner == variableId) {
            setBanner((com.selravik.kompis.base.flashbanner.BannerData) variable);
        }
        else {
            // Any id other than BR.banner is reported back as not accepted instead of being
            // ignored silently.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanner(@Nullable com.selravik.kompis.base.flashbanner.BannerData Banner) {
        this.mBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.banner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change reported on any field never schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the same lock that setBanner uses means a banner set
        // while this method runs raises the bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerLocalizedBannerText = null;
        com.selravik.kompis.base.flashbanner.BannerData banner = mBanner;

        // 0x3 covers both the banner bit and the invalidate bit; after construction the mask is
        // 0x2, and 0x2 & 0x3 = 2, so this branch runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null banner leaves the text null, which is then written to the view as is.
                if (banner != null) {
                    // read banner.localizedBannerText
                    bannerLocalizedBannerText = banner.getLocalizedBannerText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bannerLocalizedBannerText);
            // This runs after setText, so anything it sets on the view wins over the plain text,
            // and it also receives the banner when that is null.
            com.selravik.kompis.BindingUtil.bannerText(this.mboundView1, banner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): null
    flag mapping end*/
}

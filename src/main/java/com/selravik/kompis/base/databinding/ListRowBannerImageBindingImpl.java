/*
 * Implements the banner image row. The root ConstraintLayout and an ImageView are held privately,
 * the ProgressBar goes up to the base class, and a single dirty bitmask drives rebinding.
 * setBanner and invalidateAll set bits and request a rebind. executeBindings later takes and
 * clears the bits under the lock; when either bit is set, it hands the image view, the progress
 * bar and the banner to BindingUtil.loadImage. No fields are observed, so only these calls cause
 * work.
 */
package com.selravik.kompis.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.BindingUtil;
import com.selravik.kompis.base.BR;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.flashbanner.BannerData;

public class ListRowBannerImageBindingImpl extends ListRowBannerImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // progress_bar goes to slot 2 of the three-slot array built by mapBindings; slots 0 and 1
        // are the root and the image view cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public ListRowBannerImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListRowBannerImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings loads the image; if that runs before
        // setBanner, loadImage receives a null banner.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: bit 1 (0x2) alone means a full refresh, and 0x2 & 0x3 is
                // nonzero, so the image reloads.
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
        // Returns false for any id other than BR.banner, so a caller can tell that the variable
        // does not belong to this layout.
        if (BR.banner == variableId) {
            setBanner((BannerData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanner(@Nullable BannerData Banner) {
        this.mBanner = Banner;
        synchronized(this) {
            // Bit 0 (0x1) records a banner change. ORing keeps a pending refresh bit, for example
            // 0x2 | 0x1 = 0x3, which still reloads only once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.banner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a concurrent setBanner is either picked up in
        // this pass or sets a fresh bit for the next one, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerData Banner = mBanner;
        // Both bits lead to the same reload, so the image is loaded whether the cause was a new
        // banner or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtil.loadImage(this.mboundView1, progressBar, Banner);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Keeps four views of a rating-category row in step with one RatingProgressModel variable. Setting
 * the model raises dirty bit 0x1 and schedules a rebind. executeBindings then snapshots and clears
 * the bits under a lock, reads the model's text, display value, progress drawable and adjusted
 * progress, and writes them to two text views and a progress bar. With a null model the texts and
 * drawable become null and the progress 0. Only assigning the variable again triggers an update,
 * since no fields of the model are observed.
 */
package com.selravik.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selravik.product.BR;

public class ProductRatingCategoryItemBindingImpl extends ProductRatingCategoryItemBinding  {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ProductRatingCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped from their binding tags: index 0 is the root LinearLayout, 1 and 3
        // are text views, and 2 is the ProgressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductRatingCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which matches onFieldChange returning false for every call.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once a view is captured in the array, its binding tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Associates this binding with the root view so it can be looked up from the view.
        setRootTag(root);
        // Raises the invalidate-all bit so the first pass runs even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, but a pending model bit is not lost in effect,
                // because 0x2 alone already passes the 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, meaning the views have not yet caught up with the
            // latest model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is ignored and reported with false.
        if (BR.ratingProgressModel == variableId) {
            setRatingProgressModel((com.selravik.product.ratings.model.RatingProgressModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRatingProgressModel(@Nullable com.selravik.product.ratings.model.RatingProgressModel RatingProgressModel) {
        // The model is stored before its dirty bit, so the next executeBindings reads this model.
        this.mRatingProgressModel = RatingProgressModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about ratingProgressModel before the rebind is requested.
        notifyPropertyChanged(BR.ratingProgressModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen atomically, so a model set while views are being written
        // raises a new bit for a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.product.ratings.model.RatingProgressModel ratingProgressModel = mRatingProgressModel;
        java.lang.String ratingProgressModelDisplayValue = null;
        android.graphics.drawable.Drawable ratingProgressModelProgressDrawable = null;
        int ratingProgressModelAdjustedProgress = 0;
        java.lang.String ratingProgressModelText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default, so both texts and the drawable
                // are set to null and the progress to 0.
                if (ratingProgressModel != null) {
                    // read ratingProgressModel.displayValue
                    ratingProgressModelDisplayValue = ratingProgressModel.getDisplayValue();
                    // read ratingProgressModel.progressDrawable
                    ratingProgressModelProgressDrawable = ratingProgressModel.getProgressDrawable();
                    // read ratingProgressModel.adjustedProgress
                    ratingProgressModelAdjustedProgress = ratingProgressModel.getAdjustedProgress();
                    // read ratingProgressModel.text
                    ratingProgressModelText = ratingProgressModel.getText();
                }
        }
        // Reads and writes share the 0x3 mask, so text, drawable, progress and display value are
        // always written in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ratingProgressModelText);
            // On a null model a null drawable is passed straight to the bar.
            this.mboundView2.setProgressDrawable(ratingProgressModelProgressDrawable);
            // adjustedProgress is passed unchanged, and ProgressBar itself clamps it to the bar's
            // range.
            this.mboundView2.setProgress(ratingProgressModelAdjustedProgress);
            // displayValue goes to the third view, while the model's text went to the first.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ratingProgressModelDisplayValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ratingProgressModel
        flag 1 (0x2L): null
    flag mapping end*/
}

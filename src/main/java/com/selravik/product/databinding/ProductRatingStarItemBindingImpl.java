/*
 * Binds one star-rating row. A RatingProgressModel supplies a label, a progress drawable, a
 * progress value and a review count, and these go to a text view, a progress bar and a second text
 * view inside a LinearLayout. Setting the model through setVariable or setRatingProgressModel
 * marks bit 0x1 dirty and asks for a rebind, while invalidateAll marks bit 0x2. Later,
 * executeBindings takes and clears those bits under the object lock and, if either bit is set,
 * reads the model and pushes its values into the views. The model is not observed, so changes made
 * inside it reach the views only when it is set again or the binding is invalidated.
 */
package com.selravik.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.BR;

public class ProductRatingStarItemBindingImpl extends ProductRatingStarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProductRatingStarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four views of the inflated row into an array indexed 0 to 3;
        // this layout has no includes and no views looked up by id, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductRatingStarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observed local fields, because no variable of this row is
        // registered for change notifications.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been taken from the array, and the root is
        // then tagged with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the views even if no model is
        // ever set. With a null model, the labels get null text, the bar gets no drawable and
        // progress 0, and the count shows "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 means the model was replaced and bit 0x2 means a full refresh, and this
                // call overwrites the all-ones start value. Assigning instead of OR-ing drops a
                // pending 0x1, which does no harm because 0x2 passes the same 0x3 test in
                // executeBindings.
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

    /**
     * Returns false for any variable id other than ratingProgressModel, so the caller can tell
     * that the variable does not belong to this layout; a value of the wrong type fails at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // No updateRegistration call is made for the model, so property changes inside it do not
        // dirty this binding, and onFieldChange has nothing to report.
        this.mRatingProgressModel = RatingProgressModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a model set while the views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ratingProgressModelNbrReviews = 0;
        int ratingProgressModelDrawableProgress = 0;
        java.lang.String ratingProgressModelText = null;
        java.lang.String stringValueOfRatingProgressModelNbrReviews = null;
        com.selravik.product.ratings.model.RatingProgressModel RatingProgressModel = mRatingProgressModel;
        android.graphics.drawable.Drawable ratingProgressModelProgressDrawable = null;

        // Mask 0x3 covers both the model bit and the full-refresh bit. For example, after
        // setRatingProgressModel alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the model
        // is read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (RatingProgressModel != null) {
                    // read ratingProgressModel.text
                    ratingProgressModelText = RatingProgressModel.getText();
                    // read ratingProgressModel.progressDrawable
                    ratingProgressModelProgressDrawable = RatingProgressModel.getProgressDrawable();
                    // read ratingProgressModel.unadjustedProgress
                    ratingProgressModelDrawableProgress = RatingProgressModel.getUnadjustedProgress();
                    // read ratingProgressModel.nbrReviews
                    ratingProgressModelNbrReviews = RatingProgressModel.getNbrReviews();
                }


                // read String.valueOf(ratingProgressModel.nbrReviews)
                stringValueOfRatingProgressModelNbrReviews = java.lang.String.valueOf(ratingProgressModelNbrReviews);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ratingProgressModelText);
            this.mboundView2.setProgressDrawable(ratingProgressModelProgressDrawable);
            this.mboundView2.setProgress(ratingProgressModelDrawableProgress);
            // The count is shown as its decimal text, so 12 reviews becomes "12", and a null model
            // leaves the count at 0, shown as "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfRatingProgressModelNbrReviews);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ratingProgressModel
        flag 1 (0x2L): null
        flag mapping end*/
}

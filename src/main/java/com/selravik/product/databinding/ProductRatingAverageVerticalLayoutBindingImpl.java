/*
 * Keeps four views of a rating layout in step with one ProductRating variable. Setting the
 * variable, directly or through setVariable, raises a dirty bit and schedules a rebind.
 * executeBindings later takes and clears the dirty bits under a lock, reads the display value,
 * average rating and review count from the model, and writes them to two text views and a rating
 * bar. A null model still rebinds, writing null texts, a rating of 0 and a review string built
 * from a count of 0. The model's own changes are not observed, so a changed model needs
 * setProductRating again.
 */
package com.selravik.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selravik.product.BR;
import com.selravik.product.R;

public class ProductRatingAverageVerticalLayoutBindingImpl extends ProductRatingAverageVerticalLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings locates views only through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatRatingBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ProductRatingAverageVerticalLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 4 views indexed by binding tag, with
        // index 0 being the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductRatingAverageVerticalLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding registers no observable fields, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once a view has been captured in the array, its binding tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatRatingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Raises the invalidate-all bit and schedules the first executeBindings, so the views are
        // written even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings' mask 0x3 covers it together with
                // the model bit 0x1, and this assignment replaces the field's all-ones starting
                // value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, model or invalidate-all, means executeBindings has not run since the
            // last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.productRating is accepted. Any other id leaves state unchanged and returns
        // false.
        if (BR.productRating == variableId) {
            setProductRating((com.selravik.product.ratings.model.ProductRating) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductRating(@Nullable com.selravik.product.ratings.model.ProductRating ProductRating) {
        // The model is stored before its dirty bit is raised, so the pass that bit triggers reads
        // this model.
        this.mProductRating = ProductRating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners hear about productRating before the rebind is requested.
        notifyPropertyChanged(BR.productRating);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one synchronized step. A change arriving while views are
        // being written therefore raises a fresh bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.product.ratings.model.ProductRating productRating = mProductRating;
        java.lang.String productRatingReviewsCount = null;
        float productRatingAverageOverallRating = 0f;
        int productRatingTotalReviewCount = 0;
        java.lang.String productRatingDisplayValue = null;

        // 0x3 matches both the model bit and the invalidate-all bit, so either one recomputes all
        // values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stand: null display value, rating 0f and review
                // count 0, which is still formatted into the reviews string.
                if (productRating != null) {
                    // read productRating.displayValue
                    productRatingDisplayValue = productRating.getDisplayValue();
                    // read productRating.averageOverallRating
                    productRatingAverageOverallRating = productRating.getAverageOverallRating();
                    // read productRating.totalReviewCount
                    productRatingTotalReviewCount = productRating.getTotalReviewCount();
                }


                // read @string/product_rating_number_of_reviews
                productRatingReviewsCount = mboundView3.getResources().getString(R.string.product_rating_number_of_reviews, productRatingTotalReviewCount);
        }
        // Writes use the same mask as the reads, so all three views update together. For example,
        // a totalReviewCount of 12 reaches mboundView3 as product_rating_number_of_reviews
        // formatted with 12.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, productRatingDisplayValue);
            // The average goes to the rating bar as a float, and is 0f when the model is null.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView2, productRatingAverageOverallRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, productRatingReviewsCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productRating
        flag 1 (0x2L): null
    flag mapping end*/
}

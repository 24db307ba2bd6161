/*
 * Binds the ratings-and-reviews screen, which is built from included layouts. These are a toolbar,
 * an average-rating block, five star rows, four category rows arranged as top and bottom pairs on
 * the left and right, and a reviews-and-filter section, plus an image and a reference view found
 * by id. Two variables drive it: a RatingViewModel, whose product rating and per-item
 * RatingProgressModels go to the average block and the nine rows, and a ReviewsViewModel, handed
 * unchanged to the reviews section. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then consumes those bits, pushes values into the child
 * bindings and runs each child's own bindings in the same pass, while invalidation, pending checks
 * and the lifecycle owner are passed to all twelve children.
 */
package com.selravik.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.BR;

public class ProductRatingsAndReviewsBindingImpl extends ProductRatingsAndReviewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are sixteen binding slots. Slot 0 is the root LinearLayout and slot 1 the
        // RelativeLayout, slots 2 to 13 hold the bindings of included layouts, and slots 14 and 15
        // hold views looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The root in slot 0 includes only the toolbar, whose binding is stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {2},
            new int[] {com.selravik.kompis.base.R.layout.default_toolbar});
        // Slot 1 includes eleven layouts in order: the average block at 3, star rows at 4 to 8,
        // category rows at 9 to 12 and the reviews section at 13. The name, slot and layout arrays
        // must stay the same length and in step.
        sIncludes.setIncludes(1, 
            new String[] {"product_rating_average_vertical_layout", "product_rating_star_item", "product_rating_star_item", "product_rating_star_item", "product_rating_star_item", "product_rating_star_item", "product_rating_category_item", "product_rating_category_item", "product_rating_category_item", "product_rating_category_item", "reviews_and_filter_layout"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13},
            new int[] {com.selravik.product.R.layout.product_rating_average_vertical_layout,
                com.selravik.product.R.layout.product_rating_star_item,
                com.selravik.product.R.layout.product_rating_star_item,
                com.selravik.product.R.layout.product_rating_star_item,
                com.selravik.product.R.layout.product_rating_star_item,
                com.selravik.product.R.layout.product_rating_star_item,
                com.selravik.product.R.layout.product_rating_category_item,
                com.selravik.product.R.layout.product_rating_category_item,
                com.selravik.product.R.layout.product_rating_category_item,
                com.selravik.product.R.layout.product_rating_category_item,
                com.selravik.product.R.layout.reviews_and_filter_layout});
        // The product image and the split reference view have no binding expressions and are found
        // by resource id, then placed in slots 14 and 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selravik.product.R.id.rating_product_image, 14);
        sViewsWithIds.put(com.selravik.product.R.id.split_reference, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.selravik.kompis.base.databinding.DefaultToolbarBinding mboundView01;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final com.selravik.product.databinding.ReviewsAndFilterLayoutBinding mboundView131;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProductRatingsAndReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProductRatingsAndReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve local field ids, 0 to 11, are reserved for observation, and each cast picks a
        // child binding from its include slot. Moving a slot in sIncludes therefore means changing
        // the matching index here and in the assignments below.
        super(bindingComponent, root, 12
            , (com.selravik.product.databinding.ProductRatingAverageVerticalLayoutBinding) bindings[3]
            , (com.selravik.product.databinding.ProductRatingCategoryItemBinding) bindings[10]
            , (com.selravik.product.databinding.ProductRatingCategoryItemBinding) bindings[12]
            , (com.selravik.product.databinding.ProductRatingStarItemBinding) bindings[4]
            , (com.selravik.product.databinding.ProductRatingStarItemBinding) bindings[5]
            , (com.selravik.product.databinding.ProductRatingStarItemBinding) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[15]
            , (com.selravik.product.databinding.ProductRatingStarItemBinding) bindings[6]
            , (com.selravik.product.databinding.ProductRatingCategoryItemBinding) bindings[9]
            , (com.selravik.product.databinding.ProductRatingCategoryItemBinding) bindings[11]
            , (com.selravik.product.databinding.ProductRatingStarItemBinding) bindings[7]
            );
        // Each included binding is marked as contained in this one, so its rebinds are driven from
        // this binding's pass through the executeBindingsOn calls at the end of executeBindings.
        setContainedBinding(this.averageRating);
        setContainedBinding(this.bottomLeft);
        setContainedBinding(this.bottomRight);
        setContainedBinding(this.fiveStarBar);
        setContainedBinding(this.fourStarBar);
        // The toolbar and reviews-section bindings are kept in private fields of this class, while
        // the other included bindings are fields of the parent type filled in through super.
        this.mboundView01 = (com.selravik.kompis.base.databinding.DefaultToolbarBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView131 = (com.selravik.product.databinding.ReviewsAndFilterLayoutBinding) bindings[13];
        setContainedBinding(this.mboundView131);
        setContainedBinding(this.oneStarBar);
        setContainedBinding(this.threeStarBar);
        setContainedBinding(this.topLeft);
        setContainedBinding(this.topRight);
        setContainedBinding(this.twoStarBar);
        setRootTag(root);
        // Starts with a full refresh so the first pass binds every child, even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0 to 11 follow local field ids 0 to 11, and 0x1000 is the full-refresh bit.
                // 0x1000 lies inside both masks used in executeBindings (0x1800 and 0x1004), so
                // both view models are pushed again. Plain assignment drops any other pending bit,
                // which those masks cover anyway.
                mDirtyFlags = 0x1000L;
        }
        // Children are invalidated as well, so each one refreshes its own views on the next pass,
        // including children whose variables are not set again.
        mboundView01.invalidateAll();
        averageRating.invalidateAll();
        fiveStarBar.invalidateAll();
        fourStarBar.invalidateAll();
        threeStarBar.invalidateAll();
        twoStarBar.invalidateAll();
        oneStarBar.invalidateAll();
        topLeft.invalidateAll();
        bottomLeft.invalidateAll();
        topRight.invalidateAll();
        bottomRight.invalidateAll();
        mboundView131.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or any child has pending
        // bindings. Its own flags are read under the lock, then the children are asked in turn
        // until the first one that returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (averageRating.hasPendingBindings()) {
            return true;
        }
        if (fiveStarBar.hasPendingBindings()) {
            return true;
        }
        if (fourStarBar.hasPendingBindings()) {
            return true;
        }
        if (threeStarBar.hasPendingBindings()) {
            return true;
        }
        if (twoStarBar.hasPendingBindings()) {
            return true;
        }
        if (oneStarBar.hasPendingBindings()) {
            return true;
        }
        if (topLeft.hasPendingBindings()) {
            return true;
        }
        if (bottomLeft.hasPendingBindings()) {
            return true;
        }
        if (topRight.hasPendingBindings()) {
            return true;
        }
        if (bottomRight.hasPendingBindings()) {
            return true;
        }
        if (mboundView131.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the two view-model ids and returns false for any other id; a value of the
        // wrong type fails at the cast.
        if (BR.reviewsViewModel == variableId) {
            setReviewsViewModel((com.selravik.product.ratings.model.ReviewsViewModel) variable);
        }
        else if (BR.ratingViewModel == variableId) {
            setRatingViewModel((com.selravik.product.ratings.model.RatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewsViewModel(@Nullable com.selravik.product.ratings.model.ReviewsViewModel ReviewsViewModel) {
        // Registering under local id 2 routes the reviews model's change notifications to
        // onFieldChange case 2, whose handler sets the same 0x4 bit.
        updateRegistration(2, ReviewsViewModel);
        this.mReviewsViewModel = ReviewsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.reviewsViewModel);
        super.requestRebind();
    }
    @Override
    public void setRatingViewModel(@Nullable com.selravik.product.ratings.model.RatingViewModel RatingViewModel) {
        // Local id 11 and bit 0x800 play the same role for the rating view model, matching
        // onFieldChange case 11.
        updateRegistration(11, RatingViewModel);
        this.mRatingViewModel = RatingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.ratingViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to every included binding, so the children observe under
        // the same owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        this.averageRating.setLifecycleOwner(lifecycleOwner);
        this.fiveStarBar.setLifecycleOwner(lifecycleOwner);
        this.fourStarBar.setLifecycleOwner(lifecycleOwner);
        this.threeStarBar.setLifecycleOwner(lifecycleOwner);
        this.twoStarBar.setLifecycleOwner(lifecycleOwner);
        this.oneStarBar.setLifecycleOwner(lifecycleOwner);
        this.topLeft.setLifecycleOwner(lifecycleOwner);
        this.bottomLeft.setLifecycleOwner(lifecycleOwner);
        this.topRight.setLifecycleOwner(lifecycleOwner);
        this.bottomRight.setLifecycleOwner(lifecycleOwner);
        mboundView131.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change notification from the object registered under localFieldId to its
        // handler; ids outside 0 to 11 report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFiveStarBar((com.selravik.product.databinding.ProductRatingStarItemBinding) object, fieldId);
            case 1 :
                return onChangeOneStarBar((com.selravik.product.databinding.ProductRatingStarItemBinding) object, fieldId);
            case 2 :
                return onChangeReviewsViewModel((com.selravik.product.ratings.model.ReviewsViewModel) object, fieldId);
            case 3 :
                return onChangeAverageRating((com.selravik.product.databinding.ProductRatingAverageVerticalLayoutBinding) object, fieldId);
            case 4 :
                return onChangeTopLeft((com.selravik.product.databinding.ProductRatingCategoryItemBinding) object, fieldId);
            case 5 :
                return onChangeTwoStarBar((com.selravik.product.databinding.ProductRatingStarItemBinding) object, fieldId);
            case 6 :
                return onChangeFourStarBar((com.selravik.product.databinding.ProductRatingStarItemBinding) object, fieldId);
            case 7 :
                return onChangeBottomRight((com.selravik.product.databinding.ProductRatingCategoryItemBinding) object, fieldId);
            case 8 :
                return onChangeBottomLeft((com.selravik.product.databinding.ProductRatingCategoryItemBinding) object, fieldId);
            case 9 :
                return onChangeTopRight((com.selravik.product.databinding.ProductRatingCategoryItemBinding) object, fieldId);
            case 10 :
                return onChangeThreeStarBar((com.selravik.product.databinding.ProductRatingStarItemBinding) object, fieldId);
            case 11 :
                return onChangeRatingViewModel((com.selravik.product.ratings.model.RatingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFiveStarBar(com.selravik.product.databinding.ProductRatingStarItemBinding FiveStarBar, int fieldId) {
        // Only a whole-object change (BR._all) dirties the binding here, while a notification for
        // a single property returns false and sets nothing. Each handler below follows the same
        // rule with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOneStarBar(com.selravik.product.databinding.ProductRatingStarItemBinding OneStarBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewsViewModel(com.selravik.product.ratings.model.ReviewsViewModel ReviewsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // This is the same bit that setReviewsViewModel sets, so a whole-object change
                    // of the reviews model hands it to the reviews section again on the next pass.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAverageRating(com.selravik.product.databinding.ProductRatingAverageVerticalLayoutBinding AverageRating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopLeft(com.selravik.product.databinding.ProductRatingCategoryItemBinding TopLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTwoStarBar(com.selravik.product.databinding.ProductRatingStarItemBinding TwoStarBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourStarBar(com.selravik.product.databinding.ProductRatingStarItemBinding FourStarBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomRight(com.selravik.product.databinding.ProductRatingCategoryItemBinding BottomRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLeft(com.selravik.product.databinding.ProductRatingCategoryItemBinding BottomLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopRight(com.selravik.product.databinding.ProductRatingCategoryItemBinding TopRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThreeStarBar(com.selravik.product.databinding.ProductRatingStarItemBinding ThreeStarBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingViewModel(com.selravik.product.ratings.model.RatingViewModel RatingViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // This is the same bit that setRatingViewModel sets, so a whole-object change
                    // of the rating model re-reads the product rating and all nine row models on
                    // the next pass.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a change that arrives
            // during this pass dirties the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.product.ratings.model.RatingProgressModel ratingRatingProgressModel = null;
        com.selravik.product.ratings.model.RatingViewModel ratingViewModel = mRatingViewModel;
        com.selravik.product.ratings.model.ProductRating ratingProductRating = null;
        com.selravik.product.ratings.model.ReviewsViewModel reviewsViewModel = mReviewsViewModel;
        com.selravik.product.ratings.model.RatingProgressModel ratingRatingProgressModel2 = null;
        com.selravik.product.ratings.model.RatingProgressModel ratingRatingProgressModel3 = null;
        com.selravik.product.ratings.model.RatingProgressModel ratingRatingProgressModel4 = null;
        com.selravik.product.ratings.model.RatingProgressModel ratingRatingProgressModel5 = null;
        com.selravik.product.ratings.model.RatingProgressModel ratingRatingProgressModel6 = null;
        com.selravik.product.ratings.model.RatingProgressModel ratingRatingProgressModel7 = null;
        com.selravik.product.ratings.model.RatingProgressModel ratingRatingProgressModel8 = null;
        com.selravik.product.ratings.model.RatingProgressModel ratingRatingProgressModel9 = null;

        // 0x1800 is the rating-model bit 0x800 plus the full-refresh bit 0x1000. For example,
        // after setRatingViewModel alone dirtyFlags is 0x800, so this branch runs while the
        // reviews branch (0x1004) does not.
        if ((dirtyFlags & 0x1800L) != 0) {

                // With a null rating view model every local stays null, so the average block and
                // all nine rows are given null models on this pass.
                if (ratingViewModel != null) {
                    // read ratingViewModel.getRatingModel(RATING_ITEM.CATEGORY_ONE)
                    ratingRatingProgressModel2 = ratingViewModel.getRatingModel(com.selravik.product.ratings.model.RatingViewModel.RATING_ITEM.CATEGORY_ONE);
                    // read ratingViewModel.getRatingModel(RATING_ITEM.CATEGORY_TWO)
                    ratingRatingProgressModel3 = ratingViewModel.getRatingModel(com.selravik.product.ratings.model.RatingViewModel.RATING_ITEM.CATEGORY_TWO);
                    // read ratingViewModel.getRatingModel(RATING_ITEM.CATEGORY_THREE)
                    ratingRatingProgressModel4 = ratingViewModel.getRatingModel(com.selravik.product.ratings.model.RatingViewModel.RATING_ITEM.CATEGORY_THREE);
                    // read ratingViewModel.productRating
                    ratingProductRating = ratingViewModel.getProductRating();
                    // read ratingViewModel.getRatingModel(RATING_ITEM.FIVE_STAR)
                    ratingRatingProgressModel5 = ratingViewModel.getRatingModel(com.selravik.product.ratings.model.RatingViewModel.RATING_ITEM.FIVE_STAR);
                    // read ratingViewModel.getRatingModel(RATING_ITEM.FOUR_STAR)
                    ratingRatingProgressModel6 = ratingViewModel.getRatingModel(com.selravik.product.ratings.model.RatingViewModel.RATING_ITEM.FOUR_STAR);
                    // read ratingViewModel.getRatingModel(RATING_ITEM.TWO_STAR)
                    ratingRatingProgressModel7 = ratingViewModel.getRatingModel(com.selravik.product.ratings.model.RatingViewModel.RATING_ITEM.TWO_STAR);
                    // read ratingViewModel.getRatingModel(RATING_ITEM.CATEGORY_FOUR)
                    ratingRatingProgressModel8 = ratingViewModel.getRatingModel(com.selravik.product.ratings.model.RatingViewModel.RATING_ITEM.CATEGORY_FOUR);
                    // read ratingViewModel.getRatingModel(RATING_ITEM.THREE_STAR)
                    ratingRatingProgressModel9 = ratingViewModel.getRatingModel(com.selravik.product.ratings.model.RatingViewModel.RATING_ITEM.THREE_STAR);
                    // read ratingViewModel.getRatingModel(RATING_ITEM.ONE_STAR)
                    ratingRatingProgressModel = ratingViewModel.getRatingModel(com.selravik.product.ratings.model.RatingViewModel.RATING_ITEM.ONE_STAR);
                }
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            // Category models fill the grid column by column: CATEGORY_ONE goes to topLeft, TWO to
            // bottomLeft, THREE to topRight and FOUR to bottomRight. The numbered locals do not
            // follow the star counts; for example, the unnumbered one holds ONE_STAR.
            this.averageRating.setProductRating(ratingProductRating);
            this.bottomLeft.setRatingProgressModel(ratingRatingProgressModel3);
            this.bottomRight.setRatingProgressModel(ratingRatingProgressModel8);
            this.fiveStarBar.setRatingProgressModel(ratingRatingProgressModel5);
            this.fourStarBar.setRatingProgressModel(ratingRatingProgressModel6);
            this.oneStarBar.setRatingProgressModel(ratingRatingProgressModel);
            this.threeStarBar.setRatingProgressModel(ratingRatingProgressModel9);
            this.topLeft.setRatingProgressModel(ratingRatingProgressModel2);
            this.topRight.setRatingProgressModel(ratingRatingProgressModel4);
            this.twoStarBar.setRatingProgressModel(ratingRatingProgressModel7);
        }
        // 0x1004 is the reviews bit 0x4 plus the full-refresh bit, so the reviews section gets its
        // model only on those two events, and a change to the rating model alone leaves it
        // untouched.
        if ((dirtyFlags & 0x1004L) != 0) {

            this.mboundView131.setReviewsViewModel(reviewsViewModel);
        }
        // Children run their bindings after the setters above, so values just handed to them
        // appear on screen within this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(averageRating);
        executeBindingsOn(fiveStarBar);
        executeBindingsOn(fourStarBar);
        executeBindingsOn(threeStarBar);
        executeBindingsOn(twoStarBar);
        executeBindingsOn(oneStarBar);
        executeBindingsOn(topLeft);
        executeBindingsOn(bottomLeft);
        executeBindingsOn(topRight);
        executeBindingsOn(bottomRight);
        executeBindingsOn(mboundView131);
    }
    /* flag mapping
        flag 0 (0x1L): FiveStarBar
        flag 1 (0x2L): OneStarBar
        flag 2 (0x4L): reviewsViewModel
        flag 3 (0x8L): AverageRating
        flag 4 (0x10L): TopLeft
        flag 5 (0x20L): TwoStarBar
        flag 6 (0x40L): FourStarBar
        flag 7 (0x80L): BottomRight
        flag 8 (0x100L): BottomLeft
        flag 9 (0x200L): TopRight
        flag 10 (0x400L): ThreeStarBar
        flag 11 (0x800L): ratingViewModel
        flag 12 (0x1000L): null
        flag mapping end*/
}

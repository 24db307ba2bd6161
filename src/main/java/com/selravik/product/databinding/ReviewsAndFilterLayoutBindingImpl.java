/*
 * Binds a ReviewsViewModel to a reviews layout that contains an empty-state card, a progress
 * spinner, a recycler list and an included sort-and-filter card binding. Replacing the model, and
 * each change it reports, sets bits in mDirtyFlags. executeBindings takes and clears those bits,
 * recomputes visibility, and finally runs the included binding's pass so that both update
 * together. Bit 0x1 means the model was replaced or all its properties changed, 0x2 that
 * emptyReviewsVisible changed, 0x4 that spinnerVisible changed, and 0x8 a full invalidation. The
 * included binding receives the model only when 0x1 or 0x8 is set; after that it observes changes
 * through its own registration.
 */
package com.selravik.product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.BR;

public class ReviewsAndFilterLayoutBindingImpl extends ReviewsAndFilterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the same six slots as mapBindings. The root, at index 0, holds one include of
        // product_sort_and_filter_card, whose binding is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"product_sort_and_filter_card"},
            new int[] {5},
            new int[] {com.selravik.product.R.layout.product_sort_and_filter_card});
        // No views are located by id alone; every slot comes from the layout or from the include.
        sViewsWithIds = null;
    }
    @NonNull
    private final com.selravik.product.databinding.ProductSortAndFilterCardBinding mboundView0;

    public ReviewsAndFilterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: the root, the four bound views and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReviewsAndFilterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.emptyReviewsCard.setTag(null);
        this.emptyReviewsText.setTag(null);
        this.mboundView0 = (com.selravik.product.databinding.ProductSortAndFilterCardBinding) bindings[5];
        // Makes the included binding part of this one, so its passes are driven from this
        // binding's executeBindings.
        setContainedBinding(this.mboundView0);
        this.reviewFrame.setTag(null);
        this.reviewProgressSpinner.setTag(null);
        this.reviewsRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask used (0xf, 0xb, 0x9, 0xd), so every view is
                // rewritten. The child is invalidated separately because it keeps its own flags.
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting on this binding
        // also waits for the child.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.reviewsViewModel == variableId) {
            setReviewsViewModel((com.selravik.product.ratings.model.ReviewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewsViewModel(@Nullable com.selravik.product.ratings.model.ReviewsViewModel ReviewsViewModel) {
        // Observes the new model under local field 0, so its property notifications reach
        // onChangeReviewsViewModel.
        updateRegistration(0, ReviewsViewModel);
        this.mReviewsViewModel = ReviewsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reviewsViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included binding's lifecycle-aware observation in step with this
        // binding's.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewsViewModel((com.selravik.product.ratings.model.ReviewsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewsViewModel(com.selravik.product.ratings.model.ReviewsViewModel ReviewsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.emptyReviewsVisible) {
            // 0x2 affects only the empty card (mask 0xb) and the list visibility (mask 0xf).
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.spinnerVisible) {
            synchronized(this) {
                    // 0x4 affects only the spinner (mask 0xd) and the list visibility (mask 0xf).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means changes during the pass schedule
        // another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int reviewsViewModelEmptyMessage = 0;
        boolean reviewsViewModelIsEmptyReviewsVisible = false;
        int reviewsViewModelIsEmptyReviewsVisibleViewVISIBLEViewGONE = 0;
        boolean reviewsViewModelIsSpinnerVisible = false;
        int reviewsViewModelIsSpinnerVisibleViewVISIBLEViewGONE = 0;
        com.selravik.product.ratings.model.ReviewsViewModel reviewsViewModel = mReviewsViewModel;
        int reviewsRecyclerViewVisibility = 0;
        com.selravik.kompis.base.databindings.RecyclerViewInitializer reviewsViewModelInitializer = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // The empty state is read on any dirty bit, because the list visibility below
                // depends on it.
                if (reviewsViewModel != null) {
                    // read reviewsViewModel.isEmptyReviewsVisible()
                    reviewsViewModelIsEmptyReviewsVisible = reviewsViewModel.isEmptyReviewsVisible();
                }
            // When no empty message is shown, 0x10 is set; the later block uses it to read the
            // spinner state.
            if ((dirtyFlags & 0xfL) != 0) {
                if(reviewsViewModelIsEmptyReviewsVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // Mask 0xb covers model, empty-state and invalidation bits. A null model leaves the
            // flag false, so the empty card is GONE.
            if ((dirtyFlags & 0xbL) != 0) {
                if(reviewsViewModelIsEmptyReviewsVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read reviewsViewModel.isEmptyReviewsVisible() ? View.VISIBLE : View.GONE
                reviewsViewModelIsEmptyReviewsVisibleViewVISIBLEViewGONE = reviewsViewModelIsEmptyReviewsVisible ? View.VISIBLE : View.GONE;
            }

            // Mask 0x9 means only a model replacement or an invalidation rereads the empty message
            // and initializer; property changes do not.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (reviewsViewModel != null) {
                        // read reviewsViewModel.getEmptyMessage()
                        reviewsViewModelEmptyMessage = reviewsViewModel.getEmptyMessage();
                        // read reviewsViewModel.getInitializer()
                        reviewsViewModelInitializer = reviewsViewModel.getInitializer();
                    }
            }

            // Mask 0xd covers model, spinner and invalidation bits. A null model leaves the
            // spinner hidden.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (reviewsViewModel != null) {
                        // read reviewsViewModel.isSpinnerVisible()
                        reviewsViewModelIsSpinnerVisible = reviewsViewModel.isSpinnerVisible();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(reviewsViewModelIsSpinnerVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read reviewsViewModel.isSpinnerVisible() ? View.VISIBLE : View.GONE
                    reviewsViewModelIsSpinnerVisibleViewVISIBLEViewGONE = reviewsViewModelIsSpinnerVisible ? View.VISIBLE : View.GONE;
            }
        }
        // the spinner state is still needed for the list when no empty message is shown
        if ((dirtyFlags & 0x10L) != 0) {
                // Example: only 0x2 is dirty and the empty flag is now false. The 0xd block was
                // skipped, so this read is what lets the list stay hidden while the spinner is
                // shown.
                if (reviewsViewModel != null) {
                    // read reviewsViewModel.isSpinnerVisible()
                    reviewsViewModelIsSpinnerVisible = reviewsViewModel.isSpinnerVisible();
                }
            if ((dirtyFlags & 0xdL) != 0) {
                if(reviewsViewModelIsSpinnerVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Example: empty false and spinner false leave the list VISIBLE; either one true makes it
        // GONE. When the empty flag is true the spinner may be unread, but the result is GONE
        // either way.
        if ((dirtyFlags & 0xfL) != 0) {
                // the list is hidden while the empty message or the spinner is shown
                boolean reviewsHidden = reviewsViewModelIsEmptyReviewsVisible || reviewsViewModelIsSpinnerVisible;
                if(reviewsHidden) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                reviewsRecyclerViewVisibility = reviewsHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.emptyReviewsCard.setVisibility(reviewsViewModelIsEmptyReviewsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // setText(int) treats the value as a string resource id.
            this.emptyReviewsText.setText(reviewsViewModelEmptyMessage);
            // The included binding gets the same model object here and registers its own observer
            // for later changes.
            this.mboundView0.setReviewsViewModel(reviewsViewModel);
            // The model's initializer is handed to RecyclerViewBindings.setInitializer together
            // with the list.
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.reviewsRecyclerView, reviewsViewModelInitializer);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: spinner true shows the spinner (VISIBLE), and false removes it (GONE).
            this.reviewProgressSpinner.setVisibility(reviewsViewModelIsSpinnerVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.reviewsRecyclerView.setVisibility(reviewsRecyclerViewVisibility);
        }
        // Runs the included binding's pending work after this binding's own views, within the same
        // pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a ReviewsViewModel to a card that holds a sort button, a stars button and a language
 * button. It sets the text of the three buttons, the visibility of the language button and of the
 * view in slot 3, and the visibility of the whole card. Setting the model, or a change the model
 * reports, sets bits in mDirtyFlags under the object's lock and asks for a rebind. executeBindings
 * later takes and clears those bits and writes only to the views whose bits are set. Bit 0x1 means
 * the model was replaced or reported that all properties changed, 0x2 means spinnerVisible
 * changed, and 0x4 means a full invalidation.
 */
package com.selravik.product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.BR;
import com.selravik.product.R;

public class ProductSortAndFilterCardBindingImpl extends ProductSortAndFilterCardBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title has no expression of its own, so its resource id is mapped to slot 5 of the
        // array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reviews_sort_filter_title, 5);
    }
    @NonNull
    private final android.view.View mboundView3;

    public ProductSortAndFilterCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a six-entry array, indices 0 to 5,
        // which the private constructor casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductSortAndFilterCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the model is field 0, registered in
        // setReviewsViewModel. Slot 4 is the language button, 2 the stars button, 1 the sort
        // button, 5 the title and 0 the card.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.mboundView3 = (android.view.View) bindings[3];
        // Clearing the tags on the bound views removes the markers that mapBindings used to find
        // them.
        this.mboundView3.setTag(null);
        this.reviewsFilterLanguage.setTag(null);
        this.reviewsFilterStarsButton.setTag(null);
        this.reviewsSortButton.setTag(null);
        this.sortAndFilterCard.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation so that the first executeBindings pass writes every view,
        // even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any earlier bits; 0x4 falls inside both
                // masks 0x5 and 0x7, so every view is rewritten on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flags, and
            // becomes true again after any setter call or reported change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the reviewsViewModel id is accepted. Any other id returns false, and a value of
        // another type fails the cast with a ClassCastException.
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
        // Makes this binding the observer of the new model under local field 0 and drops the old
        // one, so later property notifications arrive in onFieldChange with id 0.
        updateRegistration(0, ReviewsViewModel);
        this.mReviewsViewModel = ReviewsViewModel;
        synchronized(this) {
            // 0x1 selects both the text and language block (mask 0x5) and the card visibility
            // (mask 0x7).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reviewsViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id falls through to false, which requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeReviewsViewModel((com.selravik.product.ratings.model.ReviewsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewsViewModel(com.selravik.product.ratings.model.ReviewsViewModel ReviewsViewModel, int fieldId) {
        // BR._all means every property changed, so it maps to the same bit as replacing the model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.spinnerVisible) {
            synchronized(this) {
                    // A spinnerVisible change sets only 0x2. That bit is inside mask 0x7 but not
                    // 0x5, so the next pass updates the card visibility without rereading the
                    // button texts.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means changes that arrive during the
        // pass set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean reviewsViewModelSupportsMultipleLanguages = false;
        int reviewsViewModelIsSpinnerVisibleViewGONEViewVISIBLE = 0;
        int reviewsViewModelSupportsMultipleLanguagesViewVISIBLEViewGONE = 0;
        java.lang.String reviewsViewModelStarsButtonText = null;
        com.selravik.product.ratings.model.ReviewsViewModel reviewsViewModel = mReviewsViewModel;
        java.lang.String reviewsViewModelLanguageButtonText = null;
        java.lang.String reviewsViewModelSortButtonText = null;
        boolean reviewsViewModelIsSpinnerVisible = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {
                    // With a null model the texts stay null and supportsMultipleLanguages stays
                    // false, so the buttons are cleared and the language button and the slot 3
                    // view become GONE.
                    if (reviewsViewModel != null) {
                        // read reviewsViewModel.supportsMultipleLanguages()
                        reviewsViewModelSupportsMultipleLanguages = reviewsViewModel.supportsMultipleLanguages();
                        // read reviewsViewModel.getStarsButtonText()
                        reviewsViewModelStarsButtonText = reviewsViewModel.getStarsButtonText();
                        // read reviewsViewModel.getLanguageButtonText()
                        reviewsViewModelLanguageButtonText = reviewsViewModel.getLanguageButtonText();
                        // read reviewsViewModel.getSortButtonText()
                        reviewsViewModelSortButtonText = reviewsViewModel.getSortButtonText();
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(reviewsViewModelSupportsMultipleLanguages) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read reviewsViewModel.supportsMultipleLanguages() ? View.VISIBLE : View.GONE
                reviewsViewModelSupportsMultipleLanguagesViewVISIBLEViewGONE = reviewsViewModelSupportsMultipleLanguages ? View.VISIBLE : View.GONE;
            }

                // The spinner state is read whenever any of the three low bits is set. A null
                // model leaves it false, which shows the card.
                if (reviewsViewModel != null) {
                    // read reviewsViewModel.isSpinnerVisible()
                    reviewsViewModelIsSpinnerVisible = reviewsViewModel.isSpinnerVisible();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                // Example: isSpinnerVisible true hides the card (GONE), and false shows it
                // (VISIBLE).
                if(reviewsViewModelIsSpinnerVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read reviewsViewModel.isSpinnerVisible() ? View.GONE : View.VISIBLE
                reviewsViewModelIsSpinnerVisibleViewGONEViewVISIBLE = reviewsViewModelIsSpinnerVisible ? View.GONE : View.VISIBLE;
        }
        // When only 0x2 is dirty this block is skipped and only the card visibility below is
        // written.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView3.setVisibility(reviewsViewModelSupportsMultipleLanguagesViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewsFilterLanguage, reviewsViewModelLanguageButtonText);
            this.reviewsFilterLanguage.setVisibility(reviewsViewModelSupportsMultipleLanguagesViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewsFilterStarsButton, reviewsViewModelStarsButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewsSortButton, reviewsViewModelSortButtonText);
        }
        // Mask 0x7 covers every low bit, so the card visibility is written on any pass that has
        // work to do.
        if ((dirtyFlags & 0x7L) != 0) {
            this.sortAndFilterCard.setVisibility(reviewsViewModelIsSpinnerVisibleViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

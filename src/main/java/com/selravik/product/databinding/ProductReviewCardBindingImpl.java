/*
 * Binds one review card. A Review item supplies the title, rating, review text, nickname and age,
 * and these go to a title view, a rating bar, a rating-value view, brief and full text views and
 * an author-and-time line. setItem registers the item for change notifications and marks bit 0x1,
 * while invalidateAll marks bit 0x2. executeBindings takes and clears the bits, reads the item if
 * either is set, formats the author line from a string resource and the rating as text, and
 * applies them. The brief view's three-line limit is set only on a full refresh.
 */
package com.selravik.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.BR;
import com.selravik.product.R;

public class ProductReviewCardBindingImpl extends ProductReviewCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView reviewCard;
    @NonNull
    private final androidx.appcompat.widget.AppCompatRatingBar ratingBar;
    @NonNull
    private final android.widget.TextView ratingValueText;
    @NonNull
    private final android.widget.TextView titleText;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProductReviewCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the card at 0, the rating bar at 1, the rating value at 2, the
        // title at 3, and the three text views held by the parent type at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductReviewCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id is reserved, and setItem uses it for the Review.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.briefText.setTag(null);
        this.expandCollapseTextAndDrawable.setTag(null);
        this.fullText.setTag(null);
        this.reviewCard = (androidx.cardview.widget.CardView) bindings[0];
        this.reviewCard.setTag(null);
        this.ratingBar = (androidx.appcompat.widget.AppCompatRatingBar) bindings[1];
        this.ratingBar.setTag(null);
        this.ratingValueText = (android.widget.TextView) bindings[2];
        this.ratingValueText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 follows the item and bit 0x2 means a full refresh; this assignment
                // replaces the all-ones start value, leaving only 0x2 before the first pass.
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
        if (BR.item == variableId) {
            setItem((com.selravik.product.reviews.model.Review) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.selravik.product.reviews.model.Review Item) {
        // Local id 0 links the item's notifications to onFieldChange case 0, whose handler sets
        // the same 0x1 bit, and only on a whole-object change.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.selravik.product.reviews.model.Review) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.selravik.product.reviews.model.Review Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing happen together under the lock, so an item set during this pass
            // dirties the next pass.
            mDirtyFlags = 0;
        }
            float itemRating = 0.0f;
            java.lang.String itemNickName = null;
            android.content.res.Resources expandCollapseTextAndDrawableResources = null;
            java.lang.String itemTitle = null;
            java.lang.String androidStringProductReviewAuthorAndTimeItemNickNameItemAge = null;
            java.lang.String androidStringProductReviewAuthorAndTimeItemNickNameItemAgeItemRating = null;
            java.lang.String itemReviewText = null;
            com.selravik.product.reviews.model.Review Item = mItem;
            java.lang.String itemAge = null;

            // Mask 0x3 runs this block for a new item or a full refresh. The author line is
            // formatted from a string resource fetched through the author view's own resources,
            // with the nickname and then the age as arguments.
            if ((dirtyFlags & 0x3L) != 0) {



                    // A null item leaves the rating at 0.0 and the strings null, so the value view
                    // shows "0.0" and the author line is formatted with null arguments.
                    if (Item != null) {
                        // read item.nickName
                        itemNickName = Item.getNickName();
                        // read item.rating
                        itemRating = Item.getRating();
                        // read item.title
                        itemTitle = Item.getTitle();
                        // read item.reviewText
                        itemReviewText = Item.getReviewText();
                        // read item.age
                        itemAge = Item.getAge();
                    }


                    // read expandCollapseTextAndDrawable.getResources()
                    expandCollapseTextAndDrawableResources = expandCollapseTextAndDrawable.getResources();
                // read String.valueOf(item.rating)
                androidStringProductReviewAuthorAndTimeItemNickNameItemAgeItemRating = java.lang.String.valueOf(itemRating);


                // read expandCollapseTextAndDrawableResources.getString(R.string.product_review_author_and_time, itemNickName, itemAge)
                androidStringProductReviewAuthorAndTimeItemNickNameItemAge = expandCollapseTextAndDrawableResources.getString(R.string.product_review_author_and_time, itemNickName, itemAge);
            }

        // Bit 0x2 is set only by invalidateAll, so the three-line limit is applied on the first
        // pass and on full refreshes; setting a new item alone does not reset it.
        if ((dirtyFlags & 0x2L) != 0) {

                this.briefText.setMaxLines(3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same review text goes to both the brief view and the full view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.briefText, itemReviewText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expandCollapseTextAndDrawable, androidStringProductReviewAuthorAndTimeItemNickNameItemAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullText, itemReviewText);
            // The bar gets the rating as a float. A 4.5 rating fills 4.5 stars, matching the
            // text view's "4.5".
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, itemRating);
            // The value text is String.valueOf of the float rating, so 4.5f shows "4.5" and 4f
            // shows "4.0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingValueText, androidStringProductReviewAuthorAndTimeItemNickNameItemAgeItemRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}

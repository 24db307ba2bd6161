/*
 * Binds a PurchasableHeaderViewModel to a header made of a title with a start icon, an item-count
 * badge, a show/hide toggle and the surrounding layout. Each observed property of the model maps
 * to its own dirty bit. executeBindings tests the accumulated bits against masks, so each group of
 * views is refreshed only when one of its inputs changed. The unavailable-items flag drives the
 * background colour, clickability, focusability, toggle visibility and badge drawable, while the
 * expanded flag drives the toggle's rotation. The model is observed in local slot 0, and the flags
 * are swapped under the binding's lock before any view is touched.
 */
package com.selravik.kompis.shoppinglist.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.BR;

public class ShoppingListPurchasableHeaderBindingImpl extends ShoppingListPurchasableHeaderBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ShoppingListPurchasableHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShoppingListPurchasableHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, @NonNull Object[] bindings) {
        // One observable local field, the header model in slot 0. Slot 0 of the bindings array is
        // the LinearLayout root, and slot 3 is the ImageView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            );
        this.onlineHeaderNumberOfItemsTextView.setTag(null);
        this.onlineHeaderTextView.setTag(null);
        this.shoppingListPurchasableHeaderLayout.setTag(null);
        this.showHideItemsToggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate-all bit and every mask in executeBindings includes it, so
                // all views are refreshed. It also replaces the all-ones start value.
                mDirtyFlags = 0x80L;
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
        // Only the purchasableHeaderModel variable is accepted; any other ID returns false.
        if (BR.purchasableHeaderModel == variableId) {
            setPurchasableHeaderModel((com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPurchasableHeaderModel(@Nullable com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel PurchasableHeaderModel) {
        // Observes the new model in slot 0, so its property changes reach onFieldChange.
        updateRegistration(0, PurchasableHeaderModel);
        this.mPurchasableHeaderModel = PurchasableHeaderModel;
        synchronized(this) {
            // 0x1 means the model object was replaced. Every mask includes it, so a new model
            // refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.purchasableHeaderModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePurchasableHeaderModel((com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePurchasableHeaderModel(com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel PurchasableHeaderModel, int fieldId) {
        // Bit layout: 0x1 for the model or all of its properties, 0x2 unavailableItemsHeader, 0x4
        // headerText, 0x8 headerIcon, 0x20 numberOfItems, 0x40 expanded, 0x80 invalidate all.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.unavailableItemsHeader) {
            synchronized(this) {
                    // Sets two bits, 0x2 and 0x10, because this flag feeds two separate groups:
                    // 0x2 falls in the 0x83 colour and visibility group, and 0x10 in the 0x91
                    // badge-drawable group.
                    mDirtyFlags |= 0x12L;
            }
            return true;
        }
        else if (fieldId == BR.headerText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.headerIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.numberOfItems) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.expanded) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Other properties leave the flags unchanged and report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so changes made during this pass set
            // bits for the next one.
            mDirtyFlags = 0;
        }
        boolean purchasableHeaderModelUnavailableItemsHeader = false;
        java.lang.String purchasableHeaderModelNumberOfItems = null;
        com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel purchasableHeaderModel = mPurchasableHeaderModel;
        int purchasableHeaderModelHeaderText = 0;
        int purchasableHeaderModelUnavailableItemsHeaderInt0Int8 = 0;
        int purchasableHeaderModelIsExpandedInt0Int180 = 0;
        boolean purchasableHeaderModelIsExpanded = false;
        android.graphics.drawable.Drawable purchasableHeaderModelUnavailableItemsHeaderGetDrawableOnlineHeaderNumberOfItemsTextViewGetContextValueJavaLangObject = null;
        int purchasableHeaderModelUnavailableItemsHeaderColor = 0;
        int purchasableHeaderModelHeaderIcon = 0;

        // 0xff covers every property bit plus invalidate-all; with none of them set, nothing below
        // is read or written.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0x85L) != 0) {
                // With a null model every value keeps its default: text and icon 0, both flags
                // false, and a null count string.
                if (purchasableHeaderModel != null) {
                    // read purchasableHeaderModel.getHeaderText()
                    purchasableHeaderModelHeaderText = purchasableHeaderModel.getHeaderText();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (purchasableHeaderModel != null) {
                    // read purchasableHeaderModel.getHeaderIcon()
                    purchasableHeaderModelHeaderIcon = purchasableHeaderModel.getHeaderIcon();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (purchasableHeaderModel != null) {
                    // read purchasableHeaderModel.isUnavailableItemsHeader()
                    purchasableHeaderModelUnavailableItemsHeader = purchasableHeaderModel.isUnavailableItemsHeader();
                }
                // Example: true gives the not-available colour, a visible toggle (0) and, further
                // down, a clickable and focusable header. False gives white, a gone toggle (8) and
                // a header that takes neither clicks nor focus.
                if(purchasableHeaderModelUnavailableItemsHeader) {
                        dirtyFlags |= 0x8800L;
                }
                else {
                        dirtyFlags |= 0x4400L;
                }
                // read (purchasableHeaderModelUnavailableItemsHeader) ? R.color.wish_list_header_not_available_online : R.color.white
                purchasableHeaderModelUnavailableItemsHeaderColor = getColorFromResource(this.shoppingListPurchasableHeaderLayout, ((purchasableHeaderModelUnavailableItemsHeader) ? (com.selravik.kompis.shoppinglist.R.color.wish_list_header_not_available_online) : (com.selravik.kompis.shoppinglist.R.color.white)));
                // read (purchasableHeaderModelUnavailableItemsHeader) ? View.VISIBLE : View.GONE
                purchasableHeaderModelUnavailableItemsHeaderInt0Int8 = ((purchasableHeaderModelUnavailableItemsHeader) ? (0) : (8));
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (purchasableHeaderModel != null) {
                    // read purchasableHeaderModel.isExpanded()
                    purchasableHeaderModelIsExpanded = purchasableHeaderModel.isExpanded();
                }
                // Example: expanded gives a rotation of 0 and collapsed gives 180, turning the
                // toggle image upside down.
                if(purchasableHeaderModelIsExpanded) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // read (purchasableHeaderModelIsExpanded) ? 0 : 180
                purchasableHeaderModelIsExpandedInt0Int180 = ((purchasableHeaderModelIsExpanded) ? (0) : (180));
            }
            if ((dirtyFlags & 0x91L) != 0) {
                // Reads the flag again into its own variable, because this block depends only on
                // mask 0x91, whether or not the 0x83 block ran.
                boolean purchasableHeaderModelUnavailableItemsHeaderForCount = false;
                if (purchasableHeaderModel != null) {
                    // read purchasableHeaderModel.isUnavailableItemsHeader()
                    purchasableHeaderModelUnavailableItemsHeaderForCount = purchasableHeaderModel.isUnavailableItemsHeader();
                }
                // True picks the not-available badge shape and false the normal one.
                // AppCompatResources resolves the drawable against the badge view's context.
                if(purchasableHeaderModelUnavailableItemsHeaderForCount) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // read AppCompatResources.getDrawable(onlineHeaderNumberOfItemsTextView.getContext(), (purchasableHeaderModelUnavailableItemsHeader) ? com.selravik.kompis.shoppinglist.R.drawable.items_count_not_available_rect : com.selravik.kompis.shoppinglist.R.drawable.items_count_rect)
                purchasableHeaderModelUnavailableItemsHeaderGetDrawableOnlineHeaderNumberOfItemsTextViewGetContextValueJavaLangObject = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.onlineHeaderNumberOfItemsTextView.getContext(), ((purchasableHeaderModelUnavailableItemsHeaderForCount) ? (com.selravik.kompis.shoppinglist.R.drawable.items_count_not_available_rect) : (com.selravik.kompis.shoppinglist.R.drawable.items_count_rect)));
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (purchasableHeaderModel != null) {
                    // read purchasableHeaderModel::getNumberOfItems
                    purchasableHeaderModelNumberOfItems = purchasableHeaderModel.getNumberOfItems();
                }
            }
        }
        // Views are written only after all values are read, and each write is guarded by the same
        // mask as the read that produced its value.
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.onlineHeaderNumberOfItemsTextView, purchasableHeaderModelUnavailableItemsHeaderGetDrawableOnlineHeaderNumberOfItemsTextViewGetContextValueJavaLangObject);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // A null count string, for example from a null model, clears the badge text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onlineHeaderNumberOfItemsTextView, purchasableHeaderModelNumberOfItems);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // headerText is an int passed to setText(int), so it is treated as a string resource
            // ID.
            this.onlineHeaderTextView.setText(purchasableHeaderModelHeaderText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // View.setRotation exists only from API level 11, so older platforms keep the toggle's
            // default orientation.
            if (getBuildSdkInt() >= 11) {

                this.showHideItemsToggle.setRotation(purchasableHeaderModelIsExpandedInt0Int180);
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // The resolved colour int is wrapped in a ColorDrawable to serve as the layout
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.shoppingListPurchasableHeaderLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(purchasableHeaderModelUnavailableItemsHeaderColor));
            this.shoppingListPurchasableHeaderLayout.setClickable(purchasableHeaderModelUnavailableItemsHeader);
            this.shoppingListPurchasableHeaderLayout.setFocusable(purchasableHeaderModelUnavailableItemsHeader);
            this.showHideItemsToggle.setVisibility(purchasableHeaderModelUnavailableItemsHeaderInt0Int8);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The icon ID is handed, together with the title view, to a static helper of the model
            // class instead of being applied here.
            com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel.setTextViewDrawableStart(this.onlineHeaderTextView, purchasableHeaderModelHeaderIcon);
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps the views of one shopping-list row in step with a single observable ItemViewModel. setItem
 * registers the model and marks it dirty. The model's property-change callbacks reach
 * onChangeItem, which sets one bit per property in mDirtyFlags. requestRebind later runs
 * executeBindings, which takes and clears those bits under the object lock, reads only the model
 * values whose bits are set, and pushes them into the matching views. Bit 0x1 (new item or all
 * properties) and bit 0x1000000 (set by invalidateAll) are part of every mask, so either one
 * refreshes every bound view, while three reusable listener stubs forward clicks to the current
 * item.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;

/**
 * Holds the row's views taken from the inflated layout, one observed variable (the item), and two
 * 64-bit dirty-flag words guarded by synchronized(this); every read or write of the flags happens
 * inside that lock.
 */
public class ShoppingListItemBindingImpl extends ShoppingListItemBinding  {

    /**
     * No included-layout table is given to mapBindings; the nested bindings in slots 30 to 34 are
     * instead created in the constructor with each type's static bind() call.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots of the 55-element array that mapBindings fills; the constructor
     * reads the same slot numbers back, so a slot changed here must also change there.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry places the view with that id into the given slot; all listed slots are 30 or
        // above, while the constructor also reads slots below 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spr_feedback, 30);
        sViewsWithIds.put(R.id.undo_view, 35);
        sViewsWithIds.put(R.id.back_left, 36);
        sViewsWithIds.put(R.id.icon_collect_info, 37);
        sViewsWithIds.put(R.id.back_right, 38);
        sViewsWithIds.put(R.id.button_remove_right, 39);
        sViewsWithIds.put(R.id.outer_layout, 40);
        sViewsWithIds.put(R.id.family_price_text, 41);
        sViewsWithIds.put(R.id.product_name, 42);
        sViewsWithIds.put(R.id.product_type, 43);
        sViewsWithIds.put(R.id.product_article_nr, 44);
        sViewsWithIds.put(R.id.product_cabinet_nr, 45);
        sViewsWithIds.put(R.id.change_state_progressBar_layout, 46);
        sViewsWithIds.put(R.id.change_state_progressBar, 47);
        sViewsWithIds.put(R.id.add_to_shoppingbag, 48);
        sViewsWithIds.put(R.id.iv_add_to_cart, 49);
        sViewsWithIds.put(R.id.tv_add_to_cart, 50);
        sViewsWithIds.put(R.id.progress_add_to_cart, 51);
        sViewsWithIds.put(R.id.disclaimers, 52);
        sViewsWithIds.put(R.id.art_aisle_product_article_nr, 53);
        sViewsWithIds.put(R.id.show_hide_child_items_click, 54);
    }

    /**
     * Views without a field in the base class are held only here; each is assigned once in the
     * constructor from the bindings array and cast to the type the layout is expected to contain
     * there, so a layout change of view type shows up as a ClassCastException at construction.
     */
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ImageView mboundView11;
    private final android.widget.Button mboundView18;
    private final android.widget.FrameLayout mboundView2;
    private final android.widget.TextView mboundView20;
    /**
     * Nested bindings like this one can be null, because the constructor binds them only when
     * their slot in the bindings array actually holds a view.
     */
    private final com.selravik.kompis.instocksubscription.databinding.WatchProductButtonBinding mboundView23;
    private final com.selravik.kompis.instocksubscription.databinding.WatchingProductButtonBinding mboundView231;
    private final android.widget.LinearLayout mboundView25;
    private final com.selravik.kompis.base.databinding.ShoppingListAisleAndLocationBinding mboundView251;
    private final android.widget.LinearLayout mboundView5;
    private final SlPriceUiBinding mboundView51;
    private final android.widget.LinearLayout mboundView7;
    // listeners
    private com.selravik.kompis.shoppinglist.databinding.ShoppingListItemBindingImpl.OnClickListenerImpl2 mItemOnAdditionalProductsClickAndroidViewViewOnClickListener;
    /**
     * The three listener stubs are created lazily on the first bind with a non-null item and then
     * reused; later binds only swap the item they forward to, so no new listener object is
     * allocated per rebind.
     */
    private com.selravik.kompis.shoppinglist.databinding.ShoppingListItemBindingImpl.OnClickListenerImpl1 mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener;
    private com.selravik.kompis.shoppinglist.databinding.ShoppingListItemBindingImpl.OnClickListenerImpl mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view tree and fills a 55-slot array using the id table above,
     * then hands that array to the private constructor.
     */
    public ShoppingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the count of observed local fields; only field 0, the item, is
     * registered in setItem. The views after it must follow the parameter order of the base-class
     * constructor exactly, since each is matched by position only.
     */
    private ShoppingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ProgressBar) bindings[47]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ProgressBar) bindings[51]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (com.selravik.kompis.shoppinglist.ui.SLItemLayout) bindings[1]
            , bindings[30] != null ? com.selravik.kompis.base.databinding.SprCollectedQuestionBinding.bind((android.view.View) bindings[30]) : null
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[50]
            , (com.selravik.kompis.ui.UndoProgressView) bindings[35]
            , (android.widget.TextView) bindings[12]
            );
        // Clearing these tags removes the markers mapBindings used to find the bound views, so the
        // tags do not stay on the views after setup.
        this.additionalProductsDisclaimer.setTag(null);
        this.artAisleAndLocation.setTag(null);
        this.artAisleProductQuantity.setTag(null);
        this.frontView.setTag(null);
        this.inStock.setTag(null);
        this.itemAndChildDivider.setTag(null);
        this.itemCollected.setTag(null);
        this.locationDisclaimer.setTag(null);
        // The root FrameLayout lives in slot 0; it receives no binding values in executeBindings
        // but has its tag cleared like the other bound views.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView18 = (android.widget.Button) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        // Nested bindings are bound only when their slot is non-null, so a layout variant that
        // omits the included view leaves the field null rather than failing here.
        this.mboundView23 = bindings[32] != null ? com.selravik.kompis.instocksubscription.databinding.WatchProductButtonBinding.bind((android.view.View) bindings[32]) : null;
        this.mboundView231 = bindings[33] != null ? com.selravik.kompis.instocksubscription.databinding.WatchingProductButtonBinding.bind((android.view.View) bindings[33]) : null;
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView251 = bindings[34] != null ? com.selravik.kompis.base.databinding.ShoppingListAisleAndLocationBinding.bind((android.view.View) bindings[34]) : null;
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = bindings[31] != null ? SlPriceUiBinding.bind((android.view.View) bindings[31]) : null;
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.minQtyLabel.setTag(null);
        this.multiplePackagesDisclaimer.setTag(null);
        this.navigationDisclaimer.setTag(null);
        this.partialAvailableStockInfoContainer.setTag(null);
        this.pickerButton.setTag(null);
        this.productColorInfo.setTag(null);
        this.productIcon.setTag(null);
        this.productQty.setTag(null);
        this.showHideChildItemsText.setTag(null);
        this.showHideTriangleIcon.setTag(null);
        this.slItemLayout.setTag(null);
        this.stockInfoContainer.setTag(null);
        this.stockWatchProductContainer.setTag(null);
        this.warning.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view even before
        // setItem is called; with no item yet, every flag read defaults to false, so the
        // conditional views start GONE and alphas start at 1.0.
        invalidateAll();
    }

    /**
     * Replaces all earlier bits with just 0x1000000; since every mask in executeBindings contains
     * that bit, the next pass recomputes and rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports pending work when either flag word is non-zero; executeBindings zeroes both words at
     * once, so this turns false as soon as a pass starts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only BR.item is accepted; any other id returns false so the caller knows the variable does
     * not belong to this layout, and a value of the wrong type for BR.item fails with
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.selravik.kompis.shoppinglist.ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters: the observer is registered first so no change is missed, then the item is
     * stored, bit 0x1 is set, and a rebind is requested. Passing null leaves no observed item, and
     * the next pass shows the defaults: GONE views, null texts, no click listeners.
     */
    @Override
    public void setItem(com.selravik.kompis.shoppinglist.ItemViewModel Item) {
        // Registers this binding as observer of the new item in local field 0 and drops the
        // registration on the previous one, so property changes of an old item no longer reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is inside every mask, so a new item refreshes all views, not just those of
            // one property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Local field 0 is the item registered in setItem; any other id returns false, which tells the
     * caller no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.selravik.kompis.shoppinglist.ItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified property id to one dirty bit and returns true to request a rebind.
     * Example: a showWarning notification sets 0x200; in executeBindings only the mask 0x1000201
     * matches it, so warning visibility is recomputed while the warning text (mask 0x1000101) is
     * left alone. Ids not listed return false and cause no rebind.
     */
    private boolean onChangeItem(com.selravik.kompis.shoppinglist.ItemViewModel Item, int fieldId) {
        // BR._all arrives when every property of the item changed at once; it sets the same bit as
        // setItem, so the whole row is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showItemDivider) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.notAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.collected) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.productColorInfoAndDimenText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showProductColorInfoAndDimen) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.showPickerButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.quantityText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.warningText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showWarning) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.showDepartmentDisclaimer) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.multiplePackagesDisclaimerText) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.showMultiplePackagesDisclaimer) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.showLocationDisclaimer) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.showAdditionalProducts) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.showPartialStockInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.partialStockInfoText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.showStockInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.stockInfoText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.showAisleAndLocation) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.quantityArtSelfServeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.showChildItemDivider) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.showHidePackagesText) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.childItemsExpandIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        // Reached for properties of the item that no view in this layout depends on.
        return false;
    }

    /**
     * Runs in two phases: first it computes every value whose dirty group is set, then it writes
     * only the views whose masks match, using the same masks. The local defaults are written only
     * when their group is dirty, so views whose groups are clean keep their current state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a property change arriving during
        // this pass sets a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // mItem is read once so the whole pass works on one item even if setItem runs
        // concurrently.
        com.selravik.kompis.shoppinglist.ItemViewModel item = mItem;
        int artAisleAndLocationVisibility = 0;
        float slItemLayoutBottomMargin = 0.0f;
        java.lang.String itemShowHidePackagesText = null;
        int additionalProductsVisibility = 0;
        int stockInfoVisibility = 0;
        int itemAndChildDividerVisibility = 0;
        int childItemsExpandIcon = 0;
        OnClickListenerImpl itemOnShowHideChildItemsClick = null;
        OnClickListenerImpl1 itemOnQuantityPickerButtonClick = null;
        OnClickListenerImpl2 itemOnAdditionalProductsClick = null;
        int itemShowOnlineItemViewGONEAndroidViewViewVISIBLE = 0;
        java.lang.String itemWarningText = null;
        float productIconAlpha = 0.0f;
        float slItemLayoutAlpha = 0.0f;
        float iconImageAlpha = 0.0f;
        int frontViewBackgroundColor = 0;
        Drawable pickerButtonBackground = null;
        java.lang.String itemStockInfoText = null;
        java.lang.String itemQuantityText = null;
        int productColorInfoVisibility = 0;
        java.lang.String itemProductColorInfoAndDimenText = null;
        int partialAvailableStockInfoContainerVisibility = 0;
        java.lang.String itemMultiplePackagesDisclaimerText = null;
        int warningVisibility = 0;
        int pickerButtonVisibility = 0;
        int multiplePackagesDisclaimerVisibility = 0;
        java.lang.String itemQuantityArtSelfServeText = null;
        Spanned itemPartialStockInfoText = null;
        int locationDisclaimerVisibility = 0;
        int itemCollectedVisibility = 0;
        float productColorInfoAlpha = 0.0f;
        int navigationDisclaimerVisibility = 0;

        // 0x1ffffff covers bits 0 through 24, that is every property bit plus the invalidateAll
        // bit; if none is set there is nothing to compute.
        if ((dirtyFlags & 0x1ffffffL) != 0) {

            // Mask 0x1080001 combines the showAisleAndLocation bit 0x80000 with the item bit 0x1
            // and the invalidateAll bit 0x1000000; e.g. a notification for that property alone
            // sets 0x80000, which matches here and nowhere else.
            if ((dirtyFlags & 0x1080001L) != 0) {
                boolean itemShowAisleAndLocation = false;
                if (item != null) {
                    // read item.isShowAisleAndLocation()
                    itemShowAisleAndLocation = item.isShowAisleAndLocation();
                }
                // mark the dependent expressions as dirty
                dirtyFlags |= itemShowAisleAndLocation ? 17179869184L : 8589934592L;
                // GONE rather than INVISIBLE removes the view from layout, so hidden rows take no
                // space.
                artAisleAndLocationVisibility = itemShowAisleAndLocation ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1000003L) != 0) {
                boolean itemShowItemDivider = false;
                if (item != null) {
                    // read item.isShowItemDivider()
                    itemShowItemDivider = item.isShowItemDivider();
                }
                dirtyFlags |= itemShowItemDivider ? 1073741824L : 536870912L;
                // getDimension returns the resource value converted to pixels as a float; the
                // margin is applied later through ItemViewModel.setBottomMargin.
                slItemLayoutBottomMargin = this.slItemLayout.getResources().getDimension(itemShowItemDivider ? R.dimen.padding_8 : R.dimen.padding_0);
            }

            // Text getters are only called for a non-null item; with no item the text stays null
            // and is passed to the view as null.
            if ((dirtyFlags & 0x1400001L) != 0 && item != null) {
                // read item.getShowHidePackagesText()
                itemShowHidePackagesText = item.getShowHidePackagesText();
            }

            if ((dirtyFlags & 0x1004001L) != 0) {
                boolean itemShowAdditionalProducts = false;
                if (item != null) {
                    // read item.isShowAdditionalProducts()
                    itemShowAdditionalProducts = item.isShowAdditionalProducts();
                }
                dirtyFlags |= itemShowAdditionalProducts ? 70368744177664L : 35184372088832L;
                additionalProductsVisibility = itemShowAdditionalProducts ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1020001L) != 0) {
                boolean itemShowStockInfo = false;
                if (item != null) {
                    // read item.isShowStockInfo()
                    itemShowStockInfo = item.isShowStockInfo();
                }
                dirtyFlags |= itemShowStockInfo ? 4503599627370496L : 2251799813685248L;
                stockInfoVisibility = itemShowStockInfo ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1200001L) != 0) {
                boolean itemShowChildItemDivider = false;
                if (item != null) {
                    // read item.isShowChildItemDivider()
                    itemShowChildItemDivider = item.isShowChildItemDivider();
                }
                dirtyFlags |= itemShowChildItemDivider ? 17592186044416L : 8796093022208L;
                itemAndChildDividerVisibility = itemShowChildItemDivider ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1800001L) != 0 && item != null) {
                // read item.getChildItemsExpandIcon()
                childItemsExpandIcon = item.getChildItemsExpandIcon();
            }

            // The listeners and the online flag have no property bit of their own and are
            // refreshed only by a new item, BR._all or invalidateAll, so a change to
            // isShowOnlineItem alone is not picked up unless one of those occurs.
            if ((dirtyFlags & 0x1000001L) != 0) {
                boolean itemShowOnlineItem = false;
                // With a null item the three listener locals stay null, and the write phase then
                // clears the click listeners of the divider, button and picker.
                if (item != null) {
                    // read item::onShowHideChildItemsClick
                    itemOnShowHideChildItemsClick = (((mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener == null) ? (mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener = new com.selravik.kompis.shoppinglist.databinding.ShoppingListItemBindingImpl.OnClickListenerImpl()) : mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener).setValue(item));

                    // read item.isShowOnlineItem()
                    itemShowOnlineItem = item.isShowOnlineItem();

                    // read item::onQuantityPickerButtonClick
                    itemOnQuantityPickerButtonClick = (((mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener == null) ? (mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener = new com.selravik.kompis.shoppinglist.databinding.ShoppingListItemBindingImpl.OnClickListenerImpl1()) : mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener).setValue(item));

                    // read item::onAdditionalProductsClick
                    itemOnAdditionalProductsClick = (((mItemOnAdditionalProductsClickAndroidViewViewOnClickListener == null) ? (mItemOnAdditionalProductsClickAndroidViewViewOnClickListener = new com.selravik.kompis.shoppinglist.databinding.ShoppingListItemBindingImpl.OnClickListenerImpl2()) : mItemOnAdditionalProductsClickAndroidViewViewOnClickListener).setValue(item));
                }
                dirtyFlags |= itemShowOnlineItem ? 4611686018427387904L : 2305843009213693952L;
                // read item.isShowOnlineItem() ? View.GONE : View.VISIBLE
                itemShowOnlineItemViewGONEAndroidViewViewVISIBLE = ((itemShowOnlineItem) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x1000101L) != 0 && item != null) {
                // read item.getWarningText()
                itemWarningText = item.getWarningText();
            }

            // An unavailable item dims the row: product icon alpha 0.64, row alpha 0.8, the
            // unnamed image in slot 11 at 0.3, a separate background colour, and the disabled
            // picker drawable; an available or missing item gets 1.0 alphas, white and the normal
            // drawable.
            if ((dirtyFlags & 0x1000005L) != 0) {
                boolean itemIsNotAvailable = false;
                if (item != null) {
                    // read item.isNotAvailable()
                    itemIsNotAvailable = item.isNotAvailable();
                }
                dirtyFlags |= itemIsNotAvailable ? 306245874239930368L : -9070249099734810624L;
                // Alpha values run from 0 (transparent) to 1 (opaque).
                productIconAlpha = itemIsNotAvailable ? 0.64f : 1.0f;
                slItemLayoutAlpha = itemIsNotAvailable ? 0.8f : 1.0f;
                iconImageAlpha = itemIsNotAvailable ? 0.3f : 1.0f;
                // The colour is resolved to an int here and wrapped in a ColorDrawable in the
                // write phase.
                frontViewBackgroundColor = getColorFromResource(this.frontView, itemIsNotAvailable ? R.color.shopping_list_item_not_available_background : R.color.white);
                // AppCompatResources loads the drawable through the button's context, so it is
                // fetched again on every pass where this group is dirty.
                pickerButtonBackground = itemIsNotAvailable
                        ? AppCompatResources.getDrawable(this.pickerButton.getContext(), R.drawable.shopping_list_item_blue_rounded_corner_picker_bg_disabled)
                        : AppCompatResources.getDrawable(this.pickerButton.getContext(), R.drawable.shopping_list_item_blue_rounded_corner_picker_bg);
            }

            if ((dirtyFlags & 0x1040001L) != 0 && item != null) {
                // read item.getStockInfoText()
                itemStockInfoText = item.getStockInfoText();
            }

            if ((dirtyFlags & 0x1000081L) != 0 && item != null) {
                // read item.getQuantityText()
                itemQuantityText = item.getQuantityText();
            }

            if ((dirtyFlags & 0x1000021L) != 0) {
                boolean itemShowProductColorInfoAndDimen = false;
                if (item != null) {
                    // read item.isShowProductColorInfoAndDimen()
                    itemShowProductColorInfoAndDimen = item.isShowProductColorInfoAndDimen();
                }
                dirtyFlags |= itemShowProductColorInfoAndDimen ? 274877906944L : 137438953472L;
                productColorInfoVisibility = itemShowProductColorInfoAndDimen ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1000011L) != 0 && item != null) {
                // read item.getProductColorInfoAndDimenText()
                itemProductColorInfoAndDimenText = item.getProductColorInfoAndDimenText();
            }

            if ((dirtyFlags & 0x1008001L) != 0) {
                boolean itemShowPartialStockInfo = false;
                if (item != null) {
                    // read item.isShowPartialStockInfo()
                    itemShowPartialStockInfo = item.isShowPartialStockInfo();
                }
                dirtyFlags |= itemShowPartialStockInfo ? 4398046511104L : 2199023255552L;
                partialAvailableStockInfoContainerVisibility = itemShowPartialStockInfo ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1000801L) != 0 && item != null) {
                // read item.getMultiplePackagesDisclaimerText()
                itemMultiplePackagesDisclaimerText = item.getMultiplePackagesDisclaimerText();
            }

            if ((dirtyFlags & 0x1000201L) != 0) {
                boolean itemShowWarning = false;
                if (item != null) {
                    // read item.isShowWarning()
                    itemShowWarning = item.isShowWarning();
                }
                dirtyFlags |= itemShowWarning ? 1152921504606846976L : 576460752303423488L;
                warningVisibility = itemShowWarning ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1000041L) != 0) {
                boolean itemShowPickerButton = false;
                if (item != null) {
                    // read item.isShowPickerButton()
                    itemShowPickerButton = item.isShowPickerButton();
                }
                dirtyFlags |= itemShowPickerButton ? 281474976710656L : 140737488355328L;
                pickerButtonVisibility = itemShowPickerButton ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1001001L) != 0) {
                boolean itemShowMultiplePackagesDisclaimer = false;
                if (item != null) {
                    // read item.isShowMultiplePackagesDisclaimer()
                    itemShowMultiplePackagesDisclaimer = item.isShowMultiplePackagesDisclaimer();
                }
                dirtyFlags |= itemShowMultiplePackagesDisclaimer ? 72057594037927936L : 36028797018963968L;
                multiplePackagesDisclaimerVisibility = itemShowMultiplePackagesDisclaimer ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1100001L) != 0 && item != null) {
                // read item.getQuantityArtSelfServeText()
                itemQuantityArtSelfServeText = item.getQuantityArtSelfServeText();
            }

            if ((dirtyFlags & 0x1010001L) != 0 && item != null) {
                // read item.getPartialStockInfoText()
                itemPartialStockInfoText = item.getPartialStockInfoText();
            }

            if ((dirtyFlags & 0x1002001L) != 0) {
                boolean itemShowLocationDisclaimer = false;
                if (item != null) {
                    // read item.isShowLocationDisclaimer()
                    itemShowLocationDisclaimer = item.isShowLocationDisclaimer();
                }
                dirtyFlags |= itemShowLocationDisclaimer ? 4294967296L : 2147483648L;
                locationDisclaimerVisibility = itemShowLocationDisclaimer ? View.VISIBLE : View.GONE;
            }

            // A collected item shows the itemCollected view and halves the colour-info alpha to
            // 0.5; otherwise the view is GONE and alpha is 1.0.
            if ((dirtyFlags & 0x1000009L) != 0) {
                boolean itemCollectedRes = false;
                if (item != null) {
                    // read item.isCollected()
                    itemCollectedRes = item.isCollected();
                }
                dirtyFlags |= itemCollectedRes ? 68987912192L : 34493956096L;
                // GONE when the item is not collected or there is no item.
                itemCollectedVisibility = itemCollectedRes ? View.VISIBLE : View.GONE;
                productColorInfoAlpha = itemCollectedRes ? 0.5f : 1.0f;
            }

            // The department-disclaimer property drives the view held in navigationDisclaimer, the
            // only view that this flag controls.
            if ((dirtyFlags & 0x1000401L) != 0) {
                boolean itemShowDepartmentDisclaimer = false;
                if (item != null) {
                    // read item.isShowDepartmentDisclaimer()
                    itemShowDepartmentDisclaimer = item.isShowDepartmentDisclaimer();
                }
                dirtyFlags |= itemShowDepartmentDisclaimer ? 1125899906842624L : 562949953421312L;
                // read item.isShowDepartmentDisclaimer() ? View.VISIBLE : View.GONE
                navigationDisclaimerVisibility = ((itemShowDepartmentDisclaimer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Write phase: each block repeats the mask of the value it uses, so a view is touched only
        // when its value was recomputed in this pass. The button in slot 18 shares the
        // disclaimer's visibility and is shown or hidden together with it.
        if ((dirtyFlags & 0x1004001L) != 0) {
            this.additionalProductsDisclaimer.setVisibility(additionalProductsVisibility);
            this.mboundView18.setVisibility(additionalProductsVisibility);
        }
        if ((dirtyFlags & 0x1080001L) != 0) {
            this.artAisleAndLocation.setVisibility(artAisleAndLocationVisibility);
        }
        if ((dirtyFlags & 0x1100001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artAisleProductQuantity, itemQuantityArtSelfServeText);
        }
        // The not-available group writes backgrounds and alphas together, keeping them consistent
        // for one item state.
        if ((dirtyFlags & 0x1000005L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frontView, androidx.databinding.adapters.Converters.convertColorToDrawable(frontViewBackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.pickerButton, pickerButtonBackground);
            // View.setAlpha exists from API level 11, so on older platforms the alpha values are
            // computed but not applied.
            if(getBuildSdkInt() >= 11) {

                this.mboundView11.setAlpha(iconImageAlpha);
                this.productIcon.setAlpha(productIconAlpha);
                this.slItemLayout.setAlpha(slItemLayoutAlpha);
            }
        }
        if ((dirtyFlags & 0x1040001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inStock, itemStockInfoText);
        }
        if ((dirtyFlags & 0x1020001L) != 0) {
            this.inStock.setVisibility(stockInfoVisibility);
            this.stockInfoContainer.setVisibility(stockInfoVisibility);
        }
        // All writes here depend only on the item itself, matching the group computed with the
        // listeners above.
        if ((dirtyFlags & 0x1000001L) != 0) {
            this.itemAndChildDivider.setOnClickListener(itemOnShowHideChildItemsClick);
            this.mboundView18.setOnClickListener(itemOnAdditionalProductsClick);
            this.mboundView7.setVisibility(itemShowOnlineItemViewGONEAndroidViewViewVISIBLE);
            // The minimum-quantity label is filled by a static helper on ItemViewModel that
            // receives the whole item, which may be null.
            com.selravik.kompis.shoppinglist.ItemViewModel.setMinimumQtyLabel(this.minQtyLabel, item);
            this.pickerButton.setOnClickListener(itemOnQuantityPickerButtonClick);
        }
        if ((dirtyFlags & 0x1200001L) != 0) {
            this.itemAndChildDivider.setVisibility(itemAndChildDividerVisibility);
        }
        if ((dirtyFlags & 0x1000009L) != 0) {
            this.itemCollected.setVisibility(itemCollectedVisibility);
            if(getBuildSdkInt() >= 11) {

                this.productColorInfo.setAlpha(productColorInfoAlpha);
            }
        }
        if ((dirtyFlags & 0x1002001L) != 0) {
            this.locationDisclaimer.setVisibility(locationDisclaimerVisibility);
        }
        if ((dirtyFlags & 0x1010001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, itemPartialStockInfoText);
        }
        if ((dirtyFlags & 0x1000801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multiplePackagesDisclaimer, itemMultiplePackagesDisclaimerText);
        }
        if ((dirtyFlags & 0x1001001L) != 0) {
            this.multiplePackagesDisclaimer.setVisibility(multiplePackagesDisclaimerVisibility);
        }
        if ((dirtyFlags & 0x1000401L) != 0) {
            this.navigationDisclaimer.setVisibility(navigationDisclaimerVisibility);
        }
        if ((dirtyFlags & 0x1008001L) != 0) {
            this.partialAvailableStockInfoContainer.setVisibility(partialAvailableStockInfoContainerVisibility);
        }
        if ((dirtyFlags & 0x1000041L) != 0) {
            this.pickerButton.setVisibility(pickerButtonVisibility);
        }
        if ((dirtyFlags & 0x1000011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productColorInfo, itemProductColorInfoAndDimenText);
        }
        if ((dirtyFlags & 0x1000021L) != 0) {
            this.productColorInfo.setVisibility(productColorInfoVisibility);
        }
        if ((dirtyFlags & 0x1000081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productQty, itemQuantityText);
        }
        if ((dirtyFlags & 0x1400001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showHideChildItemsText, itemShowHidePackagesText);
        }
        // childItemsExpandIcon holds an image resource id, left at 0 when the item is null, and is
        // handed to ImageViewBindings.setImageResource unchanged.
        if ((dirtyFlags & 0x1800001L) != 0) {
            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.showHideTriangleIcon, childItemsExpandIcon);
        }
        if ((dirtyFlags & 0x1000003L) != 0) {
            // Applies the pixel margin computed from the divider flag to the row layout.
            com.selravik.kompis.shoppinglist.ItemViewModel.setBottomMargin(this.slItemLayout, slItemLayoutBottomMargin);
        }
        if ((dirtyFlags & 0x1000101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warning, itemWarningText);
        }
        if ((dirtyFlags & 0x1000201L) != 0) {
            this.warning.setVisibility(warningVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The item clicks are forwarded to; replaced on each rebind through setValue.
         */
        private com.selravik.kompis.shoppinglist.ItemViewModel value;
        /**
         * Returns itself only for a non-null item and null otherwise, so a missing item leads to
         * no listener being attached rather than one that would fail on click.
         */
        public OnClickListenerImpl setValue(com.selravik.kompis.shoppinglist.ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the item stored by the most recent setValue.
         */
        @Override
        public void onClick(android.view.View arg0) {
            // Dereferences value without a check; it is reached only while attached, and it is
            // attached only after setValue returned it for a non-null item.
            this.value.onShowHideChildItemsClick(arg0);
        }
    }
    /**
     * Same pattern as above, forwarding clicks on the quantity picker button to the item's
     * onQuantityPickerButtonClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selravik.kompis.shoppinglist.ItemViewModel value;
        public OnClickListenerImpl1 setValue(com.selravik.kompis.shoppinglist.ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onQuantityPickerButtonClick(arg0);
        }
    }
    /**
     * Same pattern again, forwarding clicks on the button in slot 18 to the item's
     * onAdditionalProductsClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selravik.kompis.shoppinglist.ItemViewModel value;
        public OnClickListenerImpl2 setValue(com.selravik.kompis.shoppinglist.ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAdditionalProductsClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start as all ones, but field initializers run before the rest of the constructor
     * body, so invalidateAll there overwrites them to 0x1000000 and 0 before the first pass. The
     * second word is cleared in invalidateAll and executeBindings and checked in
     * hasPendingBindings.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}

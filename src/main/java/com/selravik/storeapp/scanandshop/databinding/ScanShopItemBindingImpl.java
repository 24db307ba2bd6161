/*
 * Binds one scan-and-shop list row to an `ItemViewModel`, pushing its texts, visibility flags,
 * margin, icon and click handlers into the row's views. `setItem` and the item's property-change
 * callbacks only set bits in the shared `mDirtyFlags` field and ask for a rebind. Later,
 * `executeBindings` takes those bits and clears them under the same lock, reads only the item
 * properties whose bits are set, and writes only the views that depend on them. Nested layout
 * bindings and views without expressions are placed into fixed slots of the `bindings` array by
 * the two constructors. Two small listener classes hold the current item and forward clicks to it.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.storeapp.scanandshop.BR;
import com.selravik.storeapp.scanandshop.R;

/**
 * Every property of the single observed variable owns one bit in the 64-bit dirty mask. Bit 0x1
 * stands for "item replaced or all of its fields changed". Bits 0x2 to 0x80000 each stand for one
 * property. Bit 0x100000 forces a full refresh.
 */
public class ScanShopItemBindingImpl extends ScanShopItemBinding  {

    /**
     * No include table is handed to `mapBindings`. The nested layouts are bound by hand from their
     * array slots (22 to 25) in the private constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slot indexes 21 to 40 of the `bindings`
     * array. Slots 0 to 20 are filled from the views' layout tags by `mapBindings`.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 21 is not kept as a plain view. The constructor wraps it in a
        // `SprCollectedQuestionBinding` when the view exists.
        sViewsWithIds.put(R.id.spr_feedback, 21);
        sViewsWithIds.put(R.id.undo_view, 26);
        sViewsWithIds.put(R.id.back_left, 27);
        sViewsWithIds.put(R.id.icon_collect_info, 28);
        sViewsWithIds.put(R.id.back_right, 29);
        sViewsWithIds.put(R.id.button_remove_right, 30);
        sViewsWithIds.put(R.id.front_view, 31);
        sViewsWithIds.put(R.id.outer_layout, 32);
        sViewsWithIds.put(R.id.product_icon, 33);
        sViewsWithIds.put(R.id.product_name, 34);
        sViewsWithIds.put(R.id.product_type, 35);
        sViewsWithIds.put(R.id.product_article_nr, 36);
        sViewsWithIds.put(R.id.product_cabinet_nr, 37);
        sViewsWithIds.put(R.id.disclaimers, 38);
        sViewsWithIds.put(R.id.art_aisle_product_article_nr, 39);
        sViewsWithIds.put(R.id.show_hide_child_items_click, 40);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The nested bindings are nullable because each one is created only when its slot in the
     * `bindings` array is non-null after mapping.
     */
    @Nullable
    private final com.selravik.kompis.instocksubscription.databinding.WatchProductButtonBinding mboundView14;
    @Nullable
    private final com.selravik.kompis.instocksubscription.databinding.WatchingProductButtonBinding mboundView141;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @Nullable
    private final com.selravik.kompis.base.databinding.ShoppingListAisleAndLocationBinding mboundView161;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final ListPriceUiBinding mboundView31;
    // variables
    private OnClickListenerImpl mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the private constructor ends with `invalidateAll()`, which
     * overwrites this with just the full-refresh bit before any binding runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * `mapBindings` walks the root view tree and fills an `Object[41]`. Slots 0 to 20 come from
     * tagged views, 21 to 40 from the id table above, and the nested layouts take slots 22 to 25.
     */
    public ScanShopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ScanShopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The `1` is the number of observed local fields. It is the item at local field id 0,
        // which matches `updateRegistration(0, ...)` in `setItem` and `case 0` in `onFieldChange`.
        // The casts must follow the slot order the superclass constructor expects.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (com.selravik.storeapp.scanandshop.adapter.ui.ItemLayout) bindings[1]
            , bindings[21] != null ? com.selravik.kompis.base.databinding.SprCollectedQuestionBinding.bind((android.view.View) bindings[21]) : null
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (com.selravik.kompis.ui.UndoProgressView) bindings[26]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the layout tag through which `mapBindings` located this view and put it in its
        // slot.
        this.artAisleAndLocation.setTag(null);
        this.artAisleProductQuantity.setTag(null);
        this.inStock.setTag(null);
        this.itemAndChildDivider.setTag(null);
        this.itemCollected.setTag(null);
        this.locationDisclaimer.setTag(null);
        // Slot 0 is the root `FrameLayout` itself, passed back to `setRootTag` below.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // A nested binding is created only when its view was found. For example, if slot 23 is
        // null, `mboundView14` stays null.
        this.mboundView14 = (bindings[23] != null) ? com.selravik.kompis.instocksubscription.databinding.WatchProductButtonBinding.bind((android.view.View) bindings[23]) : null;
        this.mboundView141 = (bindings[24] != null) ? com.selravik.kompis.instocksubscription.databinding.WatchingProductButtonBinding.bind((android.view.View) bindings[24]) : null;
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView161 = (bindings[25] != null) ? com.selravik.kompis.base.databinding.ShoppingListAisleAndLocationBinding.bind((android.view.View) bindings[25]) : null;
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Slot 22 holds the included price layout, bound with this module's own
        // `ListPriceUiBinding`.
        this.mboundView31 = (bindings[22] != null) ? ListPriceUiBinding.bind((android.view.View) bindings[22]) : null;
        this.multiplePackagesDisclaimer.setTag(null);
        this.navigationDisclaimer.setTag(null);
        this.pickerButton.setTag(null);
        this.productColorInfo.setTag(null);
        this.productQty.setTag(null);
        this.showHideChildItemsText.setTag(null);
        this.showHideTriangleIcon.setTag(null);
        this.slItemLayout.setTag(null);
        this.stockInfoContainer.setTag(null);
        this.stockWatchProductContainer.setTag(null);
        this.warning.setTag(null);
        // The root tag is set and the first full rebind is requested only after every view field
        // is assigned, so `executeBindings` never sees an unset view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the full-refresh bit. Every update mask in `executeBindings`
     * contains 0x100000, so the next pass rewrites every bound view whatever was dirty before.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        // `requestRebind` schedules `executeBindings` rather than running it here, so several
        // calls in a row collapse into one pass.
        requestRebind();
    }

    /**
     * Reports pending work from this binding's own dirty bits only. The nested bindings' pending
     * state is not consulted here.
     */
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
     * Only `BR.item` is accepted. For any other id the method returns false so the caller knows
     * the variable is not used by this layout. A non-null value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.selravik.storeapp.scanandshop.adapter.ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order matters. The observer is moved to the new item first, then the field is stored,
     * then bit 0x1 marks a whole-item change so every block in `executeBindings` re-reads it.
     */
    @Override
    public void setItem(@Nullable com.selravik.storeapp.scanandshop.adapter.ItemViewModel Item) {
        // Registers this binding as the observer of the new item at local id 0, dropping the
        // registration on the previous item. A null item just leaves nothing observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding's own `item` property learn of the swap before the
        // rebind runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Receives change callbacks from observed objects. Local id 0 is the only registration this
     * binding makes, so any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.selravik.storeapp.scanandshop.adapter.ItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a changed property id into its dirty bit and returns true so the base class
     * rebinds. For example, a `BR.showWarning` change sets 0x100. In `executeBindings` only the
     * block with mask 0x100101 then matches, so only the warning's visibility is rewritten, not
     * its text (mask 0x100081).
     */
    private boolean onChangeItem(com.selravik.storeapp.scanandshop.adapter.ItemViewModel Item, int fieldId) {
        // `BR._all` reuses bit 0x1, the same bit `setItem` uses, so "everything changed" is
        // handled exactly like a new item.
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
        else if (fieldId == BR.collected) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.productColorInfoAndDimenText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showProductColorInfoAndDimen) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showPickerButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.quantityText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.warningText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showWarning) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showDepartmentDisclaimer) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.multiplePackagesDisclaimerText) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.showMultiplePackagesDisclaimer) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.showLocationDisclaimer) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.showStockInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.stockInfoText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.showAisleAndLocation) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.quantityArtSelfServeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.showChildItemDivider) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.showHidePackagesText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.childItemsExpandIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // A property this layout does not bind returns false, so no rebind is requested for it.
        return false;
    }

    /**
     * Runs in two phases. First it reads every needed item property into locals, then it writes
     * them to the views. Both phases use the same mask for each property, so a view is touched
     * only if its input or bit 0x1 or 0x100000 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under the lock means a change flagged while this pass
        // runs lands in `mDirtyFlags` for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemQuantityArtSelfServeText = null;
        java.lang.String itemWarningText = null;
        float itemAndChildDividerShowItemDividerSlItemLayoutResourcesGetDimensionItemAndChildDividerShowItemDividerIkeaPadding_80_float = 0f;
        boolean itemShowDepartmentDisclaimer = false;
        int itemAndChildDividerVisibility = 0;
        boolean itemCollected = false;
        boolean itemShowAisleAndLocation = false;
        boolean itemAndChildDividerShowItemDivider = false;
        int itemShowAisleAndLocationViewVISIBLEViewGONE = 0;
        int itemShowStockInfoViewVISIBLEViewGONE = 0;
        int itemShowLocationDisclaimerViewVISIBLEViewGONE = 0;
        int itemShowPickerButtonViewVISIBLEViewGONE = 0;
        int itemShowMultiplePackagesDisclaimerViewVISIBLEViewGONE = 0;
        int itemCollectedViewVISIBLEViewGONE = 0;
        boolean itemShowMultiplePackagesDisclaimer = false;
        int itemChildItemsExpandIcon = 0;
        boolean itemShowChildItemDivider = false;
        boolean itemShowLocationDisclaimer = false;
        android.view.View.OnClickListener itemOnQuantityPickerButtonClickAndroidViewViewOnClickListener = null;
        boolean itemShowStockInfo = false;
        java.lang.String itemQuantityText = null;
        java.lang.String itemMultiplePackagesDisclaimerText = null;
        java.lang.String itemShowHidePackagesText = null;
        java.lang.String itemStockInfoText = null;
        int itemShowDepartmentDisclaimerViewVISIBLEViewGONE = 0;
        int itemShowWarningViewVISIBLEViewGONE = 0;
        boolean itemShowPickerButton = false;
        android.view.View.OnClickListener itemOnShowHideChildItemsClickAndroidViewViewOnClickListener = null;
        float colorAlpha = 0;
        java.lang.String itemProductColorInfoAndDimenText = null;
        boolean itemShowProductColorInfoAndDimen = false;
        int productColorInfoVisibility = 0;
        boolean itemShowWarning = false;
        // With a null item, each property guard below skips its read. The locals keep their
        // defaults: null texts, false flags (so `View.GONE`), icon id 0, null listeners and alpha
        // 1.0.
        com.selravik.storeapp.scanandshop.adapter.ItemViewModel item = mItem;

        // 0x1fffff covers bits 0 to 20, that is every property bit plus the item bit and the
        // full-refresh bit, so the read phase is skipped only when nothing relevant is dirty.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // The click handlers depend on the item object itself, not on any single property, so
            // they are rebuilt only on a new item or a full refresh (mask 0x100001).
            if (((dirtyFlags & 0x100001L) != 0)) {

                    if (item != null) {
                        // read item::onQuantityPickerButtonClick
                        if (mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener == null) {
                            // One listener instance per binding is created lazily and then reused
                            // across rebinds, retargeted to the current item by `setValue`.
                            mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // `setValue` returns the listener itself, or null when given a null item,
                        // so the view ends up with no handler rather than one that would call a
                        // null item.
                        itemOnQuantityPickerButtonClickAndroidViewViewOnClickListener = mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener.setValue(item);
                        // read item::onShowHideChildItemsClick
                        if (mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener == null) {
                            mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        itemOnShowHideChildItemsClickAndroidViewViewOnClickListener = mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener.setValue(item);
                    }
            }
            // Mask 0x108001 combines the full-refresh bit, the `showAisleAndLocation` bit 0x8000
            // and the item bit 0x1. Each later block follows the same pattern with its own
            // property bit.
            if (((dirtyFlags & 0x108001L) != 0)) {

                    if (item != null) {
                        // read item.showAisleAndLocation
                        itemShowAisleAndLocation = item.isShowAisleAndLocation();
                    }
                // Marks in the local copy which branch of the ternary was taken. These bits lie
                // above bit 20 and outside every mask tested in the write phase, so they do not
                // change which views are written.
                if((dirtyFlags & 0x108001L) != 0) {
                    if(itemShowAisleAndLocation) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                    // read item.showAisleAndLocation ? View.VISIBLE : View.GONE
                    itemShowAisleAndLocationViewVISIBLEViewGONE = ((itemShowAisleAndLocation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A change of only `quantityArtSelfServeText` (0x10000) gives mask 0x110001 a match,
            // and no visibility is recomputed for that view.
            if (((dirtyFlags & 0x110001L) != 0)) {

                    if (item != null) {
                        // read item.quantityArtSelfServeText
                        itemQuantityArtSelfServeText = item.getQuantityArtSelfServeText();
                    }
            }
            if (((dirtyFlags & 0x100009L) != 0)) {

                    if (item != null) {
                        // read item.productColorInfoAndDimenText
                        itemProductColorInfoAndDimenText = item.getProductColorInfoAndDimenText();
                    }
            }
            // The item divider flag is turned into a bottom margin in pixels. True reads
            // `R.dimen.padding_8`, false or a null item reads `R.dimen.padding_0`. Both are taken
            // from `slItemLayout`'s resources, so the values follow that view's density.
            if (((dirtyFlags & 0x100003L) != 0)) {

                    if (item != null) {
                        // read item.showItemDivider
                        itemAndChildDividerShowItemDivider = item.isShowItemDivider();
                    }
                if((dirtyFlags & 0x100003L) != 0) {
                    if(itemAndChildDividerShowItemDivider) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read item.showItemDivider ? @dimen/padding_8 : @dimen/padding_0
                    itemAndChildDividerShowItemDividerSlItemLayoutResourcesGetDimensionItemAndChildDividerShowItemDividerIkeaPadding_80_float = slItemLayout.getResources().getDimension(itemAndChildDividerShowItemDivider ? R.dimen.padding_8 : R.dimen.padding_0);
            }
            if (((dirtyFlags & 0x100401L) != 0)) {

                    if (item != null) {
                        // read item.multiplePackagesDisclaimerText
                        itemMultiplePackagesDisclaimerText = item.getMultiplePackagesDisclaimerText();
                    }
            }
            // The department-disclaimer flag controls the view held in `navigationDisclaimer`, as
            // the write phase shows.
            if (((dirtyFlags & 0x100201L) != 0)) {

                    if (item != null) {
                        // read item.showDepartmentDisclaimer
                        itemShowDepartmentDisclaimer = item.isShowDepartmentDisclaimer();
                    }
                if((dirtyFlags & 0x100201L) != 0) {
                    if(itemShowDepartmentDisclaimer) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read item.showDepartmentDisclaimer ? View.VISIBLE : View.GONE
                    itemShowDepartmentDisclaimerViewVISIBLEViewGONE = ((itemShowDepartmentDisclaimer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x40000 covers the text shown on the expand/collapse control for child items.
            if (((dirtyFlags & 0x140001L) != 0)) {

                    if (item != null) {
                        // read item.showHidePackagesText
                        itemShowHidePackagesText = item.getShowHidePackagesText();
                    }
            }
            // `collected` feeds two outputs: the collected marker's visibility and the alpha of
            // the colour/dimension text. For example, true gives `VISIBLE` and 0.5f, while false
            // gives `GONE` and 1.0f.
            if (((dirtyFlags & 0x100005L) != 0)) {

                    if (item != null) {
                        // read item.collected
                        itemCollected = item.isCollected();
                    }
                if((dirtyFlags & 0x100005L) != 0) {
                    if(itemCollected) {
                            // Two bits are set at once here, one for each of the two ternaries
                            // that read `collected`.
                            dirtyFlags |= 0x4004000000L;
                    }
                    else {
                            dirtyFlags |= 0x2002000000L;
                    }
                }


                    // read item.collected ? View.VISIBLE : View.GONE
                    itemCollectedViewVISIBLEViewGONE = ((itemCollected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read item.collected ? 0.5f : 1.0f
                    colorAlpha = ((itemCollected) ? (0.5f) : (1.0f));
            }
            if (((dirtyFlags & 0x104001L) != 0)) {

                    if (item != null) {
                        // read item.stockInfoText
                        itemStockInfoText = item.getStockInfoText();
                    }
            }
            // The location-disclaimer flag is read separately from the department disclaimer and
            // drives a different view, `locationDisclaimer`.
            if (((dirtyFlags & 0x101001L) != 0)) {

                    if (item != null) {
                        // read item.showLocationDisclaimer
                        itemShowLocationDisclaimer = item.isShowLocationDisclaimer();
                    }
                if((dirtyFlags & 0x101001L) != 0) {
                    if(itemShowLocationDisclaimer) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read item.showLocationDisclaimer ? View.VISIBLE : View.GONE
                    itemShowLocationDisclaimerViewVISIBLEViewGONE = ((itemShowLocationDisclaimer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The child-item divider's visibility is computed here, while the click handler for
            // the same view comes from the item-replaced block above.
            if (((dirtyFlags & 0x120001L) != 0)) {

                    if (item != null) {
                        // read item.showChildItemDivider
                        itemShowChildItemDivider = item.isShowChildItemDivider();
                    }
                if((dirtyFlags & 0x120001L) != 0) {
                    if(itemShowChildItemDivider) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }


                    // read item.showChildItemDivider ? View.VISIBLE : View.GONE
                    itemAndChildDividerVisibility = ((itemShowChildItemDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The expand icon is an int resource id taken straight from the item. It stays 0 when
            // the item is null.
            if (((dirtyFlags & 0x180001L) != 0)) {

                    if (item != null) {
                        // read item.childItemsExpandIcon
                        itemChildItemsExpandIcon = item.getChildItemsExpandIcon();
                    }
            }
            if (((dirtyFlags & 0x100081L) != 0)) {

                    if (item != null) {
                        // read item.warningText
                        itemWarningText = item.getWarningText();
                    }
            }
            if (((dirtyFlags & 0x100801L) != 0)) {

                    if (item != null) {
                        // read item.showMultiplePackagesDisclaimer
                        itemShowMultiplePackagesDisclaimer = item.isShowMultiplePackagesDisclaimer();
                    }
                if((dirtyFlags & 0x100801L) != 0) {
                    if(itemShowMultiplePackagesDisclaimer) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                    // read item.showMultiplePackagesDisclaimer ? View.VISIBLE : View.GONE
                    itemShowMultiplePackagesDisclaimerViewVISIBLEViewGONE = ((itemShowMultiplePackagesDisclaimer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x100041L) != 0)) {

                    if (item != null) {
                        // read item.quantityText
                        itemQuantityText = item.getQuantityText();
                    }
            }
            // One `showStockInfo` value later sets the visibility of both `inStock` and
            // `stockInfoContainer`.
            if (((dirtyFlags & 0x102001L) != 0)) {

                    if (item != null) {
                        // read item.showStockInfo
                        itemShowStockInfo = item.isShowStockInfo();
                    }
                if((dirtyFlags & 0x102001L) != 0) {
                    if(itemShowStockInfo) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read item.showStockInfo ? View.VISIBLE : View.GONE
                    itemShowStockInfoViewVISIBLEViewGONE = ((itemShowStockInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x100101L) != 0)) {

                    if (item != null) {
                        // read item.showWarning
                        itemShowWarning = item.isShowWarning();
                    }
                if((dirtyFlags & 0x100101L) != 0) {
                    if(itemShowWarning) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }


                    // read item.showWarning ? View.VISIBLE : View.GONE
                    itemShowWarningViewVISIBLEViewGONE = ((itemShowWarning) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The picker button's visibility is set here, and its click handler is set in the
            // item-replaced block.
            if (((dirtyFlags & 0x100021L) != 0)) {

                    if (item != null) {
                        // read item.showPickerButton
                        itemShowPickerButton = item.isShowPickerButton();
                    }
                if((dirtyFlags & 0x100021L) != 0) {
                    if(itemShowPickerButton) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read item.showPickerButton ? View.VISIBLE : View.GONE
                    itemShowPickerButtonViewVISIBLEViewGONE = ((itemShowPickerButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Stored in a local named for the target view rather than the property, but computed
            // the same way as the other flags.
            if (((dirtyFlags & 0x100011L) != 0)) {

                    if (item != null) {
                        // read item.showProductColorInfoAndDimen
                        itemShowProductColorInfoAndDimen = item.isShowProductColorInfoAndDimen();
                    }
                if((dirtyFlags & 0x100011L) != 0) {
                    if(itemShowProductColorInfoAndDimen) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }


                    // read item.showProductColorInfoAndDimen ? View.VISIBLE : View.GONE
                    productColorInfoVisibility = ((itemShowProductColorInfoAndDimen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x108001L) != 0) {
            // Write phase. Each guard repeats the mask of the read block that produced the value,
            // so values computed for clean bits are never applied.
            this.artAisleAndLocation.setVisibility(itemShowAisleAndLocationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x110001L) != 0) {
            // The library text adapter leaves the view alone when the new text equals the current
            // one, which avoids needless relayouts on full refreshes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artAisleProductQuantity, itemQuantityArtSelfServeText);
        }
        if ((dirtyFlags & 0x104001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inStock, itemStockInfoText);
        }
        // Both stock views share one visibility value, so the container and its text always show
        // or hide together.
        if ((dirtyFlags & 0x102001L) != 0) {
            this.inStock.setVisibility(itemShowStockInfoViewVISIBLEViewGONE);
            this.stockInfoContainer.setVisibility(itemShowStockInfoViewVISIBLEViewGONE);
        }
        // Both handlers are written together because both come from the 0x100001 block. With a
        // null item they are set to null, removing any earlier handler.
        if ((dirtyFlags & 0x100001L) != 0) {
            this.itemAndChildDivider.setOnClickListener(itemOnShowHideChildItemsClickAndroidViewViewOnClickListener);
            this.pickerButton.setOnClickListener(itemOnQuantityPickerButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x120001L) != 0) {
            this.itemAndChildDivider.setVisibility(itemAndChildDividerVisibility);
        }
        // `collected` writes two different views: the marker's visibility and the fade of
        // `productColorInfo`.
        if ((dirtyFlags & 0x100005L) != 0) {
            this.itemCollected.setVisibility(itemCollectedViewVISIBLEViewGONE);
            // `View.setAlpha` exists from API level 11, so the fade is applied only on builds at
            // or above that level.
            if (getBuildSdkInt() >= 11) {

                this.productColorInfo.setAlpha(colorAlpha);
            }
        }
        if ((dirtyFlags & 0x101001L) != 0) {
            this.locationDisclaimer.setVisibility(itemShowLocationDisclaimerViewVISIBLEViewGONE);
        }
        // Text and visibility of `multiplePackagesDisclaimer` use separate bits (0x400 and 0x800),
        // so a text change alone does not touch its visibility.
        if ((dirtyFlags & 0x100401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multiplePackagesDisclaimer, itemMultiplePackagesDisclaimerText);
        }
        if ((dirtyFlags & 0x100801L) != 0) {
            this.multiplePackagesDisclaimer.setVisibility(itemShowMultiplePackagesDisclaimerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x100201L) != 0) {
            this.navigationDisclaimer.setVisibility(itemShowDepartmentDisclaimerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x100021L) != 0) {
            this.pickerButton.setVisibility(itemShowPickerButtonViewVISIBLEViewGONE);
        }
        // `productColorInfo` is written by three separate guards: text here, visibility below, and
        // alpha in the `collected` block above.
        if ((dirtyFlags & 0x100009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productColorInfo, itemProductColorInfoAndDimenText);
        }
        if ((dirtyFlags & 0x100011L) != 0) {
            this.productColorInfo.setVisibility(productColorInfoVisibility);
        }
        if ((dirtyFlags & 0x100041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productQty, itemQuantityText);
        }
        if ((dirtyFlags & 0x140001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showHideChildItemsText, itemShowHidePackagesText);
        }
        // The shared image adapter receives the raw resource id read from the item, which is 0
        // when the item is null.
        if ((dirtyFlags & 0x180001L) != 0) {
            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.showHideTriangleIcon, itemChildItemsExpandIcon);
        }
        // The pixel value chosen from `padding_8` or `padding_0` above is applied through the item
        // class's static margin helper.
        if ((dirtyFlags & 0x100003L) != 0) {
            com.selravik.storeapp.scanandshop.adapter.ItemViewModel.setBottomMargin(this.slItemLayout, itemAndChildDividerShowItemDividerSlItemLayoutResourcesGetDimensionItemAndChildDividerShowItemDividerIkeaPadding_80_float);
        }
        // Warning text (0x80) and warning visibility (0x100) are tracked apart, as in the example
        // in `onChangeItem`.
        if ((dirtyFlags & 0x100081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warning, itemWarningText);
        }
        if ((dirtyFlags & 0x100101L) != 0) {
            this.warning.setVisibility(itemShowWarningViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The item this listener currently forwards to, replaced on each rebind that sets bit 0x1
         * or 0x100000.
         */
        private com.selravik.storeapp.scanandshop.adapter.ItemViewModel value;
        /**
         * Stores the item even when it is null, but returns null in that case so the caller
         * attaches no listener. A returned listener therefore always holds a non-null item.
         */
        public OnClickListenerImpl setValue(com.selravik.storeapp.scanandshop.adapter.ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the tapped view to the item's quantity-picker handler. It is only attached to
         * `pickerButton`, and only while the item is non-null.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.onQuantityPickerButtonClick(arg0); 
        }
    }
    /**
     * Same pattern as `OnClickListenerImpl`, but it forwards to the item's show/hide-child-items
     * handler and is attached to `itemAndChildDivider`.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selravik.storeapp.scanandshop.adapter.ItemViewModel value;
        /**
         * Returns null for a null item, so `itemAndChildDivider` loses its click handler instead
         * of keeping one that points at nothing.
         */
        public OnClickListenerImpl1 setValue(com.selravik.storeapp.scanandshop.adapter.ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view through unchanged, so the item's handler receives
         * `itemAndChildDivider` itself.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.onShowHideChildItemsClick(arg0); 
        }
    }
}

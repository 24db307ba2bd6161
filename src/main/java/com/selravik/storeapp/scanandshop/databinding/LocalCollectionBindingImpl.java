/*
 * Binds one ItemViewModel to a shopping-list row layout and keeps that row in step with the model.
 * The constructor looks up every view once and stores it. After that, setItem and the model's
 * property-change callbacks each record what changed as a bit in mDirtyFlags and ask for a rebind.
 * executeBindings then takes those bits and clears them, reads only the model properties whose
 * bits are set, turns the flags into visibilities, a bottom margin or an alpha, and writes the
 * results to the matching views. The two small click-listener classes hold the current item and
 * pass clicks on to it. mDirtyFlags is the state shared between the caller's thread and the rebind
 * pass, so every read and write of it is synchronized.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.storeapp.scanandshop.BR;
import com.selravik.storeapp.scanandshop.R;

/**
 * Binding for LocalCollectionBinding. The view fields such as pickerButton and warning, and the
 * bound mItem, live in the superclass. This class fills those fields and decides which of them to
 * update on each pass.
 */
public class LocalCollectionBindingImpl extends LocalCollectionBinding  {

    /**
     * No included layouts are described here by index. The nested bindings (watch buttons,
     * aisle-and-location, price, feedback question) are bound directly from their root views in
     * the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills. Each view listed here
     * is found by its id, and its view object is stored in the slot paired with it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 21 is not stored as a plain view. The constructor wraps it in an
        // SprCollectedQuestionBinding when it exists.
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
        sViewsWithIds.put(R.id.disclaimers, 36);
        sViewsWithIds.put(R.id.art_aisle_product_article_nr, 37);
        sViewsWithIds.put(R.id.show_hide_child_items_click, 38);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Nested binding built from slot 23. It is null when that view is absent from the inflated
     * layout.
     */
    @Nullable
    private final com.selravik.kompis.instocksubscription.databinding.WatchProductButtonBinding mboundView14;
    /**
     * Nested binding built from slot 24. It is null when that view is absent.
     */
    @Nullable
    private final com.selravik.kompis.instocksubscription.databinding.WatchingProductButtonBinding mboundView141;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * Nested binding built from slot 25. It is null when that view is absent.
     */
    @Nullable
    private final com.selravik.kompis.base.databinding.ShoppingListAisleAndLocationBinding mboundView161;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Nested binding built from slot 22. It is null when that view is absent.
     */
    @Nullable
    private final com.selravik.storeapp.scanandshop.databinding.ListPriceUiBinding mboundView31;
    // listeners
    private OnClickListenerImpl mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener;
    /**
     * Both listener fields start null and are created the first time a non-null item is bound.
     * Later passes reuse the same instances and only change the item they point to.
     */
    private OnClickListenerImpl1 mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root's view tree and returns a 39-entry array (slots 0 to 38). The
     * private constructor then unpacks that array by fixed index, so the slot numbers here, in
     * sViewsWithIds and in the constructor must agree.
     */
    public LocalCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. Each slot is cast to the type the layout gives it, so a
     * mismatched index fails with a ClassCastException as soon as the binding is created.
     */
    private LocalCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order the superclass constructor declares its fields. The
        // leading 1 is the count of observed-object slots, which matches the single slot 0 that
        // setItem registers with updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[36]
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
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (com.selravik.storeapp.scanandshop.adapter.ui.ItemLayout) bindings[1]
            , bindings[21] != null ? com.selravik.kompis.base.databinding.SprCollectedQuestionBinding.bind((android.view.View) bindings[21]) : null
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (com.selravik.kompis.ui.UndoProgressView) bindings[26]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag each bound view carried during lookup, which leaves the tag free once the
        // views are stored.
        this.artAisleAndLocation.setTag(null);
        this.artAisleProductQuantity.setTag(null);
        this.inStock.setTag(null);
        this.itemAndChildDivider.setTag(null);
        this.itemCollected.setTag(null);
        this.locationDisclaimer.setTag(null);
        // Slot 0 is the layout's root FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The watch and watching button bindings share slot ranges with nothing else. Each one is
        // built only when its view was found, so code using them must allow for null.
        this.mboundView14 = bindings[23] != null ? com.selravik.kompis.instocksubscription.databinding.WatchProductButtonBinding.bind((android.view.View) bindings[23]) : null;
        this.mboundView141 = bindings[24] != null ? com.selravik.kompis.instocksubscription.databinding.WatchingProductButtonBinding.bind((android.view.View) bindings[24]) : null;
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView161 = bindings[25] != null ? com.selravik.kompis.base.databinding.ShoppingListAisleAndLocationBinding.bind((android.view.View) bindings[25]) : null;
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = bindings[22] != null ? com.selravik.storeapp.scanandshop.databinding.ListPriceUiBinding.bind((android.view.View) bindings[22]) : null;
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
        // Links this binding to the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view even before
        // setItem is called. With no item bound, that pass hides every flag-driven view, sets
        // alpha 1.0 and sets null texts.
        invalidateAll();
    }

    /**
     * Overwrites mDirtyFlags with exactly the full-refresh bit 0x100000 instead of OR-ing it in.
     * This is enough because every mask tested in executeBindings includes 0x100000, so each block
     * runs.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against property changes arriving on another thread while a
        // pass is reading or clearing the flags.
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any change bit is waiting for executeBindings. It becomes false only
     * after a pass has taken and cleared the flags.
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
     * Accepts only the item variable id and passes it to setItem, which does the registration and
     * dirty marking. Any other id leaves the binding unchanged and returns false. A value of the
     * wrong type throws a ClassCastException at the cast.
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
     * Order matters here. updateRegistration(0, Item) moves observation from the old item to the
     * new one, so that property changes on the new item arrive in onFieldChange as local field 0.
     * Only then is mItem stored and bit 0x1 set. Every compute and apply mask contains 0x1, so
     * replacing the item refreshes every view.
     */
    @Override
    public void setItem(@Nullable com.selravik.storeapp.scanandshop.adapter.ItemViewModel Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its item variable changed. This is separate
        // from the view refresh that requestRebind schedules.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed object, registered by setItem. Returning true means a change was
     * recorded and a rebind is needed. Any other slot, or an unknown property, returns false and
     * triggers no rebind.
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
     * Maps each model property id to its own dirty bit, from 0x2 up to 0x80000. The "all
     * properties" id sets 0x1, which works like replacing the item. Example: a warningText change
     * sets 0x80, so in the next pass only the blocks whose mask holds 0x80 (0x100081) run, and
     * only the warning text is rewritten.
     */
    private boolean onChangeItem(com.selravik.storeapp.scanandshop.adapter.ItemViewModel Item, int fieldId) {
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
        return false;
    }

    /**
     * Runs the update in two phases. First it reads the model values that any set bit needs; then
     * it writes only to the views whose masks match. A property whose bit is clear costs neither a
     * getter call nor a view write.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // therefore sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so a setItem call on another thread cannot swap the
        // model in the middle of this pass.
        com.selravik.storeapp.scanandshop.adapter.ItemViewModel item = mItem;

        // These defaults apply when item is null. Booleans stay false, strings stay null, the icon
        // stays 0 and the listeners stay null. Because each visibility is computed outside the
        // null check, a null item still yields GONE for the flag-driven views.
        OnClickListenerImpl itemOnQuantityPickerButtonClickListener = null;
        OnClickListenerImpl1 itemOnShowHideChildItemsClickListener = null;
        boolean itemShowAisleAndLocation = false;
        int itemShowAisleAndLocationVisibility = 0;
        java.lang.String itemProductColorInfoAndDimenText = null;
        boolean itemShowItemDivider = false;
        float itemShowItemDividerBottomMargin = 0.0f;
        java.lang.String itemMultiplePackagesDisclaimerText = null;
        java.lang.String itemShowHidePackagesText = null;
        boolean itemShowStockInfo = false;
        int itemShowStockInfoVisibility = 0;
        boolean itemShowWarning = false;
        int itemShowWarningVisibility = 0;
        boolean itemShowChildItemDivider = false;
        int itemShowChildItemDividerVisibility = 0;
        int itemChildItemsExpandIcon = 0;
        boolean itemShowPickerButton = false;
        int itemShowPickerButtonVisibility = 0;
        java.lang.String itemWarningText = null;
        boolean itemShowMultiplePackagesDisclaimer = false;
        int itemShowMultiplePackagesDisclaimerVisibility = 0;
        java.lang.String itemQuantityArtSelfServeText = null;
        java.lang.String itemStockInfoText = null;
        boolean itemShowLocationDisclaimer = false;
        int itemShowLocationDisclaimerVisibility = 0;
        java.lang.String itemQuantityText = null;
        boolean itemShowProductColorInfoAndDimen = false;
        int itemShowProductColorInfoAndDimenVisibility = 0;
        boolean itemIsCollected = false;
        int itemCollectedVisibility = 0;
        float itemCollectedAlpha = 0.0f;
        boolean itemShowDepartmentDisclaimer = false;
        int itemShowDepartmentDisclaimerVisibility = 0;

        // 0x1fffff covers every bit onChangeItem, setItem and invalidateAll can record (0x1
        // through 0x100000). When none of them is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // Listeners depend only on which item is bound, so they are recomputed just for a new
            // item or a full refresh. With a null item they stay null, and the apply step then
            // clears both click handlers.
            if ((dirtyFlags & 0x100001L) != 0) {
                    if (item != null) {
                        // read item::onQuantityPickerButtonClick
                        if(mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener == null) {
                            mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns the same listener instance for a non-null item.
                        // Rebinding to another item only changes the model that later clicks are
                        // sent to.
                        itemOnQuantityPickerButtonClickListener = mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener.setValue(item);

                        // read item::onShowHideChildItemsClick
                        if(mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener == null) {
                            mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        itemOnShowHideChildItemsClickListener = mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener.setValue(item);
                    }
            }
            // Each mask has the same shape: 0x100001 plus the property's own bit. Here 0x100000
            // (full refresh), 0x1 (new item) and 0x8000 (showAisleAndLocation) are combined into
            // 0x108001, so the block runs for any of those three causes.
            if ((dirtyFlags & 0x108001L) != 0) {

                    if (item != null) {
                        // read item.showAisleAndLocation
                        itemShowAisleAndLocation = item.isShowAisleAndLocation();
                    }
                if((dirtyFlags & 0x108001L) != 0) {
                    if(itemShowAisleAndLocation) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                    // read item.showAisleAndLocation ? VISIBLE : GONE
                    itemShowAisleAndLocationVisibility = ((itemShowAisleAndLocation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Combines 0x100001 with 0x8, the productColorInfoAndDimenText bit.
            if ((dirtyFlags & 0x100009L) != 0) {

                    if (item != null) {
                        // read item.productColorInfoAndDimenText
                        itemProductColorInfoAndDimenText = item.getProductColorInfoAndDimenText();
                    }
            }
            // Combines 0x100001 with 0x2, the showItemDivider bit. The flag chooses the row's
            // bottom margin, not a visibility.
            if ((dirtyFlags & 0x100003L) != 0) {

                    if (item != null) {
                        // read item.showItemDivider
                        itemShowItemDivider = item.isShowItemDivider();
                    }
                if((dirtyFlags & 0x100003L) != 0) {
                    if(itemShowItemDivider) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    // read item.showItemDivider ? @dimen/padding_8 : @dimen/padding_0
                    itemShowItemDividerBottomMargin = (((itemShowItemDivider) ? (slItemLayout.getResources().getDimension(R.dimen.padding_8)) : (slItemLayout.getResources().getDimension(R.dimen.padding_0))));
            }
            if ((dirtyFlags & 0x100401L) != 0) {

                    if (item != null) {
                        // read item.multiplePackagesDisclaimerText
                        itemMultiplePackagesDisclaimerText = item.getMultiplePackagesDisclaimerText();
                    }
            }
            // Combines 0x100001 with 0x40000, the showHidePackagesText bit.
            if ((dirtyFlags & 0x140001L) != 0) {

                    if (item != null) {
                        // read item.showHidePackagesText
                        itemShowHidePackagesText = item.getShowHidePackagesText();
                    }
            }
            // Combines 0x100001 with 0x2000. showStockInfo gives one visibility that the apply
            // step uses for both inStock and stockInfoContainer.
            if ((dirtyFlags & 0x102001L) != 0) {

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
                    // read item.showStockInfo ? VISIBLE : GONE
                    itemShowStockInfoVisibility = ((itemShowStockInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Combines 0x100001 with 0x100, the showWarning bit. The warning text has its own bit,
            // 0x80, so text and visibility update independently.
            if ((dirtyFlags & 0x100101L) != 0) {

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
                    // read item.showWarning ? VISIBLE : GONE
                    itemShowWarningVisibility = ((itemShowWarning) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Combines 0x100001 with 0x20000. This flag controls the divider view that also
            // receives the show-hide click listener.
            if ((dirtyFlags & 0x120001L) != 0) {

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
                    // read item.showChildItemDivider ? VISIBLE : GONE
                    itemShowChildItemDividerVisibility = ((itemShowChildItemDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Combines 0x100001 with 0x80000. The value read is an image resource id, and it is 0
            // when item is null.
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (item != null) {
                        // read item.childItemsExpandIcon
                        itemChildItemsExpandIcon = item.getChildItemsExpandIcon();
                    }
            }
            // Combines 0x100001 with 0x20, the showPickerButton bit.
            if ((dirtyFlags & 0x100021L) != 0) {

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
                    // read item.showPickerButton ? VISIBLE : GONE
                    itemShowPickerButtonVisibility = ((itemShowPickerButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100081L) != 0) {

                    if (item != null) {
                        // read item.warningText
                        itemWarningText = item.getWarningText();
                    }
            }
            // Combines 0x100001 with 0x800. This controls the visibility of the view whose text is
            // driven by bit 0x400.
            if ((dirtyFlags & 0x100801L) != 0) {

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
                    // read item.showMultiplePackagesDisclaimer ? VISIBLE : GONE
                    itemShowMultiplePackagesDisclaimerVisibility = ((itemShowMultiplePackagesDisclaimer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Combines 0x100001 with 0x10000, the quantityArtSelfServeText bit.
            if ((dirtyFlags & 0x110001L) != 0) {

                    if (item != null) {
                        // read item.quantityArtSelfServeText
                        itemQuantityArtSelfServeText = item.getQuantityArtSelfServeText();
                    }
            }
            if ((dirtyFlags & 0x104001L) != 0) {

                    if (item != null) {
                        // read item.stockInfoText
                        itemStockInfoText = item.getStockInfoText();
                    }
            }
            // Combines 0x100001 with 0x1000, the showLocationDisclaimer bit.
            if ((dirtyFlags & 0x101001L) != 0) {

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
                    // read item.showLocationDisclaimer ? VISIBLE : GONE
                    itemShowLocationDisclaimerVisibility = ((itemShowLocationDisclaimer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100041L) != 0) {

                    if (item != null) {
                        // read item.quantityText
                        itemQuantityText = item.getQuantityText();
                    }
            }
            // Combines 0x100001 with 0x10. This visibility applies to productColorInfo, whose text
            // is driven separately by bit 0x8.
            if ((dirtyFlags & 0x100011L) != 0) {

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
                    // read item.showProductColorInfoAndDimen ? VISIBLE : GONE
                    itemShowProductColorInfoAndDimenVisibility = ((itemShowProductColorInfoAndDimen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Combines 0x100001 with 0x4. The collected flag drives two results: whether the
            // itemCollected mark is shown, and a dimming of productColorInfo to alpha 0.5
            // (collected) versus 1.0 (not collected).
            if ((dirtyFlags & 0x100005L) != 0) {

                    if (item != null) {
                        // read item.collected
                        itemIsCollected = item.isCollected();
                    }
                if((dirtyFlags & 0x100005L) != 0) {
                    if(itemIsCollected) {
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read item.collected ? VISIBLE : GONE
                    itemCollectedVisibility = ((itemIsCollected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read item.collected ? 0.5 : 1.0
                    itemCollectedAlpha = ((itemIsCollected) ? (0.5f) : (1.0f));
            }
            // Combines 0x100001 with 0x200. The department-disclaimer flag controls the
            // navigationDisclaimer view.
            if ((dirtyFlags & 0x100201L) != 0) {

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
                    // read item.showDepartmentDisclaimer ? VISIBLE : GONE
                    itemShowDepartmentDisclaimerVisibility = ((itemShowDepartmentDisclaimer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x108001L) != 0) {
            // Each apply mask is the same as the mask that computed its value. A view is therefore
            // written only with a value read in this pass, never with a local default left from a
            // skipped block.
            this.artAisleAndLocation.setVisibility(itemShowAisleAndLocationVisibility);
        }
        if ((dirtyFlags & 0x110001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artAisleProductQuantity, itemQuantityArtSelfServeText);
        }
        if ((dirtyFlags & 0x104001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inStock, itemStockInfoText);
        }
        // A single flag sets the same visibility on both the stock text and its container, so they
        // always appear and disappear together.
        if ((dirtyFlags & 0x102001L) != 0) {
                this.inStock.setVisibility(itemShowStockInfoVisibility);
                this.stockInfoContainer.setVisibility(itemShowStockInfoVisibility);
        }
        // These two views get their listeners only on a new item or a full refresh. A null
        // listener, from a null item, removes click handling from both.
        if ((dirtyFlags & 0x100001L) != 0) {
            this.itemAndChildDivider.setOnClickListener(itemOnShowHideChildItemsClickListener);
            this.pickerButton.setOnClickListener(itemOnQuantityPickerButtonClickListener);
        }
        if ((dirtyFlags & 0x120001L) != 0) {
            this.itemAndChildDivider.setVisibility(itemShowChildItemDividerVisibility);
        }
        if ((dirtyFlags & 0x100005L) != 0) {
            this.itemCollected.setVisibility(itemCollectedVisibility);
            // View.setAlpha exists only from API level 11 onward, so on older builds the collected
            // dimming is skipped and the collected mark alone shows the state.
            if(getBuildSdkInt() >= 11) {

                this.productColorInfo.setAlpha(itemCollectedAlpha);
            }
        }
        if ((dirtyFlags & 0x101001L) != 0) {
            this.locationDisclaimer.setVisibility(itemShowLocationDisclaimerVisibility);
        }
        if ((dirtyFlags & 0x100401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multiplePackagesDisclaimer, itemMultiplePackagesDisclaimerText);
        }
        if ((dirtyFlags & 0x100801L) != 0) {
            this.multiplePackagesDisclaimer.setVisibility(itemShowMultiplePackagesDisclaimerVisibility);
        }
        if ((dirtyFlags & 0x100201L) != 0) {
            this.navigationDisclaimer.setVisibility(itemShowDepartmentDisclaimerVisibility);
        }
        if ((dirtyFlags & 0x100021L) != 0) {
            this.pickerButton.setVisibility(itemShowPickerButtonVisibility);
        }
        if ((dirtyFlags & 0x100009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productColorInfo, itemProductColorInfoAndDimenText);
        }
        if ((dirtyFlags & 0x100011L) != 0) {
            this.productColorInfo.setVisibility(itemShowProductColorInfoAndDimenVisibility);
        }
        if ((dirtyFlags & 0x100041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productQty, itemQuantityText);
        }
        if ((dirtyFlags & 0x140001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showHideChildItemsText, itemShowHidePackagesText);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            // Passes the resource id from the model to the shared image binding helper, including
            // 0 when no item is bound.
            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.showHideTriangleIcon, itemChildItemsExpandIcon);
        }
        if ((dirtyFlags & 0x100003L) != 0) {
            // Applies the pixel margin chosen from the divider flag through the model's static
            // setter on the row layout.
            com.selravik.storeapp.scanandshop.adapter.ItemViewModel.setBottomMargin(this.slItemLayout, itemShowItemDividerBottomMargin);
        }
        if ((dirtyFlags & 0x100081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warning, itemWarningText);
        }
        if ((dirtyFlags & 0x100101L) != 0) {
            this.warning.setVisibility(itemShowWarningVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The item that clicks are sent to. It is replaced by setValue on each rebind that reads
         * listeners.
         */
        private com.selravik.storeapp.scanandshop.adapter.ItemViewModel value;
        /**
         * Returns null for a null item, so the caller attaches no listener rather than one with no
         * target.
         */
        public OnClickListenerImpl setValue(com.selravik.storeapp.scanandshop.adapter.ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the click, with its source view, to the bound item's quantity-picker handler.
            this.value.onQuantityPickerButtonClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.selravik.storeapp.scanandshop.adapter.ItemViewModel value;
        /**
         * Same contract as the first listener: it stores the item and returns null when the item
         * is null.
         */
        public OnClickListenerImpl1 setValue(com.selravik.storeapp.scanandshop.adapter.ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the click to the bound item's show-hide-child-items handler, which the row
            // reaches by tapping the item-and-child divider.
            this.value.onShowHideChildItemsClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

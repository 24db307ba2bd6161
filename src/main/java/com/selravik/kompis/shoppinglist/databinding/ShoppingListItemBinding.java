/*
 * Declares typed view references for the shopping_list_item layout, together with the
 * ItemViewModel variable that layout binds. setItem is left to a subclass that does the actual
 * binding. The static inflate and bind methods create or wrap that layout through the data binding
 * library and return it as this type. Every view reference is final and set once in the protected
 * constructor from views supplied by the subclass, so callers can use the fields as soon as a
 * binding is returned. sprFeedback is the binding of an included layout and is reached through its
 * own fields, not as a single view.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.databinding.SprCollectedQuestionBinding;
import com.selravik.kompis.shoppinglist.ItemViewModel;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.ui.SLItemLayout;
import com.selravik.kompis.ui.UndoProgressView;

public abstract class ShoppingListItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout addToShoppingbag;

    @NonNull
    public final TextView additionalProductsDisclaimer;

    @NonNull
    public final LinearLayout artAisleAndLocation;

    @NonNull
    public final TextView artAisleProductArticleNr;

    @NonNull
    public final TextView artAisleProductQuantity;

    @NonNull
    public final LinearLayout backLeft;

    @NonNull
    public final LinearLayout backRight;

    @NonNull
    public final ImageView buttonRemoveRight;

    @NonNull
    public final ProgressBar changeStateProgressBar;

    @NonNull
    public final RelativeLayout changeStateProgressBarLayout;

    @NonNull
    public final LinearLayout disclaimers;

    @NonNull
    public final TextView familyPriceText;

    @NonNull
    public final LinearLayout frontView;

    @NonNull
    public final ImageView iconCollectInfo;

    @NonNull
    public final TextView inStock;

    @NonNull
    public final RelativeLayout itemAndChildDivider;

    @NonNull
    public final TextView itemCollected;

    @NonNull
    public final ImageView ivAddToCart;

    @NonNull
    public final TextView locationDisclaimer;

    @NonNull
    public final TextView minQtyLabel;

    @NonNull
    public final TextView multiplePackagesDisclaimer;

    @NonNull
    public final TextView navigationDisclaimer;

    @NonNull
    public final LinearLayout outerLayout;

    @NonNull
    public final LinearLayout partialAvailableStockInfoContainer;

    @NonNull
    public final LinearLayout pickerButton;

    @NonNull
    public final TextView productArticleNr;

    @NonNull
    public final TextView productCabinetNr;

    @NonNull
    public final TextView productColorInfo;

    @NonNull
    public final ImageView productIcon;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productQty;

    @NonNull
    public final TextView productType;

    @NonNull
    public final ProgressBar progressAddToCart;

    @NonNull
    public final LinearLayout showHideChildItemsClick;

    @NonNull
    public final TextView showHideChildItemsText;

    @NonNull
    public final ImageView showHideTriangleIcon;

    /**
     * Typed as the app's own SLItemLayout, so its methods are available to callers without a cast.
     */
    @NonNull
    public final SLItemLayout slItemLayout;

    /**
     * A binding, not a view: the included layout's views are reached through this object's fields.
     */
    @NonNull
    public final SprCollectedQuestionBinding sprFeedback;

    @NonNull
    public final LinearLayout stockInfoContainer;

    @NonNull
    public final FrameLayout stockWatchProductContainer;

    @NonNull
    public final TextView tvAddToCart;

    /**
     * Typed as UndoProgressView from the shared UI package, so its methods are available without a
     * cast.
     */
    @NonNull
    public final UndoProgressView undoView;

    @NonNull
    public final TextView warning;

    /**
     * Backs getItem and is marked bindable so it takes part in data binding's property-change
     * notifications. It is protected so the concrete subclass can store the model it receives.
     */
    @Bindable
    protected ItemViewModel mItem;

    /**
     * _localFieldCount goes straight to ViewDataBinding and tells it how many observable slots the
     * subclass tracks. The remaining arguments are assigned by position, so a subclass must pass
     * the views of this layout in exactly this order.
     */
    protected ShoppingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout addToShoppingbag, TextView additionalProductsDisclaimer, LinearLayout artAisleAndLocation,
        TextView artAisleProductArticleNr, TextView artAisleProductQuantity, LinearLayout backLeft,
        LinearLayout backRight, ImageView buttonRemoveRight, ProgressBar changeStateProgressBar,
        RelativeLayout changeStateProgressBarLayout, LinearLayout disclaimers, TextView familyPriceText,
        LinearLayout frontView, ImageView iconCollectInfo, TextView inStock, RelativeLayout itemAndChildDivider,
        TextView itemCollected, ImageView ivAddToCart, TextView locationDisclaimer, TextView minQtyLabel,
        TextView multiplePackagesDisclaimer, TextView navigationDisclaimer, LinearLayout outerLayout,
        LinearLayout partialAvailableStockInfoContainer, LinearLayout pickerButton, TextView productArticleNr,
        TextView productCabinetNr, TextView productColorInfo, ImageView productIcon, TextView productName,
        TextView productQty, TextView productType, ProgressBar progressAddToCart,
        LinearLayout showHideChildItemsClick, TextView showHideChildItemsText, ImageView showHideTriangleIcon,
        SLItemLayout slItemLayout, SprCollectedQuestionBinding sprFeedback, LinearLayout stockInfoContainer,
        FrameLayout stockWatchProductContainer, TextView tvAddToCart, UndoProgressView undoView, TextView warning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToShoppingbag = addToShoppingbag;
        this.additionalProductsDisclaimer = additionalProductsDisclaimer;
        this.artAisleAndLocation = artAisleAndLocation;
        this.artAisleProductArticleNr = artAisleProductArticleNr;
        this.artAisleProductQuantity = artAisleProductQuantity;
        this.backLeft = backLeft;
        this.backRight = backRight;
        this.buttonRemoveRight = buttonRemoveRight;
        this.changeStateProgressBar = changeStateProgressBar;
        this.changeStateProgressBarLayout = changeStateProgressBarLayout;
        this.disclaimers = disclaimers;
        this.familyPriceText = familyPriceText;
        this.frontView = frontView;
        this.iconCollectInfo = iconCollectInfo;
        this.inStock = inStock;
        this.itemAndChildDivider = itemAndChildDivider;
        this.itemCollected = itemCollected;
        this.ivAddToCart = ivAddToCart;
        this.locationDisclaimer = locationDisclaimer;
        this.minQtyLabel = minQtyLabel;
        this.multiplePackagesDisclaimer = multiplePackagesDisclaimer;
        this.navigationDisclaimer = navigationDisclaimer;
        this.outerLayout = outerLayout;
        this.partialAvailableStockInfoContainer = partialAvailableStockInfoContainer;
        this.pickerButton = pickerButton;
        this.productArticleNr = productArticleNr;
        this.productCabinetNr = productCabinetNr;
        this.productColorInfo = productColorInfo;
        this.productIcon = productIcon;
        this.productName = productName;
        this.productQty = productQty;
        this.productType = productType;
        this.progressAddToCart = progressAddToCart;
        this.showHideChildItemsClick = showHideChildItemsClick;
        this.showHideChildItemsText = showHideChildItemsText;
        this.showHideTriangleIcon = showHideTriangleIcon;
        this.slItemLayout = slItemLayout;
        this.sprFeedback = sprFeedback;
        this.stockInfoContainer = stockInfoContainer;
        this.stockWatchProductContainer = stockWatchProductContainer;
        this.tvAddToCart = tvAddToCart;
        this.undoView = undoView;
        this.warning = warning;
    }

    /**
     * Abstract here: the concrete binding decides how a new model is stored and which views it
     * refreshes.
     */
    public abstract void setItem(@Nullable ItemViewModel item);
    @Nullable
    public ItemViewModel getItem() {
        // May be null when no model has been set.
        return mItem;
    }

    @NonNull
    public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent from DataBindingUtil, which is null
        // unless one has been installed there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.shopping_list_item through the data binding library. With attachToRoot
        // true the layout is added to root, and the binding returned still wraps the inflated
        // layout rather than root.
        return ViewDataBinding.<ShoppingListItemBinding>inflateInternal(inflater, R.layout.shopping_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout is attached nowhere until the caller adds
        // getRoot() to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with no parent and attach set to false; only the component
        // argument differs from the non-deprecated form.
        return ViewDataBinding.<ShoppingListItemBinding>inflateInternal(inflater, R.layout.shopping_list_item, null, false, component);
    }
    public static ShoppingListItemBinding bind(@NonNull View view) {
        // view must be the root of a shopping_list_item layout, because the binding is looked up
        // by that layout ID.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShoppingListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind returns a general ViewDataBinding for the layout ID. The cast
        // narrows it, and throws ClassCastException if a binding of a different class comes back.
        return (ShoppingListItemBinding)bind(component, view, R.layout.shopping_list_item);
    }
}

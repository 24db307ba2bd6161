/*
 * Declares the data-binding contract for the local_collection layout: typed final references to
 * its views, an included feedback binding, and a bindable ItemViewModel slot. The class is
 * abstract and leaves setItem to a subclass. The static inflate and bind methods obtain instances
 * through ViewDataBinding's helpers rather than calling the constructor. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which do the actual inflate or bind.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.databinding.SprCollectedQuestionBinding;
import com.selravik.kompis.ui.UndoProgressView;
import com.selravik.storeapp.scanandshop.R;
import com.selravik.storeapp.scanandshop.adapter.ItemViewModel;
import com.selravik.storeapp.scanandshop.adapter.ui.ItemLayout;

public abstract class LocalCollectionBinding extends ViewDataBinding {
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
  public final LinearLayout disclaimers;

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
  public final TextView locationDisclaimer;

  @NonNull
  public final TextView multiplePackagesDisclaimer;

  @NonNull
  public final TextView navigationDisclaimer;

  @NonNull
  public final LinearLayout outerLayout;

  @NonNull
  public final LinearLayout pickerButton;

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
  public final LinearLayout showHideChildItemsClick;

  @NonNull
  public final TextView showHideChildItemsText;

  @NonNull
  public final ImageView showHideTriangleIcon;

  @NonNull
  public final ItemLayout slItemLayout;

  /**
   * Unlike the other fields, this is a nested binding for an included layout, not a view; reach
   * its views through its own fields.
   */
  @NonNull
  public final SprCollectedQuestionBinding sprFeedback;

  @NonNull
  public final LinearLayout stockInfoContainer;

  @NonNull
  public final FrameLayout stockWatchProductContainer;

  @NonNull
  public final UndoProgressView undoView;

  @NonNull
  public final TextView warning;

  @Bindable
  protected ItemViewModel mItem;

  /**
   * Receives every view already resolved and only stores them; _bindingComponent, _root and
   * _localFieldCount go unchanged to ViewDataBinding.
   */
  protected LocalCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout artAisleAndLocation, TextView artAisleProductArticleNr,
      TextView artAisleProductQuantity, LinearLayout backLeft, LinearLayout backRight,
      ImageView buttonRemoveRight, LinearLayout disclaimers, LinearLayout frontView,
      ImageView iconCollectInfo, TextView inStock, RelativeLayout itemAndChildDivider,
      TextView itemCollected, TextView locationDisclaimer, TextView multiplePackagesDisclaimer,
      TextView navigationDisclaimer, LinearLayout outerLayout, LinearLayout pickerButton,
      TextView productColorInfo, ImageView productIcon, TextView productName, TextView productQty,
      TextView productType, LinearLayout showHideChildItemsClick, TextView showHideChildItemsText,
      ImageView showHideTriangleIcon, ItemLayout slItemLayout,
      SprCollectedQuestionBinding sprFeedback, LinearLayout stockInfoContainer,
      FrameLayout stockWatchProductContainer, UndoProgressView undoView, TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artAisleAndLocation = artAisleAndLocation;
    this.artAisleProductArticleNr = artAisleProductArticleNr;
    this.artAisleProductQuantity = artAisleProductQuantity;
    this.backLeft = backLeft;
    this.backRight = backRight;
    this.buttonRemoveRight = buttonRemoveRight;
    this.disclaimers = disclaimers;
    this.frontView = frontView;
    this.iconCollectInfo = iconCollectInfo;
    this.inStock = inStock;
    this.itemAndChildDivider = itemAndChildDivider;
    this.itemCollected = itemCollected;
    this.locationDisclaimer = locationDisclaimer;
    this.multiplePackagesDisclaimer = multiplePackagesDisclaimer;
    this.navigationDisclaimer = navigationDisclaimer;
    this.outerLayout = outerLayout;
    this.pickerButton = pickerButton;
    this.productColorInfo = productColorInfo;
    this.productIcon = productIcon;
    this.productName = productName;
    this.productQty = productQty;
    this.productType = productType;
    this.showHideChildItemsClick = showHideChildItemsClick;
    this.showHideChildItemsText = showHideChildItemsText;
    this.showHideTriangleIcon = showHideTriangleIcon;
    this.slItemLayout = slItemLayout;
    this.sprFeedback = sprFeedback;
    this.stockInfoContainer = stockInfoContainer;
    this.stockWatchProductContainer = stockWatchProductContainer;
    this.undoView = undoView;
    this.warning = warning;
  }

  /**
   * Abstract, so callers must go through a concrete binding; the signature accepts a null item.
   */
  public abstract void setItem(@Nullable ItemViewModel item);

  @Nullable
  public ItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static LocalCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and hands off to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.local_collection into root, attaching only when
    // attachToRoot is true, and returns the binding the library associates with that layout.
    return ViewDataBinding.<LocalCollectionBinding>inflateInternal(inflater, R.layout.local_collection, root, attachToRoot, component);
  }

  @NonNull
  public static LocalCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Follows the same pattern without a parent: it supplies the default component and defers to
    // the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      Object component) {
    // Passes a null root with no attach, so the result is a detached view tree whose root has no
    // parent-supplied layout parameters.
    return ViewDataBinding.<LocalCollectionBinding>inflateInternal(inflater, R.layout.local_collection, null, false, component);
  }

  public static LocalCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited three-argument bind helper returns the base ViewDataBinding type, so the
    // result is cast. The layout id tells the helper which layout the view is expected to come
    // from.
    return (LocalCollectionBinding)bind(component, view, R.layout.local_collection);
  }
}

/*
 * Holds typed references to the six child views of the product stock details layout, whose root is
 * a LinearLayout. Either inflate overload builds the view tree and passes it to bind. bind looks
 * up each child by id in a fixed order and either returns a binding holding all of them or throws,
 * naming the first id it could not find. Callers then use the public fields for the children and
 * getRoot for the root.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class ProductStockDetailsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View buyOnlineTopDivider;

  @NonNull
  public final TextView productDetailBuyOnline;

  @NonNull
  public final TextView seeOtherStore;

  @NonNull
  public final TextView stockLastLine;

  @NonNull
  public final TextView stockSeeLocation;

  @NonNull
  public final TextView stockViewInStockInfo;

  private ProductStockDetailsViewBinding(@NonNull LinearLayout rootView,
      @NonNull View buyOnlineTopDivider, @NonNull TextView productDetailBuyOnline,
      @NonNull TextView seeOtherStore, @NonNull TextView stockLastLine,
      @NonNull TextView stockSeeLocation, @NonNull TextView stockViewInStockInfo) {
    this.rootView = rootView;
    this.buyOnlineTopDivider = buyOnlineTopDivider;
    this.productDetailBuyOnline = productDetailBuyOnline;
    this.seeOtherStore = seeOtherStore;
    this.stockLastLine = stockLastLine;
    this.stockSeeLocation = stockSeeLocation;
    this.stockViewInStockInfo = stockViewInStockInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductStockDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the root in the layout file are not
    // applied until a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStockDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, while a non-null
    // parent still supplies layout parameters; the root is then added by hand. attachToParent true
    // needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.product_stock_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStockDetailsViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break leaves id holding the missing one:
    // if the divider is found but product_detail_buy_online is not, that second id reaches the
    // message below.
    missingId: {
      id = R.id.buy_online_top_divider;
      View buyOnlineTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineTopDivider == null) {
        break missingId;
      }

      id = R.id.product_detail_buy_online;
      TextView productDetailBuyOnline = ViewBindings.findChildViewById(rootView, id);
      if (productDetailBuyOnline == null) {
        break missingId;
      }

      id = R.id.see_other_store;
      TextView seeOtherStore = ViewBindings.findChildViewById(rootView, id);
      if (seeOtherStore == null) {
        break missingId;
      }

      id = R.id.stock_last_line;
      TextView stockLastLine = ViewBindings.findChildViewById(rootView, id);
      if (stockLastLine == null) {
        break missingId;
      }

      id = R.id.stock_see_location;
      TextView stockSeeLocation = ViewBindings.findChildViewById(rootView, id);
      if (stockSeeLocation == null) {
        break missingId;
      }

      id = R.id.stock_view_in_stock_info;
      TextView stockViewInStockInfo = ViewBindings.findChildViewById(rootView, id);
      if (stockViewInStockInfo == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ProductStockDetailsViewBinding((LinearLayout) rootView, buyOnlineTopDivider,
          productDetailBuyOnline, seeOtherStore, stockLastLine, stockSeeLocation,
          stockViewInStockInfo);
    }
    // getResourceName turns the numeric id back into its resource name, so the failure names the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

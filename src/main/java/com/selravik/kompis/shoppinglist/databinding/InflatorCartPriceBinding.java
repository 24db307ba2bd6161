/*
 * Collects the widgets of the inflator_cart_price layout into one object of final fields: two
 * Buttons, an ImageButton, an EditText, a RecyclerView, text views and nested LinearLayouts.
 * inflate builds the tree and passes its root to bind. bind checks fifteen required children one
 * after another and constructs the binding only once all of them are found. A missing child ends
 * bind with a NullPointerException carrying that id's resource name. The root LinearLayout is
 * exposed both through getRoot and as priceLayoutFooter.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class InflatorCartPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyDiscountButton;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final TextView deliveryInfo;

  @NonNull
  public final EditText edittextFamilyNumber;

  @NonNull
  public final LinearLayout llFamilyCardHeader;

  @NonNull
  public final LinearLayout llFamilyHeader;

  @NonNull
  public final LinearLayout llFamilyPriceBlock;

  @NonNull
  public final LinearLayout priceLayoutFooter;

  @NonNull
  public final Button removeDiscountButton;

  /**
   * Only the view reference is held here; this class sets no adapter or layout manager, and a
   * RecyclerView shows no items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvPaymentIcon;

  @NonNull
  public final TextView totalCartItem;

  @NonNull
  public final TextView totalCartPrice;

  @NonNull
  public final TextView tvFamilyErrorMsg;

  @NonNull
  public final TextView tvFamilyPrice;

  @NonNull
  public final TextView tvFamilySavePrice;

  @NonNull
  public final TextView vatInfo;

  private InflatorCartPriceBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyDiscountButton, @NonNull ImageButton clearButton,
      @NonNull TextView deliveryInfo, @NonNull EditText edittextFamilyNumber,
      @NonNull LinearLayout llFamilyCardHeader, @NonNull LinearLayout llFamilyHeader,
      @NonNull LinearLayout llFamilyPriceBlock, @NonNull LinearLayout priceLayoutFooter,
      @NonNull Button removeDiscountButton, @NonNull RecyclerView rvPaymentIcon,
      @NonNull TextView totalCartItem, @NonNull TextView totalCartPrice,
      @NonNull TextView tvFamilyErrorMsg, @NonNull TextView tvFamilyPrice,
      @NonNull TextView tvFamilySavePrice, @NonNull TextView vatInfo) {
    this.rootView = rootView;
    this.applyDiscountButton = applyDiscountButton;
    this.clearButton = clearButton;
    this.deliveryInfo = deliveryInfo;
    this.edittextFamilyNumber = edittextFamilyNumber;
    this.llFamilyCardHeader = llFamilyCardHeader;
    this.llFamilyHeader = llFamilyHeader;
    this.llFamilyPriceBlock = llFamilyPriceBlock;
    this.priceLayoutFooter = priceLayoutFooter;
    this.removeDiscountButton = removeDiscountButton;
    this.rvPaymentIcon = rvPaymentIcon;
    this.totalCartItem = totalCartItem;
    this.totalCartPrice = totalCartPrice;
    this.tvFamilyErrorMsg = tvFamilyErrorMsg;
    this.tvFamilyPrice = tvFamilyPrice;
    this.tvFamilySavePrice = tvFamilySavePrice;
    this.vatInfo = vatInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflatorCartPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree, with no parent and nothing added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflatorCartPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root proper layout params and
    // still returns the root itself, which bind requires. The addView call below attaches it and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.inflator_cart_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflatorCartPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null breaks out of this block, so the return inside is reached only when all fifteen
    // lookups succeed, and the error code after the block sees the id of the first failure.
    missingId: {
      id = R.id.apply_discount_button;
      Button applyDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (applyDiscountButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.delivery_info;
      TextView deliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfo == null) {
        break missingId;
      }

      id = R.id.edittext_family_number;
      EditText edittextFamilyNumber = ViewBindings.findChildViewById(rootView, id);
      if (edittextFamilyNumber == null) {
        break missingId;
      }

      id = R.id.ll_family_card_header;
      LinearLayout llFamilyCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (llFamilyCardHeader == null) {
        break missingId;
      }

      id = R.id.ll_family_header;
      LinearLayout llFamilyHeader = ViewBindings.findChildViewById(rootView, id);
      if (llFamilyHeader == null) {
        break missingId;
      }

      id = R.id.ll_family_price_block;
      LinearLayout llFamilyPriceBlock = ViewBindings.findChildViewById(rootView, id);
      if (llFamilyPriceBlock == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, since findChildViewById searches only the root's
      // descendants. This step runs after the first seven lookups, so a missing view among those
      // is reported before a wrong root type would surface as ClassCastException.
      LinearLayout priceLayoutFooter = (LinearLayout) rootView;

      id = R.id.remove_discount_button;
      Button removeDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (removeDiscountButton == null) {
        break missingId;
      }

      id = R.id.rv_payment_icon;
      RecyclerView rvPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentIcon == null) {
        break missingId;
      }

      id = R.id.total_cart_item;
      TextView totalCartItem = ViewBindings.findChildViewById(rootView, id);
      if (totalCartItem == null) {
        break missingId;
      }

      id = R.id.total_cart_price;
      TextView totalCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalCartPrice == null) {
        break missingId;
      }

      id = R.id.tv_family_error_msg;
      TextView tvFamilyErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_family_price;
      TextView tvFamilyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyPrice == null) {
        break missingId;
      }

      id = R.id.tv_family_save_price;
      TextView tvFamilySavePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilySavePrice == null) {
        break missingId;
      }

      id = R.id.vat_info;
      TextView vatInfo = ViewBindings.findChildViewById(rootView, id);
      if (vatInfo == null) {
        break missingId;
      }

      // Several parameters share the types TextView and LinearLayout, so moving any argument would
      // compile and silently bind a field to the wrong view; the order must follow the constructor
      // exactly.
      return new InflatorCartPriceBinding((LinearLayout) rootView, applyDiscountButton, clearButton,
          deliveryInfo, edittextFamilyNumber, llFamilyCardHeader, llFamilyHeader, llFamilyPriceBlock,
          priceLayoutFooter, removeDiscountButton, rvPaymentIcon, totalCartItem, totalCartPrice,
          tvFamilyErrorMsg, tvFamilyPrice, tvFamilySavePrice, vatInfo);
    }
    // For example, with vat_info absent all fourteen earlier lookups succeed, id is left at
    // R.id.vat_info, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the funky_chunks layout into a binding with typed references to its views. The layout's
 * root must be a FunkyChunkLayout. The binding holds one RecyclerView, seven included item views
 * and seven LinearLayout containers, and each included item view is wrapped in a
 * ProductDetailItemViewBinding. Callers get an instance from inflate, which inflates the layout
 * and hands its root to bind, or from bind on a view that is already inflated. bind checks every
 * required id in a fixed order and either fills all fifteen references or throws. The binding
 * keeps only view references and has no other state.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;
import com.selravik.product.view.funkychunks.FunkyChunkLayout;

public final class FunkyChunksBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a FunkyChunkLayout, the type that bind casts the root
   * to.
   */
  @NonNull
  private final FunkyChunkLayout rootView;

  @NonNull
  public final RecyclerView itemBenefits;

  /**
   * Each ProductDetailItemViewBinding field wraps the root view of an included layout, so callers
   * reach that layout's inner views through the nested binding and not through this class.
   */
  @NonNull
  public final ProductDetailItemViewBinding productDetailAboutProduct;

  /**
   * The Info LinearLayouts are found by id only; nothing in this class adds or removes their
   * children.
   */
  @NonNull
  public final LinearLayout productDetailAboutProductInfo;

  @NonNull
  public final ProductDetailItemViewBinding productDetailCustomProduct;

  @NonNull
  public final ProductDetailItemViewBinding productDetailDocAndDownload;

  @NonNull
  public final LinearLayout productDetailDocAndDownloadInfo;

  @NonNull
  public final ProductDetailItemViewBinding productDetailEnvironment;

  @NonNull
  public final LinearLayout productDetailEnvironmentInfo;

  @NonNull
  public final ProductDetailItemViewBinding productDetailIncludeComponent;

  @NonNull
  public final ProductDetailItemViewBinding productDetailKeyFeature;

  @NonNull
  public final LinearLayout productDetailKeyFeatureInfo;

  @NonNull
  public final LinearLayout productDetailOptionInfo;

  @NonNull
  public final ProductDetailItemViewBinding productDetailTechnical;

  @NonNull
  public final LinearLayout productDetailTechnicalInfo;

  @NonNull
  public final LinearLayout productDetailWhatIncludeInfo;

  /**
   * Private so that only bind can build an instance, and only after every lookup has succeeded;
   * the parameter order must match the argument order in bind's return statement.
   */
  private FunkyChunksBinding(@NonNull FunkyChunkLayout rootView, @NonNull RecyclerView itemBenefits,
      @NonNull ProductDetailItemViewBinding productDetailAboutProduct,
      @NonNull LinearLayout productDetailAboutProductInfo,
      @NonNull ProductDetailItemViewBinding productDetailCustomProduct,
      @NonNull ProductDetailItemViewBinding productDetailDocAndDownload,
      @NonNull LinearLayout productDetailDocAndDownloadInfo,
      @NonNull ProductDetailItemViewBinding productDetailEnvironment,
      @NonNull LinearLayout productDetailEnvironmentInfo,
      @NonNull ProductDetailItemViewBinding productDetailIncludeComponent,
      @NonNull ProductDetailItemViewBinding productDetailKeyFeature,
      @NonNull LinearLayout productDetailKeyFeatureInfo,
      @NonNull LinearLayout productDetailOptionInfo,
      @NonNull ProductDetailItemViewBinding productDetailTechnical,
      @NonNull LinearLayout productDetailTechnicalInfo,
      @NonNull LinearLayout productDetailWhatIncludeInfo) {
    this.rootView = rootView;
    this.itemBenefits = itemBenefits;
    this.productDetailAboutProduct = productDetailAboutProduct;
    this.productDetailAboutProductInfo = productDetailAboutProductInfo;
    this.productDetailCustomProduct = productDetailCustomProduct;
    this.productDetailDocAndDownload = productDetailDocAndDownload;
    this.productDetailDocAndDownloadInfo = productDetailDocAndDownloadInfo;
    this.productDetailEnvironment = productDetailEnvironment;
    this.productDetailEnvironmentInfo = productDetailEnvironmentInfo;
    this.productDetailIncludeComponent = productDetailIncludeComponent;
    this.productDetailKeyFeature = productDetailKeyFeature;
    this.productDetailKeyFeatureInfo = productDetailKeyFeatureInfo;
    this.productDetailOptionInfo = productDetailOptionInfo;
    this.productDetailTechnical = productDetailTechnical;
    this.productDetailTechnicalInfo = productDetailTechnicalInfo;
    this.productDetailWhatIncludeInfo = productDetailWhatIncludeInfo;
  }

  @Override
  @NonNull
  public FunkyChunkLayout getRoot() {
    // Returns the layout root, the view a caller places in a window or container.
    return rootView;
  }

  @NonNull
  public static FunkyChunksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params derived from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunkyChunksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The inflater still uses parent to
    // build layout params, and the call returns the layout root itself, which bind needs; adding
    // to the parent is done by hand below.
    View root = inflater.inflate(R.layout.funky_chunks, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view below rootView in sequence, from item_benefits to
   * product_detail_what_include_info. rootView must itself be a FunkyChunkLayout; otherwise the
   * cast at construction throws ClassCastException, and it does so only after all lookups have
   * passed.
   */
  @NonNull
  public static FunkyChunksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that the code after the block can report the view that
      // failed. If the assignment came after the lookup, the report would name the id checked
      // before it.
      id = R.id.item_benefits;
      RecyclerView itemBenefits = ViewBindings.findChildViewById(rootView, id);
      if (itemBenefits == null) {
        break missingId;
      }

      id = R.id.product_detail_about_product;
      // Included layouts are fetched as a plain View and wrapped only after the null check, so a
      // missing include is reported under its own id instead of failing inside the nested bind.
      View productDetailAboutProduct = ViewBindings.findChildViewById(rootView, id);
      if (productDetailAboutProduct == null) {
        break missingId;
      }
      // The nested binding is built here, in the middle of the sequence, so later lookups still
      // run only after this include has been wrapped.
      ProductDetailItemViewBinding binding_productDetailAboutProduct = ProductDetailItemViewBinding.bind(productDetailAboutProduct);

      id = R.id.product_detail_about_product_info;
      LinearLayout productDetailAboutProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (productDetailAboutProductInfo == null) {
        break missingId;
      }

      id = R.id.product_detail_custom_product;
      View productDetailCustomProduct = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCustomProduct == null) {
        break missingId;
      }
      ProductDetailItemViewBinding binding_productDetailCustomProduct = ProductDetailItemViewBinding.bind(productDetailCustomProduct);

      id = R.id.product_detail_doc_and_download;
      View productDetailDocAndDownload = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDocAndDownload == null) {
        break missingId;
      }
      ProductDetailItemViewBinding binding_productDetailDocAndDownload = ProductDetailItemViewBinding.bind(productDetailDocAndDownload);

      id = R.id.product_detail_doc_and_download_info;
      LinearLayout productDetailDocAndDownloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDocAndDownloadInfo == null) {
        break missingId;
      }

      id = R.id.product_detail_environment;
      View productDetailEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (productDetailEnvironment == null) {
        break missingId;
      }
      ProductDetailItemViewBinding binding_productDetailEnvironment = ProductDetailItemViewBinding.bind(productDetailEnvironment);

      id = R.id.product_detail_environment_info;
      LinearLayout productDetailEnvironmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (productDetailEnvironmentInfo == null) {
        break missingId;
      }

      id = R.id.product_detail_include_component;
      View productDetailIncludeComponent = ViewBindings.findChildViewById(rootView, id);
      if (productDetailIncludeComponent == null) {
        break missingId;
      }
      ProductDetailItemViewBinding binding_productDetailIncludeComponent = ProductDetailItemViewBinding.bind(productDetailIncludeComponent);

      id = R.id.product_detail_key_feature;
      View productDetailKeyFeature = ViewBindings.findChildViewById(rootView, id);
      if (productDetailKeyFeature == null) {
        break missingId;
      }
      ProductDetailItemViewBinding binding_productDetailKeyFeature = ProductDetailItemViewBinding.bind(productDetailKeyFeature);

      id = R.id.product_detail_key_feature_info;
      LinearLayout productDetailKeyFeatureInfo = ViewBindings.findChildViewById(rootView, id);
      if (productDetailKeyFeatureInfo == null) {
        break missingId;
      }

      id = R.id.product_detail_option_info;
      LinearLayout productDetailOptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (productDetailOptionInfo == null) {
        break missingId;
      }

      id = R.id.product_detail_technical;
      View productDetailTechnical = ViewBindings.findChildViewById(rootView, id);
      if (productDetailTechnical == null) {
        break missingId;
      }
      ProductDetailItemViewBinding binding_productDetailTechnical = ProductDetailItemViewBinding.bind(productDetailTechnical);

      id = R.id.product_detail_technical_info;
      LinearLayout productDetailTechnicalInfo = ViewBindings.findChildViewById(rootView, id);
      if (productDetailTechnicalInfo == null) {
        break missingId;
      }

      id = R.id.product_detail_what_include_info;
      LinearLayout productDetailWhatIncludeInfo = ViewBindings.findChildViewById(rootView, id);
      if (productDetailWhatIncludeInfo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have returned a view. The arguments are passed in
      // the same order as the constructor's parameters, and several of them share a type, so
      // swapping two would compile but would attach the wrong views.
      return new FunkyChunksBinding((FunkyChunkLayout) rootView, itemBenefits,
          binding_productDetailAboutProduct, productDetailAboutProductInfo,
          binding_productDetailCustomProduct, binding_productDetailDocAndDownload,
          productDetailDocAndDownloadInfo, binding_productDetailEnvironment,
          productDetailEnvironmentInfo, binding_productDetailIncludeComponent,
          binding_productDetailKeyFeature, productDetailKeyFeatureInfo,
          productDetailOptionInfo, binding_productDetailTechnical, productDetailTechnicalInfo,
          productDetailWhatIncludeInfo);
    }
    // getResourceName yields the full "package:type/entry" form. For example, a missing
    // item_benefits is reported as "com.selravik.product:id/item_benefits".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception means the inflated view tree does not hold every id this class expects. For
    // example, a tree without product_detail_option_info passes the first eleven checks and then
    // throws with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Declares the typed views of a category row (card, product image, title) and its two bindable
 * variables: a CategorySubCategoryCallBack listener and a CatalogElementList element. The setters
 * are abstract, so ListRowCategorySubcategoryBindingImpl decides how a new value reaches the
 * views; the getters return the last stored value. The static inflate and bind helpers pass
 * list_row_category_subcategory to ViewDataBinding, which builds the concrete binding.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.browse.model.CatalogElementList;
import com.selravik.kompis.browse.CategorySubCategoryCallBack;

public abstract class ListRowCategorySubcategoryBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewImage;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView title;

  @Bindable
  protected CategorySubCategoryCallBack mListener;

  @Bindable
  protected CatalogElementList mCatalogElement;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the three views
   * arrive already looked up.
   */
  protected ListRowCategorySubcategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewImage, ImageView ivProduct, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewImage = cardViewImage;
    this.ivProduct = ivProduct;
    this.title = title;
  }

  public abstract void setListener(@Nullable CategorySubCategoryCallBack listener);

  @Nullable
  public CategorySubCategoryCallBack getListener() {
    return mListener;
  }

  public abstract void setCatalogElement(@Nullable CatalogElementList catalogElement);

  @Nullable
  public CatalogElementList getCatalogElement() {
    return mCatalogElement;
  }

  @NonNull
  public static ListRowCategorySubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent from DataBindingUtil; the overloads that take
    // a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowCategorySubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it; with attachToRoot true the row is added to
    // root.
    return ViewDataBinding.<ListRowCategorySubcategoryBinding>inflateInternal(inflater, R.layout.list_row_category_subcategory, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowCategorySubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowCategorySubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no parent layout params are applied, and the caller has to add the root
    // itself.
    return ViewDataBinding.<ListRowCategorySubcategoryBinding>inflateInternal(inflater, R.layout.list_row_category_subcategory, null, false, component);
  }

  public static ListRowCategorySubcategoryBinding bind(@NonNull View view) {
    // Binds a view already inflated from list_row_category_subcategory, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowCategorySubcategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListRowCategorySubcategoryBinding)bind(component, view, R.layout.list_row_category_subcategory);
  }
}

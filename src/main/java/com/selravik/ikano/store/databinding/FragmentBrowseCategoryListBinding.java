/*
 * Declares the data binding type for the category list screen: a nested loading animation binding,
 * a back icon, a header, a divider, the category RecyclerView, an error text and a fade view. The
 * constructor only stores the views it receives; a subclass passes them in after mapping the
 * layout. The static methods inflate or bind fragment_browse_category_list through
 * ViewDataBinding, and each plain overload forwards to the deprecated one with DataBindingUtil's
 * default component.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.databinding.ContentLoadingAnimationBinding;

public abstract class FragmentBrowseCategoryListBinding extends ViewDataBinding {
  /**
   * A binding of its own for the included loading animation layout, not a plain view.
   */
  @NonNull
  public final ContentLoadingAnimationBinding includeContentLoading;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final View searchContentFade;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final View viewDivider;

  protected FragmentBrowseCategoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentLoadingAnimationBinding includeContentLoading,
      AppCompatImageView ivBack, RecyclerView rvCategory, View searchContentFade,
      TextView tvErrorMessage, AppCompatTextView tvHeader, View viewDivider) {
    // _localFieldCount is the number of observable slots the concrete subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeContentLoading = includeContentLoading;
    this.ivBack = ivBack;
    this.rvCategory = rvCategory;
    this.searchContentFade = searchContentFade;
    this.tvErrorMessage = tvErrorMessage;
    this.tvHeader = tvHeader;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static FragmentBrowseCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which may be null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrowseCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for it; attachToRoot
    // works as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentBrowseCategoryListBinding>inflateInternal(inflater, R.layout.fragment_browse_category_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBrowseCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrowseCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the result's root is a detached view tree that the caller must
    // add somewhere.
    return ViewDataBinding.<FragmentBrowseCategoryListBinding>inflateInternal(inflater, R.layout.fragment_browse_category_list, null, false, component);
  }

  public static FragmentBrowseCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBrowseCategoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind of ViewDataBinding returns the base type, so it is cast down; the view must
    // be the root of fragment_browse_category_list.
    return (FragmentBrowseCategoryListBinding)bind(component, view, R.layout.fragment_browse_category_list);
  }
}

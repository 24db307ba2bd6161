/*
 * Defines the typed holder for the fragment_suggest_search layout. It keeps thirteen views passed
 * in by a subclass and two bindable models, a ToolbarViewModel and a SuggestSearchViewModel. Both
 * setters are abstract, so storing a model and refreshing the views is left to the subclass. The
 * getters return whatever was last stored and may return null. Callers get an instance from the
 * static inflate or bind overloads, which pass fragment_suggest_search to ViewDataBinding; the
 * short forms fill in the default binding component.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.ui.IkeaToolBar;
import com.selravik.kompis.base.view.ClearableEditText;
import com.selravik.kompis.fragments.ToolbarViewModel;
import com.selravik.kompis.search.viewmodel.SuggestSearchViewModel;

public abstract class FragmentSuggestSearchBinding extends ViewDataBinding {

  @NonNull
  public final ChipGroup chipGroupRecent;

  @NonNull
  public final ChipGroup chipPopularItems;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final ImageButton scanProduct;

  @NonNull
  public final LinearLayout searchCardView;

  /**
   * Typed as ClearableEditText, so callers can use that class's own methods without a cast.
   */
  @NonNull
  public final ClearableEditText searchProductsTextView;

  @NonNull
  public final TextView searchViewInfo;

  @NonNull
  public final IkeaToolBar toolbar;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvPopularSearch;

  @NonNull
  public final TextView tvRecentlySearched;

  /**
   * A plain View; no type-specific methods are exposed for it.
   */
  @NonNull
  public final View viewSearchBrowse;

  @NonNull
  public final ImageButton visualSearch;

  /**
   * Null until the subclass's setToolbarViewModel stores a value.
   */
  @Bindable
  protected ToolbarViewModel mToolbarViewModel;

  /**
   * Separate from mToolbarViewModel; each is set through its own setter and can be null on its
   * own.
   */
  @Bindable
  protected SuggestSearchViewModel mSearch;

  /**
   * The thirteen view arguments are stored in the order they are declared, and _localFieldCount
   * goes to the base class unchanged.
   */
  protected FragmentSuggestSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChipGroup chipGroupRecent, ChipGroup chipPopularItems,
      RecyclerView rvSearch, ImageButton scanProduct, LinearLayout searchCardView,
      ClearableEditText searchProductsTextView, TextView searchViewInfo, IkeaToolBar toolbar,
      TextView tvClear, TextView tvPopularSearch, TextView tvRecentlySearched, View viewSearchBrowse,
      ImageButton visualSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroupRecent = chipGroupRecent;
    this.chipPopularItems = chipPopularItems;
    this.rvSearch = rvSearch;
    this.scanProduct = scanProduct;
    this.searchCardView = searchCardView;
    this.searchProductsTextView = searchProductsTextView;
    this.searchViewInfo = searchViewInfo;
    this.toolbar = toolbar;
    this.tvClear = tvClear;
    this.tvPopularSearch = tvPopularSearch;
    this.tvRecentlySearched = tvRecentlySearched;
    this.viewSearchBrowse = viewSearchBrowse;
    this.visualSearch = visualSearch;
  }

  /**
   * Abstract so the subclass can store the toolbar model and request a rebind together.
   */
  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

  @Nullable
  public ToolbarViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  /**
   * Abstract for the same reason as setToolbarViewModel, for the search model.
   */
  public abstract void setSearch(@Nullable SuggestSearchViewModel search);

  @Nullable
  public SuggestSearchViewModel getSearch() {
    return mSearch;
  }

  @NonNull
  public static FragmentSuggestSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static FragmentSuggestSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: root supplies layout parameters, and
    // attachToRoot true also adds the view to it.
    return ViewDataBinding.<FragmentSuggestSearchBinding>inflateInternal(inflater, R.layout.fragment_suggest_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuggestSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static FragmentSuggestSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view detached with no parent layout parameters.
    return ViewDataBinding.<FragmentSuggestSearchBinding>inflateInternal(inflater, R.layout.fragment_suggest_search, null, false, component);
  }

  public static FragmentSuggestSearchBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static FragmentSuggestSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_suggest_search, the layout id given to
    // the base bind.
    return (FragmentSuggestSearchBinding)bind(component, view, R.layout.fragment_suggest_search);
  }
}

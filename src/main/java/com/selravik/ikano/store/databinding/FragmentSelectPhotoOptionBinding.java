/*
 * Defines the typed view holder for the fragment_select_photo_option layout. A subclass passes in
 * views it has already resolved, and the constructor stores them in public final fields. It also
 * holds one bindable SelectPhotoViewModel slot, mSearch, which the abstract setSearch fills. The
 * static inflate and bind overloads are how callers get an instance. The short forms add the
 * default binding component and delegate to the forms taking an Object component, which hand the
 * layout resource to ViewDataBinding. After that, callers reach views through the fields and
 * supply the model through setSearch.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.visualsearch.viewmodel.SelectPhotoViewModel;

public abstract class FragmentSelectPhotoOptionBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backgroundTop;

  @NonNull
  public final TextView btnView;

  @NonNull
  public final ConstraintLayout clGallery;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final ImageView ivSearchShow;

  @NonNull
  public final RecyclerView suggestProductPhoto;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvProductHeader;

  @NonNull
  public final AppCompatTextView tvWork;

  @NonNull
  public final AppCompatTextView tvWorkProcess;

  /**
   * Starts null and is written by the subclass's setSearch; getSearch returns it as is, so a
   * caller can read null before any model has been set.
   */
  @Bindable
  protected SelectPhotoViewModel mSearch;

  /**
   * _localFieldCount goes to the base class unchanged and tells it how many observable-field slots
   * the subclass tracks; the photo-option Impl passes 0 because it observes nothing.
   */
  protected FragmentSelectPhotoOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundTop, TextView btnView, ConstraintLayout clGallery,
      ImageView ivCameraIcon, ImageView ivSearchShow, RecyclerView suggestProductPhoto,
      AppCompatTextView tvPrivacy, AppCompatTextView tvProductHeader, AppCompatTextView tvWork,
      AppCompatTextView tvWorkProcess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundTop = backgroundTop;
    this.btnView = btnView;
    this.clGallery = clGallery;
    this.ivCameraIcon = ivCameraIcon;
    this.ivSearchShow = ivSearchShow;
    this.suggestProductPhoto = suggestProductPhoto;
    this.tvPrivacy = tvPrivacy;
    this.tvProductHeader = tvProductHeader;
    this.tvWork = tvWork;
    this.tvWorkProcess = tvWorkProcess;
  }

  /**
   * Abstract so that the subclass can store the value, mark its dirty state and schedule a rebind
   * in one call.
   */
  public abstract void setSearch(@Nullable SelectPhotoViewModel search);

  @Nullable
  public SelectPhotoViewModel getSearch() {
    return mSearch;
  }

  @NonNull
  public static FragmentSelectPhotoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so this overload and the four-argument one inflate the same
    // layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static FragmentSelectPhotoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: root supplies layout parameters,
    // and with attachToRoot true the inflated view is also added to it.
    return ViewDataBinding.<FragmentSelectPhotoOptionBinding>inflateInternal(inflater, R.layout.fragment_select_photo_option, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectPhotoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static FragmentSelectPhotoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the inflated view has no parent and takes no layout parameters
    // from one; the caller must attach it.
    return ViewDataBinding.<FragmentSelectPhotoOptionBinding>inflateInternal(inflater, R.layout.fragment_select_photo_option, null, false, component);
  }

  public static FragmentSelectPhotoOptionBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static FragmentSelectPhotoOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is fragment_select_photo_option; the base bind looks up
    // the binding by that layout id.
    return (FragmentSelectPhotoOptionBinding)bind(component, view, R.layout.fragment_select_photo_option);
  }
}

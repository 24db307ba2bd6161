/*
 * Wraps a layout whose root is a single TextView, exposing that root both through getRoot and as
 * the title field. Both inflate overloads end in bind, which does the cast.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravik.ikano.store.R;

/**
 * <p>The Android data binding class for R.layout.category_subcategory_item.
 * <p>Concrete type is {@link android.widget.TextView}.
 */
public final class CategorySubcategoryItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * <p>A public field for
   * {@link #rootView reference to the root view}.
   */
  @NonNull
  public final TextView title;

  private CategorySubcategoryItemBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySubcategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySubcategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout root itself rather
    // than the parent. Attaching happens afterwards through addView, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.category_subcategory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySubcategoryItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root and title are the same TextView instance, so one cast serves both fields. A root of
    // any other type throws ClassCastException here.
    TextView title = (TextView) rootView;

    return new CategorySubcategoryItemBinding((TextView) rootView, title);
  }
}

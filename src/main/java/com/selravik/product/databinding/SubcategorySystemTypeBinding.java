/*
 * Binds the subcategory_system_type resource, whose LinearLayout root carries a required title
 * TextView and an icon and subtitle that may be missing. bind looks up all three and keeps the
 * optional ones even when they are null. It raises the missing-ID error only when the title is
 * absent. The inflate overloads produce a root and delegate to bind.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class SubcategorySystemTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no subcategory_icon view, so callers must check it before
   * use.
   */
  @Nullable
  public final ImageView subcategoryIcon;

  /**
   * Null when the layout has no subcategory_title view, so null-check it like the icon.
   */
  @Nullable
  public final TextView subcategoryTitle;

  @NonNull
  public final TextView title;

  private SubcategorySystemTypeBinding(@NonNull LinearLayout rootView,
      @Nullable ImageView subcategoryIcon, @Nullable TextView subcategoryTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.subcategoryIcon = subcategoryIcon;
    this.subcategoryTitle = subcategoryTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcategorySystemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcategorySystemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives this layout's root, not the parent;
    // attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.subcategory_system_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcategorySystemTypeBinding bind(@NonNull View rootView) {
    // Only the title is required; the icon and subcategory title may be absent.
    int id;
    missingId: {
      // The optional lookups never assign id, so a failure report can name only R.id.title.
      ImageView subcategoryIcon = ViewBindings.findChildViewById(rootView, R.id.subcategory_icon);

      TextView subcategoryTitle = ViewBindings.findChildViewById(rootView, R.id.subcategory_title);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SubcategorySystemTypeBinding((LinearLayout) rootView, subcategoryIcon,
          subcategoryTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_cart_empty_view layout, whose ConstraintLayout root contains a single required
 * text view. inflate creates the tree and calls bind, which looks up only emptyText. It then
 * builds the binding, or throws a NullPointerException naming the id when that view is absent.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class LayoutCartEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * The same object as rootView, filled by the cast in bind, so there is no separate container
   * beneath the root.
   */
  @NonNull
  public final ConstraintLayout shoppingCartEmpty;

  private LayoutCartEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull ConstraintLayout shoppingCartEmpty) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.shoppingCartEmpty = shoppingCartEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attaching, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cart_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast comes after the emptyText lookup, so a missing text view is reported before a
      // root of the wrong type could raise ClassCastException.
      ConstraintLayout shoppingCartEmpty = (ConstraintLayout) rootView;

      return new LayoutCartEmptyViewBinding((ConstraintLayout) rootView, emptyText,
          shoppingCartEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the welcome layout's views: a RelativeLayout root, a nested binding
 * for the fixed part, a next button and a linear variable part. Both inflate methods end in bind,
 * which looks up each child by id and throws as soon as one is absent.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FirstUserExpFixedPartBinding fixedPart;

  @NonNull
  public final Button next;

  @NonNull
  public final LinearLayout variablePart;

  private FragmentWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FirstUserExpFixedPartBinding fixedPart, @NonNull Button next,
      @NonNull LinearLayout variablePart) {
    this.rootView = rootView;
    this.fixedPart = fixedPart;
    this.next = next;
    this.variablePart = variablePart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout parameters, then adds the
    // view by hand. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view that was not found.
    missingId: {
      id = R.id.fixed_part;
      View fixedPart = ViewBindings.findChildViewById(rootView, id);
      if (fixedPart == null) {
        break missingId;
      }
      FirstUserExpFixedPartBinding binding_fixedPart = FirstUserExpFixedPartBinding.bind(fixedPart);

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.variable_part;
      LinearLayout variablePart = ViewBindings.findChildViewById(rootView, id);
      if (variablePart == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new FragmentWelcomeBinding((RelativeLayout) rootView, binding_fixedPart, next,
          variablePart);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

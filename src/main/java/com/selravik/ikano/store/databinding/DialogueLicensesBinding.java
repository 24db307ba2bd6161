/*
 * Wraps a layout that consists of a single WebView with no child views, so the binding only holds
 * and returns that root. The inflate overloads inflate it without attaching and optionally add it
 * to the parent, and bind casts it.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravik.ikano.store.R;

/**
 * <p>The Android data binding class for R.layout.dialogue_licenses.
 * <p>Concrete type is {@link android.webkit.WebView}.
 */
public final class DialogueLicensesBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  private DialogueLicensesBinding(@NonNull WebView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialogue_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueLicensesBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView". A root that
    // is not a WebView throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogueLicensesBinding((WebView) rootView);
  }
}

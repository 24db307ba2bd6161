/*
 * Wraps the content_loading_animation_modal layout in a holder of typed view references. inflate
 * builds the view tree and hands its root to bind, which finds the single Lottie animation child
 * and stores it with the root. The root serves as both rootView and contentLoadingContainer, so
 * the layout root must be a RichLoadingAnimationModalView or the casts in bind throw
 * ClassCastException.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.ui.RichLoadingAnimationModalView;

public final class ContentLoadingAnimationModalBinding implements ViewBinding {
  @NonNull
  private final RichLoadingAnimationModalView rootView;

  @NonNull
  public final LottieAnimationView contentLoading;

  @NonNull
  public final RichLoadingAnimationModalView contentLoadingContainer;

  private ContentLoadingAnimationModalBinding(@NonNull RichLoadingAnimationModalView rootView,
      @NonNull LottieAnimationView contentLoading,
      @NonNull RichLoadingAnimationModalView contentLoadingContainer) {
    this.rootView = rootView;
    this.contentLoading = contentLoading;
    this.contentLoadingContainer = contentLoadingContainer;
  }

  @Override
  @NonNull
  public RichLoadingAnimationModalView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoadingAnimationModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoadingAnimationModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than the
    // parent, while parent still supplies layout params. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.content_loading_animation_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoadingAnimationModalBinding bind(@NonNull View rootView) {
    // A missing child breaks out with the id that was not found.
    int id;
    missingId: {
      id = R.id.content_loading;
      LottieAnimationView contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      // The container is the root view cast again, not a separate child lookup, so both fields
      // hold the same object.
      RichLoadingAnimationModalView contentLoadingContainer = (RichLoadingAnimationModalView) rootView;

      return new ContentLoadingAnimationModalBinding((RichLoadingAnimationModalView) rootView, contentLoading,
          contentLoadingContainer);
    }
    // Turns the numeric id into its resource name, so the message reads like "Missing required
    // view with ID: <package>:id/content_loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

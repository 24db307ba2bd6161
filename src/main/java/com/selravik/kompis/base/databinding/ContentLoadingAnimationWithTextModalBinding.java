/*
 * Wraps the content_loading_animation_with_text_modal layout in a holder of typed view references:
 * inflate builds the tree, and bind finds the animation and message children and keeps them with
 * the root. The root LinearLayout doubles as contentLoadingContainer, so the layout root must be a
 * LinearLayout. Lookups run in a fixed order and stop at the first missing child, which is the one
 * reported in the exception.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selravik.kompis.base.R;

public final class ContentLoadingAnimationWithTextModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView contentLoading;

  @NonNull
  public final LinearLayout contentLoadingContainer;

  @NonNull
  public final TextView contentLoadingMessage;

  private ContentLoadingAnimationWithTextModalBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView contentLoading, @NonNull LinearLayout contentLoadingContainer,
      @NonNull TextView contentLoadingMessage) {
    this.rootView = rootView;
    this.contentLoading = contentLoading;
    this.contentLoadingContainer = contentLoadingContainer;
    this.contentLoadingMessage = contentLoadingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoadingAnimationWithTextModalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoadingAnimationWithTextModalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself; attaching
    // happens by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_loading_animation_with_text_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoadingAnimationWithTextModalBinding bind(@NonNull View rootView) {
    // A missing child breaks out with the id that was not found.
    int id;
    missingId: {
      id = R.id.content_loading;
      LottieAnimationView contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      // The cast runs between the two lookups: a root that is not a LinearLayout fails here with
      // ClassCastException before the message view is searched for, but only after the animation
      // view was found.
      LinearLayout contentLoadingContainer = (LinearLayout) rootView;

      id = R.id.content_loading_message;
      TextView contentLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingMessage == null) {
        break missingId;
      }

      return new ContentLoadingAnimationWithTextModalBinding((LinearLayout) rootView, contentLoading,
          contentLoadingContainer, contentLoadingMessage);
    }
    // Resolves the last tried id to its name, e.g. "<package>:id/content_loading_message" when
    // only the message view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an undo button and its progress bar inside a RelativeLayout root; bind finds the button,
 * then the progress bar, and throws naming the first id that is missing.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class UndoButtonWithProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button undoButton;

  @NonNull
  public final ProgressBar undoProgress;

  private UndoButtonWithProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull Button undoButton, @NonNull ProgressBar undoProgress) {
    this.rootView = rootView;
    this.undoButton = undoButton;
    this.undoProgress = undoProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UndoButtonWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndoButtonWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the return value is the layout root, not parent; a true
    // attachToParent then adds it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.undo_button_with_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UndoButtonWithProgressBinding bind(@NonNull View rootView) {
    int id;
    // If undo_button is absent the progress bar is never searched, and id still names the button
    // for the message below.
    missingId: {
      id = R.id.undo_button;
      Button undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.undo_progress;
      ProgressBar undoProgress = ViewBindings.findChildViewById(rootView, id);
      if (undoProgress == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new UndoButtonWithProgressBinding((RelativeLayout) rootView, undoButton, undoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

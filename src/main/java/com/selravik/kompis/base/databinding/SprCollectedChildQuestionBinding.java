/*
 * Binds a yes or no question layout: a RelativeLayout root containing a LinearLayout container, a
 * title and two buttons. The inflate overloads create the tree and call bind. bind finds the four
 * children by id, the container first and then the no button, the title and the yes button, and
 * throws naming the first one that is missing. The container is looked up as a descendant, so it
 * is a different view from the root.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class SprCollectedChildQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout sprCollectedQuestionContainer;

  @NonNull
  public final Button sprNoChild;

  @NonNull
  public final TextView sprTitle;

  @NonNull
  public final Button sprYesChild;

  private SprCollectedChildQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout sprCollectedQuestionContainer, @NonNull Button sprNoChild,
      @NonNull TextView sprTitle, @NonNull Button sprYesChild) {
    this.rootView = rootView;
    this.sprCollectedQuestionContainer = sprCollectedQuestionContainer;
    this.sprNoChild = sprNoChild;
    this.sprTitle = sprTitle;
    this.sprYesChild = sprYesChild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SprCollectedChildQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SprCollectedChildQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root; when attachToParent is true the
    // root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.spr_collected_child_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SprCollectedChildQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its search, so breaking out leaves the missing view's id for the
    // message; for example, a missing spr_title stops the search before spr_yes_child is tried.
    missingId: {
      id = R.id.spr_collected_question_container;
      LinearLayout sprCollectedQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sprCollectedQuestionContainer == null) {
        break missingId;
      }

      id = R.id.spr_no_child;
      Button sprNoChild = ViewBindings.findChildViewById(rootView, id);
      if (sprNoChild == null) {
        break missingId;
      }

      id = R.id.spr_title;
      TextView sprTitle = ViewBindings.findChildViewById(rootView, id);
      if (sprTitle == null) {
        break missingId;
      }

      id = R.id.spr_yes_child;
      Button sprYesChild = ViewBindings.findChildViewById(rootView, id);
      if (sprYesChild == null) {
        break missingId;
      }

      // The binding is constructed only after all four views were found; the RelativeLayout cast
      // throws ClassCastException for a root of another type.
      return new SprCollectedChildQuestionBinding((RelativeLayout) rootView,
          sprCollectedQuestionContainer, sprNoChild, sprTitle, sprYesChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a yes or no question layout whose LinearLayout root also serves as the question container,
 * with a title and two buttons inside it. bind casts the root first, then resolves spr_no,
 * spr_title and spr_yes by id in that order, and throws naming the first id it cannot find.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class SprCollectedQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sprCollectedQuestionContainer;

  @NonNull
  public final Button sprNo;

  @NonNull
  public final TextView sprTitle;

  @NonNull
  public final Button sprYes;

  private SprCollectedQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sprCollectedQuestionContainer, @NonNull Button sprNo,
      @NonNull TextView sprTitle, @NonNull Button sprYes) {
    this.rootView = rootView;
    this.sprCollectedQuestionContainer = sprCollectedQuestionContainer;
    this.sprNo = sprNo;
    this.sprTitle = sprTitle;
    this.sprYes = sprYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SprCollectedQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SprCollectedQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root LinearLayout itself for bind; attachToParent
    // true then adds it to a parent that has to be non-null.
    View root = inflater.inflate(R.layout.spr_collected_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs before any id lookup, so a root that is not a LinearLayout throws
   * ClassCastException even when all three children exist.
   */
  @NonNull
  public static SprCollectedQuestionBinding bind(@NonNull View rootView) {
    // The root layout is also the question container.
    LinearLayout linearLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.spr_no;
      Button sprNo = ViewBindings.findChildViewById(rootView, id);
      if (sprNo == null) {
        break missingId;
      }

      id = R.id.spr_title;
      TextView sprTitle = ViewBindings.findChildViewById(rootView, id);
      if (sprTitle == null) {
        break missingId;
      }

      id = R.id.spr_yes;
      Button sprYes = ViewBindings.findChildViewById(rootView, id);
      if (sprYes == null) {
        break missingId;
      }

      // linearLayout and the cast root are the same object, so rootView and
      // sprCollectedQuestionContainer both point to the root.
      return new SprCollectedQuestionBinding((LinearLayout) rootView, linearLayout, sprNo, sprTitle,
          sprYes);
    }
    // Only reached through a break, with id holding the first of the three ids whose view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

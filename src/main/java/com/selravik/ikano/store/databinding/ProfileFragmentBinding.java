/*
 * Exposes the views of the profile_fragment layout, a ScrollView root with cards, buttons and text
 * views, as final fields. The inflate overloads create the root without attaching, optionally add
 * it to a parent, and pass it to bind. bind resolves twenty ids one after another, in the same
 * order as the constructor parameters. It returns a binding only when every lookup succeeds;
 * otherwise it throws NullPointerException naming the first id that was not found.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardViewFamily;

  @NonNull
  public final CardView cardViewLoginSignup;

  @NonNull
  public final CardView cardViewSettings;

  @NonNull
  public final ImageView familyCard;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView ikeaFamily;

  @NonNull
  public final Button ikeaFamilyCardButton;

  @NonNull
  public final TextView information;

  @NonNull
  public final LinearLayout llWelcomeUser;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginHeading;

  @NonNull
  public final TextView profileHeading;

  @NonNull
  public final TextView settings;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TextView signUpText;

  @NonNull
  public final LinearLayout signupFamily;

  @NonNull
  public final TextView tvTrackYourOrder;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Typed as plain View, so only View methods are available on it without a cast, and any view
   * class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewTrackYourOrder;

  /**
   * Private, so bind is the only way to obtain an instance. That guarantees every field went
   * through the missing-view check.
   */
  private ProfileFragmentBinding(@NonNull ScrollView rootView, @NonNull CardView cardViewFamily,
      @NonNull CardView cardViewLoginSignup, @NonNull CardView cardViewSettings,
      @NonNull ImageView familyCard, @NonNull TextView forgotPassword, @NonNull TextView ikeaFamily,
      @NonNull Button ikeaFamilyCardButton, @NonNull TextView information,
      @NonNull LinearLayout llWelcomeUser, @NonNull Button loginButton,
      @NonNull TextView loginHeading, @NonNull TextView profileHeading, @NonNull TextView settings,
      @NonNull Button signUpButton, @NonNull TextView signUpText,
      @NonNull LinearLayout signupFamily, @NonNull TextView tvTrackYourOrder,
      @NonNull TextView tvUserName, @NonNull TextView tvWelcome,
      @NonNull View viewTrackYourOrder) {
    this.rootView = rootView;
    this.cardViewFamily = cardViewFamily;
    this.cardViewLoginSignup = cardViewLoginSignup;
    this.cardViewSettings = cardViewSettings;
    this.familyCard = familyCard;
    this.forgotPassword = forgotPassword;
    this.ikeaFamily = ikeaFamily;
    this.ikeaFamilyCardButton = ikeaFamilyCardButton;
    this.information = information;
    this.llWelcomeUser = llWelcomeUser;
    this.loginButton = loginButton;
    this.loginHeading = loginHeading;
    this.profileHeading = profileHeading;
    this.settings = settings;
    this.signUpButton = signUpButton;
    this.signUpText = signUpText;
    this.signupFamily = signupFamily;
    this.tvTrackYourOrder = tvTrackYourOrder;
    this.tvUserName = tvUserName;
    this.tvWelcome = tvWelcome;
    this.viewTrackYourOrder = viewTrackYourOrder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent: the root is neither attached nor given a
    // container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws a NullPointerException at addView. With false,
    // a null parent is accepted.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The block is labelled so any failed lookup can jump straight past the constructor call to
    // the error code below, with id still holding the id just tried.
    missingId: {
      // Twenty lookups follow, ordered alphabetically by id. If card_view_family and settings are
      // both missing, the error names card_view_family, because the chain stops at the first
      // failure.
      id = R.id.card_view_family;
      CardView cardViewFamily = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFamily == null) {
        break missingId;
      }

      id = R.id.card_view_login_signup;
      CardView cardViewLoginSignup = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLoginSignup == null) {
        break missingId;
      }

      id = R.id.card_view_settings;
      CardView cardViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSettings == null) {
        break missingId;
      }

      id = R.id.family_card;
      ImageView familyCard = ViewBindings.findChildViewById(rootView, id);
      if (familyCard == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.ikea_family;
      TextView ikeaFamily = ViewBindings.findChildViewById(rootView, id);
      if (ikeaFamily == null) {
        break missingId;
      }

      id = R.id.ikea_family_card_button;
      // For the typed lookups, a view of another class carrying this id fails with
      // ClassCastException at the assignment, not through the missing-id path.
      Button ikeaFamilyCardButton = ViewBindings.findChildViewById(rootView, id);
      if (ikeaFamilyCardButton == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.ll_welcome_user;
      LinearLayout llWelcomeUser = ViewBindings.findChildViewById(rootView, id);
      if (llWelcomeUser == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_heading;
      TextView loginHeading = ViewBindings.findChildViewById(rootView, id);
      if (loginHeading == null) {
        break missingId;
      }

      id = R.id.profile_heading;
      TextView profileHeading = ViewBindings.findChildViewById(rootView, id);
      if (profileHeading == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.sign_up_text;
      TextView signUpText = ViewBindings.findChildViewById(rootView, id);
      if (signUpText == null) {
        break missingId;
      }

      id = R.id.signup_family;
      LinearLayout signupFamily = ViewBindings.findChildViewById(rootView, id);
      if (signupFamily == null) {
        break missingId;
      }

      id = R.id.tv_track_your_order;
      TextView tvTrackYourOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackYourOrder == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.view_track_your_order;
      // Last lookup; the plain View type means this step cannot fail on the view's class, only on
      // absence.
      View viewTrackYourOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackYourOrder == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share a type
      // (TextView, Button, CardView), so a swap would still compile but wire fields to the wrong
      // views. The cast needs a ScrollView root.
      return new ProfileFragmentBinding((ScrollView) rootView, cardViewFamily, cardViewLoginSignup,
          cardViewSettings, familyCard, forgotPassword, ikeaFamily, ikeaFamilyCardButton,
          information, llWelcomeUser, loginButton, loginHeading, profileHeading, settings,
          signUpButton, signUpText, signupFamily, tvTrackYourOrder, tvUserName, tvWelcome,
          viewTrackYourOrder);
    }
    // Builds the message from the resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the sign_up_fragment layout's views under a RelativeLayout root: two
 * information text views, a LinearLayout group, and the signUpForAccount and signUpForFamily
 * buttons. inflate builds the view tree and passes it to bind, which resolves the five children by
 * id in declaration order. Binding succeeds only if all five exist; otherwise it stops at the
 * first missing one and throws a NullPointerException with that id's resource name, so a partly
 * filled instance is never returned.
 */
package com.selravik.ikano.store.databinding;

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

import com.selravik.ikano.store.R;

public final class SignUpFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ikeaAccountBenefits;

  @NonNull
  public final TextView ikeaCardInfo;

  @NonNull
  public final LinearLayout ikeaFamilyLayout;

  @NonNull
  public final Button signUpForAccount;

  @NonNull
  public final Button signUpForFamily;

  private SignUpFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ikeaAccountBenefits, @NonNull TextView ikeaCardInfo,
      @NonNull LinearLayout ikeaFamilyLayout, @NonNull Button signUpForAccount,
      @NonNull Button signUpForFamily) {
    this.rootView = rootView;
    this.ikeaAccountBenefits = ikeaAccountBenefits;
    this.ikeaCardInfo = ikeaCardInfo;
    this.ikeaFamilyLayout = ikeaFamilyLayout;
    this.signUpForAccount = signUpForAccount;
    this.signUpForFamily = signUpForFamily;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout params declared on the root are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; because the root is added afterwards, a null parent with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.sign_up_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the code below names exactly the
    // view that was missing.
    missingId: {
      id = R.id.ikea_account_benefits;
      TextView ikeaAccountBenefits = ViewBindings.findChildViewById(rootView, id);
      if (ikeaAccountBenefits == null) {
        break missingId;
      }

      id = R.id.ikea_card_info;
      TextView ikeaCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (ikeaCardInfo == null) {
        break missingId;
      }

      id = R.id.ikea_family_layout;
      LinearLayout ikeaFamilyLayout = ViewBindings.findChildViewById(rootView, id);
      if (ikeaFamilyLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_for_account;
      Button signUpForAccount = ViewBindings.findChildViewById(rootView, id);
      if (signUpForAccount == null) {
        break missingId;
      }

      id = R.id.sign_up_for_family;
      Button signUpForFamily = ViewBindings.findChildViewById(rootView, id);
      if (signUpForFamily == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException if the layout's root
      // is another type.
      return new SignUpFragmentBinding((RelativeLayout) rootView, ikeaAccountBenefits, ikeaCardInfo,
          ikeaFamilyLayout, signUpForAccount, signUpForFamily);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

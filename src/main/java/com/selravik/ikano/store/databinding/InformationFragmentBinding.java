package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class InformationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each row field is a nested binding and not a raw view. Its title and content text views are
   * reached through it.
   */
  @NonNull
  public final InformationUnitItemPressedFullBleedBinding buildInformation;

  @NonNull
  public final TextView copyRight;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding eula;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding impressum;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding invoice;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding openSourceDisclaimer;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding privacyPolicy;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding productsRecall;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding termsOfConditions;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding termsOfPurchase;

  /**
   * A plain text view, unlike the rows, so it has no nested binding.
   */
  @NonNull
  public final TextView versionName;

  private InformationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull InformationUnitItemPressedFullBleedBinding buildInformation,
      @NonNull TextView copyRight, @NonNull InformationUnitItemPressedFullBleedBinding eula,
      @NonNull InformationUnitItemPressedFullBleedBinding impressum,
      @NonNull InformationUnitItemPressedFullBleedBinding invoice,
      @NonNull InformationUnitItemPressedFullBleedBinding openSourceDisclaimer,
      @NonNull InformationUnitItemPressedFullBleedBinding privacyPolicy,
      @NonNull InformationUnitItemPressedFullBleedBinding productsRecall,
      @NonNull InformationUnitItemPressedFullBleedBinding termsOfConditions,
      @NonNull InformationUnitItemPressedFullBleedBinding termsOfPurchase,
      @NonNull TextView versionName) {
    this.rootView = rootView;
    this.buildInformation = buildInformation;
    this.copyRight = copyRight;
    this.eula = eula;
    this.impressum = impressum;
    this.invoice = invoice;
    this.openSourceDisclaimer = openSourceDisclaimer;
    this.privacyPolicy = privacyPolicy;
    this.productsRecall = productsRecall;
    this.termsOfConditions = termsOfConditions;
    this.termsOfPurchase = termsOfPurchase;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately, so the
    // inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.information_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break reports the first view that was not found. Later
    // lookups and nested binds do not run.
    missingId: {
      id = R.id.build_information;
      View buildInformation = ViewBindings.findChildViewById(rootView, id);
      if (buildInformation == null) {
        break missingId;
      }
      // The nested bind checks the row's own content and title children. If either is missing, it
      // throws its own exception naming that child, before any later rows are looked up.
      InformationUnitItemPressedFullBleedBinding viewBuildInformation = InformationUnitItemPressedFullBleedBinding.bind(buildInformation);

      id = R.id.copy_right;
      // Plain text views are typed directly by the lookup, so they need no nested bind.
      TextView copyRight = ViewBindings.findChildViewById(rootView, id);
      if (copyRight == null) {
        break missingId;
      }

      id = R.id.eula;
      View eula = ViewBindings.findChildViewById(rootView, id);
      if (eula == null) {
        break missingId;
      }
      // Each row takes two checks: the row view must exist here, and its children must exist
      // inside the nested bind.
      InformationUnitItemPressedFullBleedBinding viewEula = InformationUnitItemPressedFullBleedBinding.bind(eula);

      id = R.id.impressum;
      View impressum = ViewBindings.findChildViewById(rootView, id);
      if (impressum == null) {
        break missingId;
      }
      InformationUnitItemPressedFullBleedBinding viewImpressum = InformationUnitItemPressedFullBleedBinding.bind(impressum);

      id = R.id.invoice;
      View invoice = ViewBindings.findChildViewById(rootView, id);
      if (invoice == null) {
        break missingId;
      }
      InformationUnitItemPressedFullBleedBinding viewInvoice = InformationUnitItemPressedFullBleedBinding.bind(invoice);

      id = R.id.open_source_disclaimer;
      View openSourceDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (openSourceDisclaimer == null) {
        break missingId;
      }
      InformationUnitItemPressedFullBleedBinding viewOpenSourceDisclaimer = InformationUnitItemPressedFullBleedBinding.bind(openSourceDisclaimer);

      id = R.id.privacy_policy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      InformationUnitItemPressedFullBleedBinding viewPrivacyPolicy = InformationUnitItemPressedFullBleedBinding.bind(privacyPolicy);

      id = R.id.products_recall;
      View productsRecall = ViewBindings.findChildViewById(rootView, id);
      if (productsRecall == null) {
        break missingId;
      }
      InformationUnitItemPressedFullBleedBinding viewProductsRecall = InformationUnitItemPressedFullBleedBinding.bind(productsRecall);

      id = R.id.terms_of_conditions;
      View termsOfConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsOfConditions == null) {
        break missingId;
      }
      InformationUnitItemPressedFullBleedBinding viewTermsOfConditions = InformationUnitItemPressedFullBleedBinding.bind(termsOfConditions);

      id = R.id.terms_of_purchase;
      View termsOfPurchase = ViewBindings.findChildViewById(rootView, id);
      if (termsOfPurchase == null) {
        break missingId;
      }
      // This is the last row. Only versionName remains to be checked after it.
      InformationUnitItemPressedFullBleedBinding viewTermsOfPurchase = InformationUnitItemPressedFullBleedBinding.bind(termsOfPurchase);

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // This is reached only when all eleven children were found and every row bound. The root is
      // cast to RelativeLayout, which throws if the layout root has another type.
      return new InformationFragmentBinding((RelativeLayout) rootView, viewBuildInformation,
          copyRight, viewEula, viewImpressum, viewInvoice, viewOpenSourceDisclaimer,
          viewPrivacyPolicy, viewProductsRecall, viewTermsOfConditions, viewTermsOfPurchase,
          versionName);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message. For
    // example, a missing eula row names id/eula.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

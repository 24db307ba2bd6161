/*
 * Holds typed references to a settings screen's views: a FrameLayout root, six child rows each
 * wrapped in its own SettingItemViewWithDividerPaddingBinding, and a RelativeLayout named
 * progressBar. Both inflate overloads end in bind, which looks up every child by id, binds each
 * row's inner name and title views, and calls the private constructor only once all seven are
 * found. A missing view anywhere, including inside a row, stops binding with a
 * NullPointerException that names the id.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class SettingFragmentLbmLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SettingItemViewWithDividerPaddingBinding accountDeletionLayout;

  @NonNull
  public final SettingItemViewWithDividerPaddingBinding countryLayout;

  @NonNull
  public final SettingItemViewWithDividerPaddingBinding languageLayout;

  @NonNull
  public final SettingItemViewWithDividerPaddingBinding logoutLayout;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final SettingItemViewWithDividerPaddingBinding regionLayout;

  @NonNull
  public final SettingItemViewWithDividerPaddingBinding storeLayout;

  private SettingFragmentLbmLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SettingItemViewWithDividerPaddingBinding accountDeletionLayout,
      @NonNull SettingItemViewWithDividerPaddingBinding countryLayout,
      @NonNull SettingItemViewWithDividerPaddingBinding languageLayout,
      @NonNull SettingItemViewWithDividerPaddingBinding logoutLayout,
      @NonNull RelativeLayout progressBar,
      @NonNull SettingItemViewWithDividerPaddingBinding regionLayout,
      @NonNull SettingItemViewWithDividerPaddingBinding storeLayout) {
    this.rootView = rootView;
    this.accountDeletionLayout = accountDeletionLayout;
    this.countryLayout = countryLayout;
    this.languageLayout = languageLayout;
    this.logoutLayout = logoutLayout;
    this.progressBar = progressBar;
    this.regionLayout = regionLayout;
    this.storeLayout = storeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentLbmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params declared on the root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentLbmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false and the root is attached by hand, so the parent still
    // supplies layout params. attachToParent true with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.setting_fragment_lbm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentLbmLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the first missing one. Checks run in field order, so with both country_layout and
    // region_layout absent, only country_layout is reported.
    missingId: {
      id = R.id.account_deletion_layout;
      View accountDeletionLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionLayout == null) {
        break missingId;
      }
      // The row's own bind throws if its name or title is missing, before any later ids are
      // checked.
      SettingItemViewWithDividerPaddingBinding binding_accountDeletionLayout = SettingItemViewWithDividerPaddingBinding.bind(accountDeletionLayout);

      id = R.id.country_layout;
      View countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }
      SettingItemViewWithDividerPaddingBinding binding_countryLayout = SettingItemViewWithDividerPaddingBinding.bind(countryLayout);

      id = R.id.language_layout;
      View languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }
      SettingItemViewWithDividerPaddingBinding binding_languageLayout = SettingItemViewWithDividerPaddingBinding.bind(languageLayout);

      id = R.id.logout_layout;
      View logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }
      SettingItemViewWithDividerPaddingBinding binding_logoutLayout = SettingItemViewWithDividerPaddingBinding.bind(logoutLayout);

      // This id is looked up as a RelativeLayout and kept without a nested binding, unlike the six
      // rows.
      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.region_layout;
      View regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }
      SettingItemViewWithDividerPaddingBinding binding_regionLayout = SettingItemViewWithDividerPaddingBinding.bind(regionLayout);

      id = R.id.store_layout;
      View storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }
      SettingItemViewWithDividerPaddingBinding binding_storeLayout = SettingItemViewWithDividerPaddingBinding.bind(storeLayout);

      // The root is cast to FrameLayout, so a different root type in the layout raises
      // ClassCastException here, after all lookups have succeeded.
      return new SettingFragmentLbmLayoutBinding((FrameLayout) rootView,
          binding_accountDeletionLayout, binding_countryLayout, binding_languageLayout,
          binding_logoutLayout, progressBar, binding_regionLayout, binding_storeLayout);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the QR code screen's layout to typed view fields and one bindable view model slot. The
 * static factories pass the activity_generate_qr layout id to the data binding base class, which
 * creates the concrete subclass. That subclass implements setViewModel, while getViewModel reads
 * back mViewModel.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.kompis.scanGo.viewmodel.GenerateQRCodeViewModel;

public abstract class ActivityGenerateQrBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RichProgressAnimation loading;

  @NonNull
  public final TextView paymentInstructions;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView scanInstruction;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvSubtotal;

  @Bindable
  protected GenerateQRCodeViewModel mViewModel;

  /**
   * Twelve views arrive in a fixed order that the concrete subclass must follow. Many share the
   * TextView, ImageView or LinearLayout types, so a swapped argument would still compile but bind
   * the wrong view.
   */
  protected ActivityGenerateQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar, ConstraintLayout clContent, TextView itemCount, ImageView ivClose,
      LinearLayout llLoading, RichProgressAnimation loading, TextView paymentInstructions,
      ImageView qrCodeImage, TextView scanInstruction, TextView toolbarTitle,
      MaterialToolbar topAppBar, TextView tvSubtotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.clContent = clContent;
    this.itemCount = itemCount;
    this.ivClose = ivClose;
    this.llLoading = llLoading;
    this.loading = loading;
    this.paymentInstructions = paymentInstructions;
    this.qrCodeImage = qrCodeImage;
    this.scanInstruction = scanInstruction;
    this.toolbarTitle = toolbarTitle;
    this.topAppBar = topAppBar;
    this.tvSubtotal = tvSubtotal;
  }

  /**
   * Left abstract so the concrete subclass decides how a new model is applied. The parameter may
   * be null.
   */
  public abstract void setViewModel(@Nullable GenerateQRCodeViewModel viewModel);

  @Nullable
  public GenerateQRCodeViewModel getViewModel() {
    // Returns the model last stored, or null if none has been set, so callers must handle null.
    return mViewModel;
  }

  @NonNull
  public static ActivityGenerateQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root and attachToRoot play the same role as parent and
    // attachToParent in the other bindings.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenerateQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGenerateQrBinding>inflateInternal(inflater, R.layout.activity_generate_qr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGenerateQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenerateQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The no-parent form always creates a detached root, which the caller must attach, for example
    // with setContentView.
    return ViewDataBinding.<ActivityGenerateQrBinding>inflateInternal(inflater, R.layout.activity_generate_qr, null, false, component);
  }

  public static ActivityGenerateQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGenerateQrBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result, relying on the view having been inflated from
    // activity_generate_qr.
    return (ActivityGenerateQrBinding)bind(component, view, R.layout.activity_generate_qr);
  }
}

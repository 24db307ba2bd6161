/*
 * Declares the data-bound form of R.layout.family_card_qr, with eight view references (four plain
 * Views, three TextViews and an ImageView named code) plus a family variable.
 * FamilyCardBindingImpl includes this layout and calls setFamily with its own model during its
 * executeBindings pass. The static inflate and bind overloads resolve through ViewDataBinding with
 * this layout's ID. When no component is given, they use DataBindingUtil's default component.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.user.FamilyCardViewModel;

public abstract class FamilyCardQrBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundBottom;

  @NonNull
  public final View backgroundTop;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final View cardShape;

  @NonNull
  public final ImageView code;

  @NonNull
  public final View familyLine;

  @NonNull
  public final TextView labelFamily;

  /**
   * Read by getFamily and written only by the subclass's setFamily. The including family card
   * binding calls that setter whenever its own flags under mask 0x3 are dirty.
   */
  @Bindable
  protected FamilyCardViewModel mFamily;

  /**
   * The subclass locates the views from the layout and passes them in; this constructor only
   * stores them alongside the base binding state.
   */
  protected FamilyCardQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundBottom, View backgroundTop, TextView cardName, TextView cardNumber,
      View cardShape, ImageView code, View familyLine, TextView labelFamily) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundBottom = backgroundBottom;
    this.backgroundTop = backgroundTop;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cardShape = cardShape;
    this.code = code;
    this.familyLine = familyLine;
    this.labelFamily = labelFamily;
  }

  /**
   * Left abstract so the implementing subclass can register and mark the model.
   * FamilyCardBindingImpl passes it the model it holds, which may be null.
   */
  public abstract void setFamily(@Nullable FamilyCardViewModel family);

  @Nullable
  public FamilyCardViewModel getFamily() {
    return mFamily;
  }

  @NonNull
  public static FamilyCardQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCardQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.family_card_qr and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FamilyCardQrBinding>inflateInternal(inflater, R.layout.family_card_qr, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyCardQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCardQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This path has no parent and does not attach, so the returned root must be placed by the
    // caller.
    return ViewDataBinding.<FamilyCardQrBinding>inflateInternal(inflater, R.layout.family_card_qr, null, false, component);
  }

  public static FamilyCardQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyCardQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind creates the binding registered for R.layout.family_card_qr over the view. The
    // cast assumes it is a subclass of this type.
    return (FamilyCardQrBinding)bind(component, view, R.layout.family_card_qr);
  }
}

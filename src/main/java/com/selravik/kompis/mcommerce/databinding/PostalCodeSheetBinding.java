/*
 * Declares the typed view holder for the postal-code sheet layout: it keeps the seven bound views
 * as non-null final fields and the current PostalCodeViewModel in a bindable field. The inflate
 * overloads build an instance from R.layout.postal_code_sheet, and the bind overloads wrap a view
 * already inflated from that layout. The subclass implements setPostalCode to store the model and
 * schedule a rebind, and getPostalCode reads the stored field back.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.deliveryprice.viewmodel.PostalCodeViewModel;

public abstract class PostalCodeSheetBinding extends ViewDataBinding {
    @NonNull
    public final Button calculateDeliveryPriceButton;
    @NonNull
    public final TextInputEditText postalCodeEditText;
    @NonNull
    public final TextView postalCodeErrorTextView;
    @NonNull
    public final FrameLayout postalCodeFeedback;
    @NonNull
    public final TextView postalCodeHelpUrl;
    @NonNull
    public final TextInputLayout postalCodeInputLayout;
    @NonNull
    public final ProgressBar postalCodeProgressBar;
    /**
     * Null until setPostalCode is called, and written only by the subclass's setter.
     */
    @Bindable
    protected PostalCodeViewModel mPostalCode;

    /**
     * The base class only stores the views it is given, so each argument must be the matching view
     * from postal_code_sheet, already located by the subclass.
     */
    protected PostalCodeSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button calculateDeliveryPriceButton, TextInputEditText postalCodeEditText, TextView postalCodeErrorTextView, FrameLayout postalCodeFeedback, TextView postalCodeHelpUrl, TextInputLayout postalCodeInputLayout, ProgressBar postalCodeProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calculateDeliveryPriceButton = calculateDeliveryPriceButton;
        this.postalCodeEditText = postalCodeEditText;
        this.postalCodeErrorTextView = postalCodeErrorTextView;
        this.postalCodeFeedback = postalCodeFeedback;
        this.postalCodeHelpUrl = postalCodeHelpUrl;
        this.postalCodeInputLayout = postalCodeInputLayout;
        this.postalCodeProgressBar = postalCodeProgressBar;
    }

    /**
     * Implementations store the model and mark the binding dirty so the next bind pass rereads
     * every observable it exposes; passing null leaves the views with default values and no
     * listeners.
     */
    public abstract void setPostalCode(@Nullable PostalCodeViewModel postalCode);

    @Nullable
    public PostalCodeViewModel getPostalCode() {
        return mPostalCode;
    }

    @NonNull
    public static PostalCodeSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostalCodeSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PostalCodeSheetBinding>inflateInternal(inflater, R.layout.postal_code_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static PostalCodeSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostalCodeSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PostalCodeSheetBinding>inflateInternal(inflater, R.layout.postal_code_sheet, null, false, component);
    }

    /**
     * The view must come from postal_code_sheet, since the result is cast to this binding type.
     */
    public static PostalCodeSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PostalCodeSheetBinding bind(@NonNull View view, @Nullable Object component) {
        return (PostalCodeSheetBinding) bind(component, view, R.layout.postal_code_sheet);
    }
}

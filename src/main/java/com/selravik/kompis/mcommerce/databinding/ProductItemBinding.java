/*
 * Holds the eleven views of the product_item layout and the ProductViewModel bound to it. Static
 * factories either inflate that layout or bind a view already inflated from it. Each factory goes
 * through the ViewDataBinding base keyed by R.layout.product_item. The subclass finds the views,
 * passes them to the constructor and implements setProduct.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ProductViewModel;

/**
 * Base binding for product_item. The concrete binding fills the views from its mapped bindings
 * array and implements the setters.
 */
public abstract class ProductItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView discountPriceText;

    @NonNull
    public final LinearLayout previousPriceLayout;

    @NonNull
    public final TextView previousPriceText;

    @NonNull
    public final TextView previousPriceValue;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final TextView priceValue;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final LinearLayout productLayout;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productType;

    @NonNull
    public final ImageView toggleWhatIsThis;

    /**
     * The model last passed to setProduct, which getProduct returns as is. It is null until a
     * subclass stores one.
     */
    @Bindable
    protected ProductViewModel mProduct;

    /**
     * Parameters come in alphabetical order of field name, matching the assignments below. Many
     * share a type, such as the TextViews or the LinearLayouts, so a subclass that passes two of
     * them in swapped order wires the wrong views with no compile error.
     */
    protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView discountPriceText,
            LinearLayout previousPriceLayout,
            TextView previousPriceText,
            TextView previousPriceValue,
            LinearLayout priceLayout,
            TextView priceValue,
            ImageView productImage,
            LinearLayout productLayout,
            TextView productName,
            TextView productType,
            ImageView toggleWhatIsThis) {
        // Passes the component, root and observable slot count to the base before the view fields
        // are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.discountPriceText = discountPriceText;
        this.previousPriceLayout = previousPriceLayout;
        this.previousPriceText = previousPriceText;
        this.previousPriceValue = previousPriceValue;
        this.priceLayout = priceLayout;
        this.priceValue = priceValue;
        this.productImage = productImage;
        this.productLayout = productLayout;
        this.productName = productName;
        this.productType = productType;
        this.toggleWhatIsThis = toggleWhatIsThis;
    }

    /**
     * The concrete binding decides how a new model is stored, which of its properties are observed
     * and when the views refresh.
     */
    public abstract void setProduct(@Nullable ProductViewModel product);

    @Nullable
    public ProductViewModel getProduct() {
        return mProduct;
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass the default DataBindingComponent held by
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root only supplies layout parameters, and the caller adds the
        // returned view itself.
        return ViewDataBinding.<ProductItemBinding>inflateInternal(inflater, R.layout.product_item, root, attachToRoot, component);
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the item gets no parent layout parameters
        // until it is added, for example by a list.
        return ViewDataBinding.<ProductItemBinding>inflateInternal(inflater, R.layout.product_item, null, false, component);
    }

    public static ProductItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from product_item, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by R.layout.product_item, so a view from another layout does not
        // yield a ProductItemBinding.
        return (ProductItemBinding) bind(component, view, R.layout.product_item);
    }
}

/*
 * Binds one ProductViewModel to a product row: name, type, image, quantity, current, previous and
 * discount price, a delivery counter and an icon that shows or hides an explanatory text. Each
 * change path sets a bit in mDirtyFlags and requests a rebind: setProduct sets 0x2, a change of
 * the model's showWhatIsThis ObservableBoolean sets 0x1 through onFieldChange, and invalidateAll
 * sets 0x4. executeBindings later takes and clears the flags under the instance lock, then pushes
 * only the view properties that the set bits cover. Bit 0x4 also applies the strike-through on the
 * previous price.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.base.databindings.ImageViewBindings;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ProductViewModel;
import com.selravik.kompis.shoppinglist.bindings.TextViewBindings;

/**
 * Concrete binding for the product row; the view fields and mProduct it uses are inherited from
 * ProductItemBinding.
 */
public class ProductItemBindingImpl extends ProductItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions still need binding slots, so these three get
        // slots 13 to 15 in the 16-slot array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_layout, 13);
        sViewsWithIds.put(R.id.price_layout, 14);
        sViewsWithIds.put(R.id.previous_price_text, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView9;
    // listeners
    private OnClickListenerImpl mProductToggleWhatIsThisAndroidViewViewOnClickListener;

    public ProductItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 16-slot array; the casts in the
        // private constructor rely on these slot indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one tracked observable, the showWhatIsThis flag
        // registered in slot 0 during executeBindings.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[6]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (ImageView) bindings[11]
            );
        // Each bound view's marker tag is cleared once the view has been captured.
        this.discountPriceText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.previousPriceLayout.setTag(null);
        this.previousPriceValue.setTag(null);
        this.priceValue.setTag(null);
        this.productImage.setTag(null);
        this.productName.setTag(null);
        this.productType.setTag(null);
        this.toggleWhatIsThis.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills every view, including the
        // strike-through.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both the 0x7 and 0x6 masks in executeBindings, so this one
                // bit refreshes every group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no nested bindings, so any set dirty bit alone means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.product, which tells the caller this layout has
        // no such variable.
        boolean variableSet = true;
        if (BR.product == variableId) {
            setProduct((ProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable ProductViewModel Product) {
        // The field is assigned before the bit is set, so the next executeBindings pass reads the
        // new model.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; changes reported for any other slot are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeProductShowWhatIsThis((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductShowWhatIsThis(ObservableBoolean ProductShowWhatIsThis, int fieldId) {
        // ObservableBoolean.set reports its change as BR._all, so only that id marks the toggle
        // group dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductViewModel productProduct = mProduct;
        int ProductPriceColorValue = 0;
        String ProductQuantityNumber = null;
        int ProductShowDiscountVisibility = 0;
        String ProductWhatIsIncludedProductDeliveryNumberProductTotalNumberOfDeliveries = null;
        int ProductQuantityVisibility = 0;
        boolean ProductPriceNotEmpty = false;
        int ProductTotalNumberOfDeliveriesVisibility = 0;
        String ProductImage = null;
        OnClickListenerImpl productToggleWhatIsThisAndroidViewViewOnClickListener = null;
        String ProductPrice = null;
        String ProductProductType = null;
        String ProductRegularPrice = null;
        int ProductShowWhatIsThisVisibility = 0;
        int ProductDiscountTextI = 0;
        Drawable AppCompatResourcesgetDrawableToggleWhatIsThisGetContextProductShowWhatIsThisDrawableRoundHighlightOffDrawableRoundHelpOutline = null;
        String ProductName = null;

        // Bit 0x1 alone, from a toggle of showWhatIsThis, skips the inner 0x6 block and recomputes
        // only the toggle icon and explanatory text.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                int ProductQuantity = 0;
                int ProductDeliveryNumber = 0;
                int ProductPriceColor = 0;
                int ProductTotalNumberOfDeliveries = 0;
                boolean ProductShowDiscount = false;
                // With a null model every value keeps its default: quantity 0, deliveries 0, null
                // strings and false flags.
                if (productProduct != null) {
                    // read Product.quantity
                    ProductQuantity = productProduct.getQuantity();
                    // read Product.price
                    ProductPrice = productProduct.getPrice();
                    // read Product.productName
                    ProductName = productProduct.getProductName();
                    // read Product.priceColor
                    ProductPriceColor = productProduct.getPriceColor();
                    // read Product.image
                    ProductImage = productProduct.getImage();
                    // read Product.productType
                    ProductProductType = productProduct.getProductType();
                    // read Product.totalNumberOfDeliveries
                    ProductTotalNumberOfDeliveries = productProduct.getTotalNumberOfDeliveries();
                    // read Product.showDiscount
                    ProductShowDiscount = productProduct.isShowDiscount();
                    // read Product.regularPrice
                    ProductRegularPrice = productProduct.getRegularPrice();
                    // read (Product::toggleWhatIsThis)
                    if (mProductToggleWhatIsThisAndroidViewViewOnClickListener == null) {
                        // The listener object is created once and reused; setValue points it at
                        // the current model.
                        mProductToggleWhatIsThisAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns null for a null model, which leaves the toggle view without
                    // a click listener.
                    productToggleWhatIsThisAndroidViewViewOnClickListener = mProductToggleWhatIsThisAndroidViewViewOnClickListener.setValue(productProduct);
                    // read Product.deliveryNumber
                    ProductDeliveryNumber = productProduct.getDeliveryNumber();
                    // read Product.discountText
                    ProductDiscountTextI = productProduct.getDiscountText();
                }
                // These branch bits go only into the local copy; of all the branch bits set in
                // this method, only 0x10000 is tested later.
                dirtyFlags |= ProductShowDiscount ? 0x1000L : 0x800L;
                // read String.valueOf(Product.quantity)
                ProductQuantityNumber = String.valueOf(ProductQuantity);
                // read StringUtil.isEmpty(Product.price)
                boolean ProductPriceEmpty = StringUtil.isEmpty(ProductPrice);
                // read getRoot().getContext().getResources().getColor(Product.priceColor)
                ProductPriceColorValue = getRoot().getContext().getResources().getColor(ProductPriceColor);
                // read Product.showDiscount ? View.VISIBLE : View.GONE
                ProductShowDiscountVisibility = ProductShowDiscount ? View.VISIBLE : View.GONE;
                // read mboundView10.getResources().getString(R.string.what_is_included_part, Product.deliveryNumber, Product.totalNumberOfDeliveries)
                ProductWhatIsIncludedProductDeliveryNumberProductTotalNumberOfDeliveries = mboundView10.getResources().getString(R.string.what_is_included_part, ProductDeliveryNumber, ProductTotalNumberOfDeliveries);
                // The quantity text shows only above 1: a quantity of 1 gives GONE, and 3 gives
                // VISIBLE with the text "3".
                dirtyFlags |= ProductQuantity > 1 ? 0x10L : 0x8L;
                dirtyFlags |= ProductTotalNumberOfDeliveries > 1 ? 0x100L : 0x80L;
                // read (Product.quantity) > (1) ? View.VISIBLE : View.GONE
                ProductQuantityVisibility = ProductQuantity > 1 ? View.VISIBLE : View.GONE;
                ProductPriceNotEmpty = !ProductPriceEmpty;
                // read (Product.totalNumberOfDeliveries) > (1) ? View.VISIBLE : View.GONE
                ProductTotalNumberOfDeliveriesVisibility = ProductTotalNumberOfDeliveries > 1 ? View.VISIBLE : View.GONE;
                // marks that Product.showPrice has to be read
                dirtyFlags |= ProductPriceNotEmpty ? 0x10000L : 0x8000L;
            }
            // read Product.showWhatIsThis
            ObservableBoolean productShowWhatIsThis = null;
            if (productProduct != null) {
                productShowWhatIsThis = productProduct.getShowWhatIsThis();
            }
            // Moves the slot 0 listener to the current model's flag; a toggle on a previously
            // bound model then no longer dirties this binding, and null drops the registration.
            updateRegistration(0, productShowWhatIsThis);
            // read Product.showWhatIsThis.get()
            boolean ProductShowWhatIsThis = productShowWhatIsThis == null ? false : productShowWhatIsThis.get();
            dirtyFlags |= ProductShowWhatIsThis ? 0x440L : 0x220L;
            // read AppCompatResources.getDrawable(getContext(), Product.showWhatIsThis.get() ? R.drawable.round_highlight_off : R.drawable.round_help_outline)
            AppCompatResourcesgetDrawableToggleWhatIsThisGetContextProductShowWhatIsThisDrawableRoundHighlightOffDrawableRoundHelpOutline = AppCompatResources.getDrawable(toggleWhatIsThis.getContext(), ProductShowWhatIsThis ? R.drawable.round_highlight_off : R.drawable.round_help_outline);
            // read Product.showWhatIsThis.get() ? View.VISIBLE : View.GONE
            ProductShowWhatIsThisVisibility = ProductShowWhatIsThis ? View.VISIBLE : View.GONE;
        }
        // read Product.showPrice
        boolean ProductShowPrice = false;
        // Bit 0x10000 is set only in a pass where the model block ran and found a non-empty price.
        if ((dirtyFlags & 0x10000L) != 0 && productProduct != null) {
            ProductShowPrice = productProduct.isShowPrice();
        }
        int productPriceProductShowPrice = 0;
        // Example: price "49 kr" with showPrice true gives VISIBLE; an empty price, or showPrice
        // false, gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            // the price is only shown when it is not empty and Product.showPrice is set
            boolean ProductPriceShown = ProductPriceNotEmpty && ProductShowPrice;
            dirtyFlags |= ProductPriceShown ? 0x4000L : 0x2000L;
            productPriceProductShowPrice = ProductPriceShown ? View.VISIBLE : View.GONE;
        }
        // Setters for values read from the model run only on a model change or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
            // discountText is an int, so this overload treats it as a string resource id.
            this.discountPriceText.setText(ProductDiscountTextI);
            this.discountPriceText.setTextColor(ProductPriceColorValue);
            this.discountPriceText.setVisibility(ProductShowDiscountVisibility);
            TextViewBindingAdapter.setText(this.mboundView10, ProductWhatIsIncludedProductDeliveryNumberProductTotalNumberOfDeliveries);
            this.mboundView3.setVisibility(ProductQuantityVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, ProductQuantityNumber);
            this.mboundView9.setVisibility(ProductTotalNumberOfDeliveriesVisibility);
            // The previous-price layout shares the discount visibility, so the old price and the
            // discount text appear together.
            this.previousPriceLayout.setVisibility(ProductShowDiscountVisibility);
            TextViewBindingAdapter.setText(this.previousPriceValue, ProductRegularPrice);
            this.priceValue.setTextColor(ProductPriceColorValue);
            TextViewBindingAdapter.setText(this.priceValue, ProductPrice);
            this.priceValue.setVisibility(productPriceProductShowPrice);
            ImageViewBindings.setImageUrl(this.productImage, ProductImage);
            TextViewBindingAdapter.setText(this.productName, ProductName);
            TextViewBindingAdapter.setText(this.productType, ProductProductType);
            // A null listener here removes the click handler.
            this.toggleWhatIsThis.setOnClickListener(productToggleWhatIsThisAndroidViewViewOnClickListener);
        }
        // Runs for bit 0x1 as well, so toggling updates only the explanatory text and the icon.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView12.setVisibility(ProductShowWhatIsThisVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.toggleWhatIsThis, AppCompatResourcesgetDrawableToggleWhatIsThisGetContextProductShowWhatIsThisDrawableRoundHighlightOffDrawableRoundHelpOutline);
        }
        // Only invalidateAll sets bit 0x4, so the strike-through is applied on full refreshes and
        // not on each setProduct.
        if ((dirtyFlags & 0x4L) != 0) {

                TextViewBindings.textStrike(this.previousPriceValue, true);
        }
    }
    /**
     * Forwards clicks to toggleWhatIsThis on whichever model setValue last stored; being static,
     * it holds no reference to the binding.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ProductViewModel value;
        public OnClickListenerImpl setValue(ProductViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Once attached, value is non-null, because setValue returns null instead of this when
            // given null.
            this.value.toggleWhatIsThis(arg0); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

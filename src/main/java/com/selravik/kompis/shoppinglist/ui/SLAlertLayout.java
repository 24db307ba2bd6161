package com.selravik.kompis.shoppinglist.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selravik.kompis.shoppinglist.databinding.ShoppingAlertItemBinding;
import com.selravik.kompis.shoppinglist.R;

/**
 * Alert row of the shopping list: tells how many products in it have a new price.
 */
public class SLAlertLayout extends FrameLayout {

    public SLAlertLayout(final Context context) {
        this(context, null);
    }

    public SLAlertLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The row shows only for a positive count.
     */
    public void updateAlertView(final Context context, final int updatedPriceProducts) {
        ShoppingAlertItemBinding binding = ShoppingAlertItemBinding.bind(this);
        setVisibility(updatedPriceProducts > 0 ? View.VISIBLE : View.GONE);
        binding.alertDiscontinued.setVisibility(View.GONE);
        binding.alertUpdatedPrice.setVisibility(View.VISIBLE);
        binding.alertText.setText(context.getResources().getQuantityString(
                R.plurals.updated_price_products, updatedPriceProducts, updatedPriceProducts));
    }
}

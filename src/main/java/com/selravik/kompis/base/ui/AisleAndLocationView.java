package com.selravik.kompis.base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.products.RetailProductLocation;
import com.selravik.kompis.base.products.service.ProductService;

/**
 * Shows where an item stands in the store's self-serve area: its aisle and its location. A part
 * without a value is hidden, and the whole view when neither has one.
 */
public class AisleAndLocationView extends LinearLayout {

    /** Sales method of items the customer picks up in the self-serve area. */
    private static final String SALES_METHOD_SELF_SERVE = "1";
    /** Opacity of a collected item's row. */
    private static final float COLLECTED_ALPHA = 0.5f;

    private View mAisle;
    private TextView mAisleValue;
    private View mLocation;
    private TextView mLocationValue;

    public AisleAndLocationView(final Context context) {
        super(context);
    }

    public AisleAndLocationView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public AisleAndLocationView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAisle = findViewById(R.id.aisle);
        mAisleValue = findViewById(R.id.aisle_value);
        mLocation = findViewById(R.id.location);
        mLocationValue = findViewById(R.id.location_value);
    }

    /**
     * Shows the item's aisle and location.
     */
    public void update(final RetailProductLocation item) {
        if (item == null) {
            clearAisleAndLocationText();
            return;
        }
        String aisle = item.getAisle();
        String location = item.getLocation();
        show(mAisle, mAisleValue, aisle);
        show(mLocation, mLocationValue, location);
        setVisibility(TextUtils.isEmpty(aisle) && TextUtils.isEmpty(location) ? GONE : VISIBLE);
    }

    /**
     * Shows the aisle and location of a self-serve item that the store has in stock, and hides the
     * view for any other item.
     */
    public void updateLocation(final RetailProductLocation item, final ProductService.STOCK_STATUS stockStatus,
                               final String salesMethodCode) {
        boolean inStock = stockStatus == ProductService.STOCK_STATUS.IN_STOCK || stockStatus == ProductService.STOCK_STATUS.LOW_STOCK;
        if (SALES_METHOD_SELF_SERVE.equals(salesMethodCode) && inStock) {
            update(item);
        } else {
            clearAisleAndLocationText();
        }
    }

    /**
     * Hides the view and keeps its text.
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Dims the view while the item is collected, as the rest of its row.
     */
    public void updateCollectedState(final RetailProductLocation item, final boolean collected) {
        setAlpha(collected ? COLLECTED_ALPHA : 1f);
    }

    /**
     * Empties and hides the view.
     */
    public void clearAisleAndLocationText() {
        show(mAisle, mAisleValue, null);
        show(mLocation, mLocationValue, null);
        setVisibility(GONE);
    }

    private static void show(@Nullable final View row, @Nullable final TextView value, @Nullable final String text) {
        if (value != null) {
            value.setText(text);
        }
        if (row != null) {
            row.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }
}

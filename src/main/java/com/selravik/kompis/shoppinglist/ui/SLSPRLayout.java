package com.selravik.kompis.shoppinglist.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.selravik.storeapp.scanandshop.adapter.ui.SPRLayout;

/**
 * Child row (a part of a product) in the shopping list and in a product's "what is included"
 * list: the scan-and-shop child row, which spr_child_item_layout inflates for both lists.
 */
public class SLSPRLayout extends SPRLayout {

    public SLSPRLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public SLSPRLayout(final Context context) {
        this(context, null);
    }

    public SLSPRLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
}

/*
 * Fills the "included" fold-out of a product page with one row per child item and adds a
 * sold-separately block drawn from the good-to-know entries, showing the chunk row when either has
 * content. init clears the fold-out, inflates the child rows and then always runs
 * setSoldSeparately. toggleView later expands the fold-out and, half a second on, scrolls the host
 * scroll view so the chunk sits just below the status bar. setContentLayout must be called before
 * toggleView, and the context must be an Activity for that scroll to work.
 */
package com.selravik.product.view.funkychunks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemGoodToKnow;
import com.selravik.kompis.base.products.model.RetailItemGoodToKnowList;
import com.selravik.kompis.shoppinglist.ui.SLSPRLayout;
import com.selravik.product.R;

import java.util.List;

class WhatToIncludeChunk extends ExpandableChunk {
    private static final String CHUNK_WHAT_INCLUDE = "CHUNK_WHAT_INCLUDE";
    /**
     * Matched case-insensitively against each entry's English type name, so the selection does not
     * depend on the display language.
     */
    private static final String SOLD_SEPARATELY = "Sold separately";
    /**
     * Scroll container moved by toggleView's delayed scroll; supplied through setContentLayout and
     * dereferenced without a check.
     */
    private NestedScrollView mContentLayout;

    WhatToIncludeChunk(Context mContext, View prodFlipperView, LinearLayout prodFoldOutView) {
        super(mContext, false, prodFlipperView, prodFoldOutView);
    }

    @Override
    protected int getTitleRes() {
        return R.string.included;
    }

    @Override
    protected String getStateKey() {
        return CHUNK_WHAT_INCLUDE;
    }

    /**
     * Only ever expands: an already expanded chunk stays expanded but is still scrolled into
     * place, while a row that is not visible returns at once with no scroll.
     */
    public boolean toggleView(boolean isT1Item, boolean isAutoClick) {
        if (mFlipperView.getVisibility() == View.VISIBLE) {
            if (!mExpanded) {
                mExpanded = !mExpanded;
                rotate(mExpanded, 500, mExpandedSignifier);
                mFlipperView.setSelected(mExpanded);
                mFoldOutView.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
                // The usage event is recorded only for expansions made with isAutoClick true.
                if (mExpanded && isAutoClick) {
                    UsageTracker.i().funkyChunkExpanded();
                }
            }
        } else {
            return mExpanded;
        }
        // scroll the chunk to the top of the visible area once the expand animation is done
        mHandler.postDelayed(() -> {
            int position[] = new int[2];
            Rect rect = new Rect();
            Window window = ((Activity) mContext).getWindow();
            View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(rect);
            // The top of the visible display frame is taken as the status bar height and
            // subtracted from the view's screen y; for example a view at y 820 with a frame top of
            // 60 scrolls to 760.
            int statusBarHeight = rect.top;

            if (isT1Item) {
                mExpandedSignifier.getLocationOnScreen(position);
            } else {
                mFlipperView.getLocationOnScreen(position);
            }
            mContentLayout.smoothScrollTo(0, position[1] - statusBarHeight);
        }, 500);

        return mExpanded;
    }


    @Override
    public String init(RetailItemCommunication retailItemCommunication, boolean isArticleNumber) {
        // empty the linear layout view
        mFoldOutView.removeAllViews();
        // Passes only when a child list exists and holds at least one child.
        if (retailItemCommunication.getRetailItemCommChildList() != null
                && (retailItemCommunication.getRetailItemCommChildList() == null
                || !retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().isEmpty())) {
            if (RetailItemCommunicationUtil.hasChildItems(retailItemCommunication)) {
                List<RetailItemCommChild> retailItemCommChildList = RetailItemCommunicationUtil.getChildItems(retailItemCommunication);
                String body = "";
                showInfoView(mContext.getString(R.string.what_included), body);

                for (RetailItemCommChild child : retailItemCommChildList) {
                    // Inflating against mFoldOutView with attach set to false gives each row the
                    // parent's layout params, while the explicit addView keeps the rows in
                    // child-list order.
                    SLSPRLayout spr = (SLSPRLayout) LayoutInflater.from(mContext).inflate(R.layout.spr_child_item_layout, mFoldOutView, false);
                    spr.updateData(retailItemCommunication, child, isArticleNumber);
                    mFoldOutView.addView(spr);
                }
                mFlipperView.setVisibility(View.VISIBLE);
                mFoldOutView.requestLayout();
            }
            // Sold-separately text is added whether or not child rows were shown, so it alone can
            // make the row visible.
            setSoldSeparately(retailItemCommunication);
        } else {
            mFlipperView.setVisibility(View.GONE);
            setSoldSeparately(retailItemCommunication);
        }
        return null;
    }

    public void setContentLayout(NestedScrollView contentLayout) {
        this.mContentLayout = contentLayout;
    }

    private void setSoldSeparately(RetailItemCommunication retailItemCommunication) {

        RetailItemGoodToKnowList retailItemGoodToKnowList = retailItemCommunication.getRetailItemGoodToKnowList();
        if (retailItemGoodToKnowList == null) return;

        List<RetailItemGoodToKnow> retailItemGoodToKnow = retailItemGoodToKnowList.getRetailItemGoodToKnow();
        if (retailItemGoodToKnow.isEmpty()) return;

        StringBuffer body = new StringBuffer();
        for (RetailItemGoodToKnow each : retailItemGoodToKnow) {
            // equalsIgnoreCase called on the constant returns false for a null type name, so such
            // entries are skipped; entries typed "Sold separately" and "Care" keep only the first
            // entry's text, followed by a newline.
            if (SOLD_SEPARATELY.equalsIgnoreCase(each.getGoodToKnowTypeNameEn())) {
                body.append(each.getGoodToKnowText()).append('\n');
            }
        }
        if (!TextUtils.isEmpty(body)) {
            showInfoView(mContext.getString(R.string.sold_seperately), body.toString());
            mFlipperView.setVisibility(View.VISIBLE);
        }
    }
}

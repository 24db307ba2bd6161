package com.selravik.product.view.funkychunks;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.product.R;

/**
 * A chunk whose title view opens and closes its fold-out view. The title view holds the title
 * (R.id.product_details_item_title) and the sign that turns when it opens (R.id.expand_icon). The title view carries the
 * chunk's index as its tag, which the list's click listener reads.
 */
abstract class ExpandableChunk extends AnimatableChunk {

    private static final int ROTATE_DURATION = 300;

    protected final View mFlipperView;
    protected final LinearLayout mFoldOutView;
    protected final View mExpandedSignifier;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected boolean mExpanded;

    ExpandableChunk(Context context, boolean expanded, View flipperView, LinearLayout foldOutView) {
        super(context);
        mFlipperView = flipperView;
        mFoldOutView = foldOutView;
        mExpanded = expanded;
        mExpandedSignifier = flipperView.findViewById(R.id.expand_icon);
        TextView title = flipperView.findViewById(R.id.product_details_item_title);
        if (title != null) {
            title.setText(getTitleRes());
        }
        mFlipperView.setSelected(mExpanded);
        mFoldOutView.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
        if (mExpanded) {
            rotate(true, 0, mExpandedSignifier);
        }
    }

    protected abstract int getTitleRes();

    /** The key of this chunk's open state in the saved bundle. */
    protected abstract String getStateKey();

    void setOnClickListener(View.OnClickListener listener, int index) {
        mFlipperView.setTag(index);
        mFlipperView.setOnClickListener(listener);
    }

    void toggleView() {
        mExpanded = !mExpanded;
        rotate(mExpanded, ROTATE_DURATION, mExpandedSignifier);
        mFlipperView.setSelected(mExpanded);
        mFoldOutView.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds a block of text under a heading to the fold-out view; an empty heading or text is left
     * out.
     */
    protected void showInfoView(String title, String text) {
        View infoView = LayoutInflater.from(mContext).inflate(R.layout.product_details_chunk_item, mFoldOutView, false);
        TextView titleView = infoView.findViewById(R.id.title);
        TextView detailsView = infoView.findViewById(R.id.details);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        detailsView.setText(text);
        detailsView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        infoView.findViewById(R.id.link).setVisibility(View.GONE);
        mFoldOutView.addView(infoView);
    }

    @Override
    protected Bundle saveState(Bundle outChunkBundle) {
        outChunkBundle.putBoolean(getStateKey(), mExpanded);
        return super.saveState(outChunkBundle);
    }

    @Override
    protected void loadState(Bundle inChunkBundle) {
        if (inChunkBundle.getBoolean(getStateKey(), mExpanded) != mExpanded) {
            toggleView();
        }
        super.loadState(inChunkBundle);
    }
}

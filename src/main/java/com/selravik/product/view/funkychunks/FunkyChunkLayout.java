/*
 * Hosts the product-detail sections as chunks, each bound to a title view and a content layout
 * found by id among this layout's inflated children. onFinishInflate creates seven chunks and
 * keeps them in a list whose index doubles as the click tag. updateView then feeds one
 * RetailItemCommunication to every chunk, passing the good-to-know warning on to the key-feature
 * chunk. On save, each chunk writes into one Bundle wrapped in SavedState; on restore, that Bundle
 * is handed back to each expandable chunk.
 */
package com.selravik.product.view.funkychunks;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.product.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FunkyChunkLayout extends LinearLayout {
    private Context mContext;

    private GoodToKnowChunk mGoodToKnowChunk;
    private MaterialsChunk mMaterialsChunk;
    private KeyFeatureChunk mKeyFeatureChunk;
    private WhatToIncludeChunk mWhatToIncludeChunk;
    private OptionsChunk mOptionsChunk;
    private DocumentsChunk mDocumentsChunk;
    private TechnicalChunk mTechnicalChunk;

    /**
     * Warning text returned by the good-to-know chunk's init.
     */
    private String mWarning = "";
    private RetailItemCommunication mRetailItemCommunication;
    private boolean mFromSL;
    /**
     * Filled in initChunksLayout. An element's index is the tag set on its click target, so click
     * dispatch depends on this order staying fixed after setup.
     */
    private List<AnimatableChunk> mChunksList = new ArrayList<>();
    /**
     * Tags are expected to be chunk indexes, and a String tag is logged and ignored. For the
     * technical chunk, a non-empty SVG image URL opens the energy label fiche instead of expanding
     * the section. Other expandable chunks toggle open or closed.
     */
    private final View.OnClickListener mOnClickListener = v -> {
        if (v.getTag() instanceof String) {
            Timber.e("Click id: %d with tag: %s", v.getId(), v.getTag());
            return;
        }

        Integer chunkIndex = (Integer) v.getTag();

        if (chunkIndex != null
                && chunkIndex >= 0
                && chunkIndex <= mChunksList.size()) {
            AnimatableChunk chunk = mChunksList.get(chunkIndex);

            if (chunk instanceof TechnicalChunk) {
                if (!StringUtil.isEmpty(
                        mRetailItemCommunication.getRetailItemTechnicalInformationSVG().getImageUrl())) {
                    UiUtil2.openEnergyLabelFiche(v, mRetailItemCommunication);
                } else {
                    if (chunk instanceof ExpandableChunk) {
                        ((ExpandableChunk) chunk).toggleView();
                    }
                }
            } else if (chunk instanceof ExpandableChunk) {
                ((ExpandableChunk) chunk).toggleView();
            }
        } else {
            Timber.e("Click id: %d with tag: %s", v.getId(), v.getTag());
        }
    };
    private NestedScrollView mContentLayout;

    public FunkyChunkLayout(Context context) {
        this(context, null, 0);
    }

    public FunkyChunkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Chunks are not created here; they exist only after onFinishInflate. The layout must
     * therefore be inflated from XML containing the section views before updateView or the other
     * methods are used.
     */
    public FunkyChunkLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initChunksLayout();
    }

    /**
     * Returns null while the chunks have not been created.
     */
    public String getOptionMode() {
        return mOptionsChunk == null ? null : mOptionsChunk.getOptionCode();
    }

    /**
     * Order matters here. The warning view is handed to the good-to-know chunk before its init,
     * which may show the warning there, and the warning text that init returns is set on the
     * key-feature chunk before the key-feature init. The include chunk receives the scroll
     * container after its own init. fromSL is passed to every chunk as its isSupportLink argument.
     */
    public void updateView(TextView warningView, RetailItemCommunication retailItemComm, boolean fromSL,
                           NestedScrollView contentLayout, boolean isOverflowing) {
        mContentLayout = contentLayout;
        mRetailItemCommunication = retailItemComm;
        mFromSL = fromSL;
        mOptionsChunk.init(retailItemComm, fromSL);

        mGoodToKnowChunk.setupWarningView(warningView);
        mWarning = mGoodToKnowChunk.init(mRetailItemCommunication, mFromSL);

        mKeyFeatureChunk.setWarningText(mWarning);
        mKeyFeatureChunk.showTitleDisclaimer(isOverflowing);
        mKeyFeatureChunk.init(mRetailItemCommunication, mFromSL);


        mMaterialsChunk.init(mRetailItemCommunication, mFromSL);
        mWhatToIncludeChunk.init(mRetailItemCommunication, mFromSL);
        mWhatToIncludeChunk.setContentLayout(mContentLayout);
        mDocumentsChunk.init(mRetailItemCommunication, mFromSL);
        mTechnicalChunk.init(mRetailItemCommunication, mFromSL);
        mOptionsChunk.init(mRetailItemCommunication, mFromSL);
    }

    public void openIncludeView(boolean openIncludeChunk, boolean smoothScroll) {
        if (mWhatToIncludeChunk != null) {
            // Only this chunk can be opened from outside, with or without smooth scrolling.
            mWhatToIncludeChunk.toggleView(openIncludeChunk, smoothScroll);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Each chunk returns the Bundle to use next, so a chunk may either add its entries to the
        // shared Bundle or replace it.
        Parcelable superState = super.onSaveInstanceState();

        Bundle savedFunkyState = new Bundle();
        for (AnimatableChunk chunk : mChunksList) {
            savedFunkyState = chunk.saveState(savedFunkyState);
        }

        SavedState savedState = new SavedState(superState);
        savedState.mBundle = savedFunkyState;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States not produced by this class go straight to the parent view.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        Bundle savedFunkyState = savedState.mBundle;
        if (savedFunkyState == null) {
            return;
        }

        // Restoring stops unless the Bundle holds an item under this key; without it no chunk
        // state is loaded.
        mRetailItemCommunication = (RetailItemCommunication) savedFunkyState.getSerializable("RETAIL_ITEM_KEY");
        if (mRetailItemCommunication == null) {
            return;
        }
        // Only expandable chunks load state; others are logged. For the key-feature chunk, the
        // package pop-up is reopened if its saved state says it was showing, and this happens
        // before its regular state is loaded.
        for (AnimatableChunk chunk : mChunksList) {
            if (chunk instanceof ExpandableChunk) {
                ExpandableChunk expandableChunk = (ExpandableChunk) chunk;

                if (expandableChunk instanceof KeyFeatureChunk) {
                    boolean isPackagePopUpShow = mKeyFeatureChunk.popUpState(savedFunkyState);
                    Timber.i("isPackagePopUpShow: %b", isPackagePopUpShow);
                    if (isPackagePopUpShow) {
                        mKeyFeatureChunk.showPackagePopUp();
                    }

                }
                chunk.loadState(savedFunkyState);
            } else {
                Timber.e("restoringState not supported for %s", chunk.getClass().getSimpleName());
            }
        }
    }

    /**
     * Each block looks up one section's title and content views and creates its chunk. Insertion
     * order fixes the click-tag indexes: 0 options, 1 what-to-include, 2 key features, 3
     * materials, 4 good to know, 5 documents, 6 technical.
     */
    private void initChunksLayout() {
        {
            View titleView = findViewById(R.id.product_detail_custom_product);
            LinearLayout contentLayout = findViewById(R.id.product_detail_option_info);
            mOptionsChunk = new OptionsChunk(mContext, titleView, contentLayout);
            mChunksList.add(mOptionsChunk);
        }

        {
            View titleView = findViewById(R.id.product_detail_include_component);
            LinearLayout contentLayout = findViewById(R.id.product_detail_what_include_info);
            mWhatToIncludeChunk = new WhatToIncludeChunk(mContext, titleView, contentLayout);
            mChunksList.add(mWhatToIncludeChunk);
        }

        {
            View titleView = findViewById(R.id.product_detail_key_feature);
            LinearLayout contentLayout = findViewById(R.id.product_detail_key_feature_info);
            mKeyFeatureChunk = new KeyFeatureChunk(mContext, titleView, contentLayout);
            mChunksList.add(mKeyFeatureChunk);
        }

        {
            View titleView = findViewById(R.id.product_detail_environment);
            LinearLayout contentLayout = findViewById(R.id.product_detail_environment_info);
            mMaterialsChunk = new MaterialsChunk(mContext, titleView, contentLayout);
            mChunksList.add(mMaterialsChunk);
        }

        {
            View titleView = findViewById(R.id.product_detail_about_product);
            LinearLayout contentLayout = findViewById(R.id.product_detail_about_product_info);
            mGoodToKnowChunk = new GoodToKnowChunk(mContext, titleView, contentLayout);
            mChunksList.add(mGoodToKnowChunk);
        }

        {
            View titleView = findViewById(R.id.product_detail_doc_and_download);
            LinearLayout contentLayout = findViewById(R.id.product_detail_doc_and_download_info);
            mDocumentsChunk = new DocumentsChunk(mContext, titleView, contentLayout);
            mChunksList.add(mDocumentsChunk);
        }

        {
            View titleView = findViewById(R.id.product_detail_technical);
            LinearLayout contentLayout = findViewById(R.id.product_detail_technical_info);
            mTechnicalChunk = new TechnicalChunk(mContext, titleView, contentLayout);
            mChunksList.add(mTechnicalChunk);
        }

        // Each expandable chunk receives the shared listener together with its index, which the
        // listener later reads back from the clicked view's tag.
        for (int index = 0; index < mChunksList.size(); index++) {
            AnimatableChunk chunk = mChunksList.get(index);
            if (chunk instanceof ExpandableChunk) {
                ((ExpandableChunk) chunk).setOnClickListener(mOnClickListener, index);
            }
        }
    }


    /**
     * Wraps the parent view's state together with the chunks' Bundle, so both survive the Parcel
     * round trip.
     */
    static class SavedState extends BaseSavedState {
        private Bundle mBundle;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads with this class's loader so Serializable values inside the Bundle can be
            // resolved. The read order matches writeToParcel: parent state first, then the Bundle.
            mBundle = in.readBundle(getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeBundle(mBundle);
        }

        /**
         * Required by Parcelable so the system can recreate SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}

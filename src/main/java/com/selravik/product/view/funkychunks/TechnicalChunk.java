/*
 * Builds the technical-information fold-out for a product, with one heading-and-body entry per
 * technical information group, and decides whether the chunk row is shown. init first clears the
 * fold-out and hides the row, so each call starts blank, and the row becomes visible again only
 * when some group produces body text.
 */
package com.selravik.product.view.funkychunks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemTechnicalInformation;
import com.selravik.kompis.base.products.model.RetailItemTechnicalInformationGroup;
import com.selravik.product.R;

class TechnicalChunk extends ExpandableChunk {

private static final String CHUNK_TECHNICAL_INFO = "CHUNK_TECHNICAL_INFO";

TechnicalChunk(Context context, View prodFlipperView, LinearLayout prodFoldOutView) {
    super(context, false, prodFlipperView, prodFoldOutView);
}

@Override
protected int getTitleRes() {
    return R.string.techinical_information;
}


@Override
protected String getStateKey() {
    return CHUNK_TECHNICAL_INFO;
}

@Override
public String init(RetailItemCommunication retailItemCommunication, boolean isArticleNumber) {
// empty the linear layout view
    mFoldOutView.removeAllViews();
    // hide the chunk
    mFlipperView.setVisibility(View.GONE);

    // The group list must exist and hold at least one group; the inner group collection itself is
    // read without a null check.
    if (retailItemCommunication.getRetailItemTechnicalInformationGroupList() != null &&
            !retailItemCommunication.getRetailItemTechnicalInformationGroupList().getRetailItemTechnicalInformationGroup().isEmpty()) {
        for (RetailItemTechnicalInformationGroup group : retailItemCommunication.getRetailItemTechnicalInformationGroupList().getRetailItemTechnicalInformationGroup()) {
            String heading = "";
            if (group != null)
                heading = group.getTechnicalInformationHeadingText();
            // A null group, or one without an information list, can still show its heading alone
            // with an empty body, and this branch leaves the row's visibility as init set it.
            if (group == null || group.getRetailItemTechnicalInformationList() == null) {
                if (!TextUtils.isEmpty(heading)) {
                    //passing empty string as we dont require any body if
                    //TechnicalInformationHeadingText is present
                    showInfoView(heading, "");
                }
            } else {
                // Each entry becomes one line of text, colon and space, unit and newline; for
                // example text "Width" with unit "60 cm" gives "Width: 60 cm\n".
                StringBuffer info = new StringBuffer();
                for (RetailItemTechnicalInformation each : group.getRetailItemTechnicalInformationList().
                        getRetailItemTechnicalInformation()) {
                    info.append(each.getTechnicalInformationText()).append(": ").
                            append(each.getTechnicalInformationTextUnit()).append('\n');
                }
                // The body is empty only when the group's list has no entries, because every entry
                // adds at least ": " and a newline.
                if (!TextUtils.isEmpty(info)) {
                    showInfoView(heading, info.toString());
                    mFlipperView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    // Returns null on every path.
    return null;
}
}

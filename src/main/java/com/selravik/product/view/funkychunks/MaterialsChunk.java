/*
 * Builds an "environment" block and a "materials" block for one retail item and shows them inside
 * an expandable chunk. Each init call first clears the fold-out and hides the flipper, then adds
 * the environment block, then the materials block. The flipper is shown again only when one of the
 * two blocks has text. init returns null on every path.
 */
package com.selravik.product.view.funkychunks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemCustomerEnvironment;
import com.selravik.kompis.base.products.model.RetailItemCustomerEnvironmentList;
import com.selravik.kompis.base.products.model.RetailItemCustomerMaterial;
import com.selravik.kompis.base.products.model.RetailItemCustomerMaterialList;
import com.selravik.kompis.base.products.model.RetailItemEnvironmentText;
import com.selravik.kompis.base.products.model.RetailItemPartMaterial;
import com.selravik.product.R;

import java.util.List;

class MaterialsChunk extends ExpandableChunk {
    private static final String CHUNK_MATERIAL = "CHUNK_MATERIAL";

    MaterialsChunk(Context context, View chunkView, LinearLayout frameView) {
        super(context, false, chunkView, frameView);
    }

    @Override
    protected int getTitleRes() {
        return R.string.environments_details;
    }

    @Override
    protected String getStateKey() {
        return CHUNK_MATERIAL;
    }

    @Override
    public String init(RetailItemCommunication communication, boolean isUpdate) {
        // Clearing the views and hiding the flipper first keeps repeated init calls from stacking
        // old blocks, and leaves the chunk hidden when neither block has content.
        mFoldOutView.removeAllViews();
        mFlipperView.setVisibility(View.GONE);

        // Runs before the material null and empty checks, so the environment block still appears
        // for items that have no material data.
        setEnvironment(communication);

        RetailItemCustomerMaterialList rlCustomerMaterialList = communication.getRetailItemCustomerMaterialList();
        if (rlCustomerMaterialList == null) {
            // With no material list, only the environment block, if any, stays in the chunk.
            return null;
        }

        List<RetailItemCustomerMaterial> rlCustomerMaterials = rlCustomerMaterialList.getRetailItemCustomerMaterial();
        if (rlCustomerMaterials.isEmpty()) {
            return null;
        }
        // Builds the materials text. An empty result, for example when no part has part or
        // material text and no type text is set, adds no block.
        String materialsString = getMaterialsString(rlCustomerMaterials);
        if (!TextUtils.isEmpty(materialsString)) {
            showInfoView(mContext.getString(R.string.materials), materialsString);
            mFlipperView.setVisibility(View.VISIBLE);
        }
        return null;
    }

    /**
     * Walks each customer material and writes its product type header, then one entry per part.
     * For type "Frame" with part "Leg" and material "Oak", the result is "Frame:\nLeg: Oak\n\n". A
     * part text that already ends in ":" gets no extra separator, so "Seat:" with "Wool" gives
     * "Seat:Wool\n\n".
     */
    private String getMaterialsString(List<RetailItemCustomerMaterial> rlCustomerMaterialList) {
        StringBuilder sb = new StringBuilder();
        for (RetailItemCustomerMaterial retailItemCustomerMaterial : rlCustomerMaterialList) {
            List<RetailItemPartMaterial> rlPartMaterialList =
                retailItemCustomerMaterial.getRetailItemPartMaterialList().getRetailItemPartMaterial();
            if (!TextUtils.isEmpty(retailItemCustomerMaterial.getProductTypeText())) {
                sb.append(retailItemCustomerMaterial.getProductTypeText());
                sb.append(":\n");
            }
            // The type header is written before this check, so a type with no parts still adds its
            // "Type:\n" line.
            if (rlPartMaterialList.isEmpty()) {
                continue;
            }
            for (RetailItemPartMaterial retailItemPartMaterial : rlPartMaterialList) {
                if (TextUtils.isEmpty(retailItemPartMaterial.getPartText()) && TextUtils
                    .isEmpty(retailItemPartMaterial.getMaterialText())) {
                    // Parts with neither text are skipped entirely. A part with text but no
                    // material gets no trailing blank line, so the next entry continues on the
                    // same line.
                    continue;
                }
                if (!TextUtils.isEmpty(retailItemPartMaterial.getPartText())) {
                    sb.append(retailItemPartMaterial.getPartText());
                    if (!retailItemPartMaterial.getPartText().endsWith(":")) {
                        sb.append(": ");
                    }
                }
                if (!TextUtils.isEmpty(retailItemPartMaterial.getMaterialText())) {
                    sb.append(retailItemPartMaterial.getMaterialText());
                    sb.append("\n\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Joins every environment text, each followed by a blank line, into one block. It returns
     * without showing anything when the environment list, its entry or its text list is missing or
     * empty.
     */
    private void setEnvironment(RetailItemCommunication communication) {
        List<RetailItemEnvironmentText> rlEnvironmentTextList;
        // set Environment
        RetailItemCustomerEnvironmentList rlCustomerEnvironmentList = communication.getRetailItemCustomerEnvironmentList();
        if (rlCustomerEnvironmentList == null) {
            return;
        }

        RetailItemCustomerEnvironment rlCustomerEnvironment = rlCustomerEnvironmentList.getRetailItemCustomerEnvironment();
        if (rlCustomerEnvironment == null) {
            return;
        }

        rlEnvironmentTextList = rlCustomerEnvironment.getRetailItemEnvironmentTextList();
        if (rlEnvironmentTextList.isEmpty()) {
            return;
        }

        StringBuffer environmentBuffer = new StringBuffer("");
        for (RetailItemEnvironmentText rlEnvironmentText : rlEnvironmentTextList) {
            environmentBuffer.append(rlEnvironmentText.getEnvironmentText()).append("\n\n");
        }

        if (!TextUtils.isEmpty(environmentBuffer)) {
            // Adds the block under the "environment" heading and makes the flipper visible for it.
            showInfoView(mContext.getString(R.string.environment), environmentBuffer.toString());
            mFlipperView.setVisibility(View.VISIBLE);
        }
    }

}

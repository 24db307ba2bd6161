/*
 * Builds the good-to-know section from a product communication: general notes first, then care
 * instructions, then the designer name, each added as an info block in that order. Notes typed as
 * warnings are collected separately. They are shown in an external warning view when one was set
 * and the call is not a support link, and are returned from init as text for other sections to
 * use.
 */
package com.selravik.product.view.funkychunks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.products.model.RetailItemCareInstruction;
import com.selravik.kompis.base.products.model.RetailItemCareInstructionList;
import com.selravik.kompis.base.products.model.RetailItemCareInstructionText;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemGoodToKnow;
import com.selravik.kompis.base.products.model.RetailItemGoodToKnowList;
import com.selravik.product.R;

import java.util.List;

class GoodToKnowChunk extends ExpandableChunk {
    private static final String ABOUT_PRODUCT = "ABOUT_PRODUCT";
    /**
     * Set by the layout before init. It may stay null, in which case warnings are only returned,
     * never displayed here.
     */
    private TextView mWarningView;

    GoodToKnowChunk(@NonNull Context context, @NonNull View titleView, @NonNull LinearLayout contentLayout) {
        super(context, false, titleView, contentLayout);
    }

    public void setupWarningView(TextView tvWarning) {
        mWarningView = tvWarning;
    }

    @Override
    protected int getTitleRes() {
        return R.string.good_to_know;
    }

    @Override
    protected String getStateKey() {
        return ABOUT_PRODUCT;
    }

    @Override
    public String init(RetailItemCommunication retailItemComm, boolean isSupportLink) {
        // Reset first so repeated calls don't stack blocks. The section becomes visible as soon as
        // any block is added.
        mFoldOutView.removeAllViews();
        mFlipperView.setVisibility(View.GONE);
        StringBuffer warning = setGoodToKnow(retailItemComm, isSupportLink);
        setCareInstructions(retailItemComm);
        String designer = retailItemComm.getDesignerNameComm();
        if (!TextUtils.isEmpty(designer)) {
            String designerInfo = designer + "\n";
            String title = mContext.getString(R.string.designer);
            showInfoView(title, designerInfo);
            mFlipperView.setVisibility(View.VISIBLE);
        }

        // If the warning was displayed, its trailing line break was already removed. Otherwise
        // each warning line keeps its "\n", including the last.
        return warning.toString();
    }

    /**
     * Concatenates all care instructions into one block. A header gets a colon unless it already
     * ends with one, followed by a blank line. A product type text gets ":" and a line break, and
     * each text line ends with "\n". A header or type text is preceded by a line break only when
     * something was already written. For example, header "Care" with text "Wash" gives
     * "Care:\n\nWash\n".
     */
    private void setCareInstructions(RetailItemCommunication retailItemComm) {
        String instructionsTitle;

        RetailItemCareInstructionList retailItemCareInstructionList = retailItemComm.getRetailItemCareInstructionList();
        if (retailItemCareInstructionList == null) {
            return;
        }
        List<RetailItemCareInstruction> retailItemCareInstructionArrayList = retailItemCareInstructionList.getRetailItemCareInstruction();
        instructionsTitle = "";
        StringBuffer stringBuffer = new StringBuffer();
        for (RetailItemCareInstruction retailItemCareInstruction : retailItemCareInstructionArrayList) {

            List<RetailItemCareInstructionText> retailCareInstructionTextList = retailItemCareInstruction.getRetailItemCareInstructionTextList().
                    getRetailItemCareInstructionText();
            instructionsTitle = retailItemCareInstruction.getCareInstructionHeader();
            if (!TextUtils.isEmpty(instructionsTitle)) {
                if (stringBuffer.length() != 0) {
                    stringBuffer.append('\n');
                }
                stringBuffer.append(instructionsTitle);
                if(!instructionsTitle.endsWith(":") ) {
                    stringBuffer.append(':');
                }
                stringBuffer.append('\n');
                stringBuffer.append('\n');
            }

            if (!TextUtils.isEmpty(retailItemCareInstruction.getProductTypeText())) {
                if (stringBuffer.length() != 0) {
                    stringBuffer.append('\n');
                }
                stringBuffer.append(retailItemCareInstruction.getProductTypeText());
                stringBuffer.append(":\n");
            }

            // An instruction with no texts still keeps any header or type text already appended.
            if (retailCareInstructionTextList.isEmpty()) {
                continue;
            }

            for (RetailItemCareInstructionText retailItemCareInstructionText : retailCareInstructionTextList) {
                String instructionText = retailItemCareInstructionText.getCareInstructionText();
                stringBuffer.append(instructionText);
                stringBuffer.append('\n');
            }
        }
        if (!TextUtils.isEmpty(stringBuffer)) {
            String title = mContext.getString(R.string.care_instructions);
            showInfoView(title, stringBuffer.toString());
            mFlipperView.setVisibility(View.VISIBLE);
        }
    }

    private StringBuffer setGoodToKnow(RetailItemCommunication retailItemComm, boolean isSupportLink) {
        RetailItemGoodToKnowList retailItemGoodToKnowList = retailItemComm.getRetailItemGoodToKnowList();
        StringBuffer warning = new StringBuffer();
        if (retailItemGoodToKnowList == null) {
            return warning;
        }
        StringBuffer info = new StringBuffer();
        List<RetailItemGoodToKnow> goodToKnowArrayList = retailItemGoodToKnowList.getRetailItemGoodToKnow();

        if (goodToKnowArrayList.isEmpty()) {
            return warning;
        }

        // Notes whose English type name matches "warning" (ignoring case) go to the warning
        // buffer, one per line. The rest go to info, separated by blank lines. The single final
        // "\n" depends on the item being last in the whole list, not last among info notes. Items
        // [A, warning W, B] give info "A\n\nB\n" and warning "W\n", while [A, warning W] leave
        // info as "A\n\n".
        for (int i = 0, size = goodToKnowArrayList.size(); i < size; i++) {
            RetailItemGoodToKnow temp = goodToKnowArrayList.get(i);
            if ("warning".equalsIgnoreCase(temp.getGoodToKnowTypeNameEn())) {
                warning.append(temp.getGoodToKnowText()).append("\n");
            } else {
                info.append(temp.getGoodToKnowText()).append(i == size - 1 ? "\n" : "\n\n");
            }
        }

        if (!TextUtils.isEmpty(info)) {
            showInfoView("", info.toString());
            mFlipperView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(warning)) {
            // The warning is displayed only when a warning view exists and isSupportLink is false.
            // Otherwise the view's visibility is left as it was.
            if (mWarningView != null && !isSupportLink) {
                // Drop the trailing line break before showing the warning
                warning.delete(warning.length() - 1, warning.length());
                mWarningView.setVisibility(View.VISIBLE);
                mWarningView.setText(warning);
            }
        }
        return warning;
    }
}

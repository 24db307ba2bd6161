/*
 * Builds the "key features" fold-out from one product. init clears the fold-out and hides the
 * title view, then adds a text block for each non-empty piece (the joined customer benefits, the
 * size, the warning and, if asked for, the disclaimer), and each added block makes the title view
 * visible again. setWarningText and showTitleDisclaimer only store fields that init reads, so they
 * must be called before init to take effect. When the product has more than one package, init also
 * adds a link row that opens a Dialog listing package rows through PackageAdapter. saveState
 * stores whether that dialog is showing next to the open state, and popUpState reads it back.
 */
package com.selravik.product.view.funkychunks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemCustomerBenefit;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.product.R;
import com.selravik.product.databinding.PackageItemBinding;
import com.selravik.product.databinding.PackagePopUpLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * "Key features" section: the customer benefits, the size, the warnings that the good-to-know
 * chunk hands on and, for light sources, the title disclaimer. A product in more than one package
 * gets a link that opens a pop-up listing its packages.
 */
class KeyFeatureChunk extends ExpandableChunk {
    /**
     * Key of this chunk's open state in the list's shared bundle; it is kept apart from the
     * PACKAGE_POP_UP key so the two values don't overwrite each other.
     */
    private static final String CHUNK_KEY_FEATURE = "CHUNK_KEY_FEATURE";
    private static final String PACKAGE_POP_UP = "PACKAGE_POP_UP";

    /**
     * Never null, because setWarningText turns null into "", so init can call trim on it directly.
     */
    private String mWarningText = "";
    private boolean mShowTitleDisclaimer;
    /**
     * Product from the last init; showPackagePopUp does nothing while this is still null.
     */
    private RetailItemCommunication mRetailItemComm;
    /**
     * The last dialog built; it stops a second dialog opening while one is showing, and saveState
     * reports whether it is showing.
     */
    private Dialog mPackagePopUp;

    KeyFeatureChunk(Context context, View titleView, LinearLayout contentLayout) {
        // Passes false, so the fold-out starts hidden; loadState may open it afterwards.
        super(context, false, titleView, contentLayout);
    }

    @Override
    protected int getTitleRes() {
        return R.string.key_features;
    }

    @Override
    protected String getStateKey() {
        return CHUNK_KEY_FEATURE;
    }

    void setWarningText(String warning) {
        mWarningText = warning == null ? "" : warning;
    }

    void showTitleDisclaimer(boolean show) {
        mShowTitleDisclaimer = show;
    }

    @Override
    public String init(RetailItemCommunication retailItemComm, boolean isSupportLink) {
        mRetailItemComm = retailItemComm;
        // Clearing first keeps a repeated init from stacking the rows twice; the title view stays
        // hidden unless some row is added below, so a product with nothing to show gets no
        // section.
        mFoldOutView.removeAllViews();
        mFlipperView.setVisibility(View.GONE);

        StringBuilder benefits = new StringBuilder();
        if (retailItemComm.getRetailItemCustomerBenefitList() != null) {
            for (RetailItemCustomerBenefit benefit : retailItemComm.getRetailItemCustomerBenefitList().getRetailItemCustomerBenefit()) {
                // Each benefit is followed by a blank line, and trim then drops the last one:
                // benefits "A" and "B" give "A\n\nB\n\n", which becomes "A\n\nB". With no benefits
                // the text is empty and addInfo skips it.
                benefits.append(benefit.getCustomerBenefitText()).append("\n\n");
            }
        }
        addInfo("", benefits.toString().trim());
        addInfo(mContext.getString(R.string.product_size), retailItemComm.getMeasurement());
        addInfo("", mWarningText.trim());
        if (mShowTitleDisclaimer) {
            addInfo("", mContext.getString(R.string.title_diaclaimer_text));
        }

        // Example: one child with quantity 2 and "3" packages gives 6, so the link is shown; a
        // single article with "1" gives 1, so it is not.
        int packages = getPackageCount(retailItemComm);
        if (packages > 1) {
            View infoView = LayoutInflater.from(mContext).inflate(R.layout.product_details_chunk_item, mFoldOutView, false);
            infoView.findViewById(R.id.title).setVisibility(View.GONE);
            infoView.findViewById(R.id.details).setVisibility(View.GONE);
            TextView link = infoView.findViewById(R.id.link);
            link.setText(mContext.getString(R.string.shopping_list_multiple_packages, packages));
            // The link row alone also makes the title view visible, even if every text block was
            // empty.
            link.setOnClickListener(v -> showPackagePopUp());
            mFoldOutView.addView(infoView);
            mFlipperView.setVisibility(View.VISIBLE);
        }
        // Passes no text on to the chunks that follow.
        return null;
    }

    private void addInfo(String title, String text) {
        // TextUtils.isEmpty is true for null as well as "", so a missing measurement adds nothing
        // and leaves the title view as it is.
        if (!TextUtils.isEmpty(text)) {
            showInfoView(title, text);
            mFlipperView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The packages of a product made of several articles are those of its children; an article
     * gives its own number of packages. A number that is not one counts as a single package.
     */
    static int getPackageCount(RetailItemCommunication retailItemComm) {
        // A child list that is null or empty falls through to the product's own number.
        if (retailItemComm.getRetailItemCommChildList() != null
                && !retailItemComm.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
            int count = 0;
            for (RetailItemCommChild child : retailItemComm.getRetailItemCommChildList().getRetailItemCommChild()) {
                // Each child adds quantity × its packages: children (2, "3") and (1, "abc") give
                // 2×3 + 1×1 = 7.
                count += child.getQuantity() * parsePackages(child.getItemNumberOfPackages());
            }
            return count;
        }
        return parsePackages(retailItemComm.getItemNumberOfPackages());
    }

    private static int parsePackages(String numberOfPackages) {
        try {
            // Values below one are raised to one, so "0" or "-2" give 1; null or text that is not
            // a number makes parseInt throw NumberFormatException, which also gives 1.
            return Math.max(1, Integer.parseInt(numberOfPackages));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Gives false when the key is absent; it only reads the flag, and reopening the dialog is left
     * to the caller.
     */
    boolean popUpState(Bundle savedState) {
        return savedState.getBoolean(PACKAGE_POP_UP, false);
    }

    void showPackagePopUp() {
        // Returns early when no product is set yet or a dialog is already up, so repeated taps
        // don't stack dialogs.
        if (mRetailItemComm == null || (mPackagePopUp != null && mPackagePopUp.isShowing())) {
            return;
        }
        PackagePopUpLayoutBinding binding = PackagePopUpLayoutBinding.inflate(LayoutInflater.from(mContext));
        binding.title.setText(mContext.getString(R.string.shopping_list_multiple_packages, getPackageCount(mRetailItemComm)));
        // The list is skipped when the inflated layout has no such view, and the title still shows
        // the count.
        if (binding.packageInfoList != null) {
            binding.packageInfoList.setAdapter(new PackageAdapter(mContext, getPackageRows(mRetailItemComm)));
        }
        mPackagePopUp = new Dialog(mContext);
        mPackagePopUp.setContentView(binding.getRoot());
        binding.packageCrossIcon.setOnClickListener(v -> mPackagePopUp.dismiss());
        mPackagePopUp.show();
    }

    /** One row a child article, or the article itself: count, name, type, article number, size. */
    private static List<String[]> getPackageRows(RetailItemCommunication retailItemComm) {
        List<String[]> rows = new ArrayList<>();
        if (retailItemComm.getRetailItemCommChildList() != null) {
            for (RetailItemCommChild child : retailItemComm.getRetailItemCommChildList().getRetailItemCommChild()) {
                // Child rows leave the size (index 4) empty; the count uses the same quantity ×
                // packages product as getPackageCount.
                rows.add(new String[]{String.valueOf(child.getQuantity() * parsePackages(child.getItemNumberOfPackages())),
                        child.getProductName(), child.getProductTypeName(), child.getItemNo(), ""});
            }
        }
        // Without children (a null or empty list), the product itself becomes the only row and
        // includes its measurement.
        if (rows.isEmpty()) {
            rows.add(new String[]{String.valueOf(parsePackages(retailItemComm.getItemNumberOfPackages())),
                    retailItemComm.getProductName(), retailItemComm.getProductTypeName(),
                    retailItemComm.getItemNo(), retailItemComm.getMeasurement()});
        }
        return rows;
    }

    @Override
    protected Bundle saveState(Bundle outChunkBundle) {
        // Written before super stores the open state; both values go into the same bundle.
        outChunkBundle.putBoolean(PACKAGE_POP_UP, mPackagePopUp != null && mPackagePopUp.isShowing());
        return super.saveState(outChunkBundle);
    }

    private static class PackageAdapter extends ArrayAdapter<String[]> {
        PackageAdapter(Context context, List<String[]> rows) {
            // Resource 0 is passed because getView inflates its own binding and never uses a
            // default row layout.
            super(context, 0, rows);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            PackageItemBinding binding = PackageItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            String[] row = getItem(position);
            binding.packageCount.setText(row[0]);
            binding.productName.setText(row[1]);
            binding.productType.setText(row[2]);
            // A null article number becomes "" before it is formatted.
            binding.productDetailArticleNumber.setText(UiUtil2.getFormattedArticle(row[3] != null ? row[3] : ""));
            binding.productMeasurement.setText(row[4]);
            return binding.getRoot();
        }
    }
}

/*
 * Shows a dialog that lists each fee on a retail item, with the price without the fee, the fee
 * itself and the total. newInstance stores the item as a JSON string in the arguments, onAttach
 * parses it with Gson into mItem, and onCreateView inflates one row per fee from it, so the
 * arguments must be set before the fragment attaches. When a fee information URL is configured,
 * each row can also open that page and track the exit.
 */
package com.selravik.kompis.base.products;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemFee;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;

import java.text.ParseException;

import timber.log.Timber;

/**
 * Dialog which shows fees associated with an item.
 */
public class FeeDialogFragment extends DialogFragment {

    /**
     * Argument key for the item JSON; because the item is parsed again in onAttach, it is rebuilt
     * whenever the fragment attaches, including after recreation.
     */
    private static final String RETAIL_ITEM_COMMUNICATION = "RETAIL_ITEM_COMMUNICATION";

    private RetailItemCommunication mItem;

    public static FeeDialogFragment newInstance(String retailItemCommunicationJson) {
        FeeDialogFragment dialogFragment = new FeeDialogFragment();

        Bundle args = new Bundle();
        args.putString(RETAIL_ITEM_COMMUNICATION, retailItemCommunicationJson);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(RETAIL_ITEM_COMMUNICATION)) {
            // mItem stays null when the key is missing, in which case onCreateView shows only the
            // title and the close button.
            mItem = new Gson().fromJson(bundle.getString(RETAIL_ITEM_COMMUNICATION), RetailItemCommunication.class);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fee_pop_up_layout, container, false);

        // Set title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        TextView title = rootView.findViewById(R.id.fee_pop_up_title);
        title.setText(getResources().getString(R.string.dialogs_prf_title));

        // Set up 'close' button behavior
        rootView.findViewById(R.id.cross_button).setOnClickListener(v -> getDialog().dismiss());

        // Set up product fees
        LinearLayout linearLayout = rootView.findViewById(R.id.fee_list);

        // Rows are built only when the item, its fee list and the fee entries are all present and
        // the entries are not empty.
        if (mItem != null && mItem.getRetailItemFeeList() != null && mItem.getRetailItemFeeList().getRetailItemFee() != null &&
                !mItem.getRetailItemFeeList().getRetailItemFee().isEmpty()) {
            for (RetailItemFee item : mItem.getRetailItemFeeList().getRetailItemFee()) {
                String type = item.getFeeType();
                View unitView = LayoutInflater.from(getContext()).inflate(R.layout.fee_pop_up_unit_layout, (ViewGroup) rootView, false);
                //Handle FeeDesc and FeeTitle
                String fee;
                // The match ignores case and the row title keeps the type as given, so a type of
                // "Eco" shows as "Eco " followed by the fee string. Any other type, null included,
                // gets the prf_desc and prf_weee strings.
                if ("ECO".equalsIgnoreCase(type)) {
                    TextView feeDesc = unitView.findViewById(R.id.fee_desc);
                    feeDesc.setText(getString(R.string.eco_desc));
                    fee = type + " " + getString(R.string.fee);
                } else {
                    TextView feeDesc = unitView.findViewById(R.id.fee_desc);
                    feeDesc.setText(getString(R.string.prf_desc));
                    fee = getString(R.string.prf_weee);
                }
                TextView feeTitle = unitView.findViewById(R.id.fee_title);
                feeTitle.setText(fee);

                //Handle PriceInfo
                DisplayPriceInfo displayPriceInfo = mItem.getDisplayPriceInfo();
                // The price info belongs to the item, not to the fee, so when it is missing every
                // fee row is skipped and the list stays empty.
                if (displayPriceInfo == null) {
                    Timber.e("DisplayPriceInfo for item was null");
                    continue;
                }

                String priceStr = null;
                float price = 0f;

                // The regular price is checked second, so it wins when both display flags are set.
                if (displayPriceInfo.isDisplayFamilyPrice()) {
                    priceStr = displayPriceInfo.getFamilyPrice().getPrice();
                }
                if (displayPriceInfo.isDisplayRegPrice()) {
                    priceStr = displayPriceInfo.getRegPrice().getPrice();
                }

                // If parsing fails, the error is logged, price stays 0 and the row is still built
                // with that value.
                try {
                    price = BasePriceUtil.parseStringToFloat(priceStr);
                } catch (ParseException e) {
                    Timber.e(e, "Parse item price to float failed");
                }

                //Handle Fee Calculation, Fee + price(without)
                float feeValue = item.getFeeAmount();
                TextView lessFeeLevel = unitView.findViewById(R.id.less_fee_level);
                lessFeeLevel.setText(String.format("%s %s", getString(R.string.without), fee));
                TextView lessFeeAmount = unitView.findViewById(R.id.less_fee_amount);
                // The parsed price is treated as already including the fee: for example, a price
                // of 100 with a fee of 5 shows 95 without the fee, + 5 for the fee and 100 as the
                // total.
                lessFeeAmount.setText(ProductPresentationUtil.getPriceWithCurrency(price - feeValue));

                //Handle Fee + Fee
                TextView feeLevel = unitView.findViewById(R.id.fee_level);
                feeLevel.setText(fee);
                TextView feeAmount = unitView.findViewById(R.id.fee_amount);
                feeAmount.setText("+ " + ProductPresentationUtil.getPriceWithCurrency(feeValue));

                //Handle Total(Total + Total)
                TextView totalFeeLevel = unitView.findViewById(R.id.total_fee_level);
                totalFeeLevel.setText(getString(R.string.total_cost));
                TextView totalFeeAmount = unitView.findViewById(R.id.total_fee_amount);
                totalFeeAmount.setText(ProductPresentationUtil.getPriceWithCurrency(price));


                //OnClick Listener to open EcoInfoLink
                String ecoLink = AppConfigManager.getInstance().getPrfUrl();
                if (!TextUtils.isEmpty(ecoLink)) {
                    TextView moreInfo = unitView.findViewById(R.id.more_info);
                    moreInfo.setVisibility(View.VISIBLE);
                    moreInfo.setText(String.format("%s %s", getString(R.string.read_more_on), fee));
                    moreInfo.setOnClickListener(v -> {
                        // Append tracking id to ECO fee url
                        ChromeCustomTabsHelper.openUrl(getActivity(), UsageTracker.i().appendTrackingIdToEcoFeeUri(ecoLink));
                        // The exit is tracked with the configured URL, while the page that opens
                        // gets the tracking id appended to it.
                        UsageTracker.i().trackExitApp("eco_fee", ecoLink, UsageTracker.ScreenType.PIP);
                    });
                }

                // Only rows that get this far are added, so a skipped fee leaves no empty slot in
                // the list.
                linearLayout.addView(unitView);
            }
        }

        return rootView;
    }
}

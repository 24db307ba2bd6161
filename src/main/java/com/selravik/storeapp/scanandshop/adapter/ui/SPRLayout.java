/*
 * Shows one child item of a parent retail item as a swipeable row in the scan-and-shop list and
 * lets the user mark it collected. Swiping to collect goes through collectItem to swipeChildItem:
 * when the cart holds more than one of that child item number, a yes/no panel asks whether all
 * were collected and FEEDBACK is stored in the ScanAndShopCart singleton; otherwise collected is
 * toggled at once. updateData binds the parent and child, redraws the row as not collected, and
 * reopens the panel if the cart still records FEEDBACK for that item number. updateCollectedState
 * then dims the texts and recomputes the stock, department, aisle and contact-staff views.
 */
package com.selravik.storeapp.scanandshop.adapter.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.RetailItemCommChildAvailability;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.ui.AisleAndLocationView;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.productlist.ui.ProductListSwipeableLayout;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.storeapp.scanandshop.R;
import com.selravik.kompis.providers.shoppinglist.ItemState;

import java.util.Locale;
import java.util.UnknownFormatConversionException;

import timber.log.Timber;

public class SPRLayout extends ProductListSwipeableLayout {

    /**
     * Collected flag for the bound child, held only in this view and not in the cart; updateData
     * sets it back to false on every bind.
     */
    private boolean mIsCollected = false;

    private TextView mProductType, mProductName, mProductArticleNr, mProductQty;
    private View mChildCollected;
    private TextView mChildDifferentDepartmentView;

    /**
     * Parent and child are set by updateData, and most methods below read mRetailItemCommChild, so
     * they need a bind first.
     */
    private RetailItemCommunication mParentItem;
    private RetailItemCommChild mRetailItemCommChild;

    private TextView mStockInfo;
    private AisleAndLocationView mAisleAndLocationView;
    private TextView mContactStaffInfo;
    private TextView mSprTitle;
    private TextView mYes;
    private TextView mNo;
    private View mFeedbackView;
    private View mBottomView;

    public SPRLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public SPRLayout(final Context context) {
        this(context, null);
    }

    public SPRLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With isToResetSate true the cart state goes back to NORMAL; updateData passes false so only
     * the views are restored and a pending FEEDBACK state in the cart is kept for re-showing.
     */
    private void hideSprFeedBack(final boolean isToResetSate) {
        if (isToResetSate) {
            setState(ItemState.NORMAL);
        }
        // Show front view.
        mFrontView.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.VISIBLE);
        mFeedbackView.setVisibility(View.GONE);
    }

    /**
     * Looks up the child views and wires both answer buttons to mOnClick; every other method
     * relies on these fields being set.
     */
    private void initSPRData() {
        mProductType = findViewById(R.id.category);
        mProductName = findViewById(R.id.name);
        mProductArticleNr = findViewById(R.id.article_nr);
        mProductQty = findViewById(R.id.quantity);
        mFeedbackView = findViewById(R.id.spr_feedback);
        mSprTitle = findViewById(R.id.spr_title);
        mYes = findViewById(R.id.spr_yes_child);
        mNo = findViewById(R.id.spr_no_child);
        mYes.setOnClickListener(mOnClick);
        mNo.setOnClickListener(mOnClick);
        mBottomView = findViewById(R.id.bottom_view);
        mStockInfo = findViewById(R.id.in_stock);
        mContactStaffInfo = findViewById(R.id.contact_staff_info);
        mChildCollected = findViewById(R.id.child_collected);
        mChildDifferentDepartmentView = findViewById(R.id.child_different_department);
        mAisleAndLocationView = findViewById(R.id.aisle_location_view);
    }

    @Override
    protected void onFinishInflate() {

        // The lookups run before the superclass's onFinishInflate, so the fields are already set
        // when that call returns.
        initSPRData();
        super.onFinishInflate();
    }

    private void showSprFeedBack() {
        setState(ItemState.FEEDBACK);
        // INVISIBLE keeps the front view's space in the layout while the feedback panel shows,
        // whereas the bottom view is taken out with GONE.
        mFrontView.setVisibility(View.INVISIBLE);
        mBottomView.setVisibility(View.GONE);
        mFeedbackView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void collectItem() {
        swipeChildItem();
    }

    /**
     * Example: cart total 3 and row quantity 1 gives the "part of multiple" title with 3; total 2
     * and row quantity 2 gives the "collect all" title with 2; a total of 1 or less skips the
     * question and toggles collected directly.
     */
    private void swipeChildItem() {
        int child_qty = ScanAndShopCart.getInstance().getChildTotalQuantityInSL(
                mRetailItemCommChild.getItemNo());
        if (child_qty > 1) {
            try {
                if (child_qty > (mRetailItemCommChild.getQuantity())) {
                    mSprTitle.setText(getContext().getString(
                            R.string.part_of_multiple_products_did_you_collect,
                            String.valueOf(child_qty)));
                } else {
                    mSprTitle.setText(getContext().getString(
                            R.string.there_are_on_your_list_did_you_collect_all,
                            String.valueOf(mRetailItemCommChild.getQuantity())));
                }
            } catch (UnknownFormatConversionException e) {
                Timber.e(e);
            }

            showSprFeedBack();
        } else {
            toggleCollected();
        }
    }

    @Override
    protected void removeItem() {


    }

    @Override
    protected void handleClick() {
        // Do nothing.
    }

    /**
     * Yes toggles collected and then closes the panel; No only closes it, so the collected flag is
     * unchanged. Both reset the cart state to NORMAL.
     */
    private final OnClickListener mOnClick = new OnClickListener() {

        @Override
        public void onClick(final View v) {

            final int actionId = v.getId();
            if (actionId == R.id.spr_yes_child) {
                toggleCollected();
                hideSprFeedBack(true);
            } else if (actionId == R.id.spr_no_child) {
                hideSprFeedBack(true);
            } else {
                Timber.e("Unhandled touch event, view: %s", v);
            }
        }

    };

    /**
     * Flips the local flag and redraws every view that depends on it.
     */
    private void toggleCollected() {
        mIsCollected = !mIsCollected;
        updateCollectedState(mIsCollected);
    }

    /**
     * When collected, only updateAlertOrProductIcon runs for the stock part; otherwise stock text,
     * contact-staff text and location are set here. The department check, the aisle check and the
     * final collected override below apply in both cases.
     */
    private void updateStockAndLocation(final RetailItemCommChild retailItemCommChild,
                                        final boolean productCollected) {

        final RetailItemCommChildAvailability stockAvailability = retailItemCommChild
                .getStockAvailability();
        final ProductService.STOCK_STATUS stockStatus = ProductService.STOCK_STATUS.IN_STOCK;
        if (stockAvailability != null) {
            if (productCollected) {
                updateAlertOrProductIcon(stockAvailability, stockStatus);
            } else {
                mStockInfo.setVisibility(View.VISIBLE);
                if (stockStatus == ProductService.STOCK_STATUS.LOW_STOCK) {
                    mStockInfo.setText(getContext().getString(R.string.low_in_stock));
                } else if (stockStatus == ProductService.STOCK_STATUS.NOT_STOCK) {
                    mStockInfo.setText(getContext().getString(R.string.not_in_stock));
                } else if (stockStatus == ProductService.STOCK_STATUS.NOT_INFO
                        || stockStatus == ProductService.STOCK_STATUS.NONE) {
                    mStockInfo.setText(getContext().getString(
                            R.string.stock_information_not_available));
                } else if (stockStatus == ProductService.STOCK_STATUS.NOT_SALE) {
                    mStockInfo.setText(getContext().getString(R.string.not_for_sale_at) + " "
                            + UiUtil2.getFormattedStoreName(getContext(), AppConfigManager
                            .getInstance().getFavStore().getStoreName()));
                } else if (stockStatus == ProductService.STOCK_STATUS.NO_SERVICE) {
                    mStockInfo.setText(getContext().getString(R.string.no_stock_info));
                } else if (stockStatus == ProductService.STOCK_STATUS.ORDER_IN_STORE) {
                    mStockInfo.setText(getContext().getString(R.string.available_to_order_at) + " "
                            + UiUtil2.getFormattedStoreName(getContext(), AppConfigManager
                            .getInstance().getFavStore().getStoreName()));
                } else if (stockStatus == ProductService.STOCK_STATUS.EMPTY) {
                    mStockInfo.setText(R.string.contact_staff_in_store_for_purchase_information);
                } else {
                    mStockInfo.setVisibility(View.GONE);
                }

                // Colour and drawable follow the same status chosen for the text, and the
                // contact-staff line is hidden first so the checks below decide whether it
                // reappears.
                UiUtil2.setStockTextColorAndDrawable(getContext(), mStockInfo, stockStatus);
                mContactStaffInfo.setVisibility(View.GONE);

                mAisleAndLocationView.updateLocation(mRetailItemCommChild, stockStatus,
                        stockAvailability.getSalesMethodCode());

                // Sales method codes "3" or "2" show the contact-staff line, "0" keeps it hidden,
                // and an empty or null code shows it; any other code leaves it hidden as set
                // above.
                if (stockStatus == ProductService.STOCK_STATUS.IN_STOCK
                        || stockStatus == ProductService.STOCK_STATUS.LOW_STOCK) {
                    final String salesMethodCode = stockAvailability.getSalesMethodCode();
                    if ("3".equals(salesMethodCode) || "2".equals(salesMethodCode)) {
                        mContactStaffInfo.setText(R.string.contact_staff_for_purchase_info);
                        mContactStaffInfo.setVisibility(View.VISIBLE);
                    } else if ("0".equals(salesMethodCode)) {
                        mContactStaffInfo.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(salesMethodCode)) {
                            mContactStaffInfo.setText(R.string.contact_staff_for_purchase_info);
                            mContactStaffInfo.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            // The notice is hidden when the parent has no department or both names match ignoring
            // case, e.g. "Kitchen" and "kitchen"; a null child department with a non-null parent
            // shows it.
            final String parentDepartment = mParentItem.getStoreDepartmentName();
            final String childDepartment = retailItemCommChild.getDepartmentName();
            if (parentDepartment == null
                    || parentDepartment.equalsIgnoreCase(childDepartment)) {
                mChildDifferentDepartmentView.setVisibility(GONE);
            } else {
                Timber.d("updateStockAndLocation, different departments for parent and child. "
                        + "parentDepartment: %s, childDepartment: %s", parentDepartment,
                        childDepartment);
                final SpannableString foundInDepartmentText =
                        RetailItemCommunicationUtil.getFoundInDepartmentText(getContext(),
                                stockAvailability);
                mChildDifferentDepartmentView.setVisibility(View.VISIBLE);
                mChildDifferentDepartmentView.setText(foundInDepartmentText);
            }

        } else {
            // Without availability data there is no location or department information, so both
            // are cleared.
            mAisleAndLocationView.clearAisleAndLocationText();
            mChildDifferentDepartmentView.setVisibility(GONE);
        }

        // An empty or "N/A" aisle or location wins over the steps above: the contact-staff line is
        // shown and the aisle view hidden.
        if (TextUtils.isEmpty(retailItemCommChild.getAisle()) || "N/A".equals(
                retailItemCommChild.getAisle()) || TextUtils.isEmpty(
                retailItemCommChild.getLocation()) || "N/A".equals(
                retailItemCommChild.getLocation())) {
            mContactStaffInfo.setText(R.string.contact_staff_for_purchase_info);
            mContactStaffInfo.setVisibility(View.VISIBLE);
            mAisleAndLocationView.hide();
        }

        // Runs last so a collected row never shows the contact-staff line, whatever the earlier
        // steps set.
        if (productCollected) {
            mContactStaffInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Acts only for IN_STOCK or LOW_STOCK and only when the contact-staff view was found. Unlike
     * the uncollected path, code "0" here shows the department or market-hall text, and each shown
     * message also hides the aisle view.
     */
    private void updateAlertOrProductIcon(final RetailItemCommChildAvailability stockAvailability,
                                          final ProductService.STOCK_STATUS stockStatus) {
        if (mContactStaffInfo != null && (stockStatus == ProductService.STOCK_STATUS.IN_STOCK
                || stockStatus == ProductService.STOCK_STATUS.LOW_STOCK)) {
            mAisleAndLocationView.updateLocation(mRetailItemCommChild, stockStatus,
                    stockAvailability.getSalesMethodCode());
            final String salesMethodCode = stockAvailability.getSalesMethodCode();
            if ("3".equals(salesMethodCode) || "2".equals(salesMethodCode)) {
                mContactStaffInfo.setText(R.string.contact_staff_for_purchase_info);
                mContactStaffInfo.setVisibility(View.VISIBLE);
                mAisleAndLocationView.hide();
            } else if ("0".equals(salesMethodCode)) {
                mContactStaffInfo.setText(R.string.found_in_a_department_or_market_hall_area);
                mContactStaffInfo.setVisibility(View.VISIBLE);
                mAisleAndLocationView.hide();
            } else {
                if (TextUtils.isEmpty(salesMethodCode)) {
                    mContactStaffInfo.setText(R.string.contact_staff_for_purchase_info);
                    mContactStaffInfo.setVisibility(View.VISIBLE);
                    mAisleAndLocationView.hide();
                }
            }
        }
    }

    /**
     * Stock and department views are hidden before updateStockAndLocation runs, then the aisle
     * view is told the new state, and finally name, quantity and type are dimmed to half opacity
     * when collected.
     */
    private void updateCollectedState(final boolean productCollected) {

        Timber.d("updateCollectedState, collected: %b, child item number: %s", productCollected,
                mRetailItemCommChild.getItemNo());
        mBottomView.setSelected(productCollected);

        mProductArticleNr.setVisibility(productCollected ? View.GONE : View.VISIBLE);
        mChildCollected.setVisibility(productCollected ? View.VISIBLE : View.GONE);

        if (productCollected) {
            mStockInfo.setVisibility(View.GONE);
            mChildDifferentDepartmentView.setVisibility(GONE);
        }

        updateStockAndLocation(mRetailItemCommChild, productCollected);

        mAisleAndLocationView.updateCollectedState(mRetailItemCommChild, productCollected);

        mProductName.setAlpha(productCollected ? 0.5F : 1.0F);
        mProductQty.setAlpha(productCollected ? 0.5F : 1.0F);
        mProductType.setAlpha(productCollected ? 0.5F : 1.0F);
    }

    /**
     * viewedFromShoppingList false removes the front view's touch listener.
     */
    public void updateData(
            final RetailItemCommunication retailItem, final RetailItemCommChild ric,
            final boolean viewedFromShoppingList) {

        Timber.d("updateData, child item: %s", ric.getItemNo());

        mParentItem = retailItem;
        mRetailItemCommChild = ric;
        hideSprFeedBack(false);

        if (!viewedFromShoppingList) {
            mFrontView.setOnTouchListener(null);
        }
        // Both the row and its front view get white, so both backgrounds are set on every bind.
        final int colourOfWhite = ContextCompat.getColor(getContext(), R.color.white);
        setBackgroundColor(colourOfWhite);
        mFrontView.setBackgroundColor(colourOfWhite);

        // Only categories of two or more characters are capitalised and set, for example "chair"
        // becomes "Chair". Otherwise mProductType is cleared.
        String category = ric.getProductTypeName();
        // Only categories of two or more characters are capitalised and set, for example "chair"
        // becomes "Chair". Otherwise mProductType is cleared.
        if (!TextUtils.isEmpty(category) && category.length() > 1) {
            final StringBuilder categoryTxt = new StringBuilder(category.substring(0, 1)
                    .toUpperCase(Locale.getDefault()));
            categoryTxt.append(category.substring(1));
            category = categoryTxt.toString();
            mProductType.setText(category);
        } else {
            mProductType.setText(null);
        }

        // In a right-to-left language the multiplier string goes before the number, so quantity 2
        // shows as the x string then "2"; otherwise "2" then the x string.
        final boolean isArabicLang = LocaleUtil.isLanguageRTLSupported();
        mProductName.setText(ric.getProductName());
        final String xString = getResources().getString(R.string.x);

        if (viewedFromShoppingList) {
            final String qty = String.valueOf(ric.getQuantity());
            mProductQty.setText(isArabicLang ? xString + qty : qty + xString);
        } else {
            final String qty = String.valueOf(ric.getQuantity());
            mProductQty.setText(isArabicLang ? xString + qty : qty + xString);
        }

        mProductArticleNr.setText(UiUtil2.getFormattedArticle(ric.getItemNo()));

        // Stock text starts hidden; updateCollectedState below decides whether it is shown.
        mAisleAndLocationView.update(mRetailItemCommChild);
        mStockInfo.setVisibility(View.GONE);

        if (mYes != null) {
            mYes.setText(R.string.yes);
        }

        if (mNo != null) {
            mNo.setText(R.string.no);
        }

        // Every binding starts the row drawn as not collected.
        mIsCollected = false;
        updateCollectedState(mIsCollected);

        // Update FeedBack message, if child is still in feedback state.
        if (getState() == ItemState.FEEDBACK) {
            updateFeedBackMessage();
            showSprFeedBack();
        }

    }

    /**
     * Picks the same title as swipeChildItem, without the greater-than-one check, since it runs
     * only when the cart already records FEEDBACK for this item.
     */
    private void updateFeedBackMessage() {
        final int child_qty = ScanAndShopCart.getInstance().getChildTotalQuantityInSL(
                mRetailItemCommChild.getItemNo());
        try {
            if (child_qty > mRetailItemCommChild.getQuantity()) {
                mSprTitle.setText(getContext().getString(
                        R.string.part_of_multiple_products_did_you_collect,
                        String.valueOf(child_qty)));
            } else {
                mSprTitle.setText(getContext().getString(
                        R.string.there_are_on_your_list_did_you_collect_all,
                        Integer.toString(mRetailItemCommChild.getQuantity())));
            }
        } catch (UnknownFormatConversionException e) {
            Timber.e(e);
        }

    }

    /**
     * State lives in the cart singleton keyed by child item number, so it outlives view recycling,
     * and rows bound to the same item number share it.
     */
    private void setState(final ItemState state) {
        ScanAndShopCart.getInstance().setItemState(
                mRetailItemCommChild.getItemNo(), state);
    }

    private ItemState getState() {
        return ScanAndShopCart.getInstance().getItemState(mRetailItemCommChild.getItemNo());
    }

    /**
     * Rows can be swiped to collect but not to remove.
     */
    @Override
    protected boolean isSwipeToRemoveSupported() {
        return false;
    }

    @Override
    protected boolean isSwipeToCollectSupported() {
        return true;
    }
}

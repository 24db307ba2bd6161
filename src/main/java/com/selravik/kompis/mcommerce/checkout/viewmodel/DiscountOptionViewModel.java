/*
 * Prepares a single discount entry for display in the checkout discount list. It tells family
 * discounts apart from other discount types, exposes the amount and label from a DiscountHolder,
 * and resolves which family number and discount code to show. All values are fixed in the
 * constructor except the amount and label, which are read from the holder on each call.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.checkout.DiscountHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;

public class DiscountOptionViewModel {

    private final String mFamilyNumber;
    private final String mDiscountCode;
    private final boolean mIsFamilyDiscount;
    private final boolean mIsCollapsedView;
    private final DiscountHolder mDiscountHolder;

    /**
     * appliedFamilyNumber takes priority. Only when it is null is the logged-in user's number
     * looked up. If that number is empty, the literal "*****" is shown instead.
     * appliedDiscountCode is stored as given, so it may be null.
     */
    public DiscountOptionViewModel(final DiscountHolder discountHolder, final boolean isCollapsedView, final String appliedFamilyNumber, final String appliedDiscountCode) {
        mDiscountHolder = discountHolder;
        // The comparison is written with the constant first, so a null discount type gives false
        // rather than an exception.
        mIsFamilyDiscount = SalesOrderHolder.DiscountType.FAMILY.equals(discountHolder.getDiscountType());
        mIsCollapsedView = isCollapsedView;
        if (appliedFamilyNumber == null) {
            String applied = UserService.getInstance().getUser().getIkeaFamilyNumber();
            mFamilyNumber = StringUtil.isEmpty(applied) ? "*****" : applied;
        } else {
            mFamilyNumber = appliedFamilyNumber;
        }
        mDiscountCode = appliedDiscountCode;
    }

    public boolean isFamilyDiscount() {
        return mIsFamilyDiscount;
    }

    public boolean isCollapsedView() {
        return mIsCollapsedView;
    }

    public String getDiscountAmount() {
        return mDiscountHolder.getDiscountAmountText();
    }

    public String getDiscountLabel() {
        return JavaUtil.safeValue(mDiscountHolder.getDiscountLabel(), "");
    }

    public String getFamilyNumber() {
        return mFamilyNumber;
    }

    public String getDiscountCode() {
        return mDiscountCode;
    }

}

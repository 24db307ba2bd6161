package com.selravik.kompis.mcommerce.checkout.viewmodel;

import com.selravik.kompis.mcommerce.R;

/**
 * Input fields of the billing address. Unlike the delivery address, its postal code is typed in
 * (and follows the configured length), and the fields get a header of their own.
 */
public class BillingAddressInputFieldsViewModel extends UserDetailsInputFieldsViewModel {

  BillingAddressInputFieldsViewModel() {
    mPostalCodeEditable.set(true);
    mShowCollapsedHeader.set(true);
  }

  @Override
  public int getInputTitle() {
    return R.string.user_details_billing_address;
  }

  @Override
  public int getAddressHint() {
    return R.string.user_details_billing_address;
  }
}

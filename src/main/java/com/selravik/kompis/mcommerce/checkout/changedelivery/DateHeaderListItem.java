package com.selravik.kompis.mcommerce.checkout.changedelivery;

/**
 * Minimal class that represents one date header in time windows list
 */
public class DateHeaderListItem extends ChangeDeliveryDateListItem {

  /**
   * The header text as stored, taken unchanged from the map key of the time window response.
   */
  private String mDate;

  public DateHeaderListItem(final String date) {
    super(ChangeDeliveryDateListItemType.DATE_HEADER);
    mDate = date;
  }

  public String getDate() {
    return mDate;
  }
}

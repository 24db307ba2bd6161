package com.selravik.kompis.mcommerce.checkout.changedelivery;

import com.selravik.kompis.mcommerce.deliveryprice.DeliveryTimeWindowHolder;

/**
 * Minimal class that represents one time window in delivery time selection list
 */
public class DeliveryTimeWindowListItem extends ChangeDeliveryDateListItem {

  /**
   * Carries the display text, the selected flag and the ids that are used when the window is
   * picked.
   */
  private DeliveryTimeWindowHolder mTimeWindowHolder;

  public DeliveryTimeWindowListItem(final DeliveryTimeWindowHolder timeWindowHolder) {
    super(ChangeDeliveryDateListItemType.DELIVERY_TIME_WINDOW_ITEM);
    mTimeWindowHolder = timeWindowHolder;
  }

  public DeliveryTimeWindowHolder getTimeWindowHolder() {
    return mTimeWindowHolder;
  }
}

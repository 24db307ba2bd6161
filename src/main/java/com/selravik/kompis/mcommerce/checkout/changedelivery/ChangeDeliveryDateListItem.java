/*
 * Base for rows of the delivery time list; it tags each row with a fixed
 * ChangeDeliveryDateListItemType so code holding mixed rows can tell date headers from time
 * windows through getType.
 */
package com.selravik.kompis.mcommerce.checkout.changedelivery;

public abstract class ChangeDeliveryDateListItem {

  private final ChangeDeliveryDateListItemType mType;

  ChangeDeliveryDateListItem(final ChangeDeliveryDateListItemType type) {
    mType = type;
  }

  public ChangeDeliveryDateListItemType getType() {
    return mType;
  }
}

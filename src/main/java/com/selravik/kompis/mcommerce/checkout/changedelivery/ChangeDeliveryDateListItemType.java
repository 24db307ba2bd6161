package com.selravik.kompis.mcommerce.checkout.changedelivery;

/**
 * Row types of the change delivery date list; the adapter uses the ordinal as the view type.
 */
public enum ChangeDeliveryDateListItemType {
  DATE_HEADER,
  DELIVERY_TIME_WINDOW_ITEM
}

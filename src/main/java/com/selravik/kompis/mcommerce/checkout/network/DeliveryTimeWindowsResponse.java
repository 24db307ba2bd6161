/*
 * Turns a delivery time windows response, a map from a date key to its time windows, into one flat
 * list for the delivery date selection. Each date key becomes a DateHeaderListItem followed by one
 * DeliveryTimeWindowListItem per usable window. Each window's holder gets a price text, an "HH:mm
 * - HH:mm" range parsed from its UTC start and end, a flag for whether it matches the delivery
 * option's current window, the raw start and end strings, the window id and the option's time
 * group id.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.checkout.CheckoutUtil;
import com.selravik.kompis.mcommerce.checkout.changedelivery.ChangeDeliveryDateListItem;
import com.selravik.kompis.mcommerce.checkout.changedelivery.DateHeaderListItem;
import com.selravik.kompis.mcommerce.checkout.changedelivery.DeliveryTimeWindowListItem;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryTimeWindowHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

public class DeliveryTimeWindowsResponse {

  private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
  private static final String TIME_FORMAT = "HH:mm";

  @SerializedName("DeliveryTimeWindows")
  private Map<String, List<TimeWindow>> mDeliveryTimeWindows;

  private Map<String, List<TimeWindow>> getDeliveryTimeWindows() {
    return JavaUtil.safeValue(mDeliveryTimeWindows, new HashMap<>());
  }

  /**
   * Converter that maps IKEA API delivery time response into a local list, which includes
   * delivery time window header items and delivery time window items.
   */
  public static List<ChangeDeliveryDateListItem> convertToLocalObject(
      final DeliveryTimeWindowsResponse deliveryTimeWindowsResponse,
      final DeliveryOption deliveryOption) {
    final List<ChangeDeliveryDateListItem> changeDeliveryDateListItems = new ArrayList<>();
    final Map<String, List<TimeWindow>> timeWindowMap =
        deliveryTimeWindowsResponse.getDeliveryTimeWindows();
    // Headers appear in the map's iteration order, which sets the order of dates in the list. A
    // date whose windows are all skipped still gets its header.
    for (String date : timeWindowMap.keySet()) {

      changeDeliveryDateListItems.add(new DateHeaderListItem(date));

      for (TimeWindow timeWindow : timeWindowMap.get(date)) {
        final DeliveryTimeWindowHolder deliveryTimeWindowHolder;
        // Null windows are skipped. With no delivery option every window is skipped, leaving only
        // headers.
        if (null != timeWindow && deliveryOption != null) {
          final String priceText = getPriceText(timeWindow);
          deliveryTimeWindowHolder = new DeliveryTimeWindowHolder();
          deliveryTimeWindowHolder.setPriceText(priceText);
          setFromToTimeAndSelected(timeWindow, deliveryOption, deliveryTimeWindowHolder);
          changeDeliveryDateListItems.add(new DeliveryTimeWindowListItem(deliveryTimeWindowHolder));
        }
      }
    }

    return changeDeliveryDateListItems;
  }

  private static void setFromToTimeAndSelected(final TimeWindow timeWindow,
      final DeliveryOption deliveryOption,
      final DeliveryTimeWindowHolder deliveryTimeWindowHolder) {
    final SimpleDateFormat dateFormat =
        new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
    // The 'Z' in the pattern is a quoted literal, so the zone of the UTC times is set explicitly.
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date dateFrom = null;
    Date dateTo = null;

    try {
      dateFrom = dateFormat.parse(timeWindow.getFromDateTime());
      dateTo = dateFormat.parse(timeWindow.getToDateTime());
      deliveryTimeWindowHolder.setSameAsCurrentlySelected(
          checkIfTimeWindowIsSameAsSelected(deliveryOption, dateFrom, dateTo));
    } catch (final ParseException e) {
      Timber.e(e, "Invalid time window");
    }

    // No zone is set on this formatter, so times show in the device's default zone. For example, a
    // window from T08:00:00Z to T12:00:00Z reads "09:00 - 13:00" on a device at UTC+1.
    final DateFormat tf = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
    // If either bound failed to parse, the range text and the selected flag stay unset, while the
    // raw strings and ids below are still copied.
    if (dateFrom != null && dateTo != null) {
      deliveryTimeWindowHolder.setFromToTime(String.format("%s - %s",
          tf.format(dateFrom),
          tf.format(dateTo)));
    }
    deliveryTimeWindowHolder.setFromDateTime(timeWindow.getFromDateTime());
    deliveryTimeWindowHolder.setToDateTime(timeWindow.getToDateTime());
    deliveryTimeWindowHolder.setWindowId(timeWindow.getWindowId());
    deliveryTimeWindowHolder.setTimeGroupId(deliveryOption.getTimeGroupId());
  }

  private static boolean checkIfTimeWindowIsSameAsSelected(final DeliveryOption deliveryOption,
      final Date timeWindowDateFrom, final Date timeWindowDateTo) {
    // Compares exact instants in epoch milliseconds. An option that lacks either bound never
    // counts as selected.
    return deliveryOption.getFromDateTime() != null
        && deliveryOption.getToDateTime() != null
        && deliveryOption.getFromDateTime().getTime() == timeWindowDateFrom.getTime()
        && deliveryOption.getToDateTime().getTime() == timeWindowDateTo.getTime();
  }

  private static String getPriceText(final TimeWindow timeWindow) {
    String currencyCode = timeWindow.getDeliveryPrice().getCurrencyCode();
    float priceAmount;
    try {
      // An unparseable amount returns an empty price text before the currency is checked; a null
      // currency code also returns empty text.
      priceAmount = Float.parseFloat(timeWindow.getDeliveryPrice().getGrossAmount());
    } catch (final NumberFormatException ex) {
      Timber.e("Unable to format delivery price as float");
      return "";
    }

    if (null == currencyCode) {
      Timber.e("Currency code is null");
      return "";
    }
    return CheckoutUtil.getPriceWithCurrency(priceAmount, currencyCode);
  }

}

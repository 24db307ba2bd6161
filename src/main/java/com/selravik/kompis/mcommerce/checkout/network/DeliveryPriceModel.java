/*
 * Gson model of a delivery price response: the sales order fields inherited from SalesOrderModel
 * plus the session user id and the Set-Cookie value. convertToLocalObject builds a session user
 * from those two values and lets SalesOrderModel convert the order. It then asks the resulting
 * SalesOrderHolder for a DeliveryPriceHolder tied to that session.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;

import timber.log.Timber;

class DeliveryPriceModel extends SalesOrderModel {

  @SerializedName("userId")
  private String mSessionUserId;
  @SerializedName("Set-Cookie")
  private String mUserCookie;

  private String getSessionUserId() {
    return mSessionUserId;
  }

  private String getSessionCookie() {
    return mUserCookie;
  }

  /**
   * Converter to get {@link DeliveryPriceHolder} from {@link DeliveryPriceModel}.
   */
  public static DeliveryPriceHolder convertToLocalObject(
      final DeliveryPriceModel deliveryPriceModel) {
    final String userId = deliveryPriceModel.getSessionUserId();
    final String userCookie = deliveryPriceModel.getSessionCookie();
    // Both values are required. If either is null or empty, the whole conversion returns null, so
    // callers must check for null.
    if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userCookie)) {
      Timber.e("Unable to parse user id / cookie, deliveryPriceModel: %s", deliveryPriceModel);
      return null;
    }

    final ActiveCheckout.SessionUserHolder sessionUser =
        new ActiveCheckout.SessionUserHolder(userId, userCookie);
    final SalesOrderHolder salesOrderHolder =
        SalesOrderModel.convertToLocalObject(deliveryPriceModel);
    // A failed order conversion also yields null, with no log here.
    if (salesOrderHolder == null) {
      return null;
    }

    return salesOrderHolder.convertToDeliveryPriceHolder(sessionUser);
  }
}

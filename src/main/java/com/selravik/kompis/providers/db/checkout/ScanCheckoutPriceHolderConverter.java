/*
 * Lets Room keep a ScanCheckoutPriceHolder in one text column: Gson writes the whole object as
 * JSON on the way in and parses it back into a new object on the way out.
 */
package com.selravik.kompis.providers.db.checkout;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.holders.ScanCheckoutPriceHolder;

/**
 * Stores a {@link ScanCheckoutPriceHolder} as JSON text and reads it back. Null stays null both ways.
 */
public class ScanCheckoutPriceHolderConverter {

  private ScanCheckoutPriceHolderConverter() {}

  @TypeConverter
  public static String fromScanCheckoutPriceHolder(final ScanCheckoutPriceHolder priceHolder) {
    if (priceHolder == null) {
      return null;
    }
    return new Gson().toJson(priceHolder);
  }

  @TypeConverter
  public static ScanCheckoutPriceHolder fromString(final String priceHolderString) {
    // Any text that StringUtil.isEmpty accepts becomes no holder, instead of being handed to Gson.
    if (StringUtil.isEmpty(priceHolderString)) {
      return null;
    }
    return new Gson().fromJson(priceHolderString, ScanCheckoutPriceHolder.class);
  }
}

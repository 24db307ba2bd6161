/*
 * Turns a LocalRangeItemsHolder into JSON text with Gson and back. It is registered on the
 * database so Room can keep such a holder in a single text column.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import java.lang.reflect.Type;

/**
 * This is a utility class to convert {@link LocalRangeItemsHolder} into Json String and vice versa.
 */
public class LocalRangeItemsHolderConverter {

  private LocalRangeItemsHolderConverter() {}

  @TypeConverter
  public static String fromLocalRangeItemsHolder(LocalRangeItemsHolder itemsHolder) {
    // A holder with an empty type or no holder items is written as null rather than as JSON.
    if (!StringUtil.isEmpty(itemsHolder.getType()) && !itemsHolder.getHolderItems().isEmpty()) {
      Gson gson = new Gson();
      return gson.toJson(itemsHolder);
    }
    return null;
  }

  @TypeConverter
  public static LocalRangeItemsHolder fromString(String localRangeItemsString) {
    // Text that StringUtil reports as empty reads back as null without reaching Gson.
    if (StringUtil.isEmpty(localRangeItemsString)) {
      return null;
    }

    Type localRangeItemsHolderType = new TypeToken<LocalRangeItemsHolder>() {}.getType();
    Gson gson = new Gson();
    return gson.fromJson(localRangeItemsString, localRangeItemsHolderType);
  }
}

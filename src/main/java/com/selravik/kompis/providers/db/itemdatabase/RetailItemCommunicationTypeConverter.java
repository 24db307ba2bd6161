/*
 * Converts a RetailItemCommunication to Gson JSON text and back so Room can keep it in one text
 * column.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.StringUtil;

import java.lang.reflect.Type;

/**
 * This is a utility class to convert {@link RetailItemCommunication} into Json String and vice
 * versa.
 */
public class RetailItemCommunicationTypeConverter {

  private RetailItemCommunicationTypeConverter() {}

  @TypeConverter
  public static String fromRetailItemCommunication(RetailItemCommunication retailItemCommunication) {

    // Only a communication that has both an item type and an item number is serialized; any other
    // gives null.
    if (!StringUtil.isEmpty(retailItemCommunication.getItemType())
        && !StringUtil.isEmpty(retailItemCommunication.getItemNo())) {
      Gson gson = new Gson();
      return gson.toJson(retailItemCommunication);
    }
    return null;
  }

  @TypeConverter
  public static RetailItemCommunication fromString(String retailItemCommunicationString) {

    // Text that StringUtil reports as empty comes back as null without reaching Gson.
    if (StringUtil.isEmpty(retailItemCommunicationString)) {
      return null;
    }

    Type retailItemCommunicationType = new TypeToken<RetailItemCommunication>() {}.getType();
    Gson gson = new Gson();
    return gson.fromJson(retailItemCommunicationString, retailItemCommunicationType);
  }
}

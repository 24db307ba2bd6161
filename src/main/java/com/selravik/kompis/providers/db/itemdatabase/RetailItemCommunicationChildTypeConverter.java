/*
 * Stores a RetailItemCommChild as Gson JSON text in the retailItemCommChild column of
 * RicItemChildEntity, and parses that text back into an object on reads.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.util.StringUtil;

import java.lang.reflect.Type;

/**
 * This is the utility class to convert {@link RetailItemCommChild} into Json String and vice versa.
 */
public class RetailItemCommunicationChildTypeConverter {

  private RetailItemCommunicationChildTypeConverter() {}

  @TypeConverter
  public static String fromItemToGson(RetailItemCommChild retailItemCommunicationChild) {

    // Only a child that has both an item type and an item number is serialized; any other child
    // gives null.
    if (!StringUtil.isEmpty(retailItemCommunicationChild.getItemType())
        && !StringUtil.isEmpty(retailItemCommunicationChild.getItemNo())) {
      Gson gson = new Gson();
      return gson.toJson(retailItemCommunicationChild);
    }
    return null;
  }

  @TypeConverter
  public static RetailItemCommChild fromStringToObject(String string) {

    // Text that StringUtil reports as empty comes back as null without reaching Gson.
    if (StringUtil.isEmpty(string)) {
      return null;
    }

    Type retailItemCommunicationChildType = new TypeToken<RetailItemCommChild>() {}.getType();
    Gson gson = new Gson();
    return gson.fromJson(string, retailItemCommunicationChildType);
  }
}

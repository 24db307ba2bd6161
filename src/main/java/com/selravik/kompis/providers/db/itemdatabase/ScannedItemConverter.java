/*
 * Turns a RetailItemCommunication into JSON text and back with Gson, so the DAO can keep it in a
 * TEXT column.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.lang.reflect.Type;

public class ScannedItemConverter {

    private ScannedItemConverter() {
    }

    public static RetailItemCommunication fromString(String value){
        // The TypeToken gives Gson the full target type to build when it parses the stored text.
        Type itemType = new TypeToken<RetailItemCommunication>(){}.getType();
        return new Gson().fromJson(value, itemType);
    }

    public static String fromRetailItemCom(RetailItemCommunication item){
        return new Gson().toJson(item);
    }
}

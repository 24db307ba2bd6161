/*
 * Serializes SyncEventModel to and from JSON with Gson for the event column of ShoppingListEvents.
 * The DAO calls syncEventModelToString when binding inserts and stringToSyncEventModel for every
 * row it reads back.
 */
package com.selravik.kompis.providers.shoppinglist.db.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;

import java.lang.reflect.Type;

public class SyncEventModelConverter {
    private SyncEventModelConverter() {
    }

    public static SyncEventModel stringToSyncEventModel(String value) {
        Gson gson = new Gson();
        // The TypeToken gives Gson the SyncEventModel type to parse into.
        Type type = new TypeToken<SyncEventModel>() {
        }.getType();
        return gson.fromJson(value, type);
    }

    public static String syncEventModelToString(SyncEventModel syncEventModel) {
        Gson gson = new Gson();
        Type type = new TypeToken<SyncEventModel>() {
        }.getType();
        String json = gson.toJson(syncEventModel, type);
        return json;
    }
}

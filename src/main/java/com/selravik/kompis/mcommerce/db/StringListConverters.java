/*
 * Room type converters that store a list of strings as a JSON array string and read it back with
 * Gson.
 */
package com.selravik.kompis.mcommerce.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StringListConverters {
    private StringListConverters(){
    }

    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        // No TypeToken is needed when writing, because Gson serializes the list from its runtime
        // contents.
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}

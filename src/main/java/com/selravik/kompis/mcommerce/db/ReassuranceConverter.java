/*
 * Room type converters that turn a list of ReassuranceHolder into a JSON string for storage and
 * back again. Both directions use Gson with a TypeToken, so the element type is kept despite
 * erasure.
 */
package com.selravik.kompis.mcommerce.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ReassuranceConverter {
    /**
     * Private so that the class is used only through its static converter methods.
     */
    private ReassuranceConverter(){
    }

    @TypeConverter
    public static ArrayList<ReassuranceHolder> stringToReassuranceHolder(String value) {
        Type listType = new TypeToken<ArrayList<ReassuranceHolder>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String reassuranceHolderToString(ArrayList<ReassuranceHolder> list) {
        Type listType = new TypeToken<ArrayList<ReassuranceHolder>>() {
        }.getType();
        return new Gson().toJson(list, listType);
    }
}

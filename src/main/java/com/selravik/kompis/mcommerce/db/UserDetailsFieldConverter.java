/*
 * Room type converters that store the user detail field list as a JSON string and rebuild it with
 * Gson.
 */
package com.selravik.kompis.mcommerce.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.mcommerce.config.network.UserDetailsFieldModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Handles the conversion of data type ArrayList UserDetailsFieldModel to String and vice versa.
 */
public class UserDetailsFieldConverter {
    private UserDetailsFieldConverter() {
    }

    @TypeConverter
    public static ArrayList<UserDetailsFieldModel> stringToUserDetailsFieldModel(String value) {
        // The anonymous TypeToken subclass captures ArrayList<UserDetailsFieldModel>, so Gson
        // builds model objects for each element rather than generic maps.
        Type listType = new TypeToken<ArrayList<UserDetailsFieldModel>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String userDetailsFieldModelToString(ArrayList<UserDetailsFieldModel> storedData) {
        // The same explicit type is passed when writing, so the output matches what the reading
        // side expects.
        Type listType = new TypeToken<ArrayList<UserDetailsFieldModel>>() {
        }.getType();
        return new Gson().toJson(storedData, listType);
    }
}

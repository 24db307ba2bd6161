/*
 * Stores objects, lists and booleans in one SharedPreferences file, with objects and lists turned
 * into JSON by Gson. Every field is set in init. Before init runs, each put does nothing and each
 * get returns null.
 */
package com.selravik.kompis.base

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

object ModelPreferences {

    private const val PREFS_NAME = "MODEL_PREFERENCES"
    private var preferences: SharedPreferences? = null
    /**
     * Created once in init and reused by every put; each put commits synchronously.
     */
    private var editor: SharedPreferences.Editor? = null
    private var gson: Gson? = null

    fun init(context: Context)  {
         preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
         editor = preferences?.edit()
        gson = GsonBuilder().create()
    }

    fun <T> putObject(key: String?, value: T) {
        val jsonString = gson?.toJson(value)
        editor?.putString(key, jsonString)?.commit()
    }

    fun putBoolan(key: String?, value: Boolean){
        editor?.putBoolean(key,value)?.commit()
    }

    fun getBoolean(key:String?):Boolean?{
        // A missing key reads as false.
        return  preferences?.getBoolean(key,false)
    }

    fun <T> getObject(key: String?, type: Type?): T? {
        // A missing key returns null; otherwise Gson parses the JSON into the given type.
        val value = preferences?.getString(key, null)
        var obj: T? = null
        if (value != null) {
            obj = gson?.fromJson(value, type)
        }
        return obj
    }
    fun <T>  putList(key :String?, value :List<T>?)
    {
        val jsonString = gson?.toJson(value)
        editor?.putString(key, jsonString)?.commit()

    }
    fun <T>  getList(key :String?,type :Type?):List<T>?
    {
        val value = preferences?.getString(key, null)
        var list:List<T>? = null
        if (value != null) {
             // The type must describe the whole list, such as a TypeToken of List of X, for Gson
             // to build the elements.
             list = gson?.fromJson(value, type)
        }
        return list
    }

}

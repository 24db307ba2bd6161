package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The sort options of a product list; the selected one is the value equal to new Value(true).
 */
public class Sort {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("values")
    private ArrayList<Value> values = new ArrayList<>();

    public Sort(String name, ArrayList<Value> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Value> getValues() {
        return values;
    }
}

package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One facet of a product list (MULTI, SINGLE or COLOR), or the sort entry the screens build from
 * a Sort, whose facetType is empty. Equality is the expanded state alone, so
 * filters.indexOf(new Filter(true)) finds the expanded facet.
 */
public class Filter {

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("facetType")
    private String facetType;

    @Expose
    @SerializedName("values")
    private ArrayList<Value> values = new ArrayList<>();

    @Expose
    @SerializedName("selected")
    private boolean selected;

    @Expose
    @SerializedName("enable")
    private boolean enable = true;

    private boolean expanded;

    /**
     * For Gson, so that a facet without "enable" in the response stays enabled.
     */
    private Filter() {
    }

    public Filter(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * A chip with a title only, such as the "more filters" chip.
     */
    public Filter(String title) {
        this.title = title;
    }

    public Filter(String title, ArrayList<Value> values, boolean enable, boolean selected) {
        this.title = title;
        this.values = values;
        this.enable = enable;
        this.selected = selected;
    }

    public Filter(String title, ArrayList<Value> values, String key, boolean enable, boolean selected) {
        this(title, values, enable, selected);
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getFacetType() {
        return facetType;
    }

    public ArrayList<Value> getValues() {
        return values;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return expanded == ((Filter) o).expanded;
    }

    @Override
    public int hashCode() {
        return Objects.hash(expanded);
    }
}

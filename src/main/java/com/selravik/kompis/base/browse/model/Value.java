/*
 * Gson builds these values from filter and sort responses, and afterwards only selected and
 * parentKey change, through their setters. Because equals and hashCode read only selected, a
 * HashSet of values keeps at most two entries, one selected and one not. For the same reason,
 * list.remove(new Value(false)) drops the first unselected value, whatever its id.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One value of a filter or sort facet. Equality is the selected state alone, so
 * values.indexOf(new Value(true)) finds the first selected value.
 */
public class Value {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("key")
    private String key;

    /**
     * Stays 0 when the response gives no count.
     */
    @Expose
    @SerializedName("count")
    private int count;

    @Expose
    @SerializedName("hexCode")
    private String hexCode;

    @Expose
    @SerializedName("selected")
    private boolean selected;

    /**
     * Filled from the JSON key "showTitle", read through isShowTittle, and false when the key is
     * absent.
     */
    @Expose
    @SerializedName("showTitle")
    private boolean showTittle;

    /**
     * Set on sort values only; filter values have none.
     */
    @Expose
    @SerializedName("eventAction")
    private String eventAction;

    /**
     * Key of the filter the value belongs to, set by the filter screen.
     */
    private String parentKey;

    /**
     * This is the only constructor, and it also serves as the probe for indexOf, contains and
     * remove, since only the flag matters to equals.
     */
    public Value(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public String getHexCode() {
        return hexCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Writes the same field as setSelected, so the two setters can be used interchangeably.
     */
    public void setSelectedF(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowTittle() {
        return showTittle;
    }

    public String getEventAction() {
        return eventAction;
    }

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    /**
     * Ids, names and keys play no part, so two values with different ids compare equal whenever
     * both are selected.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return selected == ((Value) o).selected;
    }

    /**
     * Hashes the same single field that equals compares, so equal values always share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(selected);
    }
}

package com.selravik.kompis.base.products;

/**
 * An item or child item that carries its aisle and location in the store.
 */
public interface RetailProductLocation {

    String getAisle();

    void setAisle(String aisle);

    String getLocation();

    void setLocation(String location);
}

package com.selravik.kompis.search.model;

/**
 * A suggestion row built from the attributes of the response; each kind gives its own type.
 */
public abstract class SearchItem extends Attributes implements DisplayItems {
}

package com.selravik.kompis.base.sort.model;

/**
 * The sort alternatives of a product listing; the app keeps them with the listing but does not
 * read them.
 */
public class SortList {
}

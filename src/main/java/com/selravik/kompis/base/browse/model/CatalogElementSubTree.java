package com.selravik.kompis.base.browse.model;

import java.io.Serializable;

/**
 * Part of a catalog element that the app keeps but does not read.
 */
public class CatalogElementSubTree implements Serializable {
}

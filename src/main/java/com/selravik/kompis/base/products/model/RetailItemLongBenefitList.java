package com.selravik.kompis.base.products.model;

import java.io.Serializable;

/**
 * Part of the item JSON that the app keeps with the item but does not read.
 */
public class RetailItemLongBenefitList implements Serializable {
}

/*
 * Groups three string constants as item type codes; the private constructor prevents
 * instantiation.
 */
package com.selravik.storeapp.scanandshop.models;

/**
 * Item type codes.
 */
public class ProductItemTypes {

  public static final String SPR = "SPR";
  public static final String ART = "ART";
  public static final String SCI = "SCI";

  private ProductItemTypes() {
  }
}

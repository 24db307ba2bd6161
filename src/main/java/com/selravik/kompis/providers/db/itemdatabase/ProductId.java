/*
 * Holds a product's type and id plus a combined definedProductId. It is embedded in
 * RicItemChildEntity, where its three fields become the type, productId and definedProductId
 * columns.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;

import java.util.Objects;

/** This class is holder class for Product Identification. */
public class ProductId {

  @NonNull
  @ColumnInfo(name = "type")
  private final String mType;

  @NonNull
  @ColumnInfo(name = "productId")
  private final String mProductId;

  @NonNull
  @ColumnInfo(name = "definedProductId")
  private String mDefinedProductId;

  /**
   * Constructor for ProductId
   *
   * @param type Type of product
   * @param productId product Id
   */
  public ProductId(final String type, final String productId) {
    this.mType = type;
    this.mProductId = productId;
    // The combined id joins the two parts with a comma, so type "A" and id "7" give "A,7".
    this.mDefinedProductId = type + "," + productId;
  }

  public String getType() {
    return mType;
  }

  public String getProductId() {
    return mProductId;
  }

  public String getDefinedProductId() {
    return mDefinedProductId;
  }

  public void setDefinedProductId(String mDefinedProductId) {
    this.mDefinedProductId = mDefinedProductId;
  }

  /**
   * Equality and hash use only type and productId. Two instances that differ only in
   * definedProductId, for example after setDefinedProductId, compare equal.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProductId)) {
      return false;
    }
    final ProductId productId = (ProductId) o;
    return Objects.equals(mType, productId.mType)
        && Objects.equals(mProductId, productId.mProductId);
  }

  @Override
  public int hashCode() {

    return Objects.hash(mType, mProductId);
  }
}

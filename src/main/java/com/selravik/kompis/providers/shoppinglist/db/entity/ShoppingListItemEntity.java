/*
 * Immutable shopping-list line holding a product number, a type, the unit code for the quantity,
 * the quantity itself and a collected flag. The convert overloads build one from a
 * RetailItemCommunication by copying its item number, type and unit code. They return null if any
 * of those three is empty, so callers must check the result. Equality and hashing cover all five
 * fields.
 */
package com.selravik.kompis.providers.shoppinglist.db.entity;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.StringUtil;

import java.util.Objects;

import timber.log.Timber;

public class ShoppingListItemEntity {
    private final String  mProductNo;
    private final String  mType;
    private final String  mQuantityType;
    private final int     mQuantity;
    private final boolean mIsCollected;

    public ShoppingListItemEntity(final String productNo,
                                  final String type,
                                  final String quantityType,
                                  final int quantity,
                                  final boolean isCollected) {
        mProductNo = productNo;
        mType = type;
        mQuantityType = quantityType;
        mQuantity = quantity;
        mIsCollected = isCollected;
    }

    public String getProductNo() {
        return mProductNo;
    }

    public String getType() {
        return mType;
    }

    public boolean isCollected() {
        return mIsCollected;
    }

    public String getQuantityType() {
        return mQuantityType;
    }

    public int getQuantity() {
        return mQuantity;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final ShoppingListItemEntity that = (ShoppingListItemEntity) o;
        // Quantity is part of equality, so the same product at quantities 1 and 2 gives two
        // unequal entities.
        return mQuantity == that.mQuantity &&
                mIsCollected == that.mIsCollected &&
                Objects.equals(mProductNo, that.mProductNo) &&
                Objects.equals(mType, that.mType) &&
                Objects.equals(mQuantityType, that.mQuantityType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mProductNo, mType, mQuantityType, mQuantity, mIsCollected);
    }

    public static ShoppingListItemEntity convert(final RetailItemCommunication productInformation,
                                                 final int quantity,
                                                 final boolean isCollected) {
        return convertInternal(productInformation, quantity, isCollected);
    }

    public static ShoppingListItemEntity convert(final RetailItemCommunication productInformation,
                                                 final int quantity) {
        // The two-argument form creates the item as not collected.
        return convertInternal(productInformation, quantity, false);
    }

    private static ShoppingListItemEntity convertInternal(final RetailItemCommunication productInformation,
                                                          final int quantity,
                                                          final boolean isCollected) {
        String productNo = productInformation.getItemNo();
        String type = productInformation.getItemType();
        String quantityType = productInformation.getItemUnitCode();

        // No partial entity is ever built: a product with an empty unit code yields null even when
        // its number and type are present. The quantity is passed through unchecked, including
        // zero or negative values.
        if (StringUtil.isEmpty(productNo) || StringUtil.isEmpty(type) || StringUtil.isEmpty(quantityType)) {
            Timber.e("Unable to convert product to shopping list item, product: %s", productInformation);

            return null;
        }

        return new ShoppingListItemEntity(productNo,
                type,
                quantityType,
                quantity,
                isCollected);
    }

    @Override
    public String toString() {
        return "ShoppingListItemEntity{" +
                "mProductNo='" + mProductNo + '\'' +
                ", mType='" + mType + '\'' +
                ", mQuantityType='" + mQuantityType + '\'' +
                ", mQuantity=" + mQuantity +
                ", mIsCollected=" + mIsCollected +
                '}';
    }
}

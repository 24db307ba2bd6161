/*
 * Represents one child product of a shopping-list item. It is linked to its parent by the parent's
 * product number and type, and carries its own number, type and collected flag. convert expands a
 * RetailItemCommunication into one entity per valid child, each starting uncollected. Equality and
 * hashing cover all five fields.
 */
package com.selravik.kompis.providers.shoppinglist.db.entity;

import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class ShoppingListChildEntity {
    private final String mParentProductNo;
    private final String mParentProductType;
    private final String  mProductNo;
    private final String  mType;
    private final boolean mIsCollected;

    public ShoppingListChildEntity(final String parentProductNo,
                                   final String parentProductType,
                                   final String productNo,
                                   final String type,
                                   final boolean isCollected) {
        mParentProductNo = parentProductNo;
        mParentProductType = parentProductType;
        mProductNo = productNo;
        mType = type;
        mIsCollected = isCollected;
    }

    public String getParentProductNo() {
        return mParentProductNo;
    }

    public String getParentProductType() {
        return mParentProductType;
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

    public static List<ShoppingListChildEntity> convert(final RetailItemCommunication parent) {
        // Returns an immutable empty list when the parent lacks a number or type, since the
        // children could not be linked to it. Otherwise it returns a mutable list.
        final String productNo = parent.getItemNo();
        final String type = parent.getItemType();

        if (StringUtil.isEmpty(productNo) || StringUtil.isEmpty(type)) {
            Timber.e("Unable to convert child items to shopping list item, invalid parent: %s", parent);

            return Collections.emptyList();
        }

        List<ShoppingListChildEntity> entities = new ArrayList<>();

        // Children missing a number or type are logged and skipped, so the result can be shorter
        // than the child list. For example, three children where one lacks a type yield two
        // entities, each carrying the parent's number and type and marked not collected.
        for (RetailItemCommChild child : RetailItemCommunicationUtil.getChildItems(parent)) {
            final String childProductNo = child.getItemNo();
            final String childType = child.getItemType();

            if (StringUtil.isEmpty(childProductNo) || StringUtil.isEmpty(childType)) {
                Timber.e("Unable to add child item: %s", child);
            } else {
                ShoppingListChildEntity childEntity = new ShoppingListChildEntity(
                        productNo, type,
                        childProductNo, childType,
                        false);

                entities.add(childEntity);
            }
        }

        return entities;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final ShoppingListChildEntity that = (ShoppingListChildEntity) o;
        // The collected flag is part of equality, so the same child compares unequal in its
        // collected and uncollected states. Null string fields compare equal to null.
        return mIsCollected == that.mIsCollected &&
                Objects.equals(mParentProductNo, that.mParentProductNo) &&
                Objects.equals(mParentProductType, that.mParentProductType) &&
                Objects.equals(mProductNo, that.mProductNo) &&
                Objects.equals(mType, that.mType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mParentProductNo, mParentProductType, mProductNo, mType, mIsCollected);
    }
}

/*
 * Immutable record of an item that cannot be delivered, with its item number, type and quantity.
 * Equality, hash and ordering all use these three fields, so two entries match only when every
 * field matches.
 */
package com.selravik.kompis.mcommerce.deliveryprice;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class DeliveryUnavailableItem implements Serializable, Comparable<DeliveryUnavailableItem> {
	private final String mItemNo;
	private final String mItemType;
	private final int mQuantity;

	public DeliveryUnavailableItem(@NonNull String itemNo, @NonNull String itemType,
	                               int quantity) {
		mItemNo = itemNo;
		mItemType = itemType;
		mQuantity = quantity;
	}

	public String getItemNo() {
		return mItemNo;
	}

	public String getItemType() {
		return mItemType;
	}

	public int getQuantity() {
		return mQuantity;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DeliveryUnavailableItem that = (DeliveryUnavailableItem) o;
		// Quantity is part of equality, so the same item number and type with quantities 1 and 2
		// are two distinct items.
		return mQuantity == that.mQuantity &&
				Objects.equals(mItemNo, that.mItemNo) &&
				Objects.equals(mItemType, that.mItemType);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mItemNo, mItemType, mQuantity);
	}

	@NonNull
	@Override
	public String toString() {
		return "DeliveryUnavailableItem{" +
				"mItemNo='" + mItemNo + '\'' +
				", mItemType='" + mItemType + '\'' +
				", mQuantity=" + mQuantity +
				'}';
	}

	@Override
	public int compareTo(@NonNull DeliveryUnavailableItem o) {
		// Orders by item number, then item type, then quantity. For example, ("A1", "X", 2)
		// against ("A1", "X", 5) ties on the strings, and Integer.compare then gives a negative
		// result. A null item number or type throws NullPointerException here, although equals
		// accepts nulls.
		int result = mItemNo.compareTo(o.mItemNo);
		if (result != 0) return result;
		result = mItemType.compareTo(o.mItemType);
		if (result != 0) return result;
		return Integer.compare(mQuantity, o.mQuantity);
	}
}

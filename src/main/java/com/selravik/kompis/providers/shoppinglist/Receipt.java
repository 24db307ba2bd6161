/*
 * Accumulates four running float sums for a cart: the price total, the family-card saving, and
 * online counterparts of both. Each adder takes a double, which the compound assignment narrows to
 * float. All sums start at zero and only grow or shrink through these methods.
 */
package com.selravik.kompis.providers.shoppinglist;

public class Receipt {

	private float mTotal = 0;
	private float mFamilySaving = 0;
	private float mOnlineTotal = 0;
	private float mOnlineFamilySaving = 0;

	public float getFamilySaving() {
		return mFamilySaving;
	}

	public void addToFamilySaving(double ammount) {
		mFamilySaving += ammount;
	}

	public float getOnlineFamilySaving() {
		return mOnlineFamilySaving;
	}

	public void addToOnlineFamilySaving(double ammount) {
		mOnlineFamilySaving += ammount;
	}

	public float getTotal() {
		return mTotal;
	}

	public void addToTotal(double ammountAdded) {
		this.mTotal += ammountAdded;
	}

	public float getOnlineTotal() {
		return mOnlineTotal;
	}

	public void addToOnlineTotal(double ammountAdded) {
		this.mOnlineTotal += ammountAdded;

	}

	/**
	 * Unlike the other adders, this returns the new online total. The total can go below zero if
	 * more is subtracted than was added.
	 */
	public float subtractFromOnlineTotal(double ammountToRemove) {
		this.mOnlineTotal -= ammountToRemove;

		return this.mOnlineTotal;

	}

	@Override
	public String toString() {
		return "Receipt{" +
				"mTotal=" + mTotal +
				", mFamilySaving=" + mFamilySaving +
				", mOnlineTotal=" + mOnlineTotal +
				", mOnlineFamilySaving=" + mOnlineFamilySaving +
				'}';
	}
}

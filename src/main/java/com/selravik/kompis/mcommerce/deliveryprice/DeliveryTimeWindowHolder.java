/*
 * Mutable holder for one delivery time window as display text plus raw string values. Every setter
 * stores its argument as given, with no parsing or checks, and every getter returns it unchanged.
 */
package com.selravik.kompis.mcommerce.deliveryprice;

/**
 * Specifies a time window in which the article can be delivered.
 */
public class DeliveryTimeWindowHolder {
	/**
	 * Every string field stays null until its setter is called, and nothing keeps the display text
	 * in step with the raw from and to strings below.
	 */
	private String mFromToTime;
	private String mPriceText;
	/**
	 * Defaults to false until set.
	 */
	private boolean mSameAsCurrentlySelected;

	private String mFromDateTime;
	private String mToDateTime;
	private String mWindowId;
	private String mTimeGroupId;


	public String getFromToTime() {
		return mFromToTime;
	}

	public void setFromToTime(String fromToTime) {
		mFromToTime = fromToTime;
	}

	public String getPriceText() {
		return mPriceText;
	}

	public void setPriceText(String priceText) {
		mPriceText = priceText;
	}

	public boolean isSameAsCurrentlySelected() {
		return mSameAsCurrentlySelected;
	}

	public void setSameAsCurrentlySelected(boolean sameAsCurrentlySelected) {
		mSameAsCurrentlySelected = sameAsCurrentlySelected;
	}

	public void setFromDateTime(String fromDateTime) {
		mFromDateTime = fromDateTime;
	}

	public String getFromDateTime() {
		return mFromDateTime;
	}

	public void setToDateTime(String toDateTime) {
		mToDateTime = toDateTime;
	}

	public String getToDateTime() {
		return mToDateTime;
	}

	public void setWindowId(String windowId) {
		mWindowId = windowId;
	}

	public String getWindowId() {
		return mWindowId;
	}

	public void setTimeGroupId(String timeGroupId) {
		this.mTimeGroupId = timeGroupId;
	}

	public String getTimeGroupId() {
		return mTimeGroupId;
	}
}

package com.selravik.kompis.mcommerce.deliveryprice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import static java.util.Objects.nonNull;

/**
 * Delivery option for an article.
 *
 * A delivery option contains info about the possible time period (from - to datetime), number
 * of packages, the time group and the products it covers.
 */
public class DeliveryOption implements Serializable {

	/**
	 * A delivery option's dates are kept as epoch milliseconds, with 0L meaning "no date". A Date
	 * exactly at the epoch therefore reads back as null.
	 */
	private final TransportMethod mTransportMethod;

	//The earliest delivery date.
	private final long mFromDateTime;

	//The latest delivery date.
	private final long mToDateTime;

	private final int mNumberOfPackages;
	private final String mTimeGroupId;
	private final List<ProductItemHolder> mProductItemHolderList;

	public DeliveryOption(@NonNull DeliveryOption.TransportMethod transportMethod, Date fromDateTime, Date toDateTime,
	                      int numberOfPackages, String timeGroupId,
	                      List<ProductItemHolder> productItemHolderList) {
		mTransportMethod = transportMethod;
		mFromDateTime = nonNull(fromDateTime) ? fromDateTime.getTime() : 0L;
		mToDateTime = nonNull(toDateTime) ? toDateTime.getTime() : 0L;
		mNumberOfPackages = numberOfPackages;
		mTimeGroupId = timeGroupId;
		// The list is stored as given and returned as is, so changes made by the caller or the
		// reader show up in this option.
		mProductItemHolderList = productItemHolderList;
	}

	@Nullable
	public Date getToDateTime() {
		// A new Date is built on every call, so changing the returned object does not change this
		// option.
		return mToDateTime != 0L ? new Date(mToDateTime) : null;
	}

	@Nullable
	public Date getFromDateTime() {
		return mFromDateTime != 0L ? new Date(mFromDateTime) : null;
	}

	@NonNull
	public TransportMethod getTransportMethod() {
		return mTransportMethod;
	}

	public int getNumberOfPackages() {
		return mNumberOfPackages;
	}

	public String getTimeGroupId() {
		return mTimeGroupId;
	}

	public List<ProductItemHolder> getProductItemHolderList() {
		return mProductItemHolderList;
	}

	public enum TransportMethod {
		PARCEL,
		TRUCK
	}
}

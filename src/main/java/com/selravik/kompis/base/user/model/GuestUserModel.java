package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestUserModel {

	@Expose
	@SerializedName("SessionContext")
	private SessionContext sessionContext;

	@Expose
	@SerializedName("Set-Cookie")
	private String setCookie;

	/**
	 * Filled only by getSetCookie, so this is null until getSetCookie has run.
	 */
	private String setCookieForCheckout;

	/**
	 * 
	 * @return The sessionContext
	 */
	public SessionContext getSessionContext() {
		return sessionContext;
	}

	/**
	 * 
	 * @param sessionContext
	 *            The SessionContext
	 */
	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	/**
	 * Keeps the raw value for checkout and replaces the "::::" separators with commas.
	 *
	 * @return The setCookie
	 */
	public String getSetCookie() {
		// setCookie stays raw, so every call keeps the raw value here. setCookie must be non-null.
		setCookieForCheckout = setCookie;
		return setCookie.replaceAll("::::", ",");
	}

	/**
	 *
	 * @return Cookies for checkout
	 */
	public String getSetCookieForCheckout() {
		return setCookieForCheckout;
	}

	/**
	 * 
	 * @param setCookie
	 *            The Set-Cookie
	 */
	public void setSetCookie(String setCookie) {
		this.setCookie = setCookie;
	}

}

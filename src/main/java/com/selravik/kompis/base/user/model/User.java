/*
 * Holds the user's profile and session state, and derives display values from several sources in
 * priority order: explicitly set fields first, then the session context, then the customer's
 * contact methods. Family-card numbers come from the profile card, which is cached in
 * mIkeaFamilyNumber on the first lookup, with a locally entered number as fallback. resetAuthData
 * clears the account data but keeps the local family number, which has its own reset. The
 * persistable id is the stored email, or the guest key when no email is stored.
 */
package com.selravik.kompis.base.user.model;

import android.text.TextUtils;

import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.Persistable;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class User implements Persistable {

	public interface LocalFamilyCardChanged {

		public void localCardAdded();
	}

	private Customer mCustomer;

	private String mEmailAddress;

	private String mName;

	private SessionContext mSessionContext;

	private String mSessionKey;

	private String mSessionKeyForCheckout;

	/**
	 * Cache of the profile card id. getProfileFamilyCard fills it on first lookup, and
	 * resetAuthData sets it back to empty.
	 */
	private String mIkeaFamilyNumber = "";

	/**
	 * Number entered on the device. It is used only when the profile yields no card id.
	 */
	private String mLocalIkeaFamilyNumber = "";

	private FamilyCard mFamilyCard;

	private boolean mFamilyAccount;

	private String mFirstName;

	private String mLastName;

	private String mMobileNumber;

	private static final String GUEST = "guest";

	public Customer getCustomer() {
		return mCustomer;
	}

	/**
	 * 
	 * @param customer
	 *            The Customer
	 */
	public void setCustomer(Customer customer) {
		this.mCustomer = customer;
	}

	public void setFamilyCard(FamilyCard familyCard) {
		this.mFamilyCard = familyCard;
	}

	public FamilyCard getFamilyCard() {
		return mFamilyCard;
	}

	public boolean isFullFamilyMember() {
		return !TextUtils.isEmpty(getProfileFamilyCard());
	}

	/**
	 * True when either the profile or the local number gives a non-empty id. isFullFamilyMember
	 * looks at the profile card alone, so with an empty profile and a local number "123" this
	 * returns true and that returns false.
	 */
	public boolean isFamilyCardRegistered() {
		return getIkeaFamilyNumber().isEmpty() ? false : true;
	}

	public String getIkeaFamilyNumber() {
		String profileFamilyCard = getProfileFamilyCard();
		return profileFamilyCard.isEmpty() ? mLocalIkeaFamilyNumber : profileFamilyCard;
	}

	/**
	 * Looks up the card only while the cache is empty, so once an id is cached it stays until
	 * resetAuthData, even if setFamilyCard later gets another card. It never returns null: a
	 * missing card or id gives an empty string, which keeps the isEmpty call in
	 * getIkeaFamilyNumber from failing.
	 */
	private String getProfileFamilyCard() {
		String profileFamilyCard = "";
		if (TextUtils.isEmpty(mIkeaFamilyNumber)) {
			mIkeaFamilyNumber = FamilyCard.hasFamilyCard(mFamilyCard) ? FamilyCard.getFirstFamilyCardId(mFamilyCard)
					: "";
		}
		profileFamilyCard = TextUtils.isEmpty(mIkeaFamilyNumber) ? profileFamilyCard : mIkeaFamilyNumber;
		return profileFamilyCard;
	}

	public String getLocalIkeaFamilyNumber() {
		return mLocalIkeaFamilyNumber;
	}

	/**
	 * Listeners are notified through UserService after the field is updated, so they read the new
	 * value.
	 */
	public void setLocalIkeaFamilyNumber(String localIkeaFamilyNumber) {
		mLocalIkeaFamilyNumber = localIkeaFamilyNumber;
		UserService.getInstance().notifyLocalFamilyCardChanged();
	}

	/**
	 * Prefers the session's user id and falls back to getEmail, which itself may fall back to the
	 * session's email.
	 */
	public String getUserId() {
		String userId = getSessionUserId();
		if (!TextUtils.isEmpty(userId)) {
			return userId;
		}

		return getEmail();
	}

	public String getEmail() {
		if (TextUtils.isEmpty(mEmailAddress) && mSessionContext != null && mSessionContext.getEmailAddress() != null) {
			return mSessionContext.getEmailAddress();
		}

		return mEmailAddress;
	}

	public void setEmail(String emailAddress) {
		if (TextUtils.isEmpty(emailAddress)) {
			Timber.e("The users email was set to an invalid value");
		}
		mEmailAddress = emailAddress;
	}

	/**
	 * Reads only the stored email and not the session fallback of getEmail, so a user whose email
	 * exists only in the session context is stored under the guest key.
	 */
	@Override
	public String getPersistableId() {
		if (mEmailAddress != null) {
			return mEmailAddress;
		}
		return GUEST;
	}

	public SessionContext getSessionContext() {
		return mSessionContext;
	}

	public void setSessionContext(SessionContext sessionContext) {
		mSessionContext = sessionContext;
	}

	public String getSessionKey() {
		return mSessionKey;
	}

	public String getSessionKeyForCheckout() {
		return mSessionKeyForCheckout;
	}

	public void setSessionKey(String sessionKey) {
		this.mSessionKey = sessionKey;
	}

	public void setSessionKeyForCheckout(String sessionKeyForCheckout) {
		this.mSessionKeyForCheckout = sessionKeyForCheckout;
	}

	public String getSessionUserId() {
		String userId = null;
		if (mSessionContext != null) {
			userId = mSessionContext.getUserId();
		}
		return userId;
	}

	public String getUserName() {
		String name;
		if (mSessionContext != null && mSessionContext.getUserName() != null) {
			name = mSessionContext.getUserName();
		} else {
			name = mEmailAddress;
		}
		return name;
	}

	/**
	 * Order is the explicit first name, then the customer's contact-method list, then getUserName
	 * (the session user name, else the email). resetAuthData sets the field to "", which makes
	 * this fall back again.
	 */
	public String getFirstName() {
		if (TextUtils.isEmpty(mFirstName)) {
			if (mCustomer != null && mCustomer.getCustomerDetail() != null
					&& mCustomer.getCustomerDetail().getContactMethodList() != null) {
				return mCustomer.getCustomerDetail().getContactMethodList().getFirstName();
			} else {
				return getUserName();
			}
		} else {
			return mFirstName;
		}
	}

	/**
	 * Null or empty input is ignored, so this setter cannot clear a name.
	 */
	public void setFirstName(String firstName) {
		if (!TextUtils.isEmpty(firstName)) {
			mFirstName = firstName.trim();
		}
	}

	public String getLastName() {
		if (TextUtils.isEmpty(mLastName)) {
			if (mCustomer != null && mCustomer.getCustomerDetail() != null
					&& mCustomer.getCustomerDetail().getContactMethodList() != null) {
				return mCustomer.getCustomerDetail().getContactMethodList().getLastName();
			} else {
				return getUserName();
			}
		} else {
			return mLastName;
		}
	}

	public void setLastName(String lastName) {
		if (!TextUtils.isEmpty(lastName)) {
			mLastName = lastName.trim();
		}
	}

	/**
	 * Otherwise returns the data of the first contact method that is flagged as mobile and has
	 * non-empty data, or an empty string when none matches.
	 */
	public String getMobileNumber() {
		if (!TextUtils.isEmpty(mMobileNumber)) {
			return mMobileNumber;
		} else {
			List<ContactMethod> contactMethodList = getContactMethodList();
			for (ContactMethod contactMethod : contactMethodList) {
				if (!TextUtils.isEmpty(contactMethod.getMethodData()) && contactMethod.isMobileNumber()) {
					return contactMethod.getMethodData();
				}
			}
		}

		return "";
	}

	public void setMobileNumber(String mobileNumber) {
		if (!TextUtils.isEmpty(mobileNumber)) {
			mMobileNumber = mobileNumber.trim();
		}
	}

	@Override
	public String toString() {
		return "User [mEmailAddress=" + mEmailAddress + ", mName=" + mName + ", mSessionContext=" + mSessionContext
				+ ", mSessionKey=" + mSessionKey + ", mIkeaFamilyNumber=" + mIkeaFamilyNumber + ", mFamilyCard="
				+ mFamilyCard + "]";
	}

	/**
	 * Only the session key decides this; a session context or an email alone does not count as
	 * logged in.
	 */
	public boolean isLoggedIn() {
		if (TextUtils.isEmpty(mSessionKey)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Clears the account data but leaves the local family number, which resetLocalIkeaFamilyNumber
	 * clears separately.
	 */
	public void resetAuthData() {
		mEmailAddress = null;
		mName = null;
		mSessionContext = null;
		mSessionKey = null;
		mFamilyCard = null;
		mCustomer = null;
		mIkeaFamilyNumber = "";
		mFamilyAccount = false;
		mFirstName = "";
		mLastName = "";
	}

	public void resetLocalIkeaFamilyNumber() {
		mLocalIkeaFamilyNumber = "";
	}

	public boolean isFamilyAccount() {
		return mFamilyAccount;
	}

	public void setFamilyAccount(boolean isFamilyAccount) {
		mFamilyAccount = isFamilyAccount;
	}

	/**
	 * getPostalCode, getAddress and getCity all read the first contact method flagged as an
	 * address, and return an empty string when there is none.
	 */
	public String getPostalCode() {
		List<ContactMethod> contactMethodList = getContactMethodList();
		for (ContactMethod contactMethod : contactMethodList) {
			if (contactMethod.isAddress()) {
				return contactMethod.getAddress().getPostalCode();
			}
		}
		return "";
	}

	public String getAddress() {
		List<ContactMethod> contactMethodList = getContactMethodList();
		for (ContactMethod contactMethod : contactMethodList) {
			if (contactMethod.isAddress()) {
				return contactMethod.getAddress().getFormattedAddress().getAddress();
			}
		}
		return "";
	}

	public String getCity() {
		List<ContactMethod> contactMethodList = getContactMethodList();
		for (ContactMethod contactMethod : contactMethodList) {
			if (contactMethod.isAddress()) {
				return contactMethod.getAddress().getCityName();
			}
		}
		return "";
	}

	/**
	 * Returns an empty list instead of null when any level is missing, so callers can loop without
	 * null checks.
	 */
	private List<ContactMethod> getContactMethodList() {
		if (mCustomer == null || mCustomer.getCustomerDetail() == null)
			return Collections.emptyList();
		CustomerDetail customerDetail = mCustomer.getCustomerDetail();
		if (customerDetail.getContactMethodList() == null || customerDetail.getContactMethodList().getContactMethod() == null)
			return Collections.emptyList();
		return customerDetail.getContactMethodList().getContactMethod();
	}
}

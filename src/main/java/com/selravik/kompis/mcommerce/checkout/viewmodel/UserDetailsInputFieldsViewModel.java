/*
 * Holds the data-bound state of a checkout address form: each field's text, its error message, its
 * max length and a few visibility flags. updateFieldConfigRules applies configured max lengths and
 * trims text already entered to fit. setErrors routes field errors to the matching error
 * observables, and clearErrors wipes them all. hasValidInputFields hands the current values to
 * MCommCheckoutNetworkService.DeliveryAddress for validation. The postal code rule only takes
 * effect when the instance is a BillingAddressInputFieldsViewModel.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.DeliveryAddressError;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.config.network.UserDetailsFieldModel;

import java.util.List;

import timber.log.Timber;

public class UserDetailsInputFieldsViewModel {

  /**
   * Field values start null; once a config rule touches a field, a null value becomes "".
   */
  public final ObservableField<String> firstName = new ObservableField<>();
  public final ObservableField<String> surname = new ObservableField<>();
  public final ObservableField<String> email = new ObservableField<>();
  public final ObservableField<String> postalCode = new ObservableField<>();
  public final ObservableField<String> address = new ObservableField<>();
  public final ObservableField<String> phone = new ObservableField<>();
  public final ObservableField<String> city = new ObservableField<>();
  public final ObservableField<String> businessName = new ObservableField<>();

  // Errors
  public final ObservableField<String> firstNameError = new ObservableField<>();
  public final ObservableField<String> surnameError = new ObservableField<>();
  public final ObservableField<String> emailError = new ObservableField<>();
  public final ObservableField<String> postalCodeError = new ObservableField<>();
  public final ObservableField<String> addressError = new ObservableField<>();
  public final ObservableField<String> phoneError = new ObservableField<>();
  public final ObservableField<String> cityError = new ObservableField<>();
  public final ObservableField<String> businessNameError = new ObservableField<>();

  /**
   * These are package-private, so classes in this package can change them directly; both start
   * false and this class never sets them.
   */
  final ObservableBoolean mPostalCodeEditable = new ObservableBoolean(false);
  final ObservableBoolean mShowCollapsedHeader = new ObservableBoolean(false);

  /**
   * Every limit starts at DEFAULT_INPUT_MAX_LENGTH, 100, until config overrides it; referencing
   * the static constant before its declaration is valid because static fields are initialised
   * before any instance.
   */
  private final ObservableInt mFirstNameMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
  private final ObservableInt mSurnameMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
  private final ObservableInt mMobileMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
  private final ObservableInt mEmailMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
  private final ObservableInt mAddressMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
  private final ObservableInt mPostalCodeMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
  private final ObservableInt mCityMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
  private final ObservableInt mBusinessNameMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);

  private final ObservableBoolean mShowBusinessName = new ObservableBoolean(false);

  public static final int DEFAULT_INPUT_MAX_LENGTH = 100;

  public int getInputTitle() {
    return R.string.user_details_delivery_address;
  }

  public int getAddressHint() {
    return R.string.user_details_delivery_address;
  }

  /**
   * Entries are applied in list order, so a later entry for the same field name overwrites an
   * earlier one.
   */
  void updateFieldConfigRules(List<UserDetailsFieldModel> userDetailFieldModels) {
    for (UserDetailsFieldModel userDetailsFieldModel : userDetailFieldModels) {
      String fieldName = userDetailsFieldModel.getFieldName();
      int maxLength = userDetailsFieldModel.getMaxLength();
      // Entries with a null or empty name, or with a max length below 1, are skipped entirely.
      if (!TextUtils.isEmpty(fieldName) && maxLength >= 1) {
        switch (fieldName) {
          case "firstName":
            // The limit is stored first and the current text is then cut to it, so text entered
            // before the config arrived also obeys the rule.
            mFirstNameMaxLength.set(maxLength);
            firstName.set(getTextTruncatedToMaxLength(firstName.get(), maxLength));
            break;
          case "lastName":
            mSurnameMaxLength.set(maxLength);
            surname.set(getTextTruncatedToMaxLength(surname.get(), maxLength));
            break;
          case "addressLine1":
            mAddressMaxLength.set(maxLength);
            address.set(getTextTruncatedToMaxLength(address.get(), maxLength));
            break;
          case "postalCode":
            // Only the billing address applies the postal code length rule.
            if (this instanceof BillingAddressInputFieldsViewModel) {
              // Other instances ignore the rule, so their postal code limit stays at 100 and the
              // text is left untouched.
              mPostalCodeMaxLength.set(maxLength);
              postalCode.set(getTextTruncatedToMaxLength(postalCode.get(), maxLength));
            }
            break;
          case "city":
            mCityMaxLength.set(maxLength);
            city.set(getTextTruncatedToMaxLength(city.get(), maxLength));
            break;
          case "email":
            mEmailMaxLength.set(maxLength);
            email.set(getTextTruncatedToMaxLength(email.get(), maxLength));
            break;
          case "mobileNumber":
            mMobileMaxLength.set(maxLength);
            phone.set(getTextTruncatedToMaxLength(phone.get(), maxLength));
            break;
          case "company":
            mBusinessNameMaxLength.set(maxLength);
            businessName.set(getTextTruncatedToMaxLength(businessName.get(), maxLength));
            break;
          // Unknown names are logged and otherwise ignored, leaving every limit as it was.
          default:
            Timber.e("Unknown field name: %s", fieldName);
        }
      }
    }
  }

  /*
   * Return original text if not longer than maxLength, else return a truncated string with max maxLength length.
   */
  private String getTextTruncatedToMaxLength(final String originalText, final int maxLength) {
    // Both null and empty input return "", so a field that was never filled becomes "" once its
    // rule is applied.
    if (TextUtils.isEmpty(originalText)) {
      return "";
    }

    // For example, "Stockholm" with maxLength 5 returns "Stock", while any text of length 5 or
    // less comes back unchanged.
    return originalText.length() <= maxLength ? originalText : originalText.substring(0, maxLength);
  }

  /**
   * Inverts the business-name visibility flag; the text and limit of that field are unaffected.
   */
  public void onToggleBusinessName(final View view) {
    mShowBusinessName.set(!mShowBusinessName.get());
  }

  /**
   * The business name is not among the values passed, so it has no effect on the result here.
   */
  boolean hasValidInputFields() {
    return MCommCheckoutNetworkService.DeliveryAddress.hasValidInput(firstName.get(),
        surname.get(), address.get(), city.get(), email.get(), phone.get(), postalCode.get());
  }

  public ObservableBoolean isShowBusinessName() {
    return mShowBusinessName;
  }

  public ObservableInt getFirstNameMaxLength() {
    return mFirstNameMaxLength;
  }

  public ObservableInt getSurnameMaxLength() {
    return mSurnameMaxLength;
  }

  public ObservableInt getEmailMaxLength() {
    return mEmailMaxLength;
  }

  public ObservableInt getMobileMaxLength() {
    return mMobileMaxLength;
  }

  public ObservableInt getAddressMaxLength() {
    return mAddressMaxLength;
  }

  public ObservableInt getCityMaxLength() {
    return mCityMaxLength;
  }

  public ObservableInt getBusinessNameMaxLength() {
    return mBusinessNameMaxLength;
  }

  public ObservableInt getPostalCodeMaxLength() {
    return mPostalCodeMaxLength;
  }

  public ObservableBoolean isPostalCodeEditable() {
    return mPostalCodeEditable;
  }

  public ObservableBoolean isShowCollapsedHeader() {
    return mShowCollapsedHeader;
  }

  /**
   * Only fields named in the list are updated, and the others keep any earlier message; call
   * clearErrors first so only the new errors show, and note that a repeated field keeps its last
   * message.
   */
  public void setErrors(final List<DeliveryAddressError.InputFieldError> inputFieldErrors) {
    for (DeliveryAddressError.InputFieldError error : inputFieldErrors) {
      switch (error.getField()) {
        case FIRST_NAME:
          firstNameError.set(error.getMessage());
          break;
        case LAST_NAME:
          surnameError.set(error.getMessage());
          break;
        case ADDRESS:
          addressError.set(error.getMessage());
          break;
        case POSTAL_CODE:
          postalCodeError.set(error.getMessage());
          break;
        case CITY:
          cityError.set(error.getMessage());
          break;
        case EMAIL:
          emailError.set(error.getMessage());
          break;
        case MOBILE_NUMBER:
          phoneError.set(error.getMessage());
          break;
        case COMPANY:
          businessNameError.set(error.getMessage());
          break;
        default:
          // Unhandled field types are logged and skipped without setting any error.
          Timber.e("Unknown type: %s", error.getField());
      }
    }
  }

  /**
   * Resets all eight error observables to null, including those not touched by the last setErrors
   * call.
   */
  public void clearErrors() {
    firstNameError.set(null);
    surnameError.set(null);
    emailError.set(null);
    postalCodeError.set(null);
    addressError.set(null);
    phoneError.set(null);
    cityError.set(null);
    businessNameError.set(null);
  }
}

/*
 * Static helpers that turn timestamps and date strings into display text and test whether a moment
 * falls inside a window. The formatting methods build a Locale from the language and retail codes
 * in AppConfigManager when both are set, fall back to the device default otherwise, and use
 * English digits when the language is Arabic. The range checks treat both ends as exclusive. The
 * remaining helpers use the fixed "yyyy-MM-dd HH:mm:ss" pattern in the device locale and time
 * zone.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.IllformedLocaleException;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public final class DateUtil {

  private static final String LBS_NOTIFICATION_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
  private static final String DEFAULT_DATE_CONST = "yyyy-MM-dd";
  private static final String DEFAULT_DATE_FORMAT = "d MMM, yyyy";
  private static final String ARABIC = "ar";

  private DateUtil() {
  }

  /**
   * Returns an empty string for zero or negative input. Otherwise the output follows the device's
   * 12/24-hour setting: a moment at 14:05 prints "14:05" in 24-hour mode or "2:05 PM" in 12-hour
   * mode, because %tl drops the leading zero and %Tp upper-cases the marker.
   */
  public static String formatTime(long milliSeconds, Context context) {
    java.util.Locale locale = Locale.getDefault();
    String formattedTimeValue;
    String retailCode;
    String languageCode;
    if (milliSeconds > 0) {
      languageCode = AppConfigManager.getInstance().getLanguageCode();
      retailCode = AppConfigManager.getInstance().getRetailCode();
      if (languageCode != null && retailCode != null) {
        Timber.i("final retailCode code: %s", retailCode);
        locale = new java.util.Locale(languageCode, retailCode);
        // The builder only checks that the retail code is a well-formed region; a bad one is
        // logged and formatting continues with the locale built above.
        Locale.Builder builder = new Locale.Builder();
        try {
          builder.setRegion(retailCode);
        } catch (IllformedLocaleException ex) {
          Timber.e(ex, "Unable to create proper locale, input region: %s", retailCode);
        }
      }

      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(milliSeconds);

      if (ARABIC.equalsIgnoreCase(languageCode)) {
        // Digits are formatted in English while the am/pm marker is localized
        String timeFormat =
            DateFormat.is24HourFormat(context) ? "%1$tH:%1$tM" : "%1$tl:%1$tM";
        // A null retail code becomes an empty region, so the English locale can still be built
        // when only the language is known.
        retailCode = retailCode != null ? retailCode : "";
        formattedTimeValue = String.format(new java.util.Locale("en", retailCode), timeFormat, calendar);
        if (!DateFormat.is24HourFormat(context)) {
          // The marker is formatted in the Arabic locale and appended with no space after the
          // English-digit time.
          formattedTimeValue = formattedTimeValue + String.format(new java.util.Locale(languageCode, retailCode), "%1$Tp", calendar);
        }
      } else {
        String timeFormat;
        if (DateFormat.is24HourFormat(context)) {
          timeFormat = "%1$tH:%1$tM";
        } else {
          timeFormat = "%1$tl:%1$tM %1$Tp";
        }
        formattedTimeValue = String.format(locale, timeFormat, calendar);
      }
    } else {
      formattedTimeValue = "";
    }
    return formattedTimeValue;
  }

  /**
   * In 24-hour mode the input is returned unchanged. Otherwise it is read as an hour of day and
   * rewritten in 12-hour form, so "14" becomes "2 PM" in an English locale. Parsing reads only the
   * leading hour digits, and input that does not start with digits is logged and returned as
   * given.
   */
  public static String formatPopularTime(Context context, String strTime) {
    String strFormattedTime = strTime;
    if (!DateFormat.is24HourFormat(context)) {
      try {
        SimpleDateFormat hourOfDayFormatter = new SimpleDateFormat("H", java.util.Locale.getDefault());
        Date timeObject = hourOfDayFormatter.parse(strTime);

        SimpleDateFormat twelveHourFormatter = new SimpleDateFormat("h a", java.util.Locale.getDefault());
        strFormattedTime = twelveHourFormatter.format(timeObject);
      } catch (ParseException pe) {
        Timber.e("Unable to format time %s", strTime);
      }
    }
    return strFormattedTime;
  }

  /**
   * Null or empty input is returned as is. Otherwise a trailing letter is dropped, the leading
   * yyyy-MM-dd part is parsed, and the date is printed as "dd MMM, yyyy" in the configured locale,
   * or as "d MMM, yyyy" in Locale.US when a code is missing. On a parse failure or
   * NullPointerException the input comes back without its trailing letter.
   */
  public static String formatDate(String inputDateTimeString, String calendarType) {
    String formattedDateTimeString = inputDateTimeString;
    if (!TextUtils.isEmpty(formattedDateTimeString)) {
      java.util.Locale locale = Locale.getDefault();
      String languageCode = AppConfigManager.getInstance().getLanguageCode();
      String retailCode = AppConfigManager.getInstance().getRetailCode();
      String formatDate = null;
      if (languageCode != null && retailCode != null) {
        AppConfigManager.getInstance().getDateFormat();
        Timber.i("final country code: %s", retailCode);
        locale = new java.util.Locale(languageCode, retailCode);
        formatDate = "dd MMM, yyyy";
      }

      char lastChar = formattedDateTimeString.charAt(formattedDateTimeString.length() - 1);
      if (Character.isLetter(lastChar)) {
        formattedDateTimeString = formattedDateTimeString.substring(0, formattedDateTimeString.length() - 1);
      }

      try {

        if (ARABIC.equalsIgnoreCase(languageCode)) {
          // Use the English locale so that the date is not formatted with Arabic text
          locale = new java.util.Locale("en", retailCode);
        }
        SimpleDateFormat parseDate = new SimpleDateFormat(DEFAULT_DATE_CONST, locale);
        Date date = parseDate.parse(formattedDateTimeString);

        if (date != null) {
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(date);

          // A calendar type of B, in any case, adds 543 to the year, so year 2000 prints as 2543;
          // day and month stay the same.
          if (!TextUtils.isEmpty(calendarType) && calendarType.equalsIgnoreCase("B")) {
            //Buddhist
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 543);
          }

          if (TextUtils.isEmpty(formatDate) || !isValidFormat(formatDate, locale)) {
            //Gregorian
            parseDate = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.US);
          } else {
            parseDate = new SimpleDateFormat(formatDate, locale);
          }
          formattedDateTimeString = parseDate.format(calendar.getTime());
        }
      } catch (ParseException | NullPointerException nfe) {
        Timber.w(nfe, "Error occurred while formatting date");
      }
    }
    return formattedDateTimeString;
  }

  /**
   * Constructing the formatter is enough to test the pattern, since SimpleDateFormat throws
   * IllegalArgumentException for a malformed one.
   */
  private static boolean isValidFormat(String format, java.util.Locale locale) {
    try {
      new SimpleDateFormat(format, locale);
      return true;
    } catch (IllegalArgumentException ignored) {
      return false;
    }
  }

  /**
   * Maps Calendar.SUNDAY through Calendar.SATURDAY (1 to 7) to localized names; any other value
   * returns null.
   */
  public static String getDayText(int day, Context context) {
    String strDay = null;
    switch (day) {
      case Calendar.SUNDAY:
        strDay = context.getString(R.string.sunday);
        break;
      case Calendar.MONDAY:
        strDay = context.getString(R.string.monday);
        break;
      case Calendar.TUESDAY:
        strDay = context.getString(R.string.tuesday);
        break;
      case Calendar.WEDNESDAY:
        strDay = context.getString(R.string.wednesday);
        break;
      case Calendar.THURSDAY:
        strDay = context.getString(R.string.thursday);
        break;
      case Calendar.FRIDAY:
        strDay = context.getString(R.string.friday);
        break;
      case Calendar.SATURDAY:
        strDay = context.getString(R.string.saturday);
        break;
    }
    return strDay;
  }

  /**
   * Both bounds are exclusive. The quoted Z is matched as a literal, so the parser reads times in
   * UTC, the zone it marks.
   */
  public static boolean isDateWithinRange(Date refDate, String startTime, String endTime) {
    SimpleDateFormat simpleDateFormat =
        new SimpleDateFormat(LBS_NOTIFICATION_DATE_FORMAT, Locale.getDefault());
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    try {
      Date startDate = simpleDateFormat.parse(startTime);
      Date endDate = simpleDateFormat.parse(endTime);
      if ((startDate == null) || (endDate == null)) {
        return false;
      } else {
        return ((refDate.after(startDate)) && (refDate.before(endDate)));
      }
    } catch (ParseException e) {
      Timber.e(e, "Unable to parse: %s or %s", startTime, endTime);
      return false;
    }
  }

  /**
   * Takes Unix seconds and multiplies them by 1000 for Date. For example, start 100 and end 200
   * accept only instants strictly between 100000 and 200000 ms, so a current time equal to either
   * bound is outside.
   */
  public static boolean isDateWithinCurrentTimeRange(long startDateSeconds, long endDateSeconds) {
    try {

      Date startDate = new Date();
      startDate.setTime(startDateSeconds * 1000L);
      Date endDate = new Date();
      endDate.setTime(endDateSeconds * 1000L);
      Date refDate = new Date();

      return ((refDate.after(startDate)) && (refDate.before(endDate)));
    } catch (Exception e) {
      Timber.e(e, "Unable to parse: %s or %s", startDateSeconds, endDateSeconds);
      return false;
    }
  }

  /**
   * Uses the device's default locale and time zone, so the same instant can print differently on
   * another device.
   */
  public static String getCurrentDateTime() {
    SimpleDateFormat simpleDateFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault());
    return simpleDateFormat.format(new Date());
  }

  public static String convertLongToDate(Long timeInMilli) {
    Date date = new Date(timeInMilli);
    SimpleDateFormat dateformat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault());
    return dateformat.format(date);
  }

  /**
   * Returns the sign of dateOne compared with dateTwo in the shared pattern. Any parse failure
   * yields 0, the same as equal dates, so callers cannot tell the two cases apart.
   */
  public static int compareDateString(String dateOne, String dateTwo) {
    try {
      SimpleDateFormat dateformat =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault());

      return dateformat.parse(dateOne).compareTo(dateformat.parse(dateTwo));
    } catch (Exception e) {
      Timber.e(e, "Unable to parse: %s or %s", dateOne, dateTwo);
      return 0;
    }
  }
}

/*
 * Turns a delivery date string into two header texts for data binding. One is a formatted date.
 * The other is the weekday name, prefixed with the caller's "today" or "tomorrow" label when the
 * date falls on one of those days. All work happens once in the constructor, so the fields never
 * change afterwards.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import androidx.databinding.ObservableField;

import com.selravik.kompis.base.AppConfigManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class DateHeaderViewModel {

    private static final String DATE_FORMAT           = "yyyy-MM-dd";
    private static final String DATE_FORMAT_TO_PRESENT   = "d MMMM";
    private static final String WEEKDAY_FORMAT        = "EEEE";

    private final ObservableField<String> mDateField = new ObservableField<>();
    private final ObservableField<String> mDayField  = new ObservableField<>();

    private Date                          mDate;

    /**
     * The input must match yyyy-MM-dd and is parsed in the device locale and time zone, giving
     * local midnight of that day; if parsing fails, both fields stay empty.
     */
    public DateHeaderViewModel(final String dateToPresent, final String dayHeaderToday, final String dayHeaderTomorrow) {
        DateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        try {
            mDate = format.parse(dateToPresent);
        } catch (ParseException e) {
            Timber.e(e, "Invalid date");
        }
        // Leave the fields empty when the date could not be parsed
        if (mDate == null) {
            return;
        }
        setDate();
        setDay(dayHeaderToday, dayHeaderTomorrow);
    }

    private void setDate() {
        // A date format from the app configuration takes priority over the built-in "d MMMM"
        // pattern, which gives the day number followed by the full month name.
        String  configDateFormat = AppConfigManager.getInstance().getDateFormat();
        String  dateFormat       = configDateFormat != null ? configDateFormat : DATE_FORMAT_TO_PRESENT;

        DateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());

        mDateField.set(format.format(mDate));
    }

    private void setDay(final String headerToday, final String headerTomorrow) {
        DateFormat dateFormat = new SimpleDateFormat(WEEKDAY_FORMAT, Locale.getDefault());

        String   weekday         = dateFormat.format(mDate);
        // Matching both year and day-of-year also works across a year end: tomorrowCalendar is
        // moved one day ahead, so on a year's last day it rolls into the next year. For example, a
        // date that is tomorrow and falls on a Friday gives headerTomorrow followed by ", Friday",
        // while any other day gives only the weekday name.
        Calendar currentCalendar = Calendar.getInstance();
        Calendar tomorrowCalendar = Calendar.getInstance();
        tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 1);
        Calendar purchaseCalendar = Calendar.getInstance();
        purchaseCalendar.setTime(mDate);
        if (currentCalendar.get(Calendar.YEAR) == purchaseCalendar.get(Calendar.YEAR) &&
            currentCalendar.get(Calendar.DAY_OF_YEAR) == purchaseCalendar.get(Calendar.DAY_OF_YEAR)) {
            weekday = String.format("%s, %s", headerToday, weekday);
        } else if (tomorrowCalendar.get(Calendar.YEAR) == purchaseCalendar.get(Calendar.YEAR) &&
                tomorrowCalendar.get(Calendar.DAY_OF_YEAR) == purchaseCalendar.get(Calendar.DAY_OF_YEAR)) {
            weekday = String.format("%s, %s", headerTomorrow, weekday);
        }

        mDayField.set(weekday);
    }

    public ObservableField<String> getDate() {
        return mDateField;
    }

    public ObservableField<String> getDay() {
        return mDayField;
    }
}

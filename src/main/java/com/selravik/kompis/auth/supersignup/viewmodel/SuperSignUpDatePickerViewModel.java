package com.selravik.kompis.auth.supersignup.viewmodel;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * View model which handles date picker in sign up screen.
 */
public final class SuperSignUpDatePickerViewModel extends SuperSignUpPickerViewModelBase {

    private static final String DEFAULT_DATE_FORMAT = "dd-MM-yyyy";

    private SimpleDateFormat mDateFormat;
    private Calendar mCalendar;

    /**
     * Constructor of {@link SuperSignUpDatePickerViewModel}.
     *
     * @param superSignUpEntity Pojo object which contains all the information related to a field
     *                          in sign up screen.
     * @param signUpHandler     the handler which opens the picker
     */
    SuperSignUpDatePickerViewModel(final SuperSignUpEntity superSignUpEntity,
                                   final PickerHandler signUpHandler) {
        super(superSignUpEntity, signUpHandler);

        String format = superSignUpEntity.getData();
        // Empty or null data falls back to dd-MM-yyyy, so 5 March 2000 shows as 05-03-2000.
        format = StringUtil.isEmpty(format) ? DEFAULT_DATE_FORMAT : format;
        setDateFormat(format);
    }

    /**
     * Change print format of date or time.
     *
     * @param pattern A string expression describes the format.
     */
    public void setDateFormat(final String pattern) {
        try {
            // A pattern SimpleDateFormat rejects throws IllegalArgumentException and is replaced
            // by the default pattern.
            mDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        } catch (IllegalArgumentException ignored) {
            // If the pattern is invalid, just use the default one.
            mDateFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.getDefault());
        }
    }

    /**
     * Set date or time in sign up screen
     *
     * @param calendar Dates time that need to be displayed.
     */
    public void setCalendar(final Calendar calendar) {
        mCalendar = calendar;
        // calendar must be non-null. The formatted text is also what getOutputData sends, so the
        // pattern shapes the submitted value too.
        mDisplayValue = mDateFormat.format(calendar.getTime());

        notifyPropertyChanged(BR.displayValue);
    }

    public Calendar getCalendar() {
        // When no date has been picked, this returns a new calendar at the current time on each
        // call and does not store it.
        return JavaUtil.safeValue(mCalendar, Calendar.getInstance(Locale.getDefault()));
    }
}

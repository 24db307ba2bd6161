/*
 * Holds one store's visitor-hour maps for one month as parsed by Gson, plus the store number and
 * month that VisitingHoursService stamps on it. Day maps are looked up by Calendar day constant.
 * isCurrent compares the stamp with the favorite store and the current month, and the store number
 * serves as the persistence id.
 */
package com.selravik.kompis.visitinghours.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.Persistable;

import java.util.Calendar;
import java.util.Map;

import timber.log.Timber;

public class VisitingHoursModel implements Persistable {

    @SuppressWarnings("PMD.UnusedPrivateField")
    @SerializedName("visitingHours")
    private VisitingHoursDays mVisitingHours;

    @Expose
    @SerializedName("storeNumber")
    private String mStoreNumber;
    @Expose
    @SerializedName("month")
    private int mMonth;

    /**
     * Returns null when no day data was parsed or that day's key was absent; a value outside
     * Calendar.SUNDAY to Calendar.SATURDAY, such as 0, is logged and Monday's map is returned.
     */
    public Map<String, Float> getFrequentVisitingHours(int dayOfWeek) {
        if (mVisitingHours == null) {
            return null;
        }

        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return mVisitingHours.monday;
            case Calendar.TUESDAY:
                return mVisitingHours.tuesday;
            case Calendar.WEDNESDAY:
                return mVisitingHours.wednesday;
            case Calendar.THURSDAY:
                return mVisitingHours.thursday;
            case Calendar.FRIDAY:
                return mVisitingHours.friday;
            case Calendar.SATURDAY:
                return mVisitingHours.saturday;
            case Calendar.SUNDAY:
                return mVisitingHours.sunday;
            default:
                Timber.e(new IllegalArgumentException("Invalid day of week: " + dayOfWeek), "Invalid day of week: %d, returning monday", dayOfWeek);
                return mVisitingHours.monday;
        }
    }

    public void setStoreIdAndMonth(String storeId, int month) {
        mStoreNumber = storeId;
        mMonth = month;
    }

    public boolean isCurrent() {
        StoreRef store = AppConfigManager.getInstance().getFavStore();
        // A model stamped with month 4 is current only in April, and only while the favorite store
        // number equals mStoreNumber exactly, case included.
        return store != null && mStoreNumber.equals(store.getStoreNo()) && mMonth == Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    @Override
    public String getPersistableId() {
        // The month is not part of the id, so two months for one store share it.
        return mStoreNumber;
    }


    @Override
    public String toString() {
        return "VisitingHoursModel{" +
                "mVisitingHours=" + mVisitingHours +
                ", mStoreNumber='" + mStoreNumber + '\'' +
                ", mMonth=" + mMonth +
                '}';
    }

    /**
     * Gson fills these fields by matching the day-name keys; a missing key leaves its map null.
     */
    @SuppressWarnings({"PMD.LocalVariableNamingConventions", "unused"})
    private static class VisitingHoursDays {
        @SerializedName("monday")
        public Map<String, Float> monday;
        @SerializedName("tuesday")
        public Map<String, Float> tuesday;
        @SerializedName("wednesday")
        public Map<String, Float> wednesday;
        @SerializedName("thursday")
        public Map<String, Float> thursday;
        @SerializedName("friday")
        public Map<String, Float> friday;
        @SerializedName("saturday")
        public Map<String, Float> saturday;
        @SerializedName("sunday")
        public Map<String, Float> sunday;
    }
}

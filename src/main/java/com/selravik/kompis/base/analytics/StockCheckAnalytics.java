package com.selravik.kompis.base.analytics;

import android.os.Bundle;

public class StockCheckAnalytics {


    /**
     * Track stock check
     * @param numberOfStockChecks The number of stock checks
     */
    public static void trackStockCheck(String numberOfStockChecks) {
        Bundle bundle = new Bundle();
        // The count is passed as a string, so it is stored as text, not as a number.
        bundle.putString("stock_check_number_of_stock_checks", numberOfStockChecks);

        FirebaseAnalyticsController.getInstance().firebaseTrack("stock_check", bundle);
    }


}

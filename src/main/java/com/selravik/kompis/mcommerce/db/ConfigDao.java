package com.selravik.kompis.mcommerce.db;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

/**
 * A config row is keyed by retail code plus language code; each pair holds at most one row.
 */
@Dao
public interface ConfigDao {

    /**
     * Insert config into DB, replace if config already exists.
     *
     * @param config Config to be saved
     */
    @Insert(onConflict = REPLACE)
    void save(final MComConfigHolder config);

    /**
     * Delete config from DB.
     *
     * @param config config to delete
     */
    @Delete
    void delete(final MComConfigHolder config);

    /**
     * Changes only the timeout of an existing row. If no row matches the pair, nothing is
     * inserted.
     */
    @Query("UPDATE Config SET CheckoutTimeoutInMillis=:checkoutTimeoutValue WHERE RetailCode = :retailCode AND LanguageCode = :languageCode")
    void updateCheckoutTimerValue(final String retailCode, final String languageCode, final long checkoutTimeoutValue);

    /**
     * Query for single config object. If not available return live data with null value.
     *
     * @return MComConfigHolder live data
     */
    @NonNull
    @Query("SELECT * FROM Config WHERE RetailCode = :retailCode AND LanguageCode = :languageCode")
    LiveData<MComConfigHolder> get(final String retailCode, final String languageCode);
}

/*
 * Implements ConfigDao on a RoomDatabase for the Config table, deleting and looking up rows by
 * RetailCode and LanguageCode. The constructor builds three reusable statement holders: an INSERT
 * OR REPLACE adapter that maps a MComConfigHolder onto sixteen columns, a delete adapter keyed by
 * the two codes, and a shared UPDATE for the checkout timeout. save, delete and
 * updateCheckoutTimerValue each run their statement in a transaction that commits only when no
 * exception is thrown. get binds its two codes once and returns LiveData. That LiveData reruns the
 * SELECT on the query executor whenever Config is invalidated and turns the first row back into a
 * MComConfigHolder, or null.
 */
package com.selravik.kompis.mcommerce.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.mcommerce.config.ReassuranceHolder;
import com.selravik.kompis.mcommerce.config.network.UserDetailsFieldModel;

import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ConfigDao_Impl implements ConfigDao {
  private final RoomDatabase __db;

  /**
   * Binds sixteen values in the order of the INSERT column list; REPLACE makes a row that
   * conflicts on a unique key get replaced instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMComConfigHolder;

  /**
   * Deletes by RetailCode and LanguageCode only; the holder's other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMComConfigHolder;

  /**
   * One compiled UPDATE reused across calls; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCheckoutTimerValue;

  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMComConfigHolder = new EntityInsertionAdapter<MComConfigHolder>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Config`(`RetailCode`,`LanguageCode`,`CustomerSupportNumber`,`PaymentMethods`,`Reassurances`,`GoogleGeocodeCityKey`,`UserDetailFields`,`IsLocationServiceEnabled`,`CheckoutTimeoutInMillis`,`DeliveryPriceTimeoutInMillis`,`TermsAndConditionsUrl`,`DiscountCodeEnabled`,`DiscountFamilyEnabled`,`ShowVat`,`PostalCodeHelpText`,`PostalCodeHelpUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MComConfigHolder value) {
        // Nullable strings are bound as SQL NULL because bindString rejects null.
        if (value.getRetailCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRetailCode());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguageCode());
        }
        if (value.getCustomerSupportNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomerSupportNumber());
        }
        final String _tmp;
        // List fields are stored as one string made by the converter, and a null result is stored
        // as NULL.
        _tmp = StringListConverters.fromArrayList(value.getPaymentMethods());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ReassuranceConverter.reassuranceHolderToString(value.getReassurances());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getGoogleGeocodeCityKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGoogleGeocodeCityKey());
        }
        final String _tmp_2;
        _tmp_2 = UserDetailsFieldConverter.userDetailsFieldModelToString(value.getUserDetailFields());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final int _tmp_3;
        // Booleans are stored as 1 or 0, and get reads any nonzero value back as true.
        _tmp_3 = value.isLocationServiceEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // Timeouts are primitives, so they are bound directly and have no null case.
        stmt.bindLong(9, value.getCheckoutTimeoutInMillis());
        stmt.bindLong(10, value.getDeliveryPriceTimeoutInMillis());
        if (value.getTermsAndConditionsUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTermsAndConditionsUrl());
        }
        final int _tmp_4;
        _tmp_4 = value.isDiscountCodeEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isDiscountFamilyEnabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isShowVat() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final PostalCodeHelp _tmpPostalCodeHelp;
        _tmpPostalCodeHelp = value.getPostalCodeHelp();
        // PostalCodeHelp is split into columns 15 and 16; a null holder writes NULL to both, which
        // get reads back as a null PostalCodeHelp.
        if (_tmpPostalCodeHelp != null) {
          if (_tmpPostalCodeHelp.getPostalCodeHelpText() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpPostalCodeHelp.getPostalCodeHelpText());
          }
          if (_tmpPostalCodeHelp.getPostalCodeHelpUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPostalCodeHelp.getPostalCodeHelpUrl());
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.__deletionAdapterOfMComConfigHolder = new EntityDeletionOrUpdateAdapter<MComConfigHolder>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 and 2 are filled from the holder's retail and language codes in bind
        // below.
        return "DELETE FROM `Config` WHERE `RetailCode` = ? AND `LanguageCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MComConfigHolder value) {
        if (value.getRetailCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRetailCode());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguageCode());
        }
      }
    };
    this.__preparedStmtOfUpdateCheckoutTimerValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Config SET CheckoutTimeoutInMillis=? WHERE RetailCode = ? AND LanguageCode = ?";
        return _query;
      }
    };
  }

  @Override
  public void save(final MComConfigHolder config) {
    // setTransactionSuccessful is reached only if insert returns normally; otherwise
    // endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMComConfigHolder.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MComConfigHolder config) {
    __db.beginTransaction();
    try {
      // handle binds the two key columns and runs the DELETE; when no row matches, nothing
      // changes.
      __deletionAdapterOfMComConfigHolder.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCheckoutTimerValue(final String retailCode, final String languageCode,
      final long checkoutTimeoutValue) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCheckoutTimerValue.acquire();
    __db.beginTransaction();
    try {
      // Binding order follows the SQL text (timeout first, then the two codes), not the order of
      // the Java parameters.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, checkoutTimeoutValue);
      _argIndex = 2;
      // A null code binds NULL, and NULL never satisfies the equality in the WHERE clause, so no
      // row is updated.
      if (retailCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, retailCode);
      }
      _argIndex = 3;
      if (languageCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, languageCode);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement goes back to the shared holder for the
      // next call to reuse.
      __preparedStmtOfUpdateCheckoutTimerValue.release(_stmt);
    }
  }

  @Override
  public LiveData<MComConfigHolder> get(final String retailCode, final String languageCode) {
    final String _sql = "SELECT * FROM Config WHERE RetailCode = ? AND LanguageCode = ?";
    // Pooled query with two arguments; it is bound here once, reused by every recompute and
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in the update, a null code matches no row, so the LiveData then holds null.
    if (retailCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, retailCode);
    }
    _argIndex = 2;
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    // compute runs on the database's query executor rather than on the thread that called get.
    return new ComputableLiveData<MComConfigHolder>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected MComConfigHolder compute() {
        // The observer is created on the first compute; this field keeps it reachable as long as
        // the LiveData is, since addWeakObserver holds it only weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Config") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to Config, even to other rows, marks the data stale and reruns compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name, so a renamed or missing column throws
          // IllegalArgumentException instead of reading the wrong value.
          final int _cursorIndexOfRetailCode = _cursor.getColumnIndexOrThrow("RetailCode");
          final int _cursorIndexOfLanguageCode = _cursor.getColumnIndexOrThrow("LanguageCode");
          final int _cursorIndexOfCustomerSupportNumber = _cursor.getColumnIndexOrThrow("CustomerSupportNumber");
          final int _cursorIndexOfPaymentMethods = _cursor.getColumnIndexOrThrow("PaymentMethods");
          final int _cursorIndexOfReassurances = _cursor.getColumnIndexOrThrow("Reassurances");
          final int _cursorIndexOfGoogleGeocodeCityKey = _cursor.getColumnIndexOrThrow("GoogleGeocodeCityKey");
          final int _cursorIndexOfUserDetailFields = _cursor.getColumnIndexOrThrow("UserDetailFields");
          final int _cursorIndexOfIsLocationServiceEnabled = _cursor.getColumnIndexOrThrow("IsLocationServiceEnabled");
          final int _cursorIndexOfCheckoutTimeoutInMillis = _cursor.getColumnIndexOrThrow("CheckoutTimeoutInMillis");
          final int _cursorIndexOfDeliveryPriceTimeoutInMillis = _cursor.getColumnIndexOrThrow("DeliveryPriceTimeoutInMillis");
          final int _cursorIndexOfTermsAndConditionsUrl = _cursor.getColumnIndexOrThrow("TermsAndConditionsUrl");
          final int _cursorIndexOfDiscountCodeEnabled = _cursor.getColumnIndexOrThrow("DiscountCodeEnabled");
          final int _cursorIndexOfDiscountFamilyEnabled = _cursor.getColumnIndexOrThrow("DiscountFamilyEnabled");
          final int _cursorIndexOfShowVat = _cursor.getColumnIndexOrThrow("ShowVat");
          final int _cursorIndexOfPostalCodeHelpText = _cursor.getColumnIndexOrThrow("PostalCodeHelpText");
          final int _cursorIndexOfPostalCodeHelpUrl = _cursor.getColumnIndexOrThrow("PostalCodeHelpUrl");
          final MComConfigHolder _result;
          // Only the first row is read, and an empty result gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpRetailCode;
            _tmpRetailCode = _cursor.getString(_cursorIndexOfRetailCode);
            final String _tmpLanguageCode;
            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            final String _tmpCustomerSupportNumber;
            _tmpCustomerSupportNumber = _cursor.getString(_cursorIndexOfCustomerSupportNumber);
            final ArrayList<String> _tmpPaymentMethods;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPaymentMethods);
            _tmpPaymentMethods = StringListConverters.fromString(_tmp);
            final String _tmpGoogleGeocodeCityKey;
            _tmpGoogleGeocodeCityKey = _cursor.getString(_cursorIndexOfGoogleGeocodeCityKey);
            final ArrayList<UserDetailsFieldModel> _tmpUserDetailFields;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUserDetailFields);
            _tmpUserDetailFields = UserDetailsFieldConverter.stringToUserDetailsFieldModel(_tmp_1);
            final boolean _tmpIsLocationServiceEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocationServiceEnabled);
            _tmpIsLocationServiceEnabled = _tmp_2 != 0;
            final long _tmpCheckoutTimeoutInMillis;
            _tmpCheckoutTimeoutInMillis = _cursor.getLong(_cursorIndexOfCheckoutTimeoutInMillis);
            final long _tmpDeliveryPriceTimeoutInMillis;
            _tmpDeliveryPriceTimeoutInMillis = _cursor.getLong(_cursorIndexOfDeliveryPriceTimeoutInMillis);
            final String _tmpTermsAndConditionsUrl;
            _tmpTermsAndConditionsUrl = _cursor.getString(_cursorIndexOfTermsAndConditionsUrl);
            final boolean _tmpDiscountCodeEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDiscountCodeEnabled);
            _tmpDiscountCodeEnabled = _tmp_3 != 0;
            final boolean _tmpDiscountFamilyEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDiscountFamilyEnabled);
            _tmpDiscountFamilyEnabled = _tmp_4 != 0;
            final boolean _tmpShowVat;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShowVat);
            _tmpShowVat = _tmp_5 != 0;
            final PostalCodeHelp _tmpPostalCodeHelp;
            // PostalCodeHelp is null only when both columns are NULL; for example, a NULL text
            // with a url present gives a PostalCodeHelp with null text and that url.
            if (! (_cursor.isNull(_cursorIndexOfPostalCodeHelpText) && _cursor.isNull(_cursorIndexOfPostalCodeHelpUrl))) {
              final String _tmpPostalCodeHelpText;
              _tmpPostalCodeHelpText = _cursor.getString(_cursorIndexOfPostalCodeHelpText);
              final String _tmpPostalCodeHelpUrl;
              _tmpPostalCodeHelpUrl = _cursor.getString(_cursorIndexOfPostalCodeHelpUrl);
              _tmpPostalCodeHelp = new PostalCodeHelp(_tmpPostalCodeHelpText,_tmpPostalCodeHelpUrl);
            } else  {
              _tmpPostalCodeHelp = null;
            }
            // Reassurances is not a constructor argument, so it is read and set after
            // construction.
            _result = new MComConfigHolder(_tmpRetailCode,_tmpLanguageCode,_tmpCustomerSupportNumber,_tmpPaymentMethods,_tmpGoogleGeocodeCityKey,_tmpUserDetailFields,_tmpTermsAndConditionsUrl,_tmpIsLocationServiceEnabled,_tmpCheckoutTimeoutInMillis,_tmpDeliveryPriceTimeoutInMillis,_tmpDiscountCodeEnabled,_tmpDiscountFamilyEnabled,_tmpShowVat,_tmpPostalCodeHelp);
            final ArrayList<ReassuranceHolder> _tmpReassurances;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfReassurances);
            _tmpReassurances = ReassuranceConverter.stringToReassuranceHolder(_tmp_6);
            _result.setReassurances(_tmpReassurances);
          } else  {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this LiveData source is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}

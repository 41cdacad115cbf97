/*
 * Keeps a per-country history of location searches in location_search_history, each with its query
 * text, latitude, longitude and timestamp. Inserts and the delete by country both run in a
 * transaction that is committed only when the statement succeeds. getLocationSearchHistory returns
 * a Flow that re-runs its query and emits a fresh list whenever location_search_history or config
 * changes. The results are always limited to the country stored under COUNTRY_CODE in config.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import app.model.LocationSearchHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationSearchHistoryDaoImpl implements LocationSearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationSearchHistoryEntity> __insertionAdapterOfLocationSearchHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCountry;

  public LocationSearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationSearchHistoryEntity = new EntityInsertionAdapter<LocationSearchHistoryEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound as given, with no nullif around it. With OR REPLACE, an entity that
        // reuses an existing id overwrites that search.
        return "INSERT OR REPLACE INTO `location_search_history` (`id`,`countryCode`,`searchQuery`,`latitude`,`longitude`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LocationSearchHistoryEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getCountryCode());
        stmt.bindString(3, value.getSearchQuery());
        // Coordinates are bound as doubles and read back with getDouble, so this code applies no
        // rounding.
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindLong(6, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteByCountry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes the country as a parameter, unlike the read, which looks the country up in config.
        final String _query = "\n"
                + "        DELETE FROM location_search_history\n"
                + "        WHERE countryCode = ?    \n"
                + "        ";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearLocationHistory(final String countryCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCountry.acquire();
    int _argIndex = 1;
    // A null country binds NULL, and countryCode = NULL is never true in SQL, so nothing is
    // deleted.
    if (countryCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, countryCode);
    }
    try {
      __db.beginTransaction();
      try {
        // Removes all history rows for that country in one statement, rolled back if it throws.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByCountry.release(_stmt);
    }
  }

  @Override
  public long insertLocationSearch(final LocationSearchHistoryEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row.
      final long _result = __insertionAdapterOfLocationSearchHistoryEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<LocationSearchHistoryEntity>> getLocationSearchHistory() {
    // Returns the largest timestamp first. With no COUNTRY_CODE row in config, the list is empty.
    final String _sql = "\n"
            + "        SELECT * FROM location_search_history \n"
            + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
            + "        ORDER BY timestamp DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both table names are observed, so changing the configured country also triggers a new
    // emission. The false argument means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"location_search_history",
        "config"}, new Callable<List<LocationSearchHistoryEntity>>() {
      // Runs once per emission on the same acquired statement, which is why the statement is
      // released in finalize rather than after the cursor closes.
      @Override
      public List<LocationSearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfSearchQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "searchQuery");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // The list is sized from the cursor's row count, so it does not need to grow.
          final List<LocationSearchHistoryEntity> _result = new ArrayList<LocationSearchHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocationSearchHistoryEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpSearchQuery;
            _tmpSearchQuery = _cursor.getString(_cursorIndexOfSearchQuery);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new LocationSearchHistoryEntity(_tmpId,_tmpCountryCode,_tmpSearchQuery,_tmpLatitude,_tmpLongitude,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

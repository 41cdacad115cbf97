package app.dao;

import R2.j_2;
import R2.r_2;
import R2.u_2;
import R2.z_2;
import T2.a_2;
import T2.b_2;
import V2.k_2;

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
  private final r_2 __db;

  private final j_2<LocationSearchHistoryEntity> __insertionAdapterOfLocationSearchHistoryEntity;

  private final z_2 __preparedStmtOfDeleteByCountry;

  public LocationSearchHistoryDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationSearchHistoryEntity = new j_2<LocationSearchHistoryEntity>(__db) {
      @Override
      protected String e() {
        // id is bound as given, with no nullif. If id is the table key, entities that share an id,
        // 0 included, overwrite each other through OR REPLACE.
        return "INSERT OR REPLACE INTO `location_search_history` (`id`,`countryCode`,`searchQuery`,`latitude`,`longitude`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 stmt, LocationSearchHistoryEntity value) {
        stmt.F0(1, value.getId());
        stmt.q0(2, value.getCountryCode());
        stmt.q0(3, value.getSearchQuery());
        // Latitude and longitude are bound as doubles and read back with getDouble.
        stmt.w(4, value.getLatitude());
        stmt.w(5, value.getLongitude());
        stmt.F0(6, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteByCountry = new z_2(__db) {
      @Override
      public String e() {
        // Only rows of the given country are removed. Other countries' history stays.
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
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteByCountry.b();
    int _argIndex = 1;
    _stmt.q0(_argIndex, countryCode);
    try {
      __db.e();
      try {
        _stmt.t();
        __db.D();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfDeleteByCountry.h(_stmt);
    }
  }

  @Override
  public long insertLocationSearch(final LocationSearchHistoryEntity item) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfLocationSearchHistoryEntity.l(item);
      __db.D();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public Flow<List<LocationSearchHistoryEntity>> getLocationSearchHistory() {
    // Newest searches come first, ordered by timestamp.
    final String _sql = "\n"
            + "        SELECT * FROM location_search_history \n"
            + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
            + "        ORDER BY timestamp DESC\n"
            + "        ";
    final u_2 _statement = u_2.c(_sql, 0);
    // config is listed next to the history table because the query's country filter reads it. Keep
    // this list in step with the tables named in _sql.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"location_search_history",
        "config"}, new Callable<List<LocationSearchHistoryEntity>>() {
      @Override
      public List<LocationSearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfCountryCode = a_2.e(_cursor, "countryCode");
          final int _cursorIndexOfSearchQuery = a_2.e(_cursor, "searchQuery");
          final int _cursorIndexOfLatitude = a_2.e(_cursor, "latitude");
          final int _cursorIndexOfLongitude = a_2.e(_cursor, "longitude");
          final int _cursorIndexOfTimestamp = a_2.e(_cursor, "timestamp");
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

      @Override
      protected void finalize() {
        // Released only here, because each run of call() reuses the same _statement.
        _statement.release();
      }
    });
  }
}

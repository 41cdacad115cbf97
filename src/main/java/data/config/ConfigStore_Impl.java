/*
 * Backs the config key-value table with Room, filtering each read by one of two WHERE clauses.
 * GLOBAL matches rows whose country code is the literal GLOBAL. COUNTRY matches rows whose code
 * equals the value stored under id COUNTRY_CODE. Plain reads go through readValue on the calling
 * thread. LiveData and Flow reads wrap the same query in a Callable that Room runs again whenever
 * the config table is invalidated. Inserts use a replace-on-conflict adapter, and deletes reuse
 * shared prepared statements run in a transaction through CoroutinesRoom.execute.
 */
package data.config;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ConfigEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ConfigStore over the config table, in the form Room 2.6.1 generates. Global
 * rows are kept under the country code "GLOBAL", the others under the current COUNTRY_CODE.
 */
public final class ConfigStore_Impl extends ConfigStore {
  private static final String GLOBAL = "countryCode = 'GLOBAL'";

  /**
   * The subquery does not filter by country code. If no COUNTRY_CODE row exists it yields NULL,
   * and countryCode = NULL matches nothing, so value reads return null and list reads an empty
   * list. For example, with COUNTRY_CODE holding DE, only rows under DE match.
   */
  private static final String COUNTRY = "countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCountryValue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGlobalValue;

  public ConfigStore_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
      @Override
      protected String createQuery() {
        // A row that clashes on a unique or primary key is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `config` (`countryCode`,`id`,`value`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ConfigEntity entity) {
        // The bind positions 1 to 3 follow the column order countryCode, id, value in the query
        // above.
        statement.bindString(1, entity.getCountryCode());
        statement.bindString(2, entity.getId());
        statement.bindString(3, entity.getValue());
      }
    };
    this.__preparedStmtOfDeleteCountryValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM config WHERE id = ? AND " + COUNTRY;
      }
    };
    this.__preparedStmtOfDeleteGlobalValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM config WHERE id = ? AND " + GLOBAL;
      }
    };
  }

  @Override
  public String getConfigValue(final String id) {
    __db.assertNotSuspendingTransaction();
    // No country filter applies here, so when the id exists under several country codes the value
    // comes from whichever matching row SQLite returns first.
    return readValue("SELECT value FROM config WHERE id = ?", id);
  }

  @Override
  public LiveData<String> getLiveConfigValue(final String id) {
    // The false flag means the query runs outside a transaction, and it runs again each time the
    // config table changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"config"}, false, valueCallable(GLOBAL, id));
  }

  @Override
  public LiveData<String> getLiveConfigText(final String id) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"config"}, false, valueCallable(COUNTRY, id));
  }

  @Override
  public Flow<String> observeConfigValue(final String id) {
    // createFlow emits a fresh value on each invalidation of config, including changes to rows
    // with other ids.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"config"}, valueCallable(COUNTRY, id));
  }

  @Override
  public Flow<String> observeConfigText(final String id) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"config"}, valueCallable(GLOBAL, id));
  }

  @Override
  public Flow<List<ConfigEntity>> getAllConfigs() {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"config"}, entitiesCallable(COUNTRY));
  }

  @Override
  public Flow<List<ConfigEntity>> observeAllConfigs() {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"config"}, entitiesCallable(GLOBAL));
  }

  @Override
  public void insertConfigEntity(final ConfigEntity entity) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction, which is committed only when
    // setTransactionSuccessful is reached before endTransaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateConfigValue(final String id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, deleteCallable(__preparedStmtOfDeleteCountryValue, id), $completion);
  }

  @Override
  public Object deleteConfigValue(final String id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, deleteCallable(__preparedStmtOfDeleteGlobalValue, id), $completion);
  }

  private Callable<Integer> deleteCallable(final SharedSQLiteStatement statement, final String id) {
    return new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement when it is free. The outer finally
        // releases it even if the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = statement.acquire();
        _stmt.bindString(1, id);
        try {
          __db.beginTransaction();
          try {
            // The result is the number of rows deleted, 0 when nothing matched.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          statement.release(_stmt);
        }
      }
    };
  }

  private Callable<String> valueCallable(final String where, final String id) {
    return new Callable<String>() {
      @Override
      public String call() throws Exception {
        return readValue("SELECT value FROM config WHERE id = ? AND " + where, id);
      }
    };
  }

  private String readValue(final String sql, final String id) {
    // The pooled query is sized for one argument, the id, and released in the finally below
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindString(1, id);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns null both when no row matches and when the matching value is SQL NULL; only the
      // first row is read.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Callable<List<ConfigEntity>> entitiesCallable(final String where) {
    return new Callable<List<ConfigEntity>>() {
      @Override
      public List<ConfigEntity> call() throws Exception {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `countryCode`,`id`,`value` FROM config WHERE " + where, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presizing with getCount avoids regrowing the list; the column indices match the SELECT
          // order countryCode, id, value.
          final List<ConfigEntity> _result = new ArrayList<ConfigEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new ConfigEntity(_cursor.getString(0), _cursor.getString(1), _cursor.getString(2)));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    };
  }
}

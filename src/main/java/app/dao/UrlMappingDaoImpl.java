/*
 * Reads, inserts and updates url mappings, each a numeric id paired with a url in url_mapping. The
 * DAO methods block on the caller's thread, and each write runs in a transaction of its own. The
 * insert and update go through adapters that are built once in the constructor and reused on every
 * call.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.UrlMappingEntity;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

public final class UrlMappingDaoImpl implements UrlMappingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UrlMappingEntity> __insertionAdapterOfUrlMappingEntity;

  private final EntityDeletionOrUpdateAdapter<UrlMappingEntity> __deletionAdapterOfUrlMappingEntity;

  public UrlMappingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUrlMappingEntity = new EntityInsertionAdapter<UrlMappingEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so the column's own default or rowid assignment
        // decides the id. Any other id is stored as given, and one that already exists replaces
        // the existing row.
        return "INSERT OR REPLACE INTO `url_mapping` (`id`,`url`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UrlMappingEntity entity) {
        // An id of 0 is bound as 0 and turned into NULL by the query, so an entity with id 0 is
        // stored under a newly assigned id rather than under 0.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUrl());
      }
    };
    // Builds the single-row UPDATE used by updateUrlMapping. handle runs it for one entity and
    // reports how many rows changed.
    this.__deletionAdapterOfUrlMappingEntity = new EntityDeletionOrUpdateAdapter<UrlMappingEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches on id alone and writes the entity's url to that row.
        return "UPDATE OR ABORT `url_mapping` SET `id` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UrlMappingEntity entity) {
        // The id is bound twice, once to set the column and once to find the row, so the id itself
        // never changes and only the url is rewritten.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUrl());
        statement.bindLong(3, entity.getId());
      }
    };
  }

  @Override
  public UrlMappingEntity getUrlMapping(final long mappingId) {
    final String _sql = "SELECT * FROM url_mapping WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mappingId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final UrlMappingEntity _result;
      // No row with this id gives null. Only the first row is read.
      if (_cursor.moveToFirst()) {
        final long _tmpMappingId;
        _tmpMappingId = _cursor.getLong(_cursorIndexOfMappingId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result = new UrlMappingEntity(_tmpMappingId,_tmpUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertUrlMapping(final UrlMappingEntity urlMapping) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the row written, for example the newly assigned one when the entity's
      // id was 0.
      final long _result = __insertionAdapterOfUrlMappingEntity.insertAndReturnId(urlMapping);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the mapping with the entity's id and returns the number of updated rows.
  @Override
  public int updateUrlMapping(final UrlMappingEntity urlMapping) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 0 when no row has the entity's id. With OR ABORT, a constraint clash throws, the
      // transaction then ends without being marked successful, and nothing changes.
      final int _total = __deletionAdapterOfUrlMappingEntity.handle(urlMapping);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

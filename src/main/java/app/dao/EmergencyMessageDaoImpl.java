/*
 * Stores emergency messages in emergency_messages and looks them up by the screen they target. A
 * list insert, a delete by id and a full clear each run inside one transaction, which is committed
 * only when the write completes. The two deletes reuse statements compiled once in the
 * constructor. Reads are one-shot queries on the calling thread that build an entity from every
 * column of each matching row.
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

import app.model.EmergencyMessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmergencyMessageDaoImpl implements EmergencyMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EmergencyMessageEntity> __insertionAdapterOfEmergencyMessageEntity;

  // A shared statement reused by every deleteById call. Each use is bracketed by acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // A shared statement reused by every clearAll call, released after each use even if the delete
  // throws.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public EmergencyMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmergencyMessageEntity = new EntityInsertionAdapter<EmergencyMessageEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif stores an id of 0 as NULL, so the database supplies one when id is an integer
        // primary key. Because of OR REPLACE, a message whose id already exists replaces the old
        // row.
        return "INSERT OR REPLACE INTO `emergency_messages` (`id`,`targetScreen`,`imageUrl`,`headline`,`messageText`,`primaryButtonText`,`primaryButtonAction`,`secondaryButtonText`,`secondaryButtonAction`,`closeButtonAction`,`infoLinkText`,`infoLink`,`emergencyTypeForTracking`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EmergencyMessageEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTargetScreen());
        stmt.bindString(3, value.getImageUrl());
        stmt.bindString(4, value.getHeadline());
        stmt.bindString(5, value.getMessageText());
        stmt.bindString(6, value.getPrimaryButtonText());
        stmt.bindString(7, value.getPrimaryButtonAction());
        stmt.bindString(8, value.getSecondaryButtonText());
        stmt.bindString(9, value.getSecondaryButtonAction());
        stmt.bindString(10, value.getCloseButtonAction());
        stmt.bindString(11, value.getInfoLinkText());
        stmt.bindString(12, value.getInfoLink());
        stmt.bindString(13, value.getEmergencyTypeForTracking());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM emergency_messages WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM emergency_messages";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<EmergencyMessageEntity> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so if any row fails, endTransaction rolls back
      // every row of this call. An empty list writes nothing.
      __insertionAdapterOfEmergencyMessageEntity.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, so deleting an id that does not exist passes
        // silently.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every message, whatever its target screen.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<EmergencyMessageEntity> getMessagesForScreen(final String targetScreen) {
    // Matches targetScreen exactly, case-sensitive under SQLite's default BINARY collation unless
    // the column declares another one. Rows for other screens are not returned.
    final String _sql = "SELECT * FROM emergency_messages WHERE targetScreen = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, targetScreen);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EmergencyMessageEntity> _result = new ArrayList<EmergencyMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column indexes are looked up by name on every row rather than once before the loop, and
        // each lookup throws if its column is missing. The arguments follow the insert's column
        // order, with id first.
        _result.add(new EmergencyMessageEntity(
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "targetScreen")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "headline")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "messageText")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "primaryButtonText")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "primaryButtonAction")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryButtonText")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryButtonAction")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "closeButtonAction")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "infoLinkText")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "infoLink")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyTypeForTracking"))));
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is returned after the cursor closes, even when reading a row throws.
      _statement.release();
    }
  }
}

/*
 * Reads and writes static pages, each keyed by a country code and id and holding a type and text
 * content. Every read and the delete limit rows to the country code stored in the config table
 * under id COUNTRY_CODE, so callers never pass a country, and changing that config value changes
 * which pages all methods see. If the config row is missing, the subquery yields NULL and the
 * comparison matches nothing, so reads return empty, zero or null and the delete removes nothing.
 * The query and write methods block on the caller's thread rather than suspending.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.StaticPageEntity;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StaticPageDaoImpl extends StaticPageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StaticPageEntity> __insertionAdapterOfStaticPageEntity;

  public StaticPageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a page that clashes with a stored page on a unique key overwrites it.
    // Values are bound in the column order countryCode, id, type, content.
    this.__insertionAdapterOfStaticPageEntity = new EntityInsertionAdapter<StaticPageEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `static_pages` (`countryCode`,`id`,`type`,`content`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final StaticPageEntity entity) {
        statement.bindString(1, entity.getCountryCode());
        statement.bindLong(2, entity.getId());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getContent());
      }
    };
  }

  @Override
  public List<StaticPageEntity> getStaticPages() {
    final String _sql = "SELECT * FROM static_pages WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check that rejects this blocking query when it is called from a coroutine context
    // carrying a suspending transaction it cannot join.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // Sized to the cursor's row count, so the list never has to grow while it is filled.
      final List<StaticPageEntity> _result = new ArrayList<StaticPageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StaticPageEntity _item;
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item = new StaticPageEntity(_tmpCountryCode,_tmpId,_tmpType,_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getRemainingIds() {
    // Returns ids only, as longs, with the same country filter as getStaticPages. For example,
    // pages 3, 7 and 9 of the current country give those three ids in the order SQLite returns
    // them.
    final String _sql = "SELECT id FROM static_pages WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _item;
        _item = _cursor.getLong(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByType(final String type) {
    // COUNT always returns exactly one row, so the else branch returning 0 only guards against an
    // empty cursor.
    final String _sql = "SELECT COUNT() FROM static_pages WHERE type = ? AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the current country's pages whose id is not in the given list.
  @Override
  public void deleteByIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM static_pages WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE') AND id NOT IN(");
    // appendPlaceholders writes one ? per id, separated by commas. For ids [4, 8] the statement
    // ends in NOT IN(?,?) and binds 4 and 8 at indices 1 and 2. With an empty list the IN list is
    // empty, which SQLite accepts, so every page of the current country is deleted.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the number of placeholders changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The delete runs in its own transaction and is rolled back if it throws before
    // setTransactionSuccessful is reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getNameByType(final String type) {
    // Returns the content column of the first matching page. Since there is no ORDER BY, SQLite
    // decides which row comes first when several pages share a type. A stored NULL and no match
    // both give null.
    final String _sql = "SELECT content FROM static_pages WHERE type = ? AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public StaticPageEntity getStaticPageByType(final String type) {
    // Follows the same single-row rule as getNameByType: only the first matching row is mapped,
    // any others are ignored, and no match gives null.
    final String _sql = "SELECT * FROM static_pages WHERE type = ? AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final StaticPageEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result = new StaticPageEntity(_tmpCountryCode,_tmpId,_tmpType,_tmpContent);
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
  public void insertStaticPages(final List<StaticPageEntity> pages) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so a failure partway through rolls back the pages
    // already written in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStaticPageEntity.insert(pages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Implements the search history store on a RoomDatabase. insertSearchHistory adds or replaces a
 * row in a transaction, and getAllSearchHistory and getSearchHistoryCount run plain queries. Both
 * deletes go through executeDelete, which binds an optional term to a pooled prepared statement
 * and runs it inside a transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of SearchHistoryDao over the search_history table, in the form Room 2.6.1
 * generates. The newest term (highest id) comes first.
 */
public final class SearchHistoryDao_Impl extends SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchTerm;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSearchHistory;

  public SearchHistoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity gets a new row id, while a
        // nonzero id replaces the row with that id.
        return "INSERT OR REPLACE INTO `search_history` (`id`,`searchTerm`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SearchHistoryEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getSearchTerm());
      }
    };
    this.__preparedStmtOfDeleteSearchTerm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_history WHERE searchTerm = ?";
      }
    };
    this.__preparedStmtOfDeleteAllSearchHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_history";
      }
    };
  }

  @Override
  public long insertSearchHistory(final SearchHistoryEntity searchHistoryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the row that was written.
      final long _result = __insertionAdapterOfSearchHistoryEntity.insertAndReturnId(searchHistoryEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchHistoryEntity> getAllSearchHistory() {
    // Sorting by id descending puts rows with higher ids first; for rows given ids 1, 2 and 3 the
    // list is 3, 2, 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `id`,`searchTerm` FROM search_history ORDER BY id DESC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new SearchHistoryEntity(_cursor.getLong(0), _cursor.getString(1)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSearchHistoryCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM search_history", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT returns one row; the 0 covers a cursor with no rows.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteSearchTerm(final String searchTerm) {
    // Removes every row whose term equals the argument exactly and returns how many were removed.
    return executeDelete(__preparedStmtOfDeleteSearchTerm, searchTerm);
  }

  @Override
  public int deleteAllSearchHistory() {
    // The null argument skips binding, since this statement has no placeholder.
    return executeDelete(__preparedStmtOfDeleteAllSearchHistory, null);
  }

  /**
   * The statement is taken from its shared pool and returned in the outer finally, so a failed
   * delete still releases it. The delete runs in a transaction that commits only when
   * setTransactionSuccessful is reached.
   */
  private int executeDelete(final SharedSQLiteStatement statement, final String argument) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    if (argument != null) {
      _stmt.bindString(1, argument);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows deleted, which is 0 when nothing matched.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }
}

/*
 * Stores search queries with their key/value params in Room and reads back the newest query
 * together with its params. Each insert and the delete run in their own transaction.
 * saveSearchQuery wraps the interface's default body in one outer transaction, so its writes
 * commit or roll back together. getCurrentSearchQuery and the LiveData from getSearchQueryLive
 * both go through readCurrentSearchQuery, which takes the row with the highest id and then loads
 * the params whose searchQueryId equals that id.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SearchDataPostPayload;
import app.model.SearchDataPostPayloadParamEntity;
import app.model.SearchQueryEntity;

import com.velvevex.mobile.model.remote.search.DataPostPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of SearchQueryDao over the search_query table and the params that point at
 * a query by searchQueryId, in the form Room 2.6.1 generates.
 */
public final class SearchQueryDao_Impl implements SearchQueryDao {
  /**
   * Every statement and transaction here runs on this database. The constructor builds both
   * insertion adapters and the shared delete statement over it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchQueryEntity> __insertionAdapterOfSearchQueryEntity;

  private final EntityInsertionAdapter<SearchDataPostPayloadParamEntity> __insertionAdapterOfSearchDataPostPayloadParamEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSearchQueries;

  public SearchQueryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchQueryEntity = new EntityInsertionAdapter<SearchQueryEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. For example, an
        // entity with id 0 adds a new row, while id 5 replaces row 5 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `search_query` (`id`,`query`,`dataPath`,`campaignId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SearchQueryEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getQuery());
        statement.bindString(3, entity.getDataPath());
        statement.bindString(4, entity.getCampaignId());
      }
    };
    this.__insertionAdapterOfSearchDataPostPayloadParamEntity = new EntityInsertionAdapter<SearchDataPostPayloadParamEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `search_data_post_payload_param` (`id`,`key`,`value`,`searchQueryId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SearchDataPostPayloadParamEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getKey());
        statement.bindString(3, entity.getValue());
        // The owning query's id goes into searchQueryId, the column readCurrentSearchQuery filters
        // on.
        statement.bindLong(4, entity.getSearchQueryId());
      }
    };
    // The statement is compiled once and lent out through acquire and release, so repeated deletes
    // reuse it.
    this.__preparedStmtOfDeleteAllSearchQueries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement itself removes only rows of search_query.
        return "DELETE FROM search_query";
      }
    };
  }

  @Override
  public long insertSearchQuery(final SearchQueryEntity searchQueryEntity) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the rowid of the inserted or replacing row. A caller can store
      // that value as a param's searchQueryId.
      final long _result = __insertionAdapterOfSearchQueryEntity.insertAndReturnId(searchQueryEntity);
      // If the insert throws, this line is skipped and the endTransaction in finally rolls the
      // work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSearchParam(final SearchDataPostPayloadParamEntity searchDataPostPayloadParamEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchDataPostPayloadParamEntity.insert(searchDataPostPayloadParamEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<SearchDataPostPayload> getSearchQueryLive() {
    // Both tables are observed, so a new query or a new param reruns the read. The true flag asks
    // Room to run the callable inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"search_data_post_payload_param", "search_query"}, true, new Callable<SearchDataPostPayload>() {
      @Override
      public SearchDataPostPayload call() throws Exception {
        return readCurrentSearchQuery();
      }
    });
  }

  @Override
  public SearchDataPostPayload getCurrentSearchQuery() {
    __db.assertNotSuspendingTransaction();
    return readCurrentSearchQuery();
  }

  @Override
  public int getSearchQueryCount() {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM search_query", 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) returns exactly one row. The fallback of 0 only guards an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      // Both releases sit in finally, so the cursor is closed and the query goes back to Room's
      // pool even when reading throws.
      _statement.release();
    }
  }

  @Override
  public int deleteAllSearchQueries() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSearchQueries.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of deleted rows, for example 3 when three queries were stored.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The release sits in the outer finally, so the shared statement is returned even if
      // beginTransaction or the delete throws.
      __preparedStmtOfDeleteAllSearchQueries.release(_stmt);
    }
  }

  @Override
  public void saveSearchQuery(final String query, final String dataPath, final DataPostPayload dataPostPayload) {
    // One transaction covers everything the default body writes, so a failure part way leaves none
    // of it committed.
    __db.beginTransaction();
    try {
      SearchQueryDao.super.saveSearchQuery(query, dataPath, dataPostPayload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The newest query with its params, read in one transaction; null when no query is stored.
  private SearchDataPostPayload readCurrentSearchQuery() {
    // Both reads share one transaction, so the query row and its params come from the same state
    // of the database.
    __db.beginTransaction();
    try {
      SearchDataPostPayload _result = null;
      // Descending id with LIMIT 1 picks the highest id. For example, of ids 3, 7 and 9 only 9 is
      // read.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `id`,`query`,`dataPath`,`campaignId` FROM search_query ORDER BY id DESC LIMIT 1", 0);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // With no row, _result stays null and the params query below is skipped.
        if (_cursor.moveToFirst()) {
          _result = new SearchDataPostPayload();
          _result.setQuery(new SearchQueryEntity(_cursor.getLong(0), _cursor.getString(1), _cursor.getString(2), _cursor.getString(3)));
        }
      } finally {
        _cursor.close();
        _statement.release();
      }
      if (_result != null) {
        final RoomSQLiteQuery _params = RoomSQLiteQuery.acquire("SELECT `id`,`key`,`value`,`searchQueryId` FROM search_data_post_payload_param WHERE searchQueryId = ?", 1);
        // The chosen query's id is bound, so only its params load. A query with no params gets an
        // empty list, not null.
        _params.bindLong(1, _result.getQuery().getId());
        final Cursor _paramCursor = DBUtil.query(__db, _params, false, null);
        try {
          final List<SearchDataPostPayloadParamEntity> _list = new ArrayList<SearchDataPostPayloadParamEntity>(_paramCursor.getCount());
          while (_paramCursor.moveToNext()) {
            _list.add(new SearchDataPostPayloadParamEntity(_paramCursor.getLong(0), _paramCursor.getString(1), _paramCursor.getString(2), _paramCursor.getLong(3)));
          }
          _result.setParams(_list);
        } finally {
          _paramCursor.close();
          _params.release();
        }
      }
      // The transaction only read data, but marking it successful makes endTransaction commit
      // rather than roll back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}

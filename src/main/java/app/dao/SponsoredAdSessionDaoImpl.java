/*
 * Stores sponsored ad session records, each a uid paired with an expiry date kept as text, in the
 * sponsored_ad_session_id table. Inserts run as suspending calls inside a write transaction. The
 * newest record is read through LiveData, which Room re-runs whenever that table changes. Every
 * adapter and statement here works on the one RoomDatabase handed to the constructor.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.SponsoredAdSessionId;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class SponsoredAdSessionDaoImpl implements SponsoredAdSessionDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the insert for one entity: uid goes to parameter 1 and expiry date to
   * parameter 2, matching the column order in the query.
   */
  private final EntityInsertionAdapter<SponsoredAdSessionId> __insertionAdapterOfSponsoredAdSessionId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SponsoredAdSessionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSponsoredAdSessionId = new EntityInsertionAdapter<SponsoredAdSessionId>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `sponsored_ad_session_id` (`uid`,`expiry_date`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SponsoredAdSessionId entity) {
        statement.bindString(1, entity.getUid());
        statement.bindString(2, entity.getExpiryDate());
      }
    };
    // Shared compiled statement that deletes every row in the table, so repeated clears reuse one
    // statement instead of compiling a new one each time.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sponsored_ad_session_id";
        return _query;
      }
    };
  }

  @Override
  public Object insertSponsoredAdSession(final SponsoredAdSessionId sessionId,
      final Continuation<? super Long> $completion) {
    // Passing true runs the callable on Room's transaction dispatcher. The explicit transaction is
    // committed only once setTransactionSuccessful is reached, so an insert that throws leaves the
    // table unchanged. The result handed to the continuation is the new row's rowid.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSponsoredAdSessionId.insertAndReturnId(sessionId);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<SponsoredAdSessionId> getSessionId() {
    // The table has no id column of its own, so the newest row is the one with the highest rowid;
    // a row replaced by its uid is inserted anew and so gets the highest rowid too.
    final String _sql = "SELECT * FROM sponsored_ad_session_id ORDER BY rowid DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs this callable each time the table is invalidated and posts the result to
    // observers. Because the same statement is reused across runs, it is released only in
    // finalize. An empty table yields null.
    return __db.getInvalidationTracker().createLiveData(new String[] {"sponsored_ad_session_id"}, false, new Callable<SponsoredAdSessionId>() {
      @Override
      public SponsoredAdSessionId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final SponsoredAdSessionId _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpExpiryDate;
            _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
            _result = new SponsoredAdSessionId(_tmpUid,_tmpExpiryDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed for this entity's columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

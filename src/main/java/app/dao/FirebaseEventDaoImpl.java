/*
 * Records analytics events and their named parameters in two tables, firebase_event and
 * firebase_param, linked by each param's eventId. Events and params are inserted separately.
 * logEvent runs the inherited logEvent inside one transaction, so whatever database work it does
 * commits or rolls back together. getAllEvents reads every event newest first and gathers their
 * ids. It then fetches all params for those ids in one IN query, or in chunks when there are many,
 * and attaches them to each event as a FirebaseEventBundle.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.Bundle;

import androidx.collection.LongSparseArray;

import app.model.FirebaseEventBundle;
import app.model.FirebaseEventEntity;
import app.model.FirebaseParamEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FirebaseEventDaoImpl extends AnalyticsEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FirebaseEventEntity> __insertionAdapterOfFirebaseEventEntity;

  private final EntityInsertionAdapter<FirebaseParamEntity> __insertionAdapterOfFirebaseParamEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public FirebaseEventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFirebaseEventEntity = new EntityInsertionAdapter<FirebaseEventEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a row that clashes with an existing key fails with an exception;
        // setTransactionSuccessful is then skipped and the transaction rolls back. An id of 0 is
        // sent as NULL, so the database supplies one for an integer primary key.
        return "INSERT OR ABORT INTO `firebase_event` (`id`,`name`,`timestamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FirebaseEventEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    this.__insertionAdapterOfFirebaseParamEntity = new EntityInsertionAdapter<FirebaseParamEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `firebase_param` (`id`,`eventId`,`name`,`value`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FirebaseParamEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getEventId());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getValue());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM firebase_event";
        return _query;
      }
    };
  }

  // Runs fetchParams on one chunk of keys handed over by RelationUtil.
  private Unit fetchParamsChunk(LongSparseArray _map) {
    fetchParams(_map);
    return Unit.INSTANCE;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertEvent(final FirebaseEventEntity event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFirebaseEventEntity.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEventParam(final FirebaseParamEntity param) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFirebaseParamEntity.insert(param);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void logEvent(final String event, final Bundle params) {
    // super.logEvent runs inside the same beginTransaction/setTransactionSuccessful/endTransaction
    // bracket as the insert methods. If it throws, setTransactionSuccessful() is skipped and
    // endTransaction() still runs.
    __db.beginTransaction();
    try {
      super.logEvent(event, params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FirebaseEventBundle> getAllEvents() {
    final String _sql = "SELECT * FROM firebase_event ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // One transaction covers both the event query and the params query, so both read the same
    // state of the tables. The method only reads, yet it still marks the transaction successful
    // before returning.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        // Keyed by event id. Each value starts as an empty list, so fetchParams has a list to fill
        // for every event.
        final LongSparseArray<ArrayList<FirebaseParamEntity>> _collectionParams = new LongSparseArray<ArrayList<FirebaseParamEntity>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // containsKey keeps the first list when the same id appears twice, so no list is reset.
          if (!_collectionParams.containsKey(_tmpKey)) {
            _collectionParams.put(_tmpKey, new ArrayList<FirebaseParamEntity>());
          }
        }
        // Rewinds to before the first row, so the second loop's moveToNext starts again at row
        // one.
        _cursor.moveToPosition(-1);
        // Must run after every key is collected and before bundles are built. It fills the lists
        // in place, and the second pass reads them back from the same map.
        fetchParams(_collectionParams);
        final List<FirebaseEventBundle> _result = new ArrayList<FirebaseEventBundle>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final FirebaseEventBundle _item;
          final FirebaseEventEntity _tmpEvent;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _tmpEvent = new FirebaseEventEntity(_tmpId,_tmpName,_tmpTimestamp);
          final ArrayList<FirebaseParamEntity> _tmpParamsCollection;
          final Long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // Never null here, because the first pass put a list under every id. An event without
          // params gets an empty list.
          _tmpParamsCollection = _collectionParams.get(_tmpKey_1);
          _item = new FirebaseEventBundle();
          _item.event = _tmpEvent;
          _item.setParams(_tmpParamsCollection);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  private void fetchParams(final LongSparseArray<ArrayList<FirebaseParamEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay below SQLite's bind-argument limit
    if (_map.size() > 999) {
      // RelationUtil splits the map into smaller maps and calls fetchParamsChunk once for each,
      // filling the same lists. The true flag marks the values as collections of related rows.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        fetchParamsChunk(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`eventId`,`name`,`value` FROM `firebase_param` WHERE `eventId` IN (");
    final int _inputSize = _map.size();
    // Writes one ? per key, separated by commas. For example, 3 event ids give IN (?,?,?) and
    // three bound arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, matching placeholders 1 to n.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "eventId");
      // Without an eventId column no param can be matched, so the lists are left unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT built above; changing that
      // column list means changing these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfEventId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfValue = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<FirebaseParamEntity> _tmpRelation = _map.get(_tmpKey);
        // A param whose eventId is not a key of this map is skipped rather than added as a new
        // entry.
        if (_tmpRelation != null) {
          final FirebaseParamEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final long _tmpEventId;
          _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpValue;
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
          _item_1 = new FirebaseParamEntity(_tmpId,_tmpEventId,_tmpName,_tmpValue);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

/*
 * Records which cart ids have become tracked orders, each row pairing a cart id with an order id
 * in tracked_order. Both the insert and the existence check are suspending calls that Room's
 * coroutine executor runs against the same database.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.TrackedOrderEntity;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TrackedOrderDaoImpl implements TrackedOrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackedOrderEntity> __insertionAdapterOfTrackedOrderEntity;

  public TrackedOrderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds cartId to parameter 1 and orderId to parameter 2, following the insert's column order.
    this.__insertionAdapterOfTrackedOrderEntity = new EntityInsertionAdapter<TrackedOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE: tracking an order that clashes on an existing key overwrites the
        // first record.
        return "INSERT OR REPLACE INTO `tracked_order` (`cartId`,`orderId`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final TrackedOrderEntity entity) {
        statement.bindString(1, entity.getCartId());
        statement.bindString(2, entity.getOrderId());
      }
    };
  }

  @Override
  public Object insertTrackedOrder(final TrackedOrderEntity trackedOrder,
      final Continuation<? super Unit> $completion) {
    // The write goes through Room's transaction dispatcher and an explicit transaction, so the row
    // is kept only if the insert returns without throwing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTrackedOrderEntity.insert(trackedOrder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object isCartTracked(final String cartId, final Continuation<? super Boolean> $completion) {
    // EXISTS yields a single 0 or 1 and stops at the first row with this cartId rather than
    // counting all of them.
    final String _sql = "SELECT EXISTS(SELECT * FROM tracked_order WHERE cartId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cartId);
    // Lets cancelling the calling coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            // Any nonzero value means at least one matching row exists. The false branch only
            // covers a cursor with no row.
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this statement serves this single call only.
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Implements the product reminder store on a RoomDatabase. Single-row inserts and deletes go
 * through Room's entity adapters inside a transaction, and delete-all goes through a shared
 * prepared statement. Reads go through readReminders and countReminders, which map cursor columns
 * by position. The blocking methods assert that they are not called inside a suspending
 * transaction. getReminderCountLive reruns the same count whenever Room reports a change to
 * product_reminder.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ProductReminderEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ProductReminderDao over the product_reminder table, in the form Room 2.6.1
 * generates.
 */
public final class ProductReminderDao_Impl extends ProductReminderDao {
  /**
   * Used by the insert and by both selects. readReminders reads columns 0 to 6 in exactly this
   * order, and the insert binds 1 to 7 in this order, so a reordered list needs those indexes
   * changed too.
   */
  private static final String COLUMNS = "`id`,`productId`,`productName`,`productImageUrl`,`availabilityDate`,`reminderTime`,`countryCode`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductReminderEntity> __insertionAdapterOfProductReminderEntity;

  private final EntityDeletionOrUpdateAdapter<ProductReminderEntity> __deletionAdapterOfProductReminderEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReminders;

  public ProductReminderDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductReminderEntity = new EntityInsertionAdapter<ProductReminderEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id. An entity with
        // id 0 becomes a new row, while one with id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `product_reminder` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ProductReminderEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProductId());
        statement.bindString(3, entity.getProductName());
        statement.bindString(4, entity.getProductImageUrl());
        statement.bindString(5, entity.getAvailabilityDate());
        statement.bindLong(6, entity.getReminderTime());
        statement.bindString(7, entity.getCountryCode());
      }
    };
    this.__deletionAdapterOfProductReminderEntity = new EntityDeletionOrUpdateAdapter<ProductReminderEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `product_reminder` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ProductReminderEntity entity) {
        // Only the primary key is bound, so the entity's other fields have no effect on which row
        // is deleted.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllReminders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM product_reminder";
      }
    };
  }

  @Override
  public List<ProductReminderEntity> getAll() {
    __db.assertNotSuspendingTransaction();
    // A null productId means the statement is acquired with no arguments and nothing is bound.
    return readReminders("SELECT " + COLUMNS + " FROM product_reminder", null);
  }

  @Override
  public ProductReminderEntity getReminder(final long productId) {
    __db.assertNotSuspendingTransaction();
    // With no matching row the result is null. If several rows share the productId, the first one
    // the query returns is used.
    final List<ProductReminderEntity> _reminders = readReminders("SELECT " + COLUMNS + " FROM product_reminder WHERE productId = ?", productId);
    return _reminders.isEmpty() ? null : _reminders.get(0);
  }

  @Override
  public long insertReminder(final ProductReminderEntity productReminderEntity) {
    __db.assertNotSuspendingTransaction();
    // The change is committed only if setTransactionSuccessful runs; if the insert throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // Returns the row id of the row that was written.
      final long _result = __insertionAdapterOfProductReminderEntity.insertAndReturnId(productReminderEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteReminder(final ProductReminderEntity productReminderEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 when no row has that id.
      final int _total = __deletionAdapterOfProductReminderEntity.handle(productReminderEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllReminders() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the pooled statement
    // is returned even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReminders.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllReminders.release(_stmt);
    }
  }

  @Override
  public int getReminderCount() {
    __db.assertNotSuspendingTransaction();
    return countReminders();
  }

  @Override
  public LiveData<Integer> getReminderCountLive() {
    // The false flag runs the count outside a transaction. The query reruns only while the
    // LiveData has active observers and product_reminder is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[] {"product_reminder"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return countReminders();
      }
    });
  }

  private int countReminders() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM product_reminder", 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT returns one row; the 0 covers a cursor with no rows.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<ProductReminderEntity> readReminders(final String sql, final Long productId) {
    // One argument is declared only when a productId is given, matching the single placeholder in
    // the WHERE clause bound next.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, productId == null ? 0 : 1);
    if (productId != null) {
      _statement.bindLong(1, productId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count sizes the list up front.
      final List<ProductReminderEntity> _result = new ArrayList<ProductReminderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ProductReminderEntity(_cursor.getLong(0), _cursor.getLong(1), _cursor.getString(2),
            _cursor.getString(3), _cursor.getString(4), _cursor.getLong(5), _cursor.getString(6)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

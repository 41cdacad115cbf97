/*
 * Stores and reads back-in-stock notification rows in a SQLite table through Room, filling in the
 * queries ProductDao declares. Every read and delete is limited to the country held in the config
 * row whose id is 'COUNTRY_CODE', compared exactly against countryCode. Only insertProduct writes
 * whatever country the entity carries. The constructor builds one insert adapter and two reusable
 * delete statements over the shared RoomDatabase. Each method then runs synchronously on the
 * caller's thread and frees its cursor and statement in finally blocks.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.BackInStockNotificationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BackInStockDao extends ProductDao {
  /**
   * Database that every query and transaction in this class runs against, supplied once at
   * construction.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so an insert that collides with an existing key
   * removes the old row and stores the new one instead of failing.
   */
  private final EntityInsertionAdapter<BackInStockNotificationEntity> __insertionAdapterOfBackInStockNotificationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  public BackInStockDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBackInStockNotificationEntity = new EntityInsertionAdapter<BackInStockNotificationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity carrying the default id is
        // inserted without one. Any other id is written as given, and with OR REPLACE it
        // overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `back_in_stock_notification` (`id`,`countryCode`,`erpNumber`,`imageUrl`,`title`,`subtitle`,`creationDate`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BackInStockNotificationEntity entity) {
        // Bind indexes must follow the column order in createQuery: 1 is id, 2 to 6 are the
        // strings in listed order, and 7 is creationDate.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCountryCode());
        statement.bindString(3, entity.getErpNumber());
        statement.bindString(4, entity.getImageUrl());
        statement.bindString(5, entity.getTitle());
        statement.bindString(6, entity.getSubtitle());
        statement.bindLong(7, entity.getCreationDate());
      }
    };
    this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears only the current country's notifications and leaves rows for other country codes.
        // If config has no 'COUNTRY_CODE' row, the subquery yields NULL, the comparison is never
        // true, and nothing is deleted.
        final String _query = "\n"
                + "        DELETE\n"
                + "        FROM back_in_stock_notification\n"
                + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes a product's notification only in the current country; the same erpNumber stored
        // under another country is untouched.
        final String _query = "\n"
                + "        DELETE\n"
                + "        FROM back_in_stock_notification\n"
                + "        WHERE erpNumber = ? \n"
                + "        AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public int getProductCount() {
    // COUNT always returns one row, so an empty or unmatched table gives 0 from the count itself.
    // The else branch below only covers a cursor with no rows at all.
    final String _sql = "\n"
            + "        SELECT COUNT(id)\n"
            + "        FROM back_in_stock_notification\n"
            + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against running this blocking query from inside a coroutine-based transaction on this
    // thread.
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

  @Override
  public int getQuantityByProductNumber(@NonNull final String productNumber) {
    // Counts matching rows rather than adding up a quantity column. The result is how many
    // notifications exist for this erpNumber in the current country, for example 1 when a single
    // row is stored.
    final String _sql = "\n"
            + "        SELECT count(1)\n"
            + "        FROM back_in_stock_notification\n"
            + "        WHERE erpNumber = ?\n"
            + "        AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, productNumber);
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

  /**
   * Returns the row id of the stored entity. The insert commits only if insertAndReturnId finishes
   * without throwing; otherwise endTransaction rolls it back.
   */
  @Override
  public long insertProduct(@NonNull final BackInStockNotificationEntity productEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBackInStockNotificationEntity.insertAndReturnId(productEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteProduct(@NonNull final String erpNumber) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The outer finally hands it back even if the delete
    // throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, erpNumber);
    try {
      __db.beginTransaction();
      try {
        // Number of rows deleted, which is 0 when no row matched the erpNumber in this country.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  @Override
  public List<BackInStockNotificationEntity> getAllProducts() {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM back_in_stock_notification\n"
            + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, so a missing column throws here
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfErpNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "erpNumber");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      // Capacity is preset to the row count; a query with no matches returns an empty list, never
      // null.
      final List<BackInStockNotificationEntity> _result = new ArrayList<BackInStockNotificationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BackInStockNotificationEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final String _tmpErpNumber;
        _tmpErpNumber = _cursor.getString(_cursorIndexOfErpNumber);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        _item = new BackInStockNotificationEntity(_tmpId,_tmpCountryCode,_tmpErpNumber,_tmpImageUrl,_tmpTitle,_tmpSubtitle,_tmpCreationDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BackInStockNotificationEntity> getProductsUpdatedSince(
      final int timestampInSeconds) {
    // Selects this country's rows whose creationDate is strictly below the argument, and the int
    // is widened to long for binding. For a bound of 1000, a row created at 999 is returned and
    // one at 1000 is not.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM back_in_stock_notification\n"
            + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
            + "        AND creationDate < ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestampInSeconds);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfErpNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "erpNumber");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final List<BackInStockNotificationEntity> _result = new ArrayList<BackInStockNotificationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BackInStockNotificationEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final String _tmpErpNumber;
        _tmpErpNumber = _cursor.getString(_cursorIndexOfErpNumber);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        _item = new BackInStockNotificationEntity(_tmpId,_tmpCountryCode,_tmpErpNumber,_tmpImageUrl,_tmpTitle,_tmpSubtitle,_tmpCreationDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty list, because every column here is a plain long or string that binds without a type
   * converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores, edits and reads shopping-cart rows in the Room table shopping_cart, mostly limited to
 * the country code held in the config row whose id is 'COUNTRY_CODE'. The constructor builds the
 * reusable write statements, as entity adapters and shared statements, and every public method
 * depends on them. Each blocking write runs its statement inside its own transaction and returns
 * the affected row count. Reads run SQL through DBUtil and turn cursor rows into
 * ShoppingCartEntity objects or scalar values. The one Flow method runs a quantity sum again
 * whenever shopping_cart or config changes.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.ShoppingCartEntity;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class CartDaoImpl extends ShoppingCartDao {
  /**
   * The one database handle behind every adapter, statement, transaction and query in this class.
   */
  private final RoomDatabase database;

  /**
   * Because of INSERT OR REPLACE, a row that collides on a unique or primary key is replaced
   * instead of making the insert fail.
   */
  private final EntityInsertionAdapter<ShoppingCartEntity> insertAdapter;

  /**
   * Finds the row to delete by the entity's own productErp and countryCode, not by the configured
   * country in config.
   */
  private final EntityDeletionOrUpdateAdapter<ShoppingCartEntity> deleteAdapter;

  /**
   * Rewrites every column of the row found by the entity's productErp and countryCode.
   */
  private final EntityDeletionOrUpdateAdapter<ShoppingCartEntity> updateAdapter;

  /**
   * Each shared statement is used as a strict acquire, bind, execute, release sequence by exactly
   * one method below.
   */
  private final SharedSQLiteStatement updatePriceQuery;

  private final SharedSQLiteStatement updateQuantityQuery;

  private final SharedSQLiteStatement deleteByProductQuery;

  private final SharedSQLiteStatement deleteAllQuery;

  private final SharedSQLiteStatement deleteByCountryQuery;

  /**
   * Only creates the adapter and statement objects; nothing here touches the database until a
   * method uses one of them.
   */
  public CartDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<ShoppingCartEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `shopping_cart` (`productErp`,`mainErp`,`productId`,`countryCode`,`price`,`deposit`,`productName`,`quantity`,`variant`,`supportsDirectJumpToCheckout`,`depositMultiplicator`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ShoppingCartEntity entity) {
        // Placeholder indexes are 1-based and must follow the column list in createQuery() exactly. Adding a
        // column shifts every later index here and in the update adapter.
        statement.bindString(1, entity.getProductErp());
        statement.bindString(2, entity.getMainErp());
        statement.bindLong(3, entity.getProductId());
        statement.bindString(4, entity.getCountryCode());
        statement.bindDouble(5, entity.getPrice());
        statement.bindDouble(6, entity.getDeposit());
        statement.bindString(7, entity.getProductName());
        statement.bindLong(8, entity.getQuantity());
        statement.bindString(9, entity.getVariant());
        // The boolean is stored as 1 or 0. Reads turn it back with != 0, and isCartEmpty filters
        // on the value 0.
        final int _tmp = entity.getSupportsDirectJumpToCheckout() ? 1 : 0;
        statement.bindLong(10, _tmp);
        // Column 11, depositMultiplicator, takes the entity's ordered quantity. A null value
        // becomes SQL NULL, which getCartPrice counts as a multiplier of 1 through ifnull.
        if (entity.getOrderedQuantity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getOrderedQuantity());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ShoppingCartEntity>(__db) {
      @Override
      protected String createQuery() {
        // The two placeholders are bound in this order from productErp and countryCode.
        return "DELETE FROM `shopping_cart` WHERE `productErp` = ? AND `countryCode` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ShoppingCartEntity entity) {
        statement.bindString(1, entity.getProductErp());
        statement.bindString(2, entity.getCountryCode());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ShoppingCartEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint violation undoes just this statement and raises an exception
        // instead of replacing other rows.
        return "UPDATE OR ABORT `shopping_cart` SET `productErp` = ?,`mainErp` = ?,`productId` = ?,`countryCode` = ?,`price` = ?,`deposit` = ?,`productName` = ?,`quantity` = ?,`variant` = ?,`supportsDirectJumpToCheckout` = ?,`depositMultiplicator` = ? WHERE `productErp` = ? AND `countryCode` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ShoppingCartEntity entity) {
        statement.bindString(1, entity.getProductErp());
        statement.bindString(2, entity.getMainErp());
        statement.bindLong(3, entity.getProductId());
        statement.bindString(4, entity.getCountryCode());
        statement.bindDouble(5, entity.getPrice());
        statement.bindDouble(6, entity.getDeposit());
        statement.bindString(7, entity.getProductName());
        statement.bindLong(8, entity.getQuantity());
        statement.bindString(9, entity.getVariant());
        final int _tmp = entity.getSupportsDirectJumpToCheckout() ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (entity.getOrderedQuantity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getOrderedQuantity());
        }
        // Indexes 12 and 13 fill the WHERE clause from the same getters as indexes 1 and 4. The
        // row is therefore found by its current key, and its key columns are written back with the
        // same values.
        statement.bindString(12, entity.getProductErp());
        statement.bindString(13, entity.getCountryCode());
      }
    };
    this.updatePriceQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If config has no 'COUNTRY_CODE' row, the subquery gives NULL and countryCode = NULL
        // matches nothing, so the update changes 0 rows. The same holds for every query below that
        // uses this subquery.
        final String _query = "\n"
                + "        UPDATE shopping_cart\n"
                + "        SET price = ?\n"
                + "        WHERE productErp = ? AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
                + "        ";
        return _query;
      }
    };
    this.updateQuantityQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE shopping_cart\n"
                + "        SET quantity = ?\n"
                + "        WHERE productErp = ? AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
                + "        ";
        return _query;
      }
    };
    this.deleteByProductQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM shopping_cart\n"
                + "        WHERE productErp = ? AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
                + "        ";
        return _query;
      }
    };
    this.deleteAllQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM shopping_cart\n"
                + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
                + "        ";
        return _query;
      }
    };
    // Unlike the queries above, this one takes the country code as a bound argument instead of
    // reading it from config.
    this.deleteByCountryQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM shopping_cart\n"
                + "        WHERE countryCode = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  /**
   * Every column maps with plain bind and get calls: the boolean through 1/0 and the nullable
   * Integer through isNull checks. No type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int insertShoppingCartEntity(final ShoppingCartEntity item) {
    // Deletes the row whose productErp and countryCode equal the item's and returns how many rows
    // were removed, 0 when none matched. Room's assertNotSuspendingTransaction rejects the call
    // when it is made from within a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      int _total = 0;
      // handle returns the count of rows the delete touched, which is added to the total.
      _total += deleteAdapter.handle(item);
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int updateShoppingCartEntity(final ShoppingCartEntity item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      int _total = 0;
      _total += updateAdapter.handle(item);
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int getCartItemCount() {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts, and the outer finally hands it back
    // to the shared pool.
    final SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
    try {
      this.database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        this.database.endTransaction();
      }
    } finally {
      deleteAllQuery.release(_stmt);
    }
  }

  @Override
  public int countByErpNumber(final String erpNumber) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByProductQuery.acquire();
    _stmt.bindString(1, erpNumber);
    try {
      this.database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        this.database.endTransaction();
      }
    } finally {
      deleteByProductQuery.release(_stmt);
    }
  }

  @Override
  public void insertShoppingCartEntities(final ShoppingCartEntity items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      insertAdapter.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ShoppingCartEntity> getAllShoppingCartEntities() {
    final String _sql = "SELECT * FROM shopping_cart WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread, without a cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // before any row is read.
      final int _cursorIndexOfProductErp = CursorUtil.getColumnIndexOrThrow(_cursor, "productErp");
      final int _cursorIndexOfMainErp = CursorUtil.getColumnIndexOrThrow(_cursor, "mainErp");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfSupportsDirectJumpToCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsDirectJumpToCheckout");
      final int _cursorIndexOfDepositMultiplicator = CursorUtil.getColumnIndexOrThrow(_cursor, "depositMultiplicator");
      // The cursor's row count sets the list's starting capacity. An empty result gives an empty
      // list, never null.
      final List<ShoppingCartEntity> _result = new ArrayList<ShoppingCartEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShoppingCartEntity _item;
        final String _tmpProductErp;
        _tmpProductErp = _cursor.getString(_cursorIndexOfProductErp);
        final String _tmpMainErp;
        _tmpMainErp = _cursor.getString(_cursorIndexOfMainErp);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        // Price and deposit are written with bindDouble but read here with getFloat, so the entity
        // receives float-precision values.
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final float _tmpDeposit;
        _tmpDeposit = _cursor.getFloat(_cursorIndexOfDeposit);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final String _tmpVariant;
        _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
        final boolean _tmpSupportsDirectJumpToCheckout;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSupportsDirectJumpToCheckout);
        _tmpSupportsDirectJumpToCheckout = _tmp != 0;
        // The constructor takes ten values. The eleventh column, depositMultiplicator, is applied
        // afterwards through setOrderedQuantity.
        _item = new ShoppingCartEntity(_tmpProductErp,_tmpMainErp,_tmpProductId,_tmpCountryCode,_tmpPrice,_tmpDeposit,_tmpProductName,_tmpQuantity,_tmpVariant,_tmpSupportsDirectJumpToCheckout);
        final Integer _tmpOrderedQuantity;
        // The isNull check keeps SQL NULL as null in the Integer instead of turning it into a
        // number.
        if (_cursor.isNull(_cursorIndexOfDepositMultiplicator)) {
          _tmpOrderedQuantity = null;
        } else {
          _tmpOrderedQuantity = _cursor.getInt(_cursorIndexOfDepositMultiplicator);
        }
        _item.setOrderedQuantity(_tmpOrderedQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally also covers exceptions from the
      // column lookup or row mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCartEntryCount() {
    final String _sql = "SELECT sum(quantity) FROM shopping_cart WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY always yields one row. When no rows match, sum() is NULL,
      // and this method leaves that case to getInt instead of testing isNull.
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
  public Flow<Integer> getCartCountFlow() {
    final String _sql = "SELECT sum(quantity) FROM shopping_cart WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both shopping_cart and config are watched, so changing the configured country code also
    // triggers a new emission. The false argument means the query does not run inside a
    // transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"shopping_cart","config"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // Emits null both for a cursor without rows and for a NULL sum, so an empty cart yields
          // null rather than 0.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared by every emission, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ShoppingCartEntity getShoppingCartEntity(final String erpNumber) {
    final String _sql = "SELECT * FROM shopping_cart WHERE productErp = ? AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the productErp filter; the country comes from the config subquery.
    _statement.bindString(_argIndex, erpNumber);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfProductErp = CursorUtil.getColumnIndexOrThrow(_cursor, "productErp");
      final int _cursorIndexOfMainErp = CursorUtil.getColumnIndexOrThrow(_cursor, "mainErp");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfSupportsDirectJumpToCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsDirectJumpToCheckout");
      final int _cursorIndexOfDepositMultiplicator = CursorUtil.getColumnIndexOrThrow(_cursor, "depositMultiplicator");
      final ShoppingCartEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpProductErp;
        _tmpProductErp = _cursor.getString(_cursorIndexOfProductErp);
        final String _tmpMainErp;
        _tmpMainErp = _cursor.getString(_cursorIndexOfMainErp);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final float _tmpDeposit;
        _tmpDeposit = _cursor.getFloat(_cursorIndexOfDeposit);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final String _tmpVariant;
        _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
        final boolean _tmpSupportsDirectJumpToCheckout;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSupportsDirectJumpToCheckout);
        _tmpSupportsDirectJumpToCheckout = _tmp != 0;
        _result = new ShoppingCartEntity(_tmpProductErp,_tmpMainErp,_tmpProductId,_tmpCountryCode,_tmpPrice,_tmpDeposit,_tmpProductName,_tmpQuantity,_tmpVariant,_tmpSupportsDirectJumpToCheckout);
        final Integer _tmpOrderedQuantity;
        if (_cursor.isNull(_cursorIndexOfDepositMultiplicator)) {
          _tmpOrderedQuantity = null;
        } else {
          _tmpOrderedQuantity = _cursor.getInt(_cursorIndexOfDepositMultiplicator);
        }
        _result.setOrderedQuantity(_tmpOrderedQuantity);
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
  public int getCartQuantityForErp(final String erpNumber) {
    final String _sql = "SELECT quantity FROM shopping_cart WHERE productErp = ? AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, erpNumber);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
  public float getCartPrice() {
    // Each row adds quantity × (price + deposit × multiplier), and a NULL multiplier counts as 1.
    // Example: quantity 2, price 1.50, deposit 0.25 and NULL multiplier give 2 × (1.50 + 0.25) =
    // 3.50. With multiplier 6 the result is 2 × (1.50 + 1.50) = 6.00.
    final String _sql = "\n"
            + "        SELECT sum(quantity * (price + deposit * ifnull(depositMultiplicator,1)))\n"
            + "        FROM shopping_cart\n"
            + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final float _result;
      if (_cursor.moveToFirst()) {
        // The sum is read as a float. For a cart with no rows the aggregate is NULL, and the
        // result depends on getFloat's handling of NULL.
        _result = _cursor.getFloat(0);
      } else {
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isCartEmpty() {
    // Counts as empty only when no row of the configured country has supportsDirectJumpToCheckout
    // = 0. Example: a cart holding only items with the flag set to 1 returns true.
    final String _sql = "\n"
            + "        SELECT NOT EXISTS (\n"
            + "            SELECT * \n"
            + "            FROM shopping_cart \n"
            + "            WHERE supportsDirectJumpToCheckout = 0 AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
            + "        )\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // SELECT NOT EXISTS has no FROM clause and always yields exactly one row, so this fallback
        // only covers a cursor that returns no rows.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updatePrice(final String productErp, final float newPrice) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updatePriceQuery.acquire();
    int _argIndex = 1;
    // The float is widened and bound as a double. Argument order follows the SQL: the SET value
    // first, then the WHERE productErp.
    _stmt.bindDouble(_argIndex, newPrice);
    _argIndex = 2;
    _stmt.bindString(_argIndex, productErp);
    // The nested finally blocks make endTransaction() run before updatePriceQuery.release(_stmt), and both run even
    // when the statement throws.
    try {
      this.database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        this.database.endTransaction();
      }
    } finally {
      updatePriceQuery.release(_stmt);
    }
  }

  @Override
  public int updateQuantity(final String productErp, final int newQuantity) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateQuantityQuery.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the new quantity from the SET clause, and placeholder 2 is productErp in
    // the WHERE clause.
    _stmt.bindLong(_argIndex, newQuantity);
    _argIndex = 2;
    _stmt.bindString(_argIndex, productErp);
    try {
      this.database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        this.database.endTransaction();
      }
    } finally {
      // Releasing the statement returns it to the shared pool so the next call to this method can
      // reuse it.
      updateQuantityQuery.release(_stmt);
    }
  }
}

/*
 * Data access for the shopping_list table: it writes, deletes, reads and observes
 * ShoppingListEntity rows through Room over SQLite. The constructor builds the entity adapters and
 * shared statements once against the given RoomDatabase. Each method then either runs one of those
 * statements inside a transaction, or runs a pooled RoomSQLiteQuery and maps cursor rows back to
 * entities column by column. Every read query and the two statement-based deletes limit rows to
 * the country whose code is stored in the config row with id COUNTRY_CODE, so changing that row
 * changes what all of them see. For the same reason, the two observers watch both tables.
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
import app.model.ShoppingListEntity;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Extends ShoppingListDao, whose own implementations of updateAndReorder and moveEntry are called
 * through super below, each wrapped in a transaction.
 */
public final class ShoppingListDaoImpl extends ShoppingListDao {
  /**
   * Every adapter, shared statement and observer below is bound to this one database, and every
   * method uses it for transactions, queries or invalidation tracking.
   */
  private final RoomDatabase database;

  /**
   * Upsert adapter used by insert; the order of its bind calls must match the fifteen-column list
   * in its SQL.
   */
  private final EntityInsertionAdapter<ShoppingListEntity> insertionAdapter;

  /**
   * Matches rows on id alone and is used by updateEntry, so every other field of the passed entity
   * is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ShoppingListEntity> deletionAdapter;

  /**
   * Rewrites every column of the row whose id matches the entity; used by saveEntry.
   */
  private final EntityDeletionOrUpdateAdapter<ShoppingListEntity> updateAdapter;

  /**
   * Sets productName on the row with a given id; callers bind the name at index 1 and the id at
   * index 2.
   */
  private final SharedSQLiteStatement updateProductNameQuery;

  /**
   * Sets isChecked on the row with a given id; callers bind the flag at index 1 and the id at
   * index 2.
   */
  private final SharedSQLiteStatement updateCheckedQuery;

  /**
   * Statement behind countRows; it takes no parameters, because the country comes from the config
   * subquery.
   */
  private final SharedSQLiteStatement deleteByCountryQuery;

  /**
   * Statement behind deleteEntry; its single parameter is compared with productId, not with the
   * row id.
   */
  private final SharedSQLiteStatement deleteByProductQuery;

  public ShoppingListDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ShoppingListEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity is stored without an explicit
        // key. INSERT OR REPLACE means that a row conflicting on a key or unique column is
        // replaced, not rejected.
        return "INSERT OR REPLACE INTO `shopping_list` (`id`,`productId`,`productName`,`isChecked`,`countryCode`,`position`,`imageUrl`,`label`,`shareUrl`,`isPurchasable`,`isPriceVisible`,`price`,`priceText`,`basePriceText`,`isAvailableOnline`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ShoppingListEntity entity) {
        // Index 1 is the id that nullif checks; indexes 2 to 15 follow the column list in order,
        // so reordering either the SQL or these binds without the other stores values in the wrong
        // columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProductId());
        statement.bindString(3, entity.getProductName());
        // Booleans are stored as 1 or 0; the readers below turn any nonzero integer back into
        // true.
        final int _tmp = entity.isChecked() ? 1 : 0;
        statement.bindLong(4, (long) _tmp);
        statement.bindString(5, entity.getCountryCode());
        statement.bindLong(6, entity.getPosition());
        statement.bindString(7, entity.getImageUrl());
        statement.bindString(8, entity.getLabel());
        statement.bindString(9, entity.getShareUrl());
        final int _tmp_1 = entity.isPurchasable() ? 1 : 0;
        statement.bindLong(10, (long) _tmp_1);
        final int _tmp_2 = entity.isPriceVisible() ? 1 : 0;
        statement.bindLong(11, (long) _tmp_2);
        // Price is written with bindDouble, but the readers fetch it with getFloat into a float.
        statement.bindDouble(12, entity.getPrice());
        statement.bindString(13, entity.getPriceText());
        statement.bindString(14, entity.getBasePriceText());
        final int _tmp_3 = entity.isAvailableOnline() ? 1 : 0;
        statement.bindLong(15, (long) _tmp_3);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ShoppingListEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the primary key decides which row goes, so an entity with id 5 removes row 5
        // whatever its other fields hold.
        return "DELETE FROM `shopping_list` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ShoppingListEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ShoppingListEntity>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation stop the statement and throw, undoing only
        // this statement's changes. The id column is set to the same value it is matched on.
        return "UPDATE OR ABORT `shopping_list` SET `id` = ?,`productId` = ?,`productName` = ?,`isChecked` = ?,`countryCode` = ?,`position` = ?,`imageUrl` = ?,`label` = ?,`shareUrl` = ?,`isPurchasable` = ?,`isPriceVisible` = ?,`price` = ?,`priceText` = ?,`basePriceText` = ?,`isAvailableOnline` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ShoppingListEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProductId());
        statement.bindString(3, entity.getProductName());
        final int _tmp = entity.isChecked() ? 1 : 0;
        statement.bindLong(4, (long) _tmp);
        statement.bindString(5, entity.getCountryCode());
        statement.bindLong(6, entity.getPosition());
        statement.bindString(7, entity.getImageUrl());
        statement.bindString(8, entity.getLabel());
        statement.bindString(9, entity.getShareUrl());
        final int _tmp_1 = entity.isPurchasable() ? 1 : 0;
        statement.bindLong(10, (long) _tmp_1);
        final int _tmp_2 = entity.isPriceVisible() ? 1 : 0;
        statement.bindLong(11, (long) _tmp_2);
        statement.bindDouble(12, entity.getPrice());
        statement.bindString(13, entity.getPriceText());
        statement.bindString(14, entity.getBasePriceText());
        final int _tmp_3 = entity.isAvailableOnline() ? 1 : 0;
        statement.bindLong(15, (long) _tmp_3);
        // The 16th parameter repeats the id for the WHERE clause. For an entity with id 9, index 1
        // sets id to 9 and index 16 selects row 9, so the key stays unchanged.
        statement.bindLong(16, entity.getId());
      }
    };
    this.updateProductNameQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The newlines and indentation inside the SQL text are whitespace that SQLite ignores.
        final String _query = "\n"
                + "        UPDATE shopping_list\n"
                + "        SET productName = ?\n"
                + "        WHERE id = ?\n"
                + "        ";
        return _query;
      }
    };
    this.updateCheckedQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE shopping_list\n"
                + "        SET isChecked = ?\n"
                + "        WHERE id = ?\n"
                + "        ";
        return _query;
      }
    };
    this.deleteByCountryQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM shopping_list\n"
                + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
                + "        ";
        return _query;
      }
    };
    this.deleteByProductQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM shopping_list\n"
                + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE') AND productId = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps directly to a long, int, float, double,
   * boolean or String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final ShoppingListEntity item) {
    // Room's guard against running this blocking write from inside a coroutine-based transaction
    // on the current thread.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the rowid of the inserted row: a newly assigned key when the entity's id was 0,
      // otherwise the row written under the given id.
      final long _result = this.insertionAdapter.insertAndReturnId(item);
      // The transaction commits only if this line is reached. If the insert throws, endTransaction
      // in finally rolls the work back and the exception propagates.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int updateEntry(final ShoppingListEntity item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The row whose id matches the entity is removed; the result is the number of rows deleted,
      // 0 when no row has that id.
      final int _total = this.deletionAdapter.handle(item);
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int saveEntry(final ShoppingListEntity item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The result is the number of rows changed, 0 when no row has the entity's id. Nothing is
      // inserted in that case.
      final int _total = this.updateAdapter.handle(item);
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int updateAndReorder(final ShoppingListEntity item) {
    // The inherited logic runs inside one transaction, so all of its steps are committed together,
    // or rolled back together if any of them throws.
    this.database.beginTransaction();
    try {
      final int _result = super.updateAndReorder(item);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void moveEntry(final int fromPosition, final int toPosition) {
    this.database.beginTransaction();
    try {
      // As in updateAndReorder, the inherited move runs inside a single transaction; an exception
      // skips setTransactionSuccessful, and endTransaction then rolls everything back.
      super.moveEntry(fromPosition, toPosition);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Deletes every entry of the current country.
  @Override
  public int countRows() {
    this.database.assertNotSuspendingTransaction();
    // Checks out the shared compiled statement. The outer finally returns it even when the
    // transaction fails, so later callers can reuse it.
    final SupportSQLiteStatement _stmt = this.deleteByCountryQuery.acquire();
    try {
      this.database.beginTransaction();
      try {
        // Returns the number of rows removed: 0 when the country has no entries or config lacks
        // the COUNTRY_CODE row.
        final int _result = _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteByCountryQuery.release(_stmt);
    }
  }

  // Deletes the entry of the given product in the current country.
  @Override
  public int deleteEntry(final long id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByProductQuery.acquire();
    int _argIndex = 1;
    // The id argument fills the productId comparison. For example, deleteEntry(42) removes every
    // row of product 42 in the current country and returns how many there were.
    _stmt.bindLong(_argIndex, id);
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
      this.deleteByProductQuery.release(_stmt);
    }
  }

  @Override
  public int getMaxPosition() {
    // MAX over zero matching rows still yields one row holding NULL, so with an empty list the
    // value comes from getInt on a null column, not from the else branch.
    final String _sql = "\n        SELECT MAX(position) FROM shopping_list\n        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // The false argument reads the cursor in place rather than copying it, and null means there is
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // The else branch runs only if the cursor returns no row at all.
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
  public ShoppingListEntity findByProductId(final Long productId) {
    final String _sql = "\n        SELECT * FROM shopping_list\n        WHERE productId = ?\n        AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null productId is bound as NULL. productId = NULL never matches, so the method then
    // returns null.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up by name once per query; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfIsPurchasable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchasable");
      final int _cursorIndexOfIsPriceVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriceVisible");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "priceText");
      final int _cursorIndexOfBasePriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "basePriceText");
      final int _cursorIndexOfIsAvailableOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOnline");
      final ShoppingListEntity _result;
      // Only the first matching row is mapped; any further rows for the same product are ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpShareUrl;
        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        final boolean _tmpIsPurchasable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPurchasable);
        _tmpIsPurchasable = _tmp_1 != 0;
        final boolean _tmpIsPriceVisible;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPriceVisible);
        _tmpIsPriceVisible = _tmp_2 != 0;
        final float _tmpPrice;
        // The price comes back through getFloat, although it was written with bindDouble.
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final String _tmpPriceText;
        _tmpPriceText = _cursor.getString(_cursorIndexOfPriceText);
        final String _tmpBasePriceText;
        _tmpBasePriceText = _cursor.getString(_cursorIndexOfBasePriceText);
        final boolean _tmpIsAvailableOnline;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAvailableOnline);
        _tmpIsAvailableOnline = _tmp_3 != 0;
        _result = new ShoppingListEntity(_tmpId,_tmpProductId,_tmpProductName,_tmpIsChecked,_tmpCountryCode,_tmpPosition,_tmpImageUrl,_tmpLabel,_tmpShareUrl,_tmpIsPurchasable,_tmpIsPriceVisible,_tmpPrice,_tmpPriceText,_tmpBasePriceText,_tmpIsAvailableOnline);
      } else {
        // Callers receive null when the product has no entry in the current country.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByProductId(final long productId) {
    // Counts rows of one product in the current country; with no matches, COUNT yields a single
    // row holding 0.
    final String _sql = "\n        SELECT count(1) FROM shopping_list\n        WHERE productId = ?\n        AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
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
  public List<ShoppingListEntity> getAll() {
    // Rows come back sorted by ascending position, which is the order the list is shown in.
    final String _sql = "\n        SELECT * FROM shopping_list\n        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        ORDER BY position ASC\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfIsPurchasable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchasable");
      final int _cursorIndexOfIsPriceVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriceVisible");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "priceText");
      final int _cursorIndexOfBasePriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "basePriceText");
      final int _cursorIndexOfIsAvailableOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOnline");
      // The list is sized from the row count up front. It is empty, never null, when nothing
      // matches.
      final List<ShoppingListEntity> _result = new ArrayList<ShoppingListEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while (_cursor.moveToNext()) {
        final ShoppingListEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpShareUrl;
        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        final boolean _tmpIsPurchasable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPurchasable);
        _tmpIsPurchasable = _tmp_1 != 0;
        final boolean _tmpIsPriceVisible;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPriceVisible);
        _tmpIsPriceVisible = _tmp_2 != 0;
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final String _tmpPriceText;
        _tmpPriceText = _cursor.getString(_cursorIndexOfPriceText);
        final String _tmpBasePriceText;
        _tmpBasePriceText = _cursor.getString(_cursorIndexOfBasePriceText);
        final boolean _tmpIsAvailableOnline;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAvailableOnline);
        _tmpIsAvailableOnline = _tmp_3 != 0;
        _item = new ShoppingListEntity(_tmpId,_tmpProductId,_tmpProductName,_tmpIsChecked,_tmpCountryCode,_tmpPosition,_tmpImageUrl,_tmpLabel,_tmpShareUrl,_tmpIsPurchasable,_tmpIsPriceVisible,_tmpPrice,_tmpPriceText,_tmpBasePriceText,_tmpIsAvailableOnline);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ShoppingListEntity getByPosition(final int position) {
    // Looks up by position within the current country; if several rows share a position, only the
    // first returned row is mapped below.
    final String _sql = "\n        SELECT * FROM shopping_list\n        WHERE position = ?\n        AND countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, position);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfIsPurchasable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchasable");
      final int _cursorIndexOfIsPriceVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriceVisible");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "priceText");
      final int _cursorIndexOfBasePriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "basePriceText");
      final int _cursorIndexOfIsAvailableOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOnline");
      final ShoppingListEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpShareUrl;
        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        final boolean _tmpIsPurchasable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPurchasable);
        _tmpIsPurchasable = _tmp_1 != 0;
        final boolean _tmpIsPriceVisible;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPriceVisible);
        _tmpIsPriceVisible = _tmp_2 != 0;
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final String _tmpPriceText;
        _tmpPriceText = _cursor.getString(_cursorIndexOfPriceText);
        final String _tmpBasePriceText;
        _tmpBasePriceText = _cursor.getString(_cursorIndexOfBasePriceText);
        final boolean _tmpIsAvailableOnline;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAvailableOnline);
        _tmpIsAvailableOnline = _tmp_3 != 0;
        _result = new ShoppingListEntity(_tmpId,_tmpProductId,_tmpProductName,_tmpIsChecked,_tmpCountryCode,_tmpPosition,_tmpImageUrl,_tmpLabel,_tmpShareUrl,_tmpIsPurchasable,_tmpIsPriceVisible,_tmpPrice,_tmpPriceText,_tmpBasePriceText,_tmpIsAvailableOnline);
      } else {
        // Null means no entry holds that position in the current country.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countItems() {
    // COUNT without grouping always returns one row, so the result is the entry count, 0 for an
    // empty list.
    final String _sql = "\n        SELECT COUNT(1) FROM shopping_list\n        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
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
  public Flow<Integer> observeCount() {
    final String _sql = "\n        SELECT COUNT(1) FROM shopping_list\n        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs the query whenever shopping_list or config changes, because a new country
    // code in config changes the count. The false flag means the query is not run inside a
    // transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"shopping_list","config"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Called on each emission with the same pooled statement, which is why that statement is
        // not released here.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must stay usable for every re-query, so it is released only when this
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> observeCountLive() {
    final String _sql = "\n        SELECT COUNT(1) FROM shopping_list\n        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LiveData counterpart of observeCount; it re-queries whenever either table is invalidated
    // and, with false, runs outside a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"shopping_list","config"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Unlike observeCount, a missing row or a NULL value gives null rather than 0. COUNT
            // always returns one non-null row, so observers receive the count.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as in observeCount: the shared statement is released only once the
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

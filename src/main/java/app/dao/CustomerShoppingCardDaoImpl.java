/*
 * Keeps customer shopping card records in customer_shopping_card and serves them filtered to the
 * country whose code is stored under COUNTRY_CODE in the config table. The insert adapter, the
 * shared delete statement and the queries all work on the same Room database. Writes are wrapped
 * in a transaction that commits only when setTransactionSuccessful is reached.
 * getCustomerShoppingCards hands back LiveData whose query re-runs when either
 * customer_shopping_card or config changes, while the single-row and count lookups run once on the
 * calling thread. The isPrivateCustomer flag is stored as 1 or 0 and comes back as true for any
 * non-zero value.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.CustomerShoppingCardEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerShoppingCardDaoImpl extends CustomerShoppingCardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomerShoppingCardEntity> __insertionAdapterOfCustomerShoppingCardEntity;

  private final EntityDeletionOrUpdateAdapter<CustomerShoppingCardEntity> __deletionAdapterOfCustomerShoppingCardEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomerShoppingCard;

  public CustomerShoppingCardDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerShoppingCardEntity = new EntityInsertionAdapter<CustomerShoppingCardEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a card built with id 0 is inserted without a
        // caller-chosen id and SQLite supplies one when id is an integer primary key. OR REPLACE
        // makes a card with an existing id overwrite that row.
        return "INSERT OR REPLACE INTO `customer_shopping_card` (`id`,`countryCode`,`isPrivateCustomer`,`name`,`taxNumber`,`zip`,`town`,`street`,`streetType`,`streetNumber`,`prefix`,`customerId`,`furtherFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CustomerShoppingCardEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getCountryCode());
        final int _tmp;
        _tmp = value.isPrivateCustomer() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindString(4, value.getName());
        stmt.bindString(5, value.getTaxNumber());
        stmt.bindString(6, value.getZip());
        stmt.bindString(7, value.getTown());
        stmt.bindString(8, value.getStreet());
        stmt.bindString(9, value.getStreetType());
        stmt.bindString(10, value.getStreetNumber());
        stmt.bindString(11, value.getPrefix());
        stmt.bindString(12, value.getCustomerId());
        stmt.bindString(13, value.getFurtherFlag());
      }
    };
    // Deletes the row whose id equals the entity's id; the entity's other fields play no part.
    this.__deletionAdapterOfCustomerShoppingCardEntity = new EntityDeletionOrUpdateAdapter<CustomerShoppingCardEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `customer_shopping_card` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CustomerShoppingCardEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // A reusable DELETE by id that takes the id as a bare long, so callers need no entity.
    // deleteCustomerShoppingCard binds it.
    this.__preparedStmtOfDeleteCustomerShoppingCard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM customer_shopping_card\n"
                + "        WHERE id = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertCustomerShoppingCard(final CustomerShoppingCardEntity customerShoppingCard) {
    // Throws when called from a coroutine context that holds a suspending Room transaction,
    // because this blocking call would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row.
      final long _result = __insertionAdapterOfCustomerShoppingCardEntity.insertAndReturnId(customerShoppingCard);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCustomerShoppingCard(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomerShoppingCard.acquire();
    int _argIndex = 1;
    // The id is bound to the single ? placeholder of the shared delete statement.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Gives the number of rows removed, which is 0 when no row has this id. Unlike the reads,
        // this id filter ignores the country code.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCustomerShoppingCard.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CustomerShoppingCardEntity>> getCustomerShoppingCards() {
    // Returns the configured country's cards with the highest id first. A missing COUNTRY_CODE row
    // makes the list empty.
    final String _sql = "\n"
            + "        SELECT * FROM customer_shopping_card \n"
            + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
            + "        ORDER BY id DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Because config is listed along with customer_shopping_card, a change to the stored country
    // code re-runs the query and pushes a new list to observers. The false argument means the
    // query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"customer_shopping_card",
        "config"}, false, new Callable<List<CustomerShoppingCardEntity>>() {
      // Runs on every refresh and re-executes the same acquired statement each time, so the
      // statement cannot be released when the cursor closes.
      @Override
      public List<CustomerShoppingCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column throws instead
          // of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfIsPrivateCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivateCustomer");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "taxNumber");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfStreetType = CursorUtil.getColumnIndexOrThrow(_cursor, "streetType");
          final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfFurtherFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "furtherFlag");
          // The list is sized from the cursor's row count, so it does not need to grow.
          final List<CustomerShoppingCardEntity> _result = new ArrayList<CustomerShoppingCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomerShoppingCardEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final boolean _tmpIsPrivateCustomer;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivateCustomer);
            // Any non-zero value counts as a private customer.
            _tmpIsPrivateCustomer = _tmp != 0;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTaxNumber;
            _tmpTaxNumber = _cursor.getString(_cursorIndexOfTaxNumber);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpTown;
            _tmpTown = _cursor.getString(_cursorIndexOfTown);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpStreetType;
            _tmpStreetType = _cursor.getString(_cursorIndexOfStreetType);
            final String _tmpStreetNumber;
            _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            final String _tmpCustomerId;
            _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            final String _tmpFurtherFlag;
            _tmpFurtherFlag = _cursor.getString(_cursorIndexOfFurtherFlag);
            // The constructor arguments follow the same column order the insert binds them in.
            _item = new CustomerShoppingCardEntity(_tmpId,_tmpCountryCode,_tmpIsPrivateCustomer,_tmpName,_tmpTaxNumber,_tmpZip,_tmpTown,_tmpStreet,_tmpStreetType,_tmpStreetNumber,_tmpPrefix,_tmpCustomerId,_tmpFurtherFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when this callable is garbage-collected, because
      // every refresh needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public CustomerShoppingCardEntity getCustomerShoppingCard(final long id) {
    // Matches on both country and id, so a card that exists under another country code reads as
    // absent.
    final String _sql = "\n"
            + "        SELECT * FROM customer_shopping_card \n"
            + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE') AND id = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfIsPrivateCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivateCustomer");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "taxNumber");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfStreetType = CursorUtil.getColumnIndexOrThrow(_cursor, "streetType");
      final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfFurtherFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "furtherFlag");
      final CustomerShoppingCardEntity _result;
      // Only the first row is read. With no match the method returns null, so callers must check
      // for it.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final boolean _tmpIsPrivateCustomer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivateCustomer);
        _tmpIsPrivateCustomer = _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpTaxNumber;
        _tmpTaxNumber = _cursor.getString(_cursorIndexOfTaxNumber);
        final String _tmpZip;
        _tmpZip = _cursor.getString(_cursorIndexOfZip);
        final String _tmpTown;
        _tmpTown = _cursor.getString(_cursorIndexOfTown);
        final String _tmpStreet;
        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        final String _tmpStreetType;
        _tmpStreetType = _cursor.getString(_cursorIndexOfStreetType);
        final String _tmpStreetNumber;
        _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        final String _tmpCustomerId;
        _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        final String _tmpFurtherFlag;
        _tmpFurtherFlag = _cursor.getString(_cursorIndexOfFurtherFlag);
        _result = new CustomerShoppingCardEntity(_tmpId,_tmpCountryCode,_tmpIsPrivateCustomer,_tmpName,_tmpTaxNumber,_tmpZip,_tmpTown,_tmpStreet,_tmpStreetType,_tmpStreetNumber,_tmpPrefix,_tmpCustomerId,_tmpFurtherFlag);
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
  public int getCustomerShoppingCardCount() {
    // COUNT(id) counts the configured country's cards whose id is not NULL.
    final String _sql = "\n"
            + "        SELECT COUNT(id) FROM customer_shopping_card \n"
            + "        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always produces one row, so an empty or unconfigured country gives 0 through this
      // branch. The else branch is only a fallback.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are both released here, unlike the LiveData query, which
      // keeps its statement.
      _statement.release();
    }
  }
}

/*
 * Stores and reads cart messages in the cart_messages table through the Room database handed to
 * the constructor. Inserts go through an insertion adapter that writes each entity's type as a
 * number using the enum converter, and getAll turns that number back into a MessageType with the
 * same converter instance. Writes run inside a begin, mark-successful, end transaction bracket, so
 * a failure rolls them back. Reads return only rows whose countryCode equals the COUNTRY_CODE
 * value held in the config table.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.converters.EnumOrdinalConverter;
import app.model.CartMessageEntity;
import app.model.MessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CartMessageDaoImpl implements CartMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CartMessageEntity> __insertionAdapterOfCartMessageEntity;

  // One instance serves both the insert binding and getAll, so the stored number and the decoded
  // type go through the same converter.
  private final EnumOrdinalConverter __enumOrdinalConverter = new EnumOrdinalConverter();

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public CartMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCartMessageEntity = new EntityInsertionAdapter<CartMessageEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique key replaces
        // that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `cart_messages` (`countryCode`,`message`,`type`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CartMessageEntity value) {
        stmt.bindString(1, value.getCountryCode());
        stmt.bindString(2, value.getMessage());
        stmt.bindLong(3, __enumOrdinalConverter.fromMessageType(value.getType()));
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cart_messages";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearCartMessages() {
    __db.assertNotSuspendingTransaction();
    // The delete statement is compiled once and shared. acquire hands it out, and the outer
    // finally gives it back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // This line is reached only when the delete succeeds; if the delete throws, endTransaction
        // rolls it back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public long insertCartMessage(final CartMessageEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row.
      final long _result = __insertionAdapterOfCartMessageEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CartMessageEntity> getAll() {
    // If config has no COUNTRY_CODE row, the subquery yields NULL. Since countryCode = NULL is
    // never true, the list then comes back empty.
    final String _sql = "SELECT * FROM cart_messages WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<CartMessageEntity> _result = new ArrayList<CartMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CartMessageEntity _item;
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final MessageType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = __enumOrdinalConverter.fromString(_tmp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new CartMessageEntity(_tmpCountryCode,_tmpMessage,_tmpType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

package app.dao;

import R2.j_2;
import R2.r_2;
import R2.u_2;
import R2.z_2;
import T2.a_2;
import T2.b_2;
import V2.k_2;

import android.database.Cursor;

import app.converters.EnumOrdinalConverter;
import app.model.CartMessageEntity;
import app.model.MessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CartMessageDaoImpl implements CartMessageDao {
  private final r_2 __db;

  private final j_2<CartMessageEntity> __insertionAdapterOfCartMessageEntity;

  private final EnumOrdinalConverter __enumOrdinalConverter = new EnumOrdinalConverter();

  private final z_2 __preparedStmtOfClearAll;

  public CartMessageDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCartMessageEntity = new j_2<CartMessageEntity>(__db) {
      @Override
      protected String e() {
        // OR REPLACE means a row with a clashing key is overwritten, not rejected. id is bound as
        // given, so an id of 0 is stored as 0.
        return "INSERT OR REPLACE INTO `cart_messages` (`countryCode`,`message`,`type`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void i(k_2 stmt, CartMessageEntity value) {
        stmt.q0(1, value.getCountryCode());
        stmt.q0(2, value.getMessage());
        stmt.F0(3, __enumOrdinalConverter.toOrdinal(value.getType()));
        stmt.F0(4, value.getId());
      }
    };
    this.__preparedStmtOfClearAll = new z_2(__db) {
      @Override
      public String e() {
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
    __db.d();
    final k_2 _stmt = __preparedStmtOfClearAll.b();
    try {
      __db.e();
      try {
        _stmt.t();
        __db.D();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfClearAll.h(_stmt);
    }
  }

  @Override
  public long insertCartMessage(final CartMessageEntity item) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfCartMessageEntity.l(item);
      __db.D();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public List<CartMessageEntity> getAll() {
    // If config has no COUNTRY_CODE row, the subquery yields NULL, no countryCode equals NULL, and
    // the list is empty.
    final String _sql = "SELECT * FROM cart_messages WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')";
    final u_2 _statement = u_2.c(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = a_2.e(_cursor, "countryCode");
      final int _cursorIndexOfMessage = a_2.e(_cursor, "message");
      final int _cursorIndexOfType = a_2.e(_cursor, "type");
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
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
        _tmpType = __enumOrdinalConverter.fromOrdinal(_tmp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new CartMessageEntity(_tmpCountryCode,_tmpMessage,_tmpType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both are freed in finally, so a throw while reading a row still closes the cursor and
      // releases the statement.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Persists and queries voucher rows through Room, implementing the queries VoucherDao declares.
 * Every read is limited to rows whose locale equals, ignoring case, the config value stored under
 * id 'COUNTRY_CODE'. deleteVoucher and deleteVouchers match by id alone, whatever the locale.
 * Three converter fields map voucher type, expiry date and display type to integer or long columns
 * and back, and each read repeats the same cursor-to-entity mapping. The Flow and LiveData
 * variants re-run their query whenever the vouchers or config table changes, while all other
 * methods block the caller.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.ContentTypeConverter;
import app.converters.DateConverter;
import app.converters.DisplayTypeConverter;
import app.model.DisplayType;
import app.model.VoucherEntity;
import app.model.VoucherType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class VoucherDao2 extends VoucherDao {
  /**
   * Database shared by every query, by the insert adapter and by the transactions opened below.
   */
  private final RoomDatabase __db;

  /**
   * Turns the entity's VoucherType into the integer kept in the type column and back again; it is
   * used in bind and in every read.
   */
  private final ContentTypeConverter typeConverter = new ContentTypeConverter();

  /**
   * Converts the expires Date to a nullable Long of millis for storage and back; a null Long is
   * stored as SQL NULL.
   */
  private final DateConverter dateConverter = new DateConverter();

  /**
   * Turns DisplayType into the integer kept in the displayType column and back.
   */
  private final DisplayTypeConverter displayTypeConverter = new DisplayTypeConverter();

  /**
   * INSERT OR REPLACE adapter shared by insertVoucher and updateVouchers, so both overwrite a row
   * that conflicts on a key instead of failing.
   */
  private final EntityInsertionAdapter<VoucherEntity> __insertionAdapterOfVoucherEntity;

  /**
   * Deletes only active vouchers of the current country, leaving inactive ones and other locales
   * in place.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVouchers;

  /**
   * Empties the whole vouchers table, with no locale or active filter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVouchers;

  /**
   * Deletes by id alone, so a voucher is removed whatever its locale.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVoucher;

  public VoucherDao2(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoucherEntity = new EntityInsertionAdapter<VoucherEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Here id is bound as given, with no nullif, so an id of 0 is written as 0 like any other
        // value.
        return "INSERT OR REPLACE INTO `vouchers` (`id`,`locale`,`type`,`value`,`code`,`expires`,`simpleDatePattern`,`description`,`voucherShown`,`displayType`,`staticPageType`,`minOrderValue`,`campaignId`,`productId`,`searchQuery`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VoucherEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getLocale());
        statement.bindLong(3, typeConverter.fromContentType(entity.getType()));
        statement.bindString(4, entity.getValue());
        statement.bindString(5, entity.getCode());
        // A null expiry reaches the column through bindNull, because bindLong cannot take null.
        // The reads check isNull to bring it back as a null Date.
        final Long _tmp = dateConverter.toMillis(entity.getExpires());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        statement.bindString(7, entity.getSimpleDatePattern());
        statement.bindString(8, entity.getDescription());
        // Booleans are stored as 1 or 0, and reads treat any non-zero value as true.
        final int _tmp_1 = entity.getVoucherShown() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        statement.bindLong(10, displayTypeConverter.fromDisplayType(entity.getDisplayType()));
        statement.bindString(11, entity.getStaticPageType());
        // The column receives a double; reads convert it back with getFloat to match the float
        // that the VoucherEntity constructor takes.
        statement.bindDouble(12, entity.getMinOrderValue());
        statement.bindString(13, entity.getCampaignId());
        statement.bindString(14, entity.getProductId());
        statement.bindString(15, entity.getSearchQuery());
        final int _tmp_2 = entity.isActive() ? 1 : 0;
        statement.bindLong(16, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteVouchers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Limits deletion to isActive = 1 rows of the current country. COLLATE NOCASE lets a
        // locale of 'de' match a config value of 'DE'.
        final String _query = "DELETE FROM vouchers WHERE isActive = 1 AND locale = (SELECT value FROM config WHERE id = 'COUNTRY_CODE') COLLATE NOCASE";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllVouchers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM vouchers";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVoucher = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM vouchers WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public int getVoucherCount() {
    // With no COUNTRY_CODE row in config, the subquery is NULL and the count is 0; differences in
    // letter case alone do not exclude a row.
    final String _sql = "SELECT COUNT(id) FROM vouchers WHERE locale = (SELECT value FROM config WHERE id = 'COUNTRY_CODE') COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
   * Returns the row id of the stored voucher. The insert commits only if it completes without an
   * exception.
   */
  @Override
  public long insertVoucher(@NonNull final VoucherEntity voucher) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfVoucherEntity.insertAndReturnId(voucher);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, so if any insert throws, none of the list is
   * committed. Each item goes through OR REPLACE, so conflicting rows are overwritten rather than
   * kept alongside.
   */
  @Override
  public void updateVouchers(@NonNull final List<VoucherEntity> vouchers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoucherEntity.insert(vouchers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteVoucher(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed before the transaction and returned in the outer finally,
    // whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVoucher.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Number of rows removed, which is 0 when no row has this id.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteVoucher.release(_stmt);
    }
  }

  @Override
  public void deleteVouchers(@NonNull final List<Long> vouchers) {
    __db.assertNotSuspendingTransaction();
    // Builds one placeholder per id, so three ids give DELETE FROM vouchers WHERE id IN (?,?,?).
    // The statement is compiled on each call because its text depends on the list size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM vouchers WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, vouchers.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds the ids in list order starting at index 1, one per placeholder. Each Long is unboxed,
    // so a null element throws here before any row is touched.
    for (long _item : vouchers) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so the caller is not told how many of the ids
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public VoucherEntity getActiveVoucher() {
    // LIMIT 1 returns at most one active voucher of the current country. There is no ORDER BY, so
    // when several are active SQLite decides which one comes back; with none, the method returns
    // null.
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM vouchers \n"
            + "        WHERE isActive = 1 AND locale = (SELECT value FROM config WHERE id = 'COUNTRY_CODE') COLLATE NOCASE LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name, so a schema missing any of these sixteen columns
      // throws before any value is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
      final int _cursorIndexOfSimpleDatePattern = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleDatePattern");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfVoucherShown = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherShown");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfStaticPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "staticPageType");
      final int _cursorIndexOfMinOrderValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderValue");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfSearchQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "searchQuery");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final VoucherEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        final VoucherType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        // The type column holds the integer the converter produced on insert, and the converter
        // turns it back into a VoucherType.
        _tmpType = typeConverter.toContentType(_tmp);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final Date _tmpExpires;
        final Long _tmp_1;
        // getLong cannot report NULL, so this check keeps a missing expiry as null instead of
        // turning it into a numeric date.
        if (_cursor.isNull(_cursorIndexOfExpires)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfExpires);
        }
        _tmpExpires = dateConverter.toDate(_tmp_1);
        final String _tmpSimpleDatePattern;
        _tmpSimpleDatePattern = _cursor.getString(_cursorIndexOfSimpleDatePattern);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final boolean _tmpVoucherShown;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfVoucherShown);
        _tmpVoucherShown = _tmp_2 != 0;
        final DisplayType _tmpDisplayType;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDisplayType);
        _tmpDisplayType = displayTypeConverter.toDisplayType(_tmp_3);
        final String _tmpStaticPageType;
        _tmpStaticPageType = _cursor.getString(_cursorIndexOfStaticPageType);
        final float _tmpMinOrderValue;
        _tmpMinOrderValue = _cursor.getFloat(_cursorIndexOfMinOrderValue);
        final String _tmpCampaignId;
        _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpSearchQuery;
        _tmpSearchQuery = _cursor.getString(_cursorIndexOfSearchQuery);
        final boolean _tmpIsActive;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_4 != 0;
        _result = new VoucherEntity(_tmpId,_tmpLocale,_tmpType,_tmpValue,_tmpCode,_tmpExpires,_tmpSimpleDatePattern,_tmpDescription,_tmpVoucherShown,_tmpDisplayType,_tmpStaticPageType,_tmpMinOrderValue,_tmpCampaignId,_tmpProductId,_tmpSearchQuery,_tmpIsActive);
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
  public List<VoucherEntity> getAllVouchers() {
    // ORDER BY id DESC lists higher ids first, so id 12 comes before id 5.
    final String _sql = "SELECT * FROM vouchers WHERE locale = (SELECT value FROM config WHERE id = 'COUNTRY_CODE') COLLATE NOCASE ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
      final int _cursorIndexOfSimpleDatePattern = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleDatePattern");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfVoucherShown = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherShown");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfStaticPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "staticPageType");
      final int _cursorIndexOfMinOrderValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderValue");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfSearchQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "searchQuery");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      // Capacity is preset to the row count; no matching rows yields an empty list, never null.
      final List<VoucherEntity> _result = new ArrayList<VoucherEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoucherEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        final VoucherType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = typeConverter.toContentType(_tmp);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final Date _tmpExpires;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpires)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfExpires);
        }
        _tmpExpires = dateConverter.toDate(_tmp_1);
        final String _tmpSimpleDatePattern;
        _tmpSimpleDatePattern = _cursor.getString(_cursorIndexOfSimpleDatePattern);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final boolean _tmpVoucherShown;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfVoucherShown);
        _tmpVoucherShown = _tmp_2 != 0;
        final DisplayType _tmpDisplayType;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDisplayType);
        _tmpDisplayType = displayTypeConverter.toDisplayType(_tmp_3);
        final String _tmpStaticPageType;
        _tmpStaticPageType = _cursor.getString(_cursorIndexOfStaticPageType);
        final float _tmpMinOrderValue;
        _tmpMinOrderValue = _cursor.getFloat(_cursorIndexOfMinOrderValue);
        final String _tmpCampaignId;
        _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpSearchQuery;
        _tmpSearchQuery = _cursor.getString(_cursorIndexOfSearchQuery);
        final boolean _tmpIsActive;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_4 != 0;
        _item = new VoucherEntity(_tmpId,_tmpLocale,_tmpType,_tmpValue,_tmpCode,_tmpExpires,_tmpSimpleDatePattern,_tmpDescription,_tmpVoucherShown,_tmpDisplayType,_tmpStaticPageType,_tmpMinOrderValue,_tmpCampaignId,_tmpProductId,_tmpSearchQuery,_tmpIsActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<VoucherEntity>> getVouchersFlow() {
    final String _sql = "SELECT * FROM vouchers WHERE locale = (SELECT value FROM config WHERE id = 'COUNTRY_CODE') COLLATE NOCASE ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // vouchers and config are both observed, so the flow emits again when either changes.
    // Switching COUNTRY_CODE in config refreshes the list without any change to vouchers.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vouchers","config"}, new Callable<List<VoucherEntity>>() {
      @Override
      @NonNull
      public List<VoucherEntity> call() throws Exception {
        // The same statement object is queried on every emission, so it is not released after each
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
          final int _cursorIndexOfSimpleDatePattern = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleDatePattern");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVoucherShown = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherShown");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfStaticPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "staticPageType");
          final int _cursorIndexOfMinOrderValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderValue");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfSearchQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "searchQuery");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final List<VoucherEntity> _result = new ArrayList<VoucherEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VoucherEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final VoucherType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = typeConverter.toContentType(_tmp);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final Date _tmpExpires;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpires)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpires);
            }
            _tmpExpires = dateConverter.toDate(_tmp_1);
            final String _tmpSimpleDatePattern;
            _tmpSimpleDatePattern = _cursor.getString(_cursorIndexOfSimpleDatePattern);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final boolean _tmpVoucherShown;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVoucherShown);
            _tmpVoucherShown = _tmp_2 != 0;
            final DisplayType _tmpDisplayType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDisplayType);
            _tmpDisplayType = displayTypeConverter.toDisplayType(_tmp_3);
            final String _tmpStaticPageType;
            _tmpStaticPageType = _cursor.getString(_cursorIndexOfStaticPageType);
            final float _tmpMinOrderValue;
            _tmpMinOrderValue = _cursor.getFloat(_cursorIndexOfMinOrderValue);
            final String _tmpCampaignId;
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpSearchQuery;
            _tmpSearchQuery = _cursor.getString(_cursorIndexOfSearchQuery);
            final boolean _tmpIsActive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_4 != 0;
            _item = new VoucherEntity(_tmpId,_tmpLocale,_tmpType,_tmpValue,_tmpCode,_tmpExpires,_tmpSimpleDatePattern,_tmpDescription,_tmpVoucherShown,_tmpDisplayType,_tmpStaticPageType,_tmpMinOrderValue,_tmpCampaignId,_tmpProductId,_tmpSearchQuery,_tmpIsActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is given back only when this callable is finalized, because every re-query
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getVoucherCountLive() {
    final String _sql = "SELECT COUNT(id) FROM vouchers WHERE locale = (SELECT value FROM config WHERE id = 'COUNTRY_CODE') COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the count whenever vouchers or config is invalidated, the same way the flow above
    // does.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vouchers","config"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Null appears only for a missing row or a NULL column; COUNT itself returns a number,
            // 0 when nothing matches.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public VoucherEntity getVoucherById(final long id) {
    // Both the id and the current locale must match, so a voucher stored under another country is
    // not found and null is returned.
    final String _sql = "SELECT * FROM vouchers WHERE id = ? AND locale = (SELECT value FROM config WHERE id = 'COUNTRY_CODE') COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
      final int _cursorIndexOfSimpleDatePattern = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleDatePattern");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfVoucherShown = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherShown");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfStaticPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "staticPageType");
      final int _cursorIndexOfMinOrderValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderValue");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfSearchQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "searchQuery");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final VoucherEntity _result;
      // At most the first matching row is mapped, even if more than one row matched.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        final VoucherType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = typeConverter.toContentType(_tmp);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final Date _tmpExpires;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpires)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfExpires);
        }
        _tmpExpires = dateConverter.toDate(_tmp_1);
        final String _tmpSimpleDatePattern;
        _tmpSimpleDatePattern = _cursor.getString(_cursorIndexOfSimpleDatePattern);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final boolean _tmpVoucherShown;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfVoucherShown);
        _tmpVoucherShown = _tmp_2 != 0;
        final DisplayType _tmpDisplayType;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDisplayType);
        _tmpDisplayType = displayTypeConverter.toDisplayType(_tmp_3);
        final String _tmpStaticPageType;
        _tmpStaticPageType = _cursor.getString(_cursorIndexOfStaticPageType);
        final float _tmpMinOrderValue;
        _tmpMinOrderValue = _cursor.getFloat(_cursorIndexOfMinOrderValue);
        final String _tmpCampaignId;
        _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpSearchQuery;
        _tmpSearchQuery = _cursor.getString(_cursorIndexOfSearchQuery);
        final boolean _tmpIsActive;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_4 != 0;
        _result = new VoucherEntity(_tmpId,_tmpLocale,_tmpType,_tmpValue,_tmpCode,_tmpExpires,_tmpSimpleDatePattern,_tmpDescription,_tmpVoucherShown,_tmpDisplayType,_tmpStaticPageType,_tmpMinOrderValue,_tmpCampaignId,_tmpProductId,_tmpSearchQuery,_tmpIsActive);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public long activateVoucher(final VoucherEntity voucher) {
    // If the base call throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // anything it wrote.
    __db.beginTransaction();
    try {
      final long _result = super.activateVoucher(voucher);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty, because the converters this class needs are created as its own fields rather than
   * supplied from outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

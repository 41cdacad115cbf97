/*
 * Stores product variants and the option ids selected for them in the variant and
 * selected_option_id tables, linked by productId. Writes are suspending calls run inside
 * transactions. Reading a variant gathers its options in the same transaction: it lists the
 * product ids found, fetches every selected option for those ids with one IN query (or in chunks
 * above 999 ids), and attaches each list to its variant. Old variants are pruned by their date
 * column, and a combined save runs the interface's own saveVariantWithOptions inside one Room
 * transaction.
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
import app.model.SelectedOptionIdEntity;
import app.model.FenteRoVariant;
import app.model.VariantEntity;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VariantDaoImpl implements ProductVariantDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VariantEntity> __insertionAdapterOfVariantEntity;

  private final EntityInsertionAdapter<SelectedOptionIdEntity> __insertionAdapterOfSelectedOptionIdEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldVariants;

  public VariantDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a variant that clashes with a stored one on a unique key overwrites it, so
    // saving it again refreshes its fields and date. Values are bound in the listed column order.
    this.__insertionAdapterOfVariantEntity = new EntityInsertionAdapter<VariantEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `variant` (`productId`,`erpNumber`,`ean`,`imageUrl`,`choiceKeys`,`choiceValues`,`date`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final VariantEntity entity) {
        statement.bindString(1, entity.getProductId());
        statement.bindString(2, entity.getErpNumber());
        statement.bindString(3, entity.getEan());
        statement.bindString(4, entity.getImageUrl());
        statement.bindString(5, entity.getChoiceKeys());
        statement.bindString(6, entity.getChoiceValues());
        statement.bindLong(7, entity.getDate());
      }
    };
    // OR ABORT means a duplicate key throws instead of replacing the stored option.
    this.__insertionAdapterOfSelectedOptionIdEntity = new EntityInsertionAdapter<SelectedOptionIdEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `selected_option_id` (`id`,`productId`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SelectedOptionIdEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getProductId());
      }
    };
    // Shared compiled DELETE for rows dated strictly before the bound value. deleteOldEntries
    // acquires and releases it around each use.
    this.__preparedStmtOfDeleteOldVariants = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM variant WHERE date < ?";
        return _query;
      }
    };
  }

  @Override
  public Object saveVariant(final VariantEntity variant, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVariantEntity.insert(variant);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveSelectedOptions(final List<SelectedOptionIdEntity> options,
      final Continuation<? super Unit> $completion) {
    // The whole list is inserted in one transaction. If any option hits the OR ABORT conflict, the
    // exception skips setTransactionSuccessful and endTransaction rolls back the options already
    // inserted from this list.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSelectedOptionIdEntity.insert(options);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getProductVariantById(final String productId,
      final Continuation<? super FenteRoVariant> $completion) {
    final String _sql = "SELECT * FROM variant WHERE productId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, productId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs in a transaction so the variant rows and their options are read from the same state of
    // the database.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<FenteRoVariant>() {
      @Override
      public FenteRoVariant call() throws Exception {
        __db.beginTransaction();
        try {
          final FenteRoVariant _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfErpNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "erpNumber");
            final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfChoiceKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceKeys");
            final int _cursorIndexOfChoiceValues = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceValues");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final ArrayMap<String, ArrayList<SelectedOptionIdEntity>> _collectionOptions = new ArrayMap<String, ArrayList<SelectedOptionIdEntity>>();
            // First pass creates one empty list per distinct productId. Since the query filters on
            // a single productId, the map ends up with at most one key.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfProductId);
              if (!_collectionOptions.containsKey(_tmpKey)) {
                _collectionOptions.put(_tmpKey, new ArrayList<SelectedOptionIdEntity>());
              }
            }
            // Rewinds the cursor before it is read again for the variant itself.
            _cursor.moveToPosition(-1);
            // Fills the lists in place, so after this call each key's list holds its selected
            // options.
            querySelectedOptions(_collectionOptions);
            // Only the first variant row is mapped. With no row, the map is empty,
            // querySelectedOptions has already returned at once, and the result is null.
            if (_cursor.moveToFirst()) {
              final VariantEntity _tmpVariant;
              final String _tmpProductId;
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
              final String _tmpErpNumber;
              _tmpErpNumber = _cursor.getString(_cursorIndexOfErpNumber);
              final String _tmpEan;
              _tmpEan = _cursor.getString(_cursorIndexOfEan);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              final String _tmpChoiceKeys;
              _tmpChoiceKeys = _cursor.getString(_cursorIndexOfChoiceKeys);
              final String _tmpChoiceValues;
              _tmpChoiceValues = _cursor.getString(_cursorIndexOfChoiceValues);
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              _tmpVariant = new VariantEntity(_tmpProductId,_tmpErpNumber,_tmpEan,_tmpImageUrl,_tmpChoiceKeys,_tmpChoiceValues,_tmpDate);
              final ArrayList<SelectedOptionIdEntity> _tmpOptionsCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfProductId);
              // This key was added in the first pass, so the list is never null, though it is
              // empty when no options are stored.
              _tmpOptionsCollection = _collectionOptions.get(_tmpKey_1);
              _result = new FenteRoVariant(_tmpVariant,_tmpOptionsCollection);
            } else {
              _result = null;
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
    }, $completion);
  }

  @Override
  public Object saveVariantWithOptions(final VariantEntity variant,
      final List<SelectedOptionIdEntity> selectedOptions, final Continuation<? super Unit> $completion) {
    // withTransaction runs the interface's default body under one transaction, so whatever writes
    // it makes through this DAO commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> insertVariantWithOptionsBody(variant, selectedOptions, __cont), $completion);
  }

  private Object insertVariantWithOptionsBody(VariantEntity variant,
      List<SelectedOptionIdEntity> selectedOptions, Continuation<? super Unit> continuation) {
    return ProductVariantDao.super.saveVariantWithOptions(variant, selectedOptions, continuation);
  }

  @Override
  public Object deleteOldEntries(final long date, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before binding and released in the outer finally, so it
        // goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldVariants.acquire();
        int _argIndex = 1;
        // The comparison is strictly less than: with date 100, a row dated 99 is deleted and one
        // dated 100 is kept.
        _stmt.bindLong(_argIndex, date);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldVariants.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Fills each list in the map with the selected_option_id rows whose productId equals that list's
   * key. Rows for keys outside the map are never added.
   */
  private void querySelectedOptions(final ArrayMap<String, ArrayList<SelectedOptionIdEntity>> map) {
    final Set<String> keySet = map.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch them in chunks.
    if (map.size() > 999) {
      // recursiveFetchArrayMap splits the map into smaller maps and calls this method on each one.
      // Any piece still above 999 keys splits again, so each query binds at most 999 keys.
      RelationUtil.recursiveFetchArrayMap(map, true, chunkedMap ->querySelectedOptionsChunk(chunkedMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`productId` FROM `selected_option_id` WHERE `productId` IN (");
    final int _inputSize = keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound parameter per key: three product ids give IN (?,?,?), with the ids bound at
    // indices 1 to 3 in key-set order.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : keySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a productId column no row can be matched to a key, so the lists are left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "productId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the explicit SELECT list.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProductId = 1;
      while (_cursor.moveToNext()) {
        final ArrayList<SelectedOptionIdEntity> _tmpRelation = map.get(_cursor.getString(_itemKeyIndex));
        // A row whose productId is not a map key is skipped rather than causing a failure.
        if (_tmpRelation != null) {
          final SelectedOptionIdEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpProductId;
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
          _item_1 = new SelectedOptionIdEntity(_tmpId,_tmpProductId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Adapter for recursiveFetchArrayMap, whose callback must return Unit.
   */
  private Unit querySelectedOptionsChunk(ArrayMap<String, ArrayList<SelectedOptionIdEntity>> mappingMap) {
    querySelectedOptions(mappingMap);
    return Unit.INSTANCE;
  }
}

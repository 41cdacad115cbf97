/*
 * Stores and reads recently viewed products in the last_seen_products table through Room, on
 * behalf of ProductStore callers. The shared delete statements and all three reads scope
 * themselves to the country whose code a subquery reads from the config row with id
 * 'COUNTRY_CODE', so changing that row changes which rows are visible and which are deleted. Each
 * write method runs inside its own transaction, and shared statements are acquired, bound,
 * executed and released in a finally block. Reads turn cursor rows into LastSeenProductEntity
 * objects through DateConverter, and observeProducts wraps the same query in LiveData that re-runs
 * when either table changes.
 */
package app.lastseen4;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.converters.DateConverter;
import app.model.LastSeenProductEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class LastSeenDaoImpl implements ProductStore {

    @NonNull
    private final RoomDatabase database;

    /**
     * Upserts by INSERT OR REPLACE: a row that conflicts on a unique key is replaced rather than
     * raising an error.
     */
    @NonNull
    private final EntityInsertionAdapter<LastSeenProductEntity> insertionAdapter;

    @NonNull
    private final EntityDeletionOrUpdateAdapter<LastSeenProductEntity> deletionAdapter;

    /**
     * Shared statement behind findPosition.
     */
    @NonNull
    private final SharedSQLiteStatement deleteByProductIdStatement;

    /**
     * Shared statement behind trimTo.
     */
    @NonNull
    private final SharedSQLiteStatement deleteExceptLatestStatement;

    /**
     * Shared statement behind count.
     */
    @NonNull
    private final SharedSQLiteStatement deleteAllForCountryStatement;
    /**
     * Converts the entity's Date to a Long for writing and back for reading; callers here check
     * both directions for null.
     */
    private final DateConverter converter = new DateConverter();

    public LastSeenDaoImpl(@NonNull final RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<LastSeenProductEntity>(roomDatabase) {
            @NonNull
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `last_seen_products` (`productId`,`countryCode`,`lastSeenDate`,`title`,`imageUrl`,`shareUrl`,`campaignTitle`,`brandName`,`isAvailableOnline`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement supportSQLiteStatement, final LastSeenProductEntity lastSeenProductEntity) {
                // Placeholders are bound by position, so the order 1 to 9 must follow the column
                // list in createQuery.
                supportSQLiteStatement.bindLong(1, lastSeenProductEntity.getProductId());
                supportSQLiteStatement.bindString(2, lastSeenProductEntity.getCountryCode());
                final Long millis = LastSeenDaoImpl.this.converter.toMillis(lastSeenProductEntity.getLastSeenDate());
                // A missing date is stored as SQL NULL, which the read methods later reject with
                // an IllegalStateException.
                if (millis == null) {
                    supportSQLiteStatement.bindNull(3);
                }
                else {
                    supportSQLiteStatement.bindLong(3, millis);
                }
                // The text columns are bound with no null check, unlike the date.
                supportSQLiteStatement.bindString(4, lastSeenProductEntity.getTitle());
                supportSQLiteStatement.bindString(5, lastSeenProductEntity.getImageUrl());
                supportSQLiteStatement.bindString(6, lastSeenProductEntity.getShareUrl());
                supportSQLiteStatement.bindString(7, lastSeenProductEntity.getCampaignTitle());
                supportSQLiteStatement.bindString(8, lastSeenProductEntity.getBrandName());
                // The boolean is stored as 1 or 0 and read back as getInt != 0.
                supportSQLiteStatement.bindLong(9, lastSeenProductEntity.isAvailableOnline() ? 1 : 0);
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<LastSeenProductEntity>(roomDatabase) {
            @NonNull
            @Override
            protected String createQuery() {
                return "DELETE FROM `last_seen_products` WHERE `countryCode` = ? AND `productId` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement supportSQLiteStatement, final LastSeenProductEntity lastSeenProductEntity) {
                supportSQLiteStatement.bindString(1, lastSeenProductEntity.getCountryCode());
                supportSQLiteStatement.bindLong(2, lastSeenProductEntity.getProductId());
            }
        };
        deleteByProductIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @NonNull
            @Override
            public String createQuery() {
                // If config holds no COUNTRY_CODE row, the subquery yields NULL, countryCode =
                // NULL matches nothing, and no row is deleted; the same holds for every
                // country-scoped statement here.
                return "\n        DELETE\n        FROM last_seen_products\n        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE') AND productId= ?\n        ";
            }
        };
        deleteExceptLatestStatement = new SharedSQLiteStatement(roomDatabase) {
            @NonNull
            @Override
            public String createQuery() {
                // Deletes the country's rows whose productId is not among the newest ? by
                // lastSeenDate. Example: with 25 rows and 20 bound, the 5 oldest go. A bound 0
                // leaves the inner list empty, deleting all of the country's rows; in SQLite a
                // negative LIMIT means no limit, so nothing is deleted. Rows sharing a date at the
                // cutoff are ordered arbitrarily.
                return "\n        DELETE\n        FROM last_seen_products\n        WHERE countryCode =  (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        AND productId\n        NOT IN (\n            SELECT productId\n            FROM last_seen_products\n            WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n            ORDER BY lastSeenDate DESC\n            LIMIT ?\n                )\n        ";
            }
        };
        deleteAllForCountryStatement = new SharedSQLiteStatement(roomDatabase) {
            @NonNull
            @Override
            public String createQuery() {
                return "\n        DELETE\n        FROM last_seen_products\n        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        ";
            }
        };
    }

    /**
     * Reports no converters to be supplied from outside; DateConverter is created directly in this
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(@NonNull final LastSeenProductEntity lastSeenProductEntity) {
        database.assertNotSuspendingTransaction();
        // The single insert gets its own transaction; without setTransactionSuccessful before
        // endTransaction it would be rolled back.
        database.beginTransaction();
        try {
            // Returns the row id that SQLite reports for the inserted or replacing row.
            final long id = this.insertionAdapter.insertAndReturnId(lastSeenProductEntity);
            database.setTransactionSuccessful();
            return id;
        }
        finally {
            database.endTransaction();
        }
    }

    // Deletes all entries of the current country and returns the number of removed rows
    @Override
    public int count() {
        database.assertNotSuspendingTransaction();
        // The shared statement is reused across calls; the outer finally returns it even when
        // beginTransaction or the delete throws.
        final SupportSQLiteStatement statement = deleteAllForCountryStatement.acquire();
        try {
            database.beginTransaction();
            try {
                // Yields 0 when the country has no rows or no COUNTRY_CODE is set.
                final int deletedRows = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return deletedRows;
            }
            finally {
                database.endTransaction();
            }
        }
        finally {
            deleteAllForCountryStatement.release(statement);
        }
    }

    // Keeps only the given number of most recently seen entries of the current country
    @Override
    public void trimTo(final int limit) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = deleteExceptLatestStatement.acquire();
        // The limit is bound before the transaction starts; the number of deleted rows is
        // discarded.
        statement.bindLong(1, limit);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
            }
        }
        finally {
            deleteExceptLatestStatement.release(statement);
        }
    }

    // Deletes the entry with the given product id of the current country and returns the number of removed rows
    @Override
    public int findPosition(final long productId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = deleteByProductIdStatement.acquire();
        // The result counts every row of the current country with this productId, 0 when none
        // match.
        statement.bindLong(1, productId);
        try {
            database.beginTransaction();
            try {
                final int deletedRows = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return deletedRows;
            }
            finally {
                database.endTransaction();
            }
        }
        finally {
            deleteByProductIdStatement.release(statement);
        }
    }

    @NonNull
    @Override
    public LiveData<List<LastSeenProductEntity>> observeProducts(final int limit) {
        // Same SELECT as getProducts: the newest rows first, at most limit of them.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM last_seen_products\n        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        ORDER BY lastSeenDate DESC\n        LIMIT ?\n        ", 1);
        query.bindLong(1, limit);
        // config is watched together with the product table, so changing the stored country code
        // re-runs the query; false means the query is not run inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] { "last_seen_products", "config" }, false, new Callable<List<LastSeenProductEntity>>() {
            @Override
            public List<LastSeenProductEntity> call() throws Exception {
                // Runs on each invalidation with the same bound query object, so it must not be
                // released here.
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Column positions are looked up by name on every run; a missing column throws
                    // IllegalArgumentException.
                    final int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                    final int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    final int lastSeenDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeenDate");
                    final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    final int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    final int shareUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
                    final int campaignTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignTitle");
                    final int brandNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brandName");
                    final int isAvailableOnlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOnline");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    // moveToNext starts before the first row, so an empty result leaves the list
                    // empty.
                    while (cursor.moveToNext()) {
                        final long productId = cursor.getLong(productIdIndex);
                        final String countryCode = cursor.getString(countryCodeIndex);
                        Long lastSeenMillis;
                        // A NULL column is passed on to the converter as a null Long.
                        if (cursor.isNull(lastSeenDateIndex)) {
                            lastSeenMillis = null;
                        }
                        else {
                            lastSeenMillis = cursor.getLong(lastSeenDateIndex);
                        }
                        final Date date = LastSeenDaoImpl.this.converter.toDate(lastSeenMillis);
                        // A row whose date converts to null aborts the whole load with
                        // IllegalStateException instead of being skipped.
                        if (date != null) {
                            // Constructor arguments follow the table's column order, with the
                            // boolean rebuilt from the stored integer.
                            list.add(new LastSeenProductEntity(productId, countryCode, date, cursor.getString(titleIndex), cursor.getString(imageUrlIndex), cursor.getString(shareUrlIndex), cursor.getString(campaignTitleIndex), cursor.getString(brandNameIndex), cursor.getInt(isAvailableOnlineIndex) != 0));
                            continue;
                        }
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Release happens only when the callable is collected, because the query is reused
                // by every recomputation.
                query.release();
            }
        });
    }

    @Override
    public List<LastSeenProductEntity> getProducts(final int limit) {
        // Bound the same way as observeProducts: at most limit rows, newest lastSeenDate first;
        // with a negative limit SQLite returns all rows.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM last_seen_products\n        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        ORDER BY lastSeenDate DESC\n        LIMIT ?\n        ", 1);
        query.bindLong(1, limit);
        database.assertNotSuspendingTransaction();
        // Blocking read on the calling thread; the cursor is fully consumed before it is closed.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
            final int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int lastSeenDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeenDate");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int shareUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
            final int campaignTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignTitle");
            final int brandNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brandName");
            final int isAvailableOnlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOnline");
            final List<LastSeenProductEntity> list = new ArrayList<LastSeenProductEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final long productId = cursor.getLong(productIdIndex);
                final String countryCode = cursor.getString(countryCodeIndex);
                Long lastSeenMillis;
                if (cursor.isNull(lastSeenDateIndex)) {
                    lastSeenMillis = null;
                }
                else {
                    lastSeenMillis = cursor.getLong(lastSeenDateIndex);
                }
                final Date date = this.converter.toDate(lastSeenMillis);
                if (date != null) {
                    list.add(new LastSeenProductEntity(productId, countryCode, date, cursor.getString(titleIndex), cursor.getString(imageUrlIndex), cursor.getString(shareUrlIndex), cursor.getString(campaignTitleIndex), cursor.getString(brandNameIndex), cursor.getInt(isAvailableOnlineIndex) != 0));
                    continue;
                }
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            return list;
        }
        finally {
            // Both are freed in finally, since this query is used once, unlike the one in
            // observeProducts.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<LastSeenProductEntity> getAll() {
        // Has no ORDER BY or LIMIT, so every row of the current country comes back in an order SQL
        // does not define.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM last_seen_products\n        WHERE countryCode = (SELECT value FROM config WHERE id = 'COUNTRY_CODE')\n        ", 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
            final int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int lastSeenDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeenDate");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int shareUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
            final int campaignTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignTitle");
            final int brandNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brandName");
            final int isAvailableOnlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableOnline");
            final List<LastSeenProductEntity> list = new ArrayList<LastSeenProductEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final long productId = cursor.getLong(productIdIndex);
                final String countryCode = cursor.getString(countryCodeIndex);
                Long lastSeenMillis;
                if (cursor.isNull(lastSeenDateIndex)) {
                    lastSeenMillis = null;
                }
                else {
                    lastSeenMillis = cursor.getLong(lastSeenDateIndex);
                }
                // Same null-date rule as the other reads: one bad row fails the whole call.
                final Date date = this.converter.toDate(lastSeenMillis);
                if (date != null) {
                    list.add(new LastSeenProductEntity(productId, countryCode, date, cursor.getString(titleIndex), cursor.getString(imageUrlIndex), cursor.getString(shareUrlIndex), cursor.getString(campaignTitleIndex), cursor.getString(brandNameIndex), cursor.getInt(isAvailableOnlineIndex) != 0));
                    continue;
                }
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            return list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }
}

/*
 * Room database for product variants and the option ids chosen for them, where each
 * `selected_option_id` row points at a `variant` row by `productId` and is removed with it.
 * `getAvailabilityDao` hands out one shared DAO built on first use. `createOpenHelper` wires a
 * delegate that creates the tables, turns foreign keys on for each opened connection, checks the
 * stored schema against the expected one and forwards lifecycle events to registered callbacks.
 * `clearAllTables` empties both tables in one transaction, then checkpoints and compacts the file.
 * The invalidation tracker watches the same two tables.
 */
package com.velvevex.mobile.app.data;

import app.dao.ProductVariantDao;
import app.dao.VariantDaoImpl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FenteRoDatabase_Impl extends FenteRoDatabase {
    /**
     * Volatile so that the unlocked read in `getAvailabilityDao` sees an instance that another
     * thread has fully constructed.
     */
    private volatile ProductVariantDao variantDao;

    @Override
    public ProductVariantDao getAvailabilityDao() {
        ProductVariantDao productVariantDao;
        // Once the DAO exists, this fast path skips the lock. Two threads racing on first use both
        // reach the synchronized recheck, so only one `VariantDaoImpl` is ever stored.
        if (this.variantDao != null) {
            return this.variantDao;
        }
        synchronized (this) {
            if (this.variantDao == null) {
                this.variantDao = new VariantDaoImpl(this);
            }
            productVariantDao = this.variantDao;
        }
        return productVariantDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Fails when called on the main thread, since the deletes, checkpoint and `VACUUM` below
        // all block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deferred, so rows of both tables can go in any order without a foreign key failure.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // Both deletes share one transaction, so a failure in either rolls back and neither
            // table is left half emptied.
            _db.execSQL("DELETE FROM `variant`");
            _db.execSQL("DELETE FROM `selected_option_id`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in `finally`, after the transaction ends, whether or not the deletes succeeded.
            // A full checkpoint moves the write-ahead log into the main database file before
            // compaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects `VACUUM` inside a transaction. If the caller already held an outer
            // transaction, `endTransaction` only closed the nested level, so compaction is
            // skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views. A write to either named table
        // notifies observers of that table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "variant", "selected_option_id");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Passes schema version 1 to the delegate. `RoomOpenHelper` compares the identity string
        // that `createAllTables` writes into `room_master_table` with the first string passed
        // after the delegate, so the two literals must stay identical.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column is NOT NULL and `productId` alone is the primary key, giving one
                // row per product. `onValidateSchema` expects exactly these columns and types.
                db.execSQL("CREATE TABLE IF NOT EXISTS `variant` (`productId` TEXT NOT NULL, `erpNumber` TEXT NOT NULL, `ean` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `choiceKeys` TEXT NOT NULL, `choiceValues` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
                // Deleting a `variant` row cascades to its option rows. This only takes effect
                // because `onOpen` enables foreign keys on each connection.
                db.execSQL("CREATE TABLE IF NOT EXISTS `selected_option_id` (`id` INTEGER NOT NULL, `productId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`productId`) REFERENCES `variant`(`productId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8cc24a064762f29589808060e940009')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Called on a destructive reset of the schema. After both drops, every registered
                // callback is told through `onDestructiveMigration`, in registration order.
                db.execSQL("DROP TABLE IF EXISTS `variant`");
                db.execSQL("DROP TABLE IF EXISTS `selected_option_id`");
                if (FenteRoDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < FenteRoDatabase_Impl.this.mCallbacks.size(); _i++) {
                        ((RoomDatabase.Callback) FenteRoDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs only when the database file is newly created, after `createAllTables`, and
                // forwards to each callback in list order.
                if (FenteRoDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < FenteRoDatabase_Impl.this.mCallbacks.size(); _i++) {
                        ((RoomDatabase.Callback) FenteRoDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the handle in the base class first. SQLite leaves foreign key enforcement
                // off per connection, so it is switched on here. The tracker is initialised before
                // user `onOpen` callbacks run against the database.
                FenteRoDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                FenteRoDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (FenteRoDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < FenteRoDatabase_Impl.this.mCallbacks.size(); _i++) {
                        ((RoomDatabase.Callback) FenteRoDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Removes full-text search sync triggers after a migration. Neither table in this
                // schema is a full-text table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected shape of `variant` and compares it with what
                // `TableInfo.read` finds on disk. Each column gives its type, `true` for NOT NULL,
                // then its position in the primary key: 1 for `productId`, 0 for the rest. A
                // mismatch returns failure with both shapes in the message, and opening stops
                // there.
                HashMap<String, TableInfo.Column> _columnsVariant = new HashMap<>(7);
                _columnsVariant.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
                _columnsVariant.put("erpNumber", new TableInfo.Column("erpNumber", "TEXT", true, 0, null, 1));
                _columnsVariant.put("ean", new TableInfo.Column("ean", "TEXT", true, 0, null, 1));
                _columnsVariant.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsVariant.put("choiceKeys", new TableInfo.Column("choiceKeys", "TEXT", true, 0, null, 1));
                _columnsVariant.put("choiceValues", new TableInfo.Column("choiceValues", "TEXT", true, 0, null, 1));
                _columnsVariant.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysVariant = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesVariant = new HashSet<>(0);
                TableInfo _infoVariant = new TableInfo("variant", _columnsVariant, _foreignKeysVariant, _indicesVariant);
                TableInfo _existingVariant = TableInfo.read(db, "variant");
                if (!_infoVariant.equals(_existingVariant)) {
                    return new RoomOpenHelper.ValidationResult(false, "variant(com.velvevex.mobile.data.database.entity.VariantEntity).\n Expected:\n" + _infoVariant + "\n Found:\n" + _existingVariant);
                }
                HashMap<String, TableInfo.Column> _columnsSelectedOptionId = new HashMap<>(2);
                _columnsSelectedOptionId.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSelectedOptionId.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSelectedOptionId = new HashSet<>(1);
                // Arguments are the referenced table, the on-delete action, the on-update action,
                // the local columns, then the referenced columns. They mirror the FOREIGN KEY
                // clause in `createAllTables`, so changing one without the other fails validation.
                _foreignKeysSelectedOptionId.add(new TableInfo.ForeignKey("variant", "CASCADE", "NO ACTION", Arrays.asList("productId"), Arrays.asList("productId")));
                HashSet<TableInfo.Index> _indicesSelectedOptionId = new HashSet<>(0);
                TableInfo _infoSelectedOptionId = new TableInfo("selected_option_id", _columnsSelectedOptionId, _foreignKeysSelectedOptionId, _indicesSelectedOptionId);
                TableInfo _existingSelectedOptionId = TableInfo.read(db, "selected_option_id");
                if (!_infoSelectedOptionId.equals(_existingSelectedOptionId)) {
                    return new RoomOpenHelper.ValidationResult(false, "selected_option_id(com.velvevex.mobile.data.database.entity.SelectedOptionIdEntity).\n Expected:\n" + _infoSelectedOptionId + "\n Found:\n" + _existingSelectedOptionId);
                }
                // Reached only when both tables matched their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d8cc24a064762f29589808060e940009", "44f9c66ea2ea33e8013a6b3a19de8383");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list, so Room applies no generated migrations between versions.
        List<Migration> list = new ArrayList<>();
        return list;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        Set<Class<? extends AutoMigrationSpec>> set = new HashSet<>();
        return set;
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        // Ties the DAO interface to the type converters `VariantDaoImpl` reports needing, so Room
        // can match them against the converters supplied in its configuration.
        map.put(ProductVariantDao.class, VariantDaoImpl.getRequiredConverters());
        return map;
    }
}

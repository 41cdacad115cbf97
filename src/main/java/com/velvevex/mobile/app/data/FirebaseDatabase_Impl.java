/*
 * Room database that stores analytics events and their name/value parameters, where each
 * `firebase_param` row belongs to one `firebase_event` row through `eventId` and is deleted along
 * with it. `getEventDao` returns a single DAO created lazily under a lock. `createOpenHelper`
 * supplies a delegate that builds the tables, enables foreign keys whenever a connection opens,
 * validates the on-disk schema and relays lifecycle events to registered callbacks.
 * `clearAllTables` deletes all rows transactionally and then checkpoints and vacuums. Both tables
 * feed the invalidation tracker.
 */
package com.velvevex.mobile.app.data;

import app.dao.AnalyticsEventDao;
import app.dao.FirebaseEventDaoImpl;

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

public final class FirebaseDatabase_Impl extends FirebaseDatabase {
    /**
     * Marked volatile so that a thread taking the unlocked path in `getEventDao` never sees a
     * partly built DAO.
     */
    private volatile AnalyticsEventDao eventDao;

    @Override
    public AnalyticsEventDao getEventDao() {
        AnalyticsEventDao analyticsEventDao;
        // The lock is entered only before the first DAO exists. The second null check inside it
        // keeps concurrent first callers from each creating a `FirebaseEventDaoImpl`.
        if (this.eventDao != null) {
            return this.eventDao;
        }
        synchronized (this) {
            if (this.eventDao == null) {
                this.eventDao = new FirebaseEventDaoImpl(this);
            }
            analyticsEventDao = this.eventDao;
        }
        return analyticsEventDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when run on the main thread, because clearing, checkpointing and vacuuming all do
        // blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deferred, so rows of both tables can go in any order without a foreign key failure.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // Deleting parent rows first is allowed because foreign key checks are deferred until
            // commit. The cascade removes their parameters anyway, and the second delete clears
            // whatever remains.
            _db.execSQL("DELETE FROM `firebase_event`");
            _db.execSQL("DELETE FROM `firebase_param`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Always executed after `endTransaction`, even on failure. The full checkpoint writes
            // the log back into the database file ahead of `VACUUM`.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // `VACUUM` is only legal outside a transaction. When an enclosing transaction is still
            // open, the database is left uncompacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Observers can subscribe to `firebase_event` and `firebase_param`. No shadow tables or
        // views are registered.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "firebase_event", "firebase_param");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 goes to the delegate. The string stored by `createAllTables` must equal the
        // first string passed after the delegate, or `RoomOpenHelper` treats the file as belonging
        // to another schema.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // `id` is AUTOINCREMENT, so SQLite never reuses an id, even after rows are
                // deleted. `name` and `timestamp` may not be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `firebase_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                // Each parameter refers to an event id. ON DELETE CASCADE removes an event's
                // parameters with it, but only on connections where `onOpen` has enabled foreign
                // keys.
                db.execSQL("CREATE TABLE IF NOT EXISTS `firebase_param` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` INTEGER NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, FOREIGN KEY(`eventId`) REFERENCES `firebase_event`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02cb0f1932ecb52da8552ecb3e2ff4f2')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // After both tables are dropped for a destructive reset, every callback receives
                // `onDestructiveMigration` in list order.
                db.execSQL("DROP TABLE IF EXISTS `firebase_event`");
                db.execSQL("DROP TABLE IF EXISTS `firebase_param`");
                if (FirebaseDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < FirebaseDatabase_Impl.this.mCallbacks.size(); _i++) {
                        ((RoomDatabase.Callback) FirebaseDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                // Invoked once, when the database is first created. It forwards to each registered
                // callback.
                if (FirebaseDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < FirebaseDatabase_Impl.this.mCallbacks.size(); _i++) {
                        ((RoomDatabase.Callback) FirebaseDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // Publishes the handle to the base class, turns on foreign key enforcement, which
                // SQLite leaves off by default, and sets up invalidation tracking before any user
                // `onOpen` callback runs.
                FirebaseDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                FirebaseDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (FirebaseDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < FirebaseDatabase_Impl.this.mCallbacks.size(); _i++) {
                        ((RoomDatabase.Callback) FirebaseDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Clears full-text search sync triggers after migrating. Neither table here is
                // declared full-text.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Describes the expected `firebase_event` columns. In each entry, `true` means NOT
                // NULL and the following number is the primary key position: 1 for `id`, 0
                // otherwise. `TableInfo.read` loads the real layout, and any difference yields a
                // failed result listing the expected and found shapes.
                HashMap<String, TableInfo.Column> _columnsFirebaseEvent = new HashMap<>(3);
                _columnsFirebaseEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFirebaseEvent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsFirebaseEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFirebaseEvent = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFirebaseEvent = new HashSet<>(0);
                TableInfo _infoFirebaseEvent = new TableInfo("firebase_event", _columnsFirebaseEvent, _foreignKeysFirebaseEvent, _indicesFirebaseEvent);
                TableInfo _existingFirebaseEvent = TableInfo.read(db, "firebase_event");
                if (!_infoFirebaseEvent.equals(_existingFirebaseEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "firebase_event(com.velvevex.mobile.data.database.entity.FirebaseEventEntity).\n Expected:\n" + _infoFirebaseEvent + "\n Found:\n" + _existingFirebaseEvent);
                }
                HashMap<String, TableInfo.Column> _columnsFirebaseParam = new HashMap<>(4);
                _columnsFirebaseParam.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFirebaseParam.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, 1));
                _columnsFirebaseParam.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsFirebaseParam.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFirebaseParam = new HashSet<>(1);
                // Order is the parent table, delete action, update action, child columns, parent
                // columns: `eventId` references `id`, cascading on delete. This must match the
                // FOREIGN KEY clause in `createAllTables`.
                _foreignKeysFirebaseParam.add(new TableInfo.ForeignKey("firebase_event", "CASCADE", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> _indicesFirebaseParam = new HashSet<>(0);
                TableInfo _infoFirebaseParam = new TableInfo("firebase_param", _columnsFirebaseParam, _foreignKeysFirebaseParam, _indicesFirebaseParam);
                TableInfo _existingFirebaseParam = TableInfo.read(db, "firebase_param");
                if (!_infoFirebaseParam.equals(_existingFirebaseParam)) {
                    return new RoomOpenHelper.ValidationResult(false, "firebase_param(com.velvevex.mobile.data.database.entity.FirebaseParamEntity).\n Expected:\n" + _infoFirebaseParam + "\n Found:\n" + _existingFirebaseParam);
                }
                // Success only after both tables compared equal.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "02cb0f1932ecb52da8552ecb3e2ff4f2", "986dc7708ae602028e953f0b28c7cb41");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are generated, so there is no path from any other schema
        // version.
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
        // Registers the converters `FirebaseEventDaoImpl` declares for the DAO interface, letting
        // Room check that matching converter instances were provided.
        map.put(AnalyticsEventDao.class, FirebaseEventDaoImpl.getRequiredConverters());
        return map;
    }
}

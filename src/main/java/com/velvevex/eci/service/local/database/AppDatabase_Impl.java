/*
 * Room-backed database class that creates fourteen app tables plus room_master_table, can drop the
 * fourteen, checks their live shape, and hands out thirteen lazily built DAO objects.
 * b(configuration) wraps an anonymous callback object, schema version 48 and two hash strings in
 * an androidx.room.l helper, then returns the helper obtained from configuration.a. The callback
 * holds the DDL, the drop list, two loops over the list in field c, and a per-table comparison
 * that throws on any mismatch. c() hands the same fourteen table names to androidx.room.g. Each
 * getter builds its DAO at most once under a lock on this object and passes the database itself
 * in.
 */
package com.velvevex.eci.service.local.database;

import androidx.room.l;

import com.velvevex.eci.service.local.database.dao.ConfigDao;
import com.velvevex.eci.service.local.database.dao.ConfigDaoImpl;
import com.velvevex.eci.service.local.database.dao.CartRepository;
import com.velvevex.eci.service.local.database.dao.DownloadedFlyerDao;
import com.velvevex.eci.service.local.database.dao.DownloadedFlyerDaoImpl;
import com.velvevex.eci.service.local.database.dao.EmergencyMessageDao;
import com.velvevex.eci.service.local.database.dao.EmergencyMessageDaoImpl;
import com.velvevex.eci.service.local.database.dao.HockeyAppCrashDao;
import com.velvevex.eci.service.local.database.dao.HockeyAppCrashDaoImpl;
import com.velvevex.eci.service.local.database.dao.ProductReminderDao;
import com.velvevex.eci.service.local.database.dao.ProductReminderDaoImpl;
import com.velvevex.eci.service.local.database.dao.SearchDataPostPayloadDao;
import com.velvevex.eci.service.local.database.dao.SearchDataPostPayloadDaoImpl;
import com.velvevex.eci.service.local.database.dao.SearchHistoryDaoImpl;
import com.velvevex.eci.service.local.database.dao.SearchQueryDao;
import com.velvevex.eci.service.local.database.dao.SearchQueryDaoImpl;
import com.velvevex.eci.service.local.database.dao.ShoppingCartDao;
import com.velvevex.eci.service.local.database.dao.ShoppingCartDaoImpl;
import com.velvevex.eci.service.local.database.dao.ShoppingListDao;
import com.velvevex.eci.service.local.database.dao.ShoppingListDaoImpl;
import com.velvevex.eci.service.local.database.dao.StaticPageDao;
import com.velvevex.eci.service.local.database.dao.StaticPageDaoImpl;
import com.velvevex.eci.service.local.database.dao.UrlMappingDao;
import com.velvevex.eci.service.local.database.dao.UrlMappingDaoImpl;
import com.velvevex.eci.service.local.database.dao.VoucherDao;
import com.velvevex.eci.service.local.database.dao.VoucherDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Extends AppDatabase and fills in its abstract parts: the open helper in b, the tracker in c and
 * one getter per DAO type. Adding a table means touching four places that must agree: the CREATE
 * list, the DROP list, the validation in e and the name list in c().
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Declared as CartRepository, yet cartRepository() stores a SearchHistoryDaoImpl here, so the
     * value's runtime class is the search-history implementation. Like every DAO field, it is
     * private and written only inside its own getter.
     */
    private volatile CartRepository _searchHistoryDao;

    /**
     * All thirteen DAO fields are volatile and start as null. volatile lets the unlocked first
     * check in each getter see a fully built instance that another thread published inside the
     * synchronized block. No shown code resets them, so each DAO, once built, lives as long as
     * this database object.
     */
    private volatile ShoppingListDao _shoppingListDao;

    private volatile ShoppingCartDao _shoppingCartDao;

    private volatile ConfigDao _configDao;

    private volatile DownloadedFlyerDao _downloadedFlyerDao;

    private volatile UrlMappingDao _urlMappingDao;

    /**
     * Filled by voucherDao() with a VoucherDaoImpl built over this database; the matching table is
     * vouchers.
     */
    private volatile VoucherDao _voucherDao;

    private volatile ProductReminderDao _productReminderDao;

    private volatile StaticPageDao _staticPageDao;

    private volatile EmergencyMessageDao _emergencyMessageDao;

    /**
     * Filled by hockeyAppCrashDao() with a HockeyAppCrashDaoImpl; its table stores analyticsEvent
     * and date as TEXT.
     */
    private volatile HockeyAppCrashDao _hockeyAppCrashDao;

    /**
     * Filled by searchQueryDao(); rows in search_query get autoincrement ids.
     */
    private volatile SearchQueryDao _searchQueryDao;

    /**
     * Filled by searchDataPostPayloadDao(); its table holds key/value pairs tagged with a
     * searchQueryId number.
     */
    private volatile SearchDataPostPayloadDao _searchDataPostPayloadDao;

    // Builds the open helper for schema version 48.
    @Override
    protected androidx.sqlite.db.c_2 b(androidx.room.a_2 configuration) {
        // The anonymous subclass receives 48, the number the existing comment calls the schema
        // version. The first string passed after it is the same literal the creation step writes
        // into room_master_table, so if the schema changes, both copies must change together or
        // they stop matching. The second string is passed as is; nothing here reads or derives it.
        final l _openHelper = new l(configuration, new l.a_2(48) {
            // Creates all tables and stores the schema identity hash.
            @Override
            public void b(androidx.sqlite.db.b_2 _db) {
                // Every statement uses CREATE TABLE IF NOT EXISTS, so running this step against a
                // file that already holds a table of that name leaves the old table and its rows
                // as they were. Here id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that
                // omits id gets the next number from SQLite.
                _db.c("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchTerm` TEXT NOT NULL)");
                // No column in shopping_list is nullable; an insert missing any of the nine
                // values, for example a null label, fails on its NOT NULL constraint.
                _db.c("CREATE TABLE IF NOT EXISTS `shopping_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `position` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `label` TEXT NOT NULL, `shareUrl` TEXT NOT NULL)");
                // The key is the pair (productErp, countryCode): the same productErp in two
                // countries gives two rows, but inserting it twice for one country collides on the
                // key. depositMultiplicator is the only column here without NOT NULL, so it alone
                // may hold NULL.
                _db.c("CREATE TABLE IF NOT EXISTS `shopping_cart` (`depositMultiplicator` INTEGER, `productErp` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `productId` INTEGER NOT NULL, `price` REAL NOT NULL, `deposit` REAL NOT NULL, `productName` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `mainErp` TEXT NOT NULL, `variant` TEXT NOT NULL, `supportsDirectJumpToCheckout` INTEGER NOT NULL, PRIMARY KEY(`productErp`, `countryCode`))");
                // The key is (countryCode, id) with id stored as TEXT, so one id string can hold a
                // separate value for each country code.
                _db.c("CREATE TABLE IF NOT EXISTS `config` (`countryCode` TEXT NOT NULL, `id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`countryCode`, `id`))");
                // fileSize and positionInAdapter are INTEGER NOT NULL; the other payload columns
                // are TEXT NOT NULL.
                _db.c("CREATE TABLE IF NOT EXISTS `downloaded_flyers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `pdfUrl` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `positionInAdapter` INTEGER NOT NULL, `headerTitle` TEXT NOT NULL, `headerSubtitle` TEXT NOT NULL)");
                // Two columns only: an autoincrement id and a non-null url.
                _db.c("CREATE TABLE IF NOT EXISTS `url_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL)");
                // Unlike most tables here, id is a plain INTEGER PRIMARY KEY without
                // AUTOINCREMENT, so callers supply it and a repeated id conflicts. expires is the
                // only nullable column; minOrderValue is REAL.
                _db.c("CREATE TABLE IF NOT EXISTS `vouchers` (`id` INTEGER NOT NULL, `locale` TEXT NOT NULL, `type` INTEGER NOT NULL, `value` TEXT NOT NULL, `code` TEXT NOT NULL, `expires` INTEGER, `description` TEXT NOT NULL, `voucherShown` INTEGER NOT NULL, `displayType` INTEGER NOT NULL, `staticPageType` TEXT NOT NULL, `minOrderValue` REAL NOT NULL, `campaignId` TEXT NOT NULL, `productId` TEXT NOT NULL, `searchQuery` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // reminderTime is INTEGER while availabilityDate is TEXT; both are NOT NULL.
                _db.c("CREATE TABLE IF NOT EXISTS `product_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `productImageUrl` TEXT NOT NULL, `availabilityDate` TEXT NOT NULL, `reminderTime` INTEGER NOT NULL, `countryCode` TEXT NOT NULL)");
                // Three-part key (countryCode, id, type): the same id may appear once per type
                // within each country.
                _db.c("CREATE TABLE IF NOT EXISTS `static_pages` (`countryCode` TEXT NOT NULL, `id` INTEGER NOT NULL, `type` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`countryCode`, `id`, `type`))");
                // All twelve non-id columns are TEXT NOT NULL, so empty strings rather than NULL
                // must stand in for absent button texts or links.
                _db.c("CREATE TABLE IF NOT EXISTS `emergency_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetScreen` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `headline` TEXT NOT NULL, `messageText` TEXT NOT NULL, `primaryButtonText` TEXT NOT NULL, `primaryButtonAction` TEXT NOT NULL, `secondaryButtonText` TEXT NOT NULL, `secondaryButtonAction` TEXT NOT NULL, `closeButtonAction` TEXT NOT NULL, `infoLinkText` TEXT NOT NULL, `infoLink` TEXT NOT NULL, `emergencyTypeForTracking` TEXT NOT NULL)");
                // date is kept as TEXT, not INTEGER, so any ordering by it is by string
                // comparison.
                _db.c("CREATE TABLE IF NOT EXISTS `hockey_app_crash_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `analyticsEvent` TEXT NOT NULL, `date` TEXT NOT NULL)");
                // search_query has an autoincrement id; other rows can point to it only by storing
                // that number.
                _db.c("CREATE TABLE IF NOT EXISTS `search_query` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL, `dataPath` TEXT NOT NULL, `campaignId` TEXT NOT NULL)");
                // searchQueryId is a plain INTEGER NOT NULL with no REFERENCES clause, so SQLite
                // enforces no link to search_query rows and deleting a query leaves its params in
                // place.
                _db.c("CREATE TABLE IF NOT EXISTS `search_data_post_payload_param` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `searchQueryId` INTEGER NOT NULL)");
                // The key lists countryCode before productId, the reverse of the column order; the
                // validation below follows the key order, not the column order.
                _db.c("CREATE TABLE IF NOT EXISTS `last_seen_products` (`productId` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `lastSeenDate` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `shareUrl` TEXT NOT NULL, `campaignTitle` TEXT NOT NULL, `brandName` TEXT NOT NULL, PRIMARY KEY(`countryCode`, `productId`))");
                // room_master_table is not quoted, is absent from the DROP list and from the name
                // list in c(), and is not checked by e.
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed id 42 means repeated creation runs leave one
                // row for that id, with the hash overwritten rather than duplicated.
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8e4fa6919f42bb78bf76d5b5c4abf041\")");
            }

            // Drops all tables.
            @Override
            public void a(androidx.sqlite.db.b_2 _db) {
                // Fourteen DROP TABLE IF EXISTS statements, one per created app table; IF EXISTS
                // keeps the step from failing when a table is already gone. room_master_table is
                // not dropped here.
                _db.c("DROP TABLE IF EXISTS `search_history`");
                _db.c("DROP TABLE IF EXISTS `shopping_list`");
                _db.c("DROP TABLE IF EXISTS `shopping_cart`");
                _db.c("DROP TABLE IF EXISTS `config`");
                _db.c("DROP TABLE IF EXISTS `downloaded_flyers`");
                _db.c("DROP TABLE IF EXISTS `url_mapping`");
                _db.c("DROP TABLE IF EXISTS `vouchers`");
                _db.c("DROP TABLE IF EXISTS `product_reminder`");
                _db.c("DROP TABLE IF EXISTS `static_pages`");
                _db.c("DROP TABLE IF EXISTS `emergency_messages`");
                _db.c("DROP TABLE IF EXISTS `hockey_app_crash_event`");
                _db.c("DROP TABLE IF EXISTS `search_query`");
                _db.c("DROP TABLE IF EXISTS `search_data_post_payload_param`");
                // The drop order matches the creation order; with no foreign keys declared, the
                // order has no effect on whether a drop succeeds.
                _db.c("DROP TABLE IF EXISTS `last_seen_products`");
            }

            // Notifies the registered callbacks that the database was created.
            @Override
            protected void d(androidx.sqlite.db.b_2 _db) {
                // The null check makes this a no-op when no list is set in field c.
                if (AppDatabase_Impl.this.c != null) {
                    // The size is read once before the loop, so entries added during the loop are
                    // not visited, and removing entries during the loop would make get run past
                    // the end.
                    final int _size = AppDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Each entry's a is called with the same handle, in list order.
                        AppDatabase_Impl.this.c.get(_i).a(_db);
                    }
                }
            }

            // Keeps the opened database, sets up invalidation tracking and notifies the registered callbacks.
            @Override
            public void c(androidx.sqlite.db.b_2 _db) {
                // The handle is stored in field a before a(_db) and the loop run, so anything they
                // reach that reads field a sees this handle and not an earlier value.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.a(_db);
                if (AppDatabase_Impl.this.c != null) {
                    // Same loop shape as on creation, but each entry's b is called instead of a.
                    final int _size = AppDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.c.get(_i).b(_db);
                    }
                }
            }

            // Verifies that every table matches the expected schema.
            @Override
            protected void e(androidx.sqlite.db.b_2 _db) {
                // Each of the fourteen blocks below has the same shape: a map of expected column
                // descriptions, empty foreign-key and index sets, a description object, the
                // description taken from _db for the same table name, and an equals check. Map
                // capacities equal the column counts, here 2.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsSearchHistory = new HashMap<String, androidx.room.b.b_2.a_2>(2);
                // Arguments follow the CREATE statement: the flag is false only for columns
                // declared without NOT NULL, and the number is the column's place in the PRIMARY
                // KEY, 0 if it is not in it. search_history.id is NOT NULL and the sole key
                // column, giving true and 1.
                _columnsSearchHistory.put("id", new androidx.room.b.b_2.a_2("id", "INTEGER", true, 1));
                _columnsSearchHistory.put("searchTerm", new androidx.room.b.b_2.a_2("searchTerm", "TEXT", true, 0));
                // Both sets are empty for every table, matching DDL that declares no foreign keys
                // and no indices. Adding an index or REFERENCES to a CREATE statement means adding
                // a matching entry here too.
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysSearchHistory = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesSearchHistory = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoSearchHistory = new androidx.room.b.b_2("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                // The live description is fetched by table name, so a renamed table yields a
                // different description and fails the check.
                final androidx.room.b.b_2 _existingSearchHistory = androidx.room.b.b_2.a(_db, "search_history");
                // The tables are checked in creation order and the first mismatch throws, so later
                // tables are not checked in that run.
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    // The message names the table and the entity class and prints both
                    // descriptions, letting a mismatch be read off directly from the exception.
                    throw new IllegalStateException("Migration didn't properly handle search_history(com.velvevex.eci.service.local.database.entity.SearchHistoryEntity).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                // Nine columns, id alone as key with position 1; all nine flags are true because
                // every column is NOT NULL.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsShoppingList = new HashMap<String, androidx.room.b.b_2.a_2>(9);
                _columnsShoppingList.put("id", new androidx.room.b.b_2.a_2("id", "INTEGER", true, 1));
                _columnsShoppingList.put("productId", new androidx.room.b.b_2.a_2("productId", "INTEGER", true, 0));
                _columnsShoppingList.put("productName", new androidx.room.b.b_2.a_2("productName", "TEXT", true, 0));
                _columnsShoppingList.put("isChecked", new androidx.room.b.b_2.a_2("isChecked", "INTEGER", true, 0));
                _columnsShoppingList.put("countryCode", new androidx.room.b.b_2.a_2("countryCode", "TEXT", true, 0));
                _columnsShoppingList.put("position", new androidx.room.b.b_2.a_2("position", "INTEGER", true, 0));
                _columnsShoppingList.put("imageUrl", new androidx.room.b.b_2.a_2("imageUrl", "TEXT", true, 0));
                _columnsShoppingList.put("label", new androidx.room.b.b_2.a_2("label", "TEXT", true, 0));
                _columnsShoppingList.put("shareUrl", new androidx.room.b.b_2.a_2("shareUrl", "TEXT", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysShoppingList = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesShoppingList = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoShoppingList = new androidx.room.b.b_2("shopping_list", _columnsShoppingList, _foreignKeysShoppingList, _indicesShoppingList);
                final androidx.room.b.b_2 _existingShoppingList = androidx.room.b.b_2.a(_db, "shopping_list");
                if (!_infoShoppingList.equals(_existingShoppingList)) {
                    throw new IllegalStateException("Migration didn't properly handle shopping_list(com.velvevex.eci.service.local.database.entity.ShoppingListEntity).\n"
                            + " Expected:\n" + _infoShoppingList + "\n"
                            + " Found:\n" + _existingShoppingList);
                }
                // Worked case of a composite key: PRIMARY KEY(productErp, countryCode) gives
                // productErp position 1 and countryCode position 2.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsShoppingCart = new HashMap<String, androidx.room.b.b_2.a_2>(11);
                // depositMultiplicator has no NOT NULL in the DDL, so its flag is false; a table
                // created with NOT NULL on it would fail here.
                _columnsShoppingCart.put("depositMultiplicator", new androidx.room.b.b_2.a_2("depositMultiplicator", "INTEGER", false, 0));
                _columnsShoppingCart.put("productErp", new androidx.room.b.b_2.a_2("productErp", "TEXT", true, 1));
                _columnsShoppingCart.put("countryCode", new androidx.room.b.b_2.a_2("countryCode", "TEXT", true, 2));
                _columnsShoppingCart.put("productId", new androidx.room.b.b_2.a_2("productId", "INTEGER", true, 0));
                _columnsShoppingCart.put("price", new androidx.room.b.b_2.a_2("price", "REAL", true, 0));
                _columnsShoppingCart.put("deposit", new androidx.room.b.b_2.a_2("deposit", "REAL", true, 0));
                _columnsShoppingCart.put("productName", new androidx.room.b.b_2.a_2("productName", "TEXT", true, 0));
                _columnsShoppingCart.put("quantity", new androidx.room.b.b_2.a_2("quantity", "INTEGER", true, 0));
                _columnsShoppingCart.put("mainErp", new androidx.room.b.b_2.a_2("mainErp", "TEXT", true, 0));
                _columnsShoppingCart.put("variant", new androidx.room.b.b_2.a_2("variant", "TEXT", true, 0));
                _columnsShoppingCart.put("supportsDirectJumpToCheckout", new androidx.room.b.b_2.a_2("supportsDirectJumpToCheckout", "INTEGER", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysShoppingCart = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesShoppingCart = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoShoppingCart = new androidx.room.b.b_2("shopping_cart", _columnsShoppingCart, _foreignKeysShoppingCart, _indicesShoppingCart);
                final androidx.room.b.b_2 _existingShoppingCart = androidx.room.b.b_2.a(_db, "shopping_cart");
                if (!_infoShoppingCart.equals(_existingShoppingCart)) {
                    throw new IllegalStateException("Migration didn't properly handle shopping_cart(com.velvevex.eci.service.local.database.entity.ShoppingCartEntity).\n"
                            + " Expected:\n" + _infoShoppingCart + "\n"
                            + " Found:\n" + _existingShoppingCart);
                }
                // config key (countryCode, id) maps to positions 1 and 2; value is 0.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsConfig = new HashMap<String, androidx.room.b.b_2.a_2>(3);
                _columnsConfig.put("countryCode", new androidx.room.b.b_2.a_2("countryCode", "TEXT", true, 1));
                _columnsConfig.put("id", new androidx.room.b.b_2.a_2("id", "TEXT", true, 2));
                _columnsConfig.put("value", new androidx.room.b.b_2.a_2("value", "TEXT", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysConfig = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesConfig = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoConfig = new androidx.room.b.b_2("config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
                final androidx.room.b.b_2 _existingConfig = androidx.room.b.b_2.a(_db, "config");
                if (!_infoConfig.equals(_existingConfig)) {
                    throw new IllegalStateException("Migration didn't properly handle config(com.velvevex.eci.service.local.database.entity.ConfigEntity).\n"
                            + " Expected:\n" + _infoConfig + "\n"
                            + " Found:\n" + _existingConfig);
                }
                // Ten columns; only id carries a key position.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsDownloadedFlyers = new HashMap<String, androidx.room.b.b_2.a_2>(10);
                _columnsDownloadedFlyers.put("id", new androidx.room.b.b_2.a_2("id", "INTEGER", true, 1));
                _columnsDownloadedFlyers.put("title", new androidx.room.b.b_2.a_2("title", "TEXT", true, 0));
                _columnsDownloadedFlyers.put("imageUrl", new androidx.room.b.b_2.a_2("imageUrl", "TEXT", true, 0));
                _columnsDownloadedFlyers.put("pdfUrl", new androidx.room.b.b_2.a_2("pdfUrl", "TEXT", true, 0));
                _columnsDownloadedFlyers.put("fileSize", new androidx.room.b.b_2.a_2("fileSize", "INTEGER", true, 0));
                _columnsDownloadedFlyers.put("fileName", new androidx.room.b.b_2.a_2("fileName", "TEXT", true, 0));
                _columnsDownloadedFlyers.put("countryCode", new androidx.room.b.b_2.a_2("countryCode", "TEXT", true, 0));
                _columnsDownloadedFlyers.put("positionInAdapter", new androidx.room.b.b_2.a_2("positionInAdapter", "INTEGER", true, 0));
                _columnsDownloadedFlyers.put("headerTitle", new androidx.room.b.b_2.a_2("headerTitle", "TEXT", true, 0));
                _columnsDownloadedFlyers.put("headerSubtitle", new androidx.room.b.b_2.a_2("headerSubtitle", "TEXT", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysDownloadedFlyers = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesDownloadedFlyers = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoDownloadedFlyers = new androidx.room.b.b_2("downloaded_flyers", _columnsDownloadedFlyers, _foreignKeysDownloadedFlyers, _indicesDownloadedFlyers);
                final androidx.room.b.b_2 _existingDownloadedFlyers = androidx.room.b.b_2.a(_db, "downloaded_flyers");
                if (!_infoDownloadedFlyers.equals(_existingDownloadedFlyers)) {
                    throw new IllegalStateException("Migration didn't properly handle downloaded_flyers(com.velvevex.eci.service.local.database.entity.DownloadedFlyerEntity).\n"
                            + " Expected:\n" + _infoDownloadedFlyers + "\n"
                            + " Found:\n" + _existingDownloadedFlyers);
                }
                // Two columns, matching the two-column CREATE for url_mapping.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsUrlMapping = new HashMap<String, androidx.room.b.b_2.a_2>(2);
                _columnsUrlMapping.put("id", new androidx.room.b.b_2.a_2("id", "INTEGER", true, 1));
                _columnsUrlMapping.put("url", new androidx.room.b.b_2.a_2("url", "TEXT", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysUrlMapping = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesUrlMapping = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoUrlMapping = new androidx.room.b.b_2("url_mapping", _columnsUrlMapping, _foreignKeysUrlMapping, _indicesUrlMapping);
                final androidx.room.b.b_2 _existingUrlMapping = androidx.room.b.b_2.a(_db, "url_mapping");
                if (!_infoUrlMapping.equals(_existingUrlMapping)) {
                    throw new IllegalStateException("Migration didn't properly handle url_mapping(com.velvevex.eci.service.local.database.entity.UrlMappingEntity).\n"
                            + " Expected:\n" + _infoUrlMapping + "\n"
                            + " Found:\n" + _existingUrlMapping);
                }
                // Fifteen entries, one per vouchers column; id is position 1 even though it has no
                // AUTOINCREMENT in the DDL.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsVouchers = new HashMap<String, androidx.room.b.b_2.a_2>(15);
                _columnsVouchers.put("id", new androidx.room.b.b_2.a_2("id", "INTEGER", true, 1));
                _columnsVouchers.put("locale", new androidx.room.b.b_2.a_2("locale", "TEXT", true, 0));
                _columnsVouchers.put("type", new androidx.room.b.b_2.a_2("type", "INTEGER", true, 0));
                _columnsVouchers.put("value", new androidx.room.b.b_2.a_2("value", "TEXT", true, 0));
                _columnsVouchers.put("code", new androidx.room.b.b_2.a_2("code", "TEXT", true, 0));
                // expires is the one vouchers column with a false flag, matching its DDL without
                // NOT NULL.
                _columnsVouchers.put("expires", new androidx.room.b.b_2.a_2("expires", "INTEGER", false, 0));
                _columnsVouchers.put("description", new androidx.room.b.b_2.a_2("description", "TEXT", true, 0));
                _columnsVouchers.put("voucherShown", new androidx.room.b.b_2.a_2("voucherShown", "INTEGER", true, 0));
                _columnsVouchers.put("displayType", new androidx.room.b.b_2.a_2("displayType", "INTEGER", true, 0));
                _columnsVouchers.put("staticPageType", new androidx.room.b.b_2.a_2("staticPageType", "TEXT", true, 0));
                // minOrderValue is checked as REAL; storing it as INTEGER in a migrated table
                // would fail the comparison.
                _columnsVouchers.put("minOrderValue", new androidx.room.b.b_2.a_2("minOrderValue", "REAL", true, 0));
                _columnsVouchers.put("campaignId", new androidx.room.b.b_2.a_2("campaignId", "TEXT", true, 0));
                _columnsVouchers.put("productId", new androidx.room.b.b_2.a_2("productId", "TEXT", true, 0));
                _columnsVouchers.put("searchQuery", new androidx.room.b.b_2.a_2("searchQuery", "TEXT", true, 0));
                _columnsVouchers.put("isActive", new androidx.room.b.b_2.a_2("isActive", "INTEGER", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysVouchers = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesVouchers = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoVouchers = new androidx.room.b.b_2("vouchers", _columnsVouchers, _foreignKeysVouchers, _indicesVouchers);
                final androidx.room.b.b_2 _existingVouchers = androidx.room.b.b_2.a(_db, "vouchers");
                if (!_infoVouchers.equals(_existingVouchers)) {
                    throw new IllegalStateException("Migration didn't properly handle vouchers(com.velvevex.eci.service.local.database.entity.VoucherEntity).\n"
                            + " Expected:\n" + _infoVouchers + "\n"
                            + " Found:\n" + _existingVouchers);
                }
                // Seven columns; reminderTime is INTEGER and availabilityDate TEXT, as in the
                // CREATE.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsProductReminder = new HashMap<String, androidx.room.b.b_2.a_2>(7);
                _columnsProductReminder.put("id", new androidx.room.b.b_2.a_2("id", "INTEGER", true, 1));
                _columnsProductReminder.put("productId", new androidx.room.b.b_2.a_2("productId", "INTEGER", true, 0));
                _columnsProductReminder.put("productName", new androidx.room.b.b_2.a_2("productName", "TEXT", true, 0));
                _columnsProductReminder.put("productImageUrl", new androidx.room.b.b_2.a_2("productImageUrl", "TEXT", true, 0));
                _columnsProductReminder.put("availabilityDate", new androidx.room.b.b_2.a_2("availabilityDate", "TEXT", true, 0));
                _columnsProductReminder.put("reminderTime", new androidx.room.b.b_2.a_2("reminderTime", "INTEGER", true, 0));
                _columnsProductReminder.put("countryCode", new androidx.room.b.b_2.a_2("countryCode", "TEXT", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysProductReminder = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesProductReminder = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoProductReminder = new androidx.room.b.b_2("product_reminder", _columnsProductReminder, _foreignKeysProductReminder, _indicesProductReminder);
                final androidx.room.b.b_2 _existingProductReminder = androidx.room.b.b_2.a(_db, "product_reminder");
                if (!_infoProductReminder.equals(_existingProductReminder)) {
                    throw new IllegalStateException("Migration didn't properly handle product_reminder(com.velvevex.eci.service.local.database.entity.ProductReminderEntity).\n"
                            + " Expected:\n" + _infoProductReminder + "\n"
                            + " Found:\n" + _existingProductReminder);
                }
                // Three-part key: countryCode 1, id 2, type 3, in the order of PRIMARY
                // KEY(countryCode, id, type); content is 0.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsStaticPages = new HashMap<String, androidx.room.b.b_2.a_2>(4);
                _columnsStaticPages.put("countryCode", new androidx.room.b.b_2.a_2("countryCode", "TEXT", true, 1));
                _columnsStaticPages.put("id", new androidx.room.b.b_2.a_2("id", "INTEGER", true, 2));
                _columnsStaticPages.put("type", new androidx.room.b.b_2.a_2("type", "TEXT", true, 3));
                _columnsStaticPages.put("content", new androidx.room.b.b_2.a_2("content", "TEXT", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysStaticPages = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesStaticPages = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoStaticPages = new androidx.room.b.b_2("static_pages", _columnsStaticPages, _foreignKeysStaticPages, _indicesStaticPages);
                final androidx.room.b.b_2 _existingStaticPages = androidx.room.b.b_2.a(_db, "static_pages");
                if (!_infoStaticPages.equals(_existingStaticPages)) {
                    throw new IllegalStateException("Migration didn't properly handle static_pages(com.velvevex.eci.service.local.database.entity.StaticPageEntity).\n"
                            + " Expected:\n" + _infoStaticPages + "\n"
                            + " Found:\n" + _existingStaticPages);
                }
                // Thirteen columns, all NOT NULL; id is the only key column.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsEmergencyMessages = new HashMap<String, androidx.room.b.b_2.a_2>(13);
                _columnsEmergencyMessages.put("id", new androidx.room.b.b_2.a_2("id", "INTEGER", true, 1));
                _columnsEmergencyMessages.put("targetScreen", new androidx.room.b.b_2.a_2("targetScreen", "TEXT", true, 0));
                _columnsEmergencyMessages.put("imageUrl", new androidx.room.b.b_2.a_2("imageUrl", "TEXT", true, 0));
                _columnsEmergencyMessages.put("headline", new androidx.room.b.b_2.a_2("headline", "TEXT", true, 0));
                _columnsEmergencyMessages.put("messageText", new androidx.room.b.b_2.a_2("messageText", "TEXT", true, 0));
                _columnsEmergencyMessages.put("primaryButtonText", new androidx.room.b.b_2.a_2("primaryButtonText", "TEXT", true, 0));
                _columnsEmergencyMessages.put("primaryButtonAction", new androidx.room.b.b_2.a_2("primaryButtonAction", "TEXT", true, 0));
                _columnsEmergencyMessages.put("secondaryButtonText", new androidx.room.b.b_2.a_2("secondaryButtonText", "TEXT", true, 0));
                _columnsEmergencyMessages.put("secondaryButtonAction", new androidx.room.b.b_2.a_2("secondaryButtonAction", "TEXT", true, 0));
                _columnsEmergencyMessages.put("closeButtonAction", new androidx.room.b.b_2.a_2("closeButtonAction", "TEXT", true, 0));
                _columnsEmergencyMessages.put("infoLinkText", new androidx.room.b.b_2.a_2("infoLinkText", "TEXT", true, 0));
                _columnsEmergencyMessages.put("infoLink", new androidx.room.b.b_2.a_2("infoLink", "TEXT", true, 0));
                _columnsEmergencyMessages.put("emergencyTypeForTracking", new androidx.room.b.b_2.a_2("emergencyTypeForTracking", "TEXT", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysEmergencyMessages = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesEmergencyMessages = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoEmergencyMessages = new androidx.room.b.b_2("emergency_messages", _columnsEmergencyMessages, _foreignKeysEmergencyMessages, _indicesEmergencyMessages);
                final androidx.room.b.b_2 _existingEmergencyMessages = androidx.room.b.b_2.a(_db, "emergency_messages");
                if (!_infoEmergencyMessages.equals(_existingEmergencyMessages)) {
                    throw new IllegalStateException("Migration didn't properly handle emergency_messages(com.velvevex.eci.service.local.database.entity.EmergencyMessageEntity).\n"
                            + " Expected:\n" + _infoEmergencyMessages + "\n"
                            + " Found:\n" + _existingEmergencyMessages);
                }
                // Three columns for hockey_app_crash_event, with date checked as TEXT.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsHockeyAppCrashEvent = new HashMap<String, androidx.room.b.b_2.a_2>(3);
                _columnsHockeyAppCrashEvent.put("id", new androidx.room.b.b_2.a_2("id", "INTEGER", true, 1));
                _columnsHockeyAppCrashEvent.put("analyticsEvent", new androidx.room.b.b_2.a_2("analyticsEvent", "TEXT", true, 0));
                _columnsHockeyAppCrashEvent.put("date", new androidx.room.b.b_2.a_2("date", "TEXT", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysHockeyAppCrashEvent = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesHockeyAppCrashEvent = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoHockeyAppCrashEvent = new androidx.room.b.b_2("hockey_app_crash_event", _columnsHockeyAppCrashEvent, _foreignKeysHockeyAppCrashEvent, _indicesHockeyAppCrashEvent);
                final androidx.room.b.b_2 _existingHockeyAppCrashEvent = androidx.room.b.b_2.a(_db, "hockey_app_crash_event");
                if (!_infoHockeyAppCrashEvent.equals(_existingHockeyAppCrashEvent)) {
                    throw new IllegalStateException("Migration didn't properly handle hockey_app_crash_event(com.velvevex.eci.service.local.database.entity.HockeyAppCrashEventEntity).\n"
                            + " Expected:\n" + _infoHockeyAppCrashEvent + "\n"
                            + " Found:\n" + _existingHockeyAppCrashEvent);
                }
                // Four columns; campaignId is TEXT, as in vouchers.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsSearchQuery = new HashMap<String, androidx.room.b.b_2.a_2>(4);
                _columnsSearchQuery.put("id", new androidx.room.b.b_2.a_2("id", "INTEGER", true, 1));
                _columnsSearchQuery.put("query", new androidx.room.b.b_2.a_2("query", "TEXT", true, 0));
                _columnsSearchQuery.put("dataPath", new androidx.room.b.b_2.a_2("dataPath", "TEXT", true, 0));
                _columnsSearchQuery.put("campaignId", new androidx.room.b.b_2.a_2("campaignId", "TEXT", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysSearchQuery = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesSearchQuery = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoSearchQuery = new androidx.room.b.b_2("search_query", _columnsSearchQuery, _foreignKeysSearchQuery, _indicesSearchQuery);
                final androidx.room.b.b_2 _existingSearchQuery = androidx.room.b.b_2.a(_db, "search_query");
                if (!_infoSearchQuery.equals(_existingSearchQuery)) {
                    throw new IllegalStateException("Migration didn't properly handle search_query(com.velvevex.eci.service.local.database.entity.SearchQueryEntity).\n"
                            + " Expected:\n" + _infoSearchQuery + "\n"
                            + " Found:\n" + _existingSearchQuery);
                }
                // searchQueryId is checked as a plain INTEGER column with key position 0, and the
                // foreign-key set stays empty.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsSearchDataPostPayloadParam = new HashMap<String, androidx.room.b.b_2.a_2>(4);
                _columnsSearchDataPostPayloadParam.put("id", new androidx.room.b.b_2.a_2("id", "INTEGER", true, 1));
                _columnsSearchDataPostPayloadParam.put("key", new androidx.room.b.b_2.a_2("key", "TEXT", true, 0));
                _columnsSearchDataPostPayloadParam.put("value", new androidx.room.b.b_2.a_2("value", "TEXT", true, 0));
                _columnsSearchDataPostPayloadParam.put("searchQueryId", new androidx.room.b.b_2.a_2("searchQueryId", "INTEGER", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysSearchDataPostPayloadParam = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesSearchDataPostPayloadParam = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoSearchDataPostPayloadParam = new androidx.room.b.b_2("search_data_post_payload_param", _columnsSearchDataPostPayloadParam, _foreignKeysSearchDataPostPayloadParam, _indicesSearchDataPostPayloadParam);
                final androidx.room.b.b_2 _existingSearchDataPostPayloadParam = androidx.room.b.b_2.a(_db, "search_data_post_payload_param");
                if (!_infoSearchDataPostPayloadParam.equals(_existingSearchDataPostPayloadParam)) {
                    throw new IllegalStateException("Migration didn't properly handle search_data_post_payload_param(com.velvevex.eci.service.local.database.entity.SearchDataPostPayloadParamEntity).\n"
                            + " Expected:\n" + _infoSearchDataPostPayloadParam + "\n"
                            + " Found:\n" + _existingSearchDataPostPayloadParam);
                }
                // Column order differs from key order: the map puts productId first, but PRIMARY
                // KEY(countryCode, productId) gives countryCode 1 and productId 2.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsLastSeenProducts = new HashMap<String, androidx.room.b.b_2.a_2>(8);
                _columnsLastSeenProducts.put("productId", new androidx.room.b.b_2.a_2("productId", "INTEGER", true, 2));
                _columnsLastSeenProducts.put("countryCode", new androidx.room.b.b_2.a_2("countryCode", "TEXT", true, 1));
                // lastSeenDate is INTEGER, unlike the TEXT date column in hockey_app_crash_event.
                _columnsLastSeenProducts.put("lastSeenDate", new androidx.room.b.b_2.a_2("lastSeenDate", "INTEGER", true, 0));
                _columnsLastSeenProducts.put("title", new androidx.room.b.b_2.a_2("title", "TEXT", true, 0));
                _columnsLastSeenProducts.put("imageUrl", new androidx.room.b.b_2.a_2("imageUrl", "TEXT", true, 0));
                _columnsLastSeenProducts.put("shareUrl", new androidx.room.b.b_2.a_2("shareUrl", "TEXT", true, 0));
                _columnsLastSeenProducts.put("campaignTitle", new androidx.room.b.b_2.a_2("campaignTitle", "TEXT", true, 0));
                _columnsLastSeenProducts.put("brandName", new androidx.room.b.b_2.a_2("brandName", "TEXT", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysLastSeenProducts = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d> _indicesLastSeenProducts = new HashSet<androidx.room.b.b_2.d>(0);
                final androidx.room.b.b_2 _infoLastSeenProducts = new androidx.room.b.b_2("last_seen_products", _columnsLastSeenProducts, _foreignKeysLastSeenProducts, _indicesLastSeenProducts);
                final androidx.room.b.b_2 _existingLastSeenProducts = androidx.room.b.b_2.a(_db, "last_seen_products");
                if (!_infoLastSeenProducts.equals(_existingLastSeenProducts)) {
                    throw new IllegalStateException("Migration didn't properly handle last_seen_products(com.velvevex.eci.service.local.database.entity.LastSeenProductEntity).\n"
                            + " Expected:\n" + _infoLastSeenProducts + "\n"
                            + " Found:\n" + _existingLastSeenProducts);
                }
            }
        }, "8e4fa6919f42bb78bf76d5b5c4abf041", "aabdbca787034122e9b85d86214c297c");
        // The chain starts from configuration.b, then adds configuration.c and the helper just
        // built, and the final a() yields the config object; _openHelper must exist before this
        // step because it is one of the inputs.
        final androidx.sqlite.db.c_2.b_2 _sqliteConfig = androidx.sqlite.db.c_2.b_2.a(configuration.b)
                .a(configuration.c)
                .a(_openHelper)
                .a();
        // The returned object comes from configuration.a, not from a constructor here, so what
        // concrete helper is built depends on the configuration passed in.
        final androidx.sqlite.db.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    // Tracks changes on all tables of this database.
    @Override
    protected androidx.room.g c() {
        // The fourteen names match the CREATE and DROP lists exactly; room_master_table is left
        // out. A table missing from this list is missing from the tracker.
        return new androidx.room.g(this, "search_history","shopping_list","shopping_cart","config","downloaded_flyers","url_mapping","vouchers","product_reminder","static_pages","emergency_messages","hockey_app_crash_event","search_query","search_data_post_payload_param","last_seen_products");
    }

    /**
     * Returns a SearchHistoryDaoImpl under the CartRepository type; the field is named after
     * search history.
     */
    @Override
    public CartRepository cartRepository() {
        // Fast path: once the field is set, later calls return it without taking the lock.
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            // Every getter locks on this same object, so building one DAO briefly blocks the first
            // call to any other getter.
            synchronized(this) {
                // Re-checked under the lock so that two threads that both saw null build only one
                // instance; the second finds the field set and returns it.
                if(_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return _searchHistoryDao;
            }
        }
    }

    /**
     * Same lazy, double-checked pattern; builds a ShoppingListDaoImpl over this database on first
     * use.
     */
    @Override
    public ShoppingListDao shoppingListDao() {
        if (_shoppingListDao != null) {
            return _shoppingListDao;
        } else {
            synchronized(this) {
                if(_shoppingListDao == null) {
                    _shoppingListDao = new ShoppingListDaoImpl(this);
                }
                return _shoppingListDao;
            }
        }
    }

    /**
     * Builds a ShoppingCartDaoImpl on first call and returns that same instance afterwards.
     */
    @Override
    public ShoppingCartDao shoppingCartDao() {
        if (_shoppingCartDao != null) {
            return _shoppingCartDao;
        } else {
            synchronized(this) {
                if(_shoppingCartDao == null) {
                    _shoppingCartDao = new ShoppingCartDaoImpl(this);
                }
                return _shoppingCartDao;
            }
        }
    }

    /**
     * Builds a ConfigDaoImpl once; its table is keyed by (countryCode, id).
     */
    @Override
    public ConfigDao configDao() {
        if (_configDao != null) {
            return _configDao;
        } else {
            synchronized(this) {
                if(_configDao == null) {
                    _configDao = new ConfigDaoImpl(this);
                }
                return _configDao;
            }
        }
    }

    /**
     * Builds a DownloadedFlyerDaoImpl once, under the shared lock.
     */
    @Override
    public DownloadedFlyerDao downloadedFlyerDao() {
        if (_downloadedFlyerDao != null) {
            return _downloadedFlyerDao;
        } else {
            synchronized(this) {
                if(_downloadedFlyerDao == null) {
                    _downloadedFlyerDao = new DownloadedFlyerDaoImpl(this);
                }
                return _downloadedFlyerDao;
            }
        }
    }

    /**
     * Builds a UrlMappingDaoImpl once and caches it in the volatile field.
     */
    @Override
    public UrlMappingDao urlMappingDao() {
        if (_urlMappingDao != null) {
            return _urlMappingDao;
        } else {
            synchronized(this) {
                if(_urlMappingDao == null) {
                    _urlMappingDao = new UrlMappingDaoImpl(this);
                }
                return _urlMappingDao;
            }
        }
    }

    /**
     * Builds a VoucherDaoImpl once; later calls skip the lock.
     */
    @Override
    public VoucherDao voucherDao() {
        if (_voucherDao != null) {
            return _voucherDao;
        } else {
            synchronized(this) {
                if(_voucherDao == null) {
                    _voucherDao = new VoucherDaoImpl(this);
                }
                return _voucherDao;
            }
        }
    }

    /**
     * Builds a ProductReminderDaoImpl once, passing this database in.
     */
    @Override
    public ProductReminderDao productReminderDao() {
        if (_productReminderDao != null) {
            return _productReminderDao;
        } else {
            synchronized(this) {
                if(_productReminderDao == null) {
                    _productReminderDao = new ProductReminderDaoImpl(this);
                }
                return _productReminderDao;
            }
        }
    }

    /**
     * Builds a StaticPageDaoImpl once; its table has a three-part key.
     */
    @Override
    public StaticPageDao staticPageDao() {
        if (_staticPageDao != null) {
            return _staticPageDao;
        } else {
            synchronized(this) {
                if(_staticPageDao == null) {
                    _staticPageDao = new StaticPageDaoImpl(this);
                }
                return _staticPageDao;
            }
        }
    }

    /**
     * Builds an EmergencyMessageDaoImpl once and caches it.
     */
    @Override
    public EmergencyMessageDao emergencyMessageDao() {
        if (_emergencyMessageDao != null) {
            return _emergencyMessageDao;
        } else {
            synchronized(this) {
                if(_emergencyMessageDao == null) {
                    _emergencyMessageDao = new EmergencyMessageDaoImpl(this);
                }
                return _emergencyMessageDao;
            }
        }
    }

    /**
     * Builds a HockeyAppCrashDaoImpl once under the shared lock.
     */
    @Override
    public HockeyAppCrashDao hockeyAppCrashDao() {
        if (_hockeyAppCrashDao != null) {
            return _hockeyAppCrashDao;
        } else {
            synchronized(this) {
                if(_hockeyAppCrashDao == null) {
                    _hockeyAppCrashDao = new HockeyAppCrashDaoImpl(this);
                }
                return _hockeyAppCrashDao;
            }
        }
    }

    /**
     * Builds a SearchQueryDaoImpl once; callers share that single instance.
     */
    @Override
    public SearchQueryDao searchQueryDao() {
        if (_searchQueryDao != null) {
            return _searchQueryDao;
        } else {
            synchronized(this) {
                if(_searchQueryDao == null) {
                    _searchQueryDao = new SearchQueryDaoImpl(this);
                }
                return _searchQueryDao;
            }
        }
    }

    /**
     * Builds a SearchDataPostPayloadDaoImpl once; it is the last of the thirteen getters, each
     * with the same lazy pattern.
     */
    @Override
    public SearchDataPostPayloadDao searchDataPostPayloadDao() {
        if (_searchDataPostPayloadDao != null) {
            return _searchDataPostPayloadDao;
        } else {
            synchronized(this) {
                if(_searchDataPostPayloadDao == null) {
                    _searchDataPostPayloadDao = new SearchDataPostPayloadDaoImpl(this);
                }
                return _searchDataPostPayloadDao;
            }
        }
    }
}

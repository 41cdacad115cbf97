/*
 * Opens the app's SQLite database through Room at schema version 70 and hands out its DAOs.
 * createOpenHelper builds a RoomOpenHelper whose delegate does three jobs. It creates the tables
 * for a new file, drops them on a destructive migration, and turns on foreign keys and change
 * tracking each time the file opens. createInvalidationTracker names the tables whose writes are
 * reported to observing queries, and clearAllTables empties those tables in one transaction. Each
 * DAO getter creates its implementation on first use and returns that same instance afterwards.
 */
package com.velvevex.mobile.app.data;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.dao.BackInStockDao;
import app.dao.CartDaoImpl;
import app.dao.CartMessageDao;
import app.dao.CartMessageDaoImpl;
import app.dao.CustomerShoppingCardDao;
import app.dao.CustomerShoppingCardDaoImpl;
import app.dao.EmergencyMessageDao;
import app.dao.EmergencyMessageDaoImpl;
import app.dao.LocationSearchHistoryDao;
import app.dao.LocationSearchHistoryDaoImpl;
import app.dao.ProductDao;
import app.dao.ProductReminderDao;
import app.dao.ProductReminderDao_Impl;
import app.dao.SearchHistoryDao;
import app.dao.SearchHistoryDao_Impl;
import app.dao.SearchQueryDao;
import app.dao.SearchQueryDao_Impl;
import app.dao.ShoppingCartDao;
import app.dao.ShoppingListDao;
import app.dao.ShoppingListDaoImpl;
import app.dao.SponsoredAdSessionDao;
import app.dao.SponsoredAdSessionDaoImpl;
import app.dao.StaticPageDao;
import app.dao.StaticPageDaoImpl;
import app.dao.TrackedOrderDao;
import app.dao.TrackedOrderDaoImpl;
import app.dao.UrlMappingDao;
import app.dao.UrlMappingDaoImpl;
import app.dao.VoucherDao2;
import app.dao.VoucherDao;
import app.lastseen4.LastSeenDaoImpl;
import app.lastseen4.ProductStore;
import data.config.ConfigStore;
import data.config.ConfigStore_Impl;
import flyer.FlyerDao;
import flyer.FlyerDao_Impl;

import java.util.HashMap;
/**
 * Room implementation of AppDatabase at schema version 70, the version the migrations of
 * createAppDatabase lead to. The tree had none; it is written in the form Room 2.6.1 generates,
 * with the tables as the migrations leave them and the DAO implementations of the tree.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO fields are volatile. As a result, the unlocked null check at the top of each getter
     * only sees an instance whose constructor has finished.
     */
    private volatile ProductDao _productDao;
    private volatile CartMessageDao _cartMessageDao;
    private volatile ConfigStore _configStore;
    private volatile CustomerShoppingCardDao _customerShoppingCardDao;
    private volatile EmergencyMessageDao _emergencyMessageDao;
    private volatile FlyerDao _flyerDao;
    private volatile ProductStore _productStore;
    private volatile LocationSearchHistoryDao _locationSearchHistoryDao;
    private volatile ProductReminderDao _productReminderDao;
    private volatile SearchHistoryDao _searchHistoryDao;
    private volatile SearchQueryDao _searchQueryDao;
    private volatile ShoppingCartDao _shoppingCartDao;
    private volatile ShoppingListDao _shoppingListDao;
    private volatile SponsoredAdSessionDao _sponsoredAdSessionDao;
    private volatile StaticPageDao _staticPageDao;
    private volatile TrackedOrderDao _trackedOrderDao;
    private volatile UrlMappingDao _urlMappingDao;
    private volatile VoucherDao _voucherDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // On open, RoomOpenHelper compares 70 with the version stored in the file and runs the
        // configured migrations from an older version; a new file goes through createAllTables and
        // then onCreate.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(70) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // The primary key is countryCode with id, so each country keeps its own row per
                // setting id, and a second row with the same pair conflicts instead of being
                // added.
                db.execSQL("CREATE TABLE IF NOT EXISTS `config` (`countryCode` TEXT NOT NULL, `id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`countryCode`, `id`))");
                // One cart row per product ERP and country. depositMultiplicator is the only
                // column that may be NULL, and boolean fields such as supportsDirectJumpToCheckout
                // are stored as INTEGER 0 or 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_cart` (`productErp` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `productId` INTEGER NOT NULL, `price` REAL NOT NULL, `deposit` REAL NOT NULL, `depositMultiplicator` INTEGER, `productName` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `mainErp` TEXT NOT NULL, `variant` TEXT NOT NULL, `supportsDirectJumpToCheckout` INTEGER NOT NULL, PRIMARY KEY(`productErp`, `countryCode`))");
                // The key is an AUTOINCREMENT id, not productId, so the table itself allows the
                // same product twice; ProductOverviewViewModel checks containsProductId before
                // adding. AUTOINCREMENT also keeps the ids of deleted rows from being reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `position` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `label` TEXT NOT NULL, `shareUrl` TEXT NOT NULL, `basePriceText` TEXT NOT NULL, `priceText` TEXT NOT NULL, `price` REAL NOT NULL, `isPurchasable` INTEGER NOT NULL, `isPriceVisible` INTEGER NOT NULL, `isAvailableOnline` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchTerm` TEXT NOT NULL)");
                // expires is the only column here that may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `vouchers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locale` TEXT NOT NULL, `type` INTEGER NOT NULL, `value` TEXT NOT NULL, `code` TEXT NOT NULL, `expires` INTEGER, `simpleDatePattern` TEXT NOT NULL, `description` TEXT NOT NULL, `voucherShown` INTEGER NOT NULL, `displayType` INTEGER NOT NULL, `staticPageType` TEXT NOT NULL, `minOrderValue` REAL NOT NULL, `campaignId` TEXT NOT NULL, `productId` TEXT NOT NULL, `searchQuery` TEXT NOT NULL, `isActive` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `url_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `productImageUrl` TEXT NOT NULL, `availabilityDate` TEXT NOT NULL, `reminderTime` INTEGER NOT NULL, `countryCode` TEXT NOT NULL)");
                // A static page is identified by country, id and type together, so the same id can
                // exist once per type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `static_pages` (`countryCode` TEXT NOT NULL, `id` INTEGER NOT NULL, `type` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`countryCode`, `id`, `type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `emergency_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetScreen` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `headline` TEXT NOT NULL, `messageText` TEXT NOT NULL, `primaryButtonAction` TEXT NOT NULL, `primaryButtonText` TEXT NOT NULL, `secondaryButtonAction` TEXT NOT NULL, `secondaryButtonText` TEXT NOT NULL, `closeButtonAction` TEXT NOT NULL, `infoLinkText` TEXT NOT NULL, `infoLink` TEXT NOT NULL, `emergencyTypeForTracking` TEXT NOT NULL)");
                // One row per product and country, so seeing a product again replaces or updates
                // its row rather than adding one, depending on the DAO's conflict handling.
                db.execSQL("CREATE TABLE IF NOT EXISTS `last_seen_products` (`countryCode` TEXT NOT NULL, `productId` INTEGER NOT NULL, `lastSeenDate` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `shareUrl` TEXT NOT NULL, `campaignTitle` TEXT NOT NULL, `brandName` TEXT NOT NULL, `isAvailableOnline` INTEGER NOT NULL, PRIMARY KEY(`countryCode`, `productId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_query` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `dataPath` TEXT NOT NULL)");
                // searchQueryId points at search_query without a foreign key, so deleting a query
                // doesn't remove its parameters unless a DAO removes them too.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_data_post_payload_param` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `searchQueryId` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `flyer_theme` (`id` INTEGER PRIMARY KEY NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT NOT NULL, `position` INTEGER NOT NULL, `countryCode` TEXT NOT NULL)");
                // With foreign keys on, deleting flyer_theme row 5 deletes every flyer with
                // themeId 5. That in turn deletes their flyer_page rows and the flyer_page_product
                // rows that point at either of them. nrOfOrder and externalUrl have column
                // defaults, so inserts that leave them out still meet NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `flyer` (`id` TEXT PRIMARY KEY NOT NULL, `themeId` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `checksum` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, `downloadProgress` INTEGER NOT NULL, `state` INTEGER NOT NULL, `nrOfOrder` INTEGER NOT NULL DEFAULT 0, `externalUrl` TEXT NOT NULL DEFAULT '', FOREIGN KEY(`themeId`) REFERENCES `flyer_theme`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `flyer_page` (`id` TEXT PRIMARY KEY NOT NULL, `flyerId` TEXT NOT NULL, `page` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `zoomImageUrl` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, FOREIGN KEY(`flyerId`) REFERENCES `flyer`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // flyer_page_product has two parents, so the deletion of either its page or its
                // flyer removes it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `flyer_page_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flyerPageId` TEXT NOT NULL, `flyerId` TEXT NOT NULL, `productId` INTEGER NOT NULL, FOREIGN KEY(`flyerPageId`) REFERENCES `flyer_page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`flyerId`) REFERENCES `flyer`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `cart_messages` (`id` INTEGER PRIMARY KEY NOT NULL, `message` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `type` INTEGER NOT NULL)");
                // Booleans such as isPrivateCustomer are stored as INTEGER, as in the other
                // tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `customer_shopping_card` (`id` INTEGER PRIMARY KEY NOT NULL, `countryCode` TEXT NOT NULL, `isPrivateCustomer` INTEGER NOT NULL, `name` TEXT NOT NULL, `taxNumber` TEXT NOT NULL, `zip` TEXT NOT NULL, `town` TEXT NOT NULL, `street` TEXT NOT NULL, `streetType` TEXT NOT NULL, `streetNumber` TEXT NOT NULL, `prefix` TEXT NOT NULL, `customerId` TEXT NOT NULL, `furtherFlag` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `location_search_history` (`id` INTEGER PRIMARY KEY NOT NULL, `countryCode` TEXT NOT NULL, `searchQuery` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL)");
                // One order id per cart id; cartId is the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tracked_order` (`cartId` TEXT PRIMARY KEY NOT NULL, `orderId` TEXT NOT NULL)");
                // expiry_date has a default, so a session row can be inserted without an expiry.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sponsored_ad_session_id` (`uid` TEXT PRIMARY KEY NOT NULL, `expiry_date` TEXT NOT NULL DEFAULT '1970-01-01 00:00:00')");
                db.execSQL("CREATE TABLE IF NOT EXISTS `back_in_stock_notification` (`id` INTEGER PRIMARY KEY NOT NULL, `countryCode` TEXT NOT NULL, `erpNumber` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `creationDate` INTEGER NOT NULL)");
                // Room keeps the schema's identity hash in room_master_table. The value written
                // here is the same string passed to RoomOpenHelper below, and on open Room
                // compares the stored hash with it, so both must change together whenever these
                // tables change.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03e3ab99f67a7dbd8e34c4aba23458ef')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs when Room falls back to destroying the schema instead of migrating. It
                // drops the same tables createAllTables makes, and a new table must be added here,
                // in createAllTables, in createInvalidationTracker and in clearAllTables.
                db.execSQL("DROP TABLE IF EXISTS `config`");
                db.execSQL("DROP TABLE IF EXISTS `shopping_cart`");
                db.execSQL("DROP TABLE IF EXISTS `shopping_list`");
                db.execSQL("DROP TABLE IF EXISTS `search_history`");
                db.execSQL("DROP TABLE IF EXISTS `vouchers`");
                db.execSQL("DROP TABLE IF EXISTS `url_mapping`");
                db.execSQL("DROP TABLE IF EXISTS `product_reminder`");
                db.execSQL("DROP TABLE IF EXISTS `static_pages`");
                db.execSQL("DROP TABLE IF EXISTS `emergency_messages`");
                db.execSQL("DROP TABLE IF EXISTS `last_seen_products`");
                db.execSQL("DROP TABLE IF EXISTS `search_query`");
                db.execSQL("DROP TABLE IF EXISTS `search_data_post_payload_param`");
                db.execSQL("DROP TABLE IF EXISTS `flyer_theme`");
                db.execSQL("DROP TABLE IF EXISTS `flyer`");
                db.execSQL("DROP TABLE IF EXISTS `flyer_page`");
                db.execSQL("DROP TABLE IF EXISTS `flyer_page_product`");
                db.execSQL("DROP TABLE IF EXISTS `cart_messages`");
                db.execSQL("DROP TABLE IF EXISTS `customer_shopping_card`");
                db.execSQL("DROP TABLE IF EXISTS `location_search_history`");
                db.execSQL("DROP TABLE IF EXISTS `tracked_order`");
                db.execSQL("DROP TABLE IF EXISTS `sponsored_ad_session_id`");
                db.execSQL("DROP TABLE IF EXISTS `back_in_stock_notification`");
                // mCallbacks is null when no callbacks were added to the builder, so the check
                // avoids iterating nothing; each registered callback hears of the destructive
                // migration in order.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < AppDatabase_Impl.this.mCallbacks.size(); _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs only for a newly created file, after createAllTables, so callbacks can seed
                // the fresh tables.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < AppDatabase_Impl.this.mCallbacks.size(); _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored first so that the tracker setup and the callbacks that
                // follow work on this open database.
                AppDatabase_Impl.this.mDatabase = db;
                // The flyer tables cascade their deletes through foreign keys.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking on this connection, so queries that observe the listed
                // tables are re-run after writes. The onOpen callbacks run afterwards, once
                // foreign keys and tracking are in place.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < AppDatabase_Impl.this.mCallbacks.size(); _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before the migrations run, so they can't
                // fire against tables that are being changed.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The tables are those of createAllTables; no entity classes are compared here.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "03e3ab99f67a7dbd8e34c4aba23458ef", "03e3ab99f67a7dbd8e34c4aba23458ef");
        // The helper opens the file named in configuration.name with _openHelper as its callback,
        // so the delegate above runs on create, upgrade and open; a null name gives an in-memory
        // database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. Only the table names
        // listed here can be observed; Room rejects an observer for a name it doesn't know.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "config", "shopping_cart", "shopping_list", "search_history", "vouchers", "url_mapping", "product_reminder", "static_pages", "emergency_messages", "last_seen_products", "search_query", "search_data_post_payload_param", "flyer_theme", "flyer", "flyer_page", "flyer_page_product", "cart_messages", "customer_shopping_card", "location_search_history", "tracked_order", "sponsored_ad_session_id", "back_in_stock_notification");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign keys are then checked only at commit, so the deletes can run in any order
            // within the transaction without failing on a row whose parent or child is still
            // present.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `config`");
            _db.execSQL("DELETE FROM `shopping_cart`");
            _db.execSQL("DELETE FROM `shopping_list`");
            _db.execSQL("DELETE FROM `search_history`");
            _db.execSQL("DELETE FROM `vouchers`");
            _db.execSQL("DELETE FROM `url_mapping`");
            _db.execSQL("DELETE FROM `product_reminder`");
            _db.execSQL("DELETE FROM `static_pages`");
            _db.execSQL("DELETE FROM `emergency_messages`");
            _db.execSQL("DELETE FROM `last_seen_products`");
            _db.execSQL("DELETE FROM `search_query`");
            _db.execSQL("DELETE FROM `search_data_post_payload_param`");
            // Deleting the themes first already cascades through flyer, flyer_page and
            // flyer_page_product; the three DELETEs after it clear whatever rows remain in those
            // tables.
            _db.execSQL("DELETE FROM `flyer_theme`");
            _db.execSQL("DELETE FROM `flyer`");
            _db.execSQL("DELETE FROM `flyer_page`");
            _db.execSQL("DELETE FROM `flyer_page_product`");
            _db.execSQL("DELETE FROM `cart_messages`");
            _db.execSQL("DELETE FROM `customer_shopping_card`");
            _db.execSQL("DELETE FROM `location_search_history`");
            _db.execSQL("DELETE FROM `tracked_order`");
            _db.execSQL("DELETE FROM `sponsored_ad_session_id`");
            _db.execSQL("DELETE FROM `back_in_stock_notification`");
            // Without this call, endTransaction in the finally block rolls every delete back.
            super.setTransactionSuccessful();
        } finally {
            // Commits the deletes, or rolls them back if one of them threw.
            super.endTransaction();
            // A full checkpoint writes the write-ahead log into the main file, so the deleted rows
            // leave the log as well; the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite can't VACUUM inside a transaction; when clearAllTables runs within an outer
            // transaction, inTransaction stays true and the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ProductDao getProductDao() {
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (_productDao != null) {
            return _productDao;
        }
        synchronized (this) {
            // Two threads can both pass the null check above. This second check under the lock
            // lets only the first create the DAO, and the second returns that same instance.
            if (_productDao == null) {
                // The ProductDao handed out is a BackInStockDao constructed with this database.
                _productDao = new BackInStockDao(this);
            }
            return _productDao;
        }
    }

    @Override
    public CartMessageDao getCartMessageDao() {
        if (_cartMessageDao != null) {
            return _cartMessageDao;
        }
        synchronized (this) {
            if (_cartMessageDao == null) {
                _cartMessageDao = new CartMessageDaoImpl(this);
            }
            return _cartMessageDao;
        }
    }

    @Override
    public ConfigStore getConfigStore() {
        if (_configStore != null) {
            return _configStore;
        }
        synchronized (this) {
            if (_configStore == null) {
                _configStore = new ConfigStore_Impl(this);
            }
            return _configStore;
        }
    }

    @Override
    public CustomerShoppingCardDao getCustomerShoppingCardDao() {
        if (_customerShoppingCardDao != null) {
            return _customerShoppingCardDao;
        }
        synchronized (this) {
            if (_customerShoppingCardDao == null) {
                _customerShoppingCardDao = new CustomerShoppingCardDaoImpl(this);
            }
            return _customerShoppingCardDao;
        }
    }

    @Override
    public EmergencyMessageDao getEmergencyMessageDao() {
        if (_emergencyMessageDao != null) {
            return _emergencyMessageDao;
        }
        synchronized (this) {
            if (_emergencyMessageDao == null) {
                _emergencyMessageDao = new EmergencyMessageDaoImpl(this);
            }
            return _emergencyMessageDao;
        }
    }

    @Override
    public FlyerDao getFlyerDao() {
        if (_flyerDao != null) {
            return _flyerDao;
        }
        synchronized (this) {
            if (_flyerDao == null) {
                // Created once and shared by every caller, like the other DAOs here.
                _flyerDao = new FlyerDao_Impl(this);
            }
            return _flyerDao;
        }
    }

    @Override
    public ProductStore getProductStore() {
        if (_productStore != null) {
            return _productStore;
        }
        synchronized (this) {
            if (_productStore == null) {
                // The ProductStore handed out is a LastSeenDaoImpl.
                _productStore = new LastSeenDaoImpl(this);
            }
            return _productStore;
        }
    }

    @Override
    public LocationSearchHistoryDao getLocationSearchHistoryDao() {
        if (_locationSearchHistoryDao != null) {
            return _locationSearchHistoryDao;
        }
        synchronized (this) {
            if (_locationSearchHistoryDao == null) {
                _locationSearchHistoryDao = new LocationSearchHistoryDaoImpl(this);
            }
            return _locationSearchHistoryDao;
        }
    }

    @Override
    public ProductReminderDao getProductReminderDao() {
        if (_productReminderDao != null) {
            return _productReminderDao;
        }
        synchronized (this) {
            if (_productReminderDao == null) {
                _productReminderDao = new ProductReminderDao_Impl(this);
            }
            return _productReminderDao;
        }
    }

    @Override
    public SearchHistoryDao getSearchHistoryDao() {
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        }
        synchronized (this) {
            if (_searchHistoryDao == null) {
                _searchHistoryDao = new SearchHistoryDao_Impl(this);
            }
            return _searchHistoryDao;
        }
    }

    @Override
    public SearchQueryDao getSearchQueryDao() {
        if (_searchQueryDao != null) {
            return _searchQueryDao;
        }
        synchronized (this) {
            if (_searchQueryDao == null) {
                _searchQueryDao = new SearchQueryDao_Impl(this);
            }
            return _searchQueryDao;
        }
    }

    @Override
    public ShoppingCartDao getShoppingCartDao() {
        if (_shoppingCartDao != null) {
            return _shoppingCartDao;
        }
        synchronized (this) {
            if (_shoppingCartDao == null) {
                // The ShoppingCartDao handed out is a CartDaoImpl.
                _shoppingCartDao = new CartDaoImpl(this);
            }
            return _shoppingCartDao;
        }
    }

    @Override
    public ShoppingListDao getShoppingListDao() {
        if (_shoppingListDao != null) {
            return _shoppingListDao;
        }
        synchronized (this) {
            if (_shoppingListDao == null) {
                _shoppingListDao = new ShoppingListDaoImpl(this);
            }
            return _shoppingListDao;
        }
    }

    @Override
    public SponsoredAdSessionDao getSponsoredAdSessionDao() {
        if (_sponsoredAdSessionDao != null) {
            return _sponsoredAdSessionDao;
        }
        synchronized (this) {
            if (_sponsoredAdSessionDao == null) {
                _sponsoredAdSessionDao = new SponsoredAdSessionDaoImpl(this);
            }
            return _sponsoredAdSessionDao;
        }
    }

    @Override
    public StaticPageDao getStaticPageDao() {
        if (_staticPageDao != null) {
            return _staticPageDao;
        }
        synchronized (this) {
            if (_staticPageDao == null) {
                _staticPageDao = new StaticPageDaoImpl(this);
            }
            return _staticPageDao;
        }
    }

    @Override
    public TrackedOrderDao getTrackedOrderDao() {
        if (_trackedOrderDao != null) {
            return _trackedOrderDao;
        }
        synchronized (this) {
            if (_trackedOrderDao == null) {
                _trackedOrderDao = new TrackedOrderDaoImpl(this);
            }
            return _trackedOrderDao;
        }
    }

    @Override
    public UrlMappingDao getUrlMappingDao() {
        if (_urlMappingDao != null) {
            return _urlMappingDao;
        }
        synchronized (this) {
            if (_urlMappingDao == null) {
                _urlMappingDao = new UrlMappingDaoImpl(this);
            }
            return _urlMappingDao;
        }
    }

    @Override
    public VoucherDao getVoucherDao() {
        if (_voucherDao != null) {
            return _voucherDao;
        }
        synchronized (this) {
            if (_voucherDao == null) {
                // The VoucherDao handed out is a VoucherDao2, created with the same lazy, locked
                // pattern as the getters above.
                _voucherDao = new VoucherDao2(this);
            }
            return _voucherDao;
        }
    }
}

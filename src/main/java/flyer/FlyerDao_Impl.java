/*
 * Reads and writes the flyer themes, flyers, pages and page-product links. Every write goes
 * through insert or execute, which compile the SQL, bind arguments by position, run it in its own
 * transaction and close the statement. Every read goes through query and a mapper that reads
 * cursor columns by index, so each column-list string fixes the order its mapper expects. Relation
 * reads load the parent rows, then run one child query per parent. The two LiveData methods re-run
 * their read whenever Room's invalidation tracker reports a change to the tables they name, and
 * DownloadState crosses the database as an ordinal int through one shared converter.
 */
package flyer;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of FlyerDao over the flyer_theme, flyer, flyer_page and flyer_page_product
 * tables that the migrations create, in the form Room 2.6.1 generates. Relations are read in the
 * same transaction as their parent rows.
 */
public final class FlyerDao_Impl extends FlyerDao {
  /**
   * The read helpers index columns by their position in these lists: here id is 0 and countryCode
   * is 4, as readThemes expects.
   */
  private static final String THEME_COLUMNS = "`id`,`title`,`subTitle`,`position`,`countryCode`";

  /**
   * flyerValues supplies values in this order and readFlyers reads columns 0 to 11 in it, so a new
   * column means changing all three and the placeholder count.
   */
  private static final String FLYER_COLUMNS = "`id`,`themeId`,`title`,`imageUrl`,`externalUrl`,`fileSize`,`countryCode`,`checksum`,`isDownloaded`,`state`,`downloadProgress`,`nrOfOrder`";

  private static final String PAGE_COLUMNS = "`id`,`flyerId`,`page`,`filePath`,`imageUrl`,`thumbnailUrl`,`zoomImageUrl`,`isDownloaded`";

  private static final String PAGE_PRODUCT_COLUMNS = "`id`,`flyerPageId`,`flyerId`,`productId`";

  private final RoomDatabase __db;

  /**
   * One converter serves both writes (toOrdinal) and reads (fromOrdinal), so a state is stored and
   * read back with the same int.
   */
  private final DownloadStateConverter __downloadStateConverter = new DownloadStateConverter();

  public FlyerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int insertThemeGetId(final FlyerThemeEntity theme) {
    return updateTheme(theme, "UPDATE OR REPLACE");
  }

  @Override
  public void insertTheme(final FlyerThemeEntity theme) {
    // INSERT OR REPLACE replaces a theme whose id already exists as a whole row; it does not merge
    // fields.
    execute("INSERT OR REPLACE INTO `flyer_theme` (" + THEME_COLUMNS + ") VALUES (?,?,?,?,?)",
        theme.getId(), theme.getTitle(), theme.getSubTitle(), theme.getPosition(), theme.getCountryCode());
  }

  @Override
  public long insertFlyer(final FlyerEntity flyer) {
    // Returns the rowid from executeInsert; a flyer with an existing id replaces that row.
    return insert("INSERT OR REPLACE INTO `flyer` (" + FLYER_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", flyerValues(flyer));
  }

  @Override
  public long insertPageProduct(final FlyerPageProductEntity product) {
    // nullif turns an id of 0 into NULL, so the row is not written with key 0; any other id is
    // inserted as given, or replaces the row with that id.
    return insert("INSERT OR REPLACE INTO `flyer_page_product` (" + PAGE_PRODUCT_COLUMNS + ") VALUES (nullif(?, 0),?,?,?)",
        product.getId(), product.getFlyerPageId(), product.getFlyerId(), product.getProductId());
  }

  @Override
  public long insertFlyerPage(final FlyerPageEntity page) {
    // isDownloaded is a Boolean and bind stores it as 1 or 0.
    return insert("INSERT OR REPLACE INTO `flyer_page` (" + PAGE_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?)",
        page.getId(), page.getFlyerId(), page.getPage(), page.getFilePath(), page.getImageUrl(),
        page.getThumbnailUrl(), page.getZoomImageUrl(), page.isDownloaded());
  }

  @Override
  public FlyerThemeEntity getThemeById(final int id) {
    return first(readThemes("SELECT " + THEME_COLUMNS + " FROM flyer_theme WHERE id = ?", id));
  }

  @Override
  public FlyerThemeWithFlyers getThemeWithFlyers(final int flyerThemeId) {
    // Gives null when no theme has this id; a theme with no flyers comes back with an empty flyer
    // list.
    return first(readThemesWithFlyers("SELECT " + THEME_COLUMNS + " FROM flyer_theme WHERE id = ?", flyerThemeId));
  }

  @Override
  public LiveData<List<FlyerThemeWithFlyers>> observeThemesWithFlyers() {
    // inTransaction is true and the table list matches what the read touches: a change to flyer or
    // flyer_theme re-runs the whole theme-and-flyers read, while a change to flyer_page does not.
    return __db.getInvalidationTracker().createLiveData(new String[] {"flyer", "flyer_theme"}, true, new Callable<List<FlyerThemeWithFlyers>>() {
      @Override
      public List<FlyerThemeWithFlyers> call() throws Exception {
        return readThemesWithFlyers("SELECT " + THEME_COLUMNS + " FROM flyer_theme ORDER BY position ASC");
      }
    });
  }

  @Override
  public List<FlyerThemeWithFlyers> getThemesWithFlyers() {
    return readThemesWithFlyers("SELECT " + THEME_COLUMNS + " FROM flyer_theme ORDER BY position ASC");
  }

  @Override
  public FlyerPageEntity getPageById(final String id) {
    return first(readPages("SELECT " + PAGE_COLUMNS + " FROM flyer_page WHERE id = ?", id));
  }

  @Override
  public List<FlyerPageProductEntity> getPageProductsByProductId(final long productId) {
    // A product that stands on several pages gives one row per page.
    return readPageProducts("SELECT " + PAGE_PRODUCT_COLUMNS + " FROM flyer_page_product WHERE productId = ?", productId);
  }

  @Override
  public FlyerPageProductEntity getPageProductById(final long id) {
    return first(readPageProducts("SELECT " + PAGE_PRODUCT_COLUMNS + " FROM flyer_page_product WHERE id = ?", id));
  }

  @Override
  public List<FlyerPageProductEntity> getPageProductsForFlyer(final String flyerId) {
    return readPageProducts("SELECT " + PAGE_PRODUCT_COLUMNS + " FROM flyer_page_product WHERE flyerId = ?", flyerId);
  }

  @Override
  public int countFlyers() {
    // COUNT always yields one row, so readLong's fallback of 0 does not apply; the long is
    // narrowed to int.
    return (int) readLong("SELECT COUNT(id) FROM flyer");
  }

  @Override
  public FlyerEntity getFlyerById(final String id) {
    return first(readFlyers("SELECT " + FLYER_COLUMNS + " FROM flyer WHERE id = ?", id));
  }

  @Override
  public FlyerWithPages getFlyerWithPages(final String flyerId) {
    return first(readFlyersWithPages("SELECT " + FLYER_COLUMNS + " FROM flyer WHERE id = ?", flyerId));
  }

  @Override
  public String getFlyerChecksum(final String flyerId) {
    // Loads the full row to read one column, and gives null when no flyer has this id.
    final FlyerEntity _flyer = getFlyerById(flyerId);
    return _flyer == null ? null : _flyer.getChecksum();
  }

  @Override
  public LiveData<FlyerEntity> observeFlyer(final String id) {
    // A single-table read, so it runs without a transaction; the LiveData value is null while no
    // flyer has this id.
    return __db.getInvalidationTracker().createLiveData(new String[] {"flyer"}, false, new Callable<FlyerEntity>() {
      @Override
      public FlyerEntity call() throws Exception {
        return first(readFlyers("SELECT " + FLYER_COLUMNS + " FROM flyer WHERE id = ?", id));
      }
    });
  }

  @Override
  public int updateFlyerEntity(final FlyerEntity flyer) {
    // Builds 13 arguments: the 12 column values in FLYER_COLUMNS order, then the id again for the
    // WHERE clause.
    final Object[] _values = flyerValues(flyer);
    final Object[] _args = new Object[_values.length + 1];
    System.arraycopy(_values, 0, _args, 0, _values.length);
    _args[_values.length] = flyer.getId();
    // With OR ABORT, a constraint conflict fails the statement with an exception instead of
    // replacing rows; the result is 0 when no row has this id.
    return execute("UPDATE OR ABORT `flyer` SET `id` = ?,`themeId` = ?,`title` = ?,`imageUrl` = ?,`externalUrl` = ?,`fileSize` = ?,`countryCode` = ?,`checksum` = ?,`isDownloaded` = ?,`state` = ?,`downloadProgress` = ?,`nrOfOrder` = ? WHERE `id` = ?", _args);
  }

  @Override
  public void updateFlyerState(final String flyerId, final DownloadState state) {
    // State is stored as its ordinal int, the same encoding readFlyers decodes.
    execute("UPDATE flyer SET state = ? WHERE id = ?", __downloadStateConverter.toOrdinal(state), flyerId);
  }

  @Override
  public void updateFlyerDownloaded(final String flyerId, final boolean isDownloaded) {
    execute("UPDATE flyer SET isDownloaded = ? WHERE id = ?", isDownloaded, flyerId);
  }

  @Override
  public int updateFlyerDetails(final String id, final int themeId, final String title, final String imageUrl,
      final String externalUrl, final long fileSize, final String countryCode, final String checksum, final int nrOfOrder) {
    // state, isDownloaded and downloadProgress are left as they are, so refreshing a flyer's
    // metadata keeps its download tracking; returns the number of rows changed.
    return execute("UPDATE flyer SET themeId = ?, title = ?, imageUrl = ?, externalUrl = ?, fileSize = ?, countryCode = ?, checksum = ?, nrOfOrder = ? WHERE id = ?",
        themeId, title, imageUrl, externalUrl, fileSize, countryCode, checksum, nrOfOrder, id);
  }

  @Override
  public int updateIsDownloaded(final String id, final boolean isDownloaded) {
    return execute("UPDATE flyer SET isDownloaded = ? WHERE id = ?", isDownloaded, id);
  }

  @Override
  public int updateDownloadProgress(final String id, final int downloadProgress) {
    return execute("UPDATE flyer SET downloadProgress = ? WHERE id = ?", downloadProgress, id);
  }

  @Override
  public int deleteFlyer(final String id) {
    return execute("DELETE FROM flyer WHERE id = ?", id);
  }

  @Override
  public int deleteTheme(final int id) {
    return execute("DELETE FROM flyer_theme WHERE id = ?", id);
  }

  @Override
  public int deletePages(final String flyerId) {
    return execute("DELETE FROM flyer_page WHERE flyerId = ?", flyerId);
  }

  @Override
  public void updateTheme(final FlyerThemeEntity theme) {
    updateTheme(theme, "UPDATE OR REPLACE");
  }

  @Override
  public void updateFlyerPageProduct(final FlyerPageProductEntity product) {
    // The id is bound twice, as the new value and in WHERE, so the row keeps its key.
    execute("UPDATE OR REPLACE `flyer_page_product` SET `id` = ?,`flyerPageId` = ?,`flyerId` = ?,`productId` = ? WHERE `id` = ?",
        product.getId(), product.getFlyerPageId(), product.getFlyerId(), product.getProductId(), product.getId());
  }

  @Override
  public List<FlyerPageEntity> getFlyerPages(final String flyerId) {
    return readPages("SELECT " + PAGE_COLUMNS + " FROM flyer_page WHERE flyerId = ?", flyerId);
  }

  @Override
  public List<FlyerPageEntity> getPagesForFlyer(final String flyerId) {
    // Unlike getFlyerPages this sorts by page number, which toPageDetails relies on because it
    // numbers pages by list position.
    return readPages("SELECT " + PAGE_COLUMNS + " FROM flyer_page WHERE flyerId = ? ORDER BY page ASC", flyerId);
  }

  @Override
  public int countPages(final String flyerId) {
    return (int) readLong("SELECT COUNT(id) FROM flyer_page WHERE flyerId = ?", flyerId);
  }

  @Override
  public List<FlyerEntity> getAllFlyers() {
    return readFlyers("SELECT " + FLYER_COLUMNS + " FROM flyer");
  }

  @Override
  public List<FlyerWithPages> getAllFlyersWithPages() {
    return readFlyersWithPages("SELECT " + FLYER_COLUMNS + " FROM flyer");
  }

  @Override
  public List<FlyerWithPages> getFlyersWithPages() {
    return readFlyersWithPages("SELECT " + FLYER_COLUMNS + " FROM flyer");
  }

  private int updateTheme(final FlyerThemeEntity theme, final String verb) {
    // verb is the statement prefix; the id is bound twice, once in SET and once in WHERE.
    return execute(verb + " `flyer_theme` SET `id` = ?,`title` = ?,`subTitle` = ?,`position` = ?,`countryCode` = ? WHERE `id` = ?",
        theme.getId(), theme.getTitle(), theme.getSubTitle(), theme.getPosition(), theme.getCountryCode(), theme.getId());
  }

  private Object[] flyerValues(final FlyerEntity flyer) {
    // Order matches FLYER_COLUMNS. State is turned into its ordinal here because bind only handles
    // null, String, Boolean and Number.
    return new Object[] {flyer.getId(), flyer.getThemeId(), flyer.getTitle(), flyer.getImageUrl(), flyer.getExternalUrl(),
        flyer.getFileSize(), flyer.getCountryCode(), flyer.getChecksum(), flyer.isDownloaded(),
        __downloadStateConverter.toOrdinal(flyer.getState()), flyer.getDownloadProgress(), flyer.getNrOfOrder()};
  }

  /**
   * Binds args to placeholders 1 to n by position. A Boolean becomes 1 or 0, and any other
   * non-String value is cast to Number and bound as a long, so an int 5 and a long 2048 both bind
   * as longs while another type throws ClassCastException.
   */
  private static void bind(final SupportSQLiteProgram statement, final Object[] args) {
    for (int _i = 0; _i < args.length; _i++) {
      final Object _arg = args[_i];
      if (_arg == null) {
        statement.bindNull(_i + 1);
      } else if (_arg instanceof String) {
        statement.bindString(_i + 1, (String) _arg);
      } else if (_arg instanceof Boolean) {
        statement.bindLong(_i + 1, ((Boolean) _arg) ? 1 : 0);
      } else {
        statement.bindLong(_i + 1, ((Number) _arg).longValue());
      }
    }
  }

  private long insert(final String sql, final Object... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    bind(_stmt, args);
    // Each write runs in its own transaction. If the statement throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      // executeInsert gives the new rowid, or -1 when no row was inserted.
      final long _result = _stmt.executeInsert();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is closed after the transaction ends, on success and on failure.
      closeStatement(_stmt);
    }
  }

  private int execute(final String sql, final Object... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    bind(_stmt, args);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, which the public update and delete
      // methods pass on.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      closeStatement(_stmt);
    }
  }

  private static void closeStatement(final SupportSQLiteStatement statement) {
    try {
      // An IOException from close is swallowed, so it never replaces the result or an exception
      // already leaving the finally block.
      statement.close();
    } catch (IOException ignored) {
    }
  }

  private Cursor query(final String sql, final Object... args) {
    // acquire takes the argument count, which must equal the number of ? in sql. The caller owns
    // the returned cursor and must close it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    bind(_statement, args);
    return DBUtil.query(__db, _statement, false, null);
  }

  private long readLong(final String sql, final Object... args) {
    final Cursor _cursor = query(sql, args);
    try {
      // Reads column 0 of the first row, or 0 when the cursor is empty.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
    }
  }

  private static <T> T first(final List<T> list) {
    // Returns null for an empty list, which for an id lookup means not found.
    return list.isEmpty() ? null : list.get(0);
  }

  private List<FlyerThemeEntity> readThemes(final String sql, final Object... args) {
    final Cursor _cursor = query(sql, args);
    try {
      // getCount sizes the list up front, and each row is mapped by column index in THEME_COLUMNS
      // order.
      final List<FlyerThemeEntity> _result = new ArrayList<FlyerThemeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new FlyerThemeEntity(_cursor.getInt(0), _cursor.getString(1), _cursor.getString(2), _cursor.getInt(3), _cursor.getString(4)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private List<FlyerEntity> readFlyers(final String sql, final Object... args) {
    final Cursor _cursor = query(sql, args);
    try {
      final List<FlyerEntity> _result = new ArrayList<FlyerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // isDownloaded is stored as 0 or 1 and read back as != 0; state is decoded from its
        // ordinal.
        _result.add(new FlyerEntity(_cursor.getString(0), _cursor.getInt(1), _cursor.getString(2), _cursor.getString(3),
            _cursor.getString(4), _cursor.getLong(5), _cursor.getString(6), _cursor.getString(7), _cursor.getInt(8) != 0,
            __downloadStateConverter.fromOrdinal(_cursor.getInt(9)), _cursor.getInt(10), _cursor.getInt(11)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private List<FlyerPageEntity> readPages(final String sql, final Object... args) {
    final Cursor _cursor = query(sql, args);
    try {
      final List<FlyerPageEntity> _result = new ArrayList<FlyerPageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new FlyerPageEntity(_cursor.getString(0), _cursor.getString(1), _cursor.getInt(2), _cursor.getString(3),
            _cursor.getString(4), _cursor.getString(5), _cursor.getString(6), _cursor.getInt(7) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private List<FlyerPageProductEntity> readPageProducts(final String sql, final Object... args) {
    final Cursor _cursor = query(sql, args);
    try {
      final List<FlyerPageProductEntity> _result = new ArrayList<FlyerPageProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new FlyerPageProductEntity(_cursor.getLong(0), _cursor.getString(1), _cursor.getString(2), _cursor.getLong(3)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private List<FlyerThemeWithFlyers> readThemesWithFlyers(final String sql, final Object... args) {
    // One query reads the themes and one more runs per theme for its flyers, all in one
    // transaction: 3 themes mean 4 queries.
    __db.beginTransaction();
    try {
      final List<FlyerThemeWithFlyers> _result = new ArrayList<FlyerThemeWithFlyers>();
      for (FlyerThemeEntity _theme : readThemes(sql, args)) {
        final FlyerThemeWithFlyers _item = new FlyerThemeWithFlyers();
        _item.setCategory(_theme);
        // Flyers are matched by themeId, and a theme with none gets an empty list.
        _item.setFlyers(readFlyers("SELECT " + FLYER_COLUMNS + " FROM flyer WHERE themeId = ?", _theme.getId()));
        _result.add(_item);
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  private List<FlyerWithPages> readFlyersWithPages(final String sql, final Object... args) {
    __db.beginTransaction();
    try {
      final List<FlyerWithPages> _result = new ArrayList<FlyerWithPages>();
      for (FlyerEntity _flyer : readFlyers(sql, args)) {
        final FlyerWithPages _item = new FlyerWithPages();
        _item.setFlyer(_flyer);
        // Pages come back in table order here and are not sorted by page number.
        _item.setPages(readPages("SELECT " + PAGE_COLUMNS + " FROM flyer_page WHERE flyerId = ?", _flyer.getId()));
        _result.add(_item);
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // When a read throws, setTransactionSuccessful is skipped, endTransaction rolls back and the
      // exception propagates.
      __db.endTransaction();
    }
  }
}

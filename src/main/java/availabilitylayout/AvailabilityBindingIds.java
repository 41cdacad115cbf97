/*
 * Gives the layouts of the store, stock and availability screens short constant names that this
 * package reads. Each constant copies one R.layout id, and the class holds nothing else.
 */
package availabilitylayout;

/** Resource ids of R, under the names this package reads. */
public final class AvailabilityBindingIds {
  /**
   * The private constructor means nothing can create an instance; the class is only a holder of
   * constants.
   */
  private AvailabilityBindingIds() {}

  /**
   * Each value comes from an R field, so it is whatever id the resource build assigns; renaming or
   * removing one of these layouts makes its line fail to compile.
   */
  public static final int availabilitySignet = com.velvevex.mobile.app.R.layout.layout_availability_signet;
  public static final int itemStore = com.velvevex.mobile.app.R.layout.item_store;
  public static final int stockMap = com.velvevex.mobile.app.R.layout.fragment_stock_map;
  public static final int stockMapBottomSheet = com.velvevex.mobile.app.R.layout.layout_stock_map_bottom_sheet;
  public static final int stockMapSwitch = com.velvevex.mobile.app.R.layout.layout_stock_map_switch;
  public static final int stockOptionViewHolder = com.velvevex.mobile.app.R.layout.stock_option_view_holder;
  public static final int stockVariant = com.velvevex.mobile.app.R.layout.fragment_stock_variant;
  public static final int stockVariantViewHolder = com.velvevex.mobile.app.R.layout.stock_variant_view_holder;
  public static final int storeDetail = com.velvevex.mobile.app.R.layout.fragment_store_detail;
  public static final int storeList = com.velvevex.mobile.app.R.layout.fragment_store_list;
}

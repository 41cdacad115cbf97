/*
 * Gives the store finder screens short constant names for layout resource ids in the app's R
 * class. The layouts cover the detail, list and map fragments, their bottom sheets, list rows and
 * store detail views. Each constant takes the value of one R.layout field, so code here never
 * names that R class.
 */
package finderlayout;

/** Resource ids of R, under the names this package reads. */
public final class FinderBindingIds {
  /**
   * The constructor is private and the class holds only constants, so it is not instantiated.
   */
  private FinderBindingIds() {}

  /**
   * Names are the layout file names in camel case, e.g. fragment_detail becomes fragmentDetail,
   * and each value is the same int id.
   */
  public static final int fragmentDetail = com.velvevex.mobile.app.R.layout.fragment_detail;
  public static final int fragmentList = com.velvevex.mobile.app.R.layout.fragment_list;
  public static final int fragmentMap = com.velvevex.mobile.app.R.layout.fragment_map;
  public static final int itemStoreDetailLink = com.velvevex.mobile.app.R.layout.item_store_detail_link;
  public static final int itemStorelistHeader = com.velvevex.mobile.app.R.layout.item_storelist_header;
  public static final int itemStorelistStore = com.velvevex.mobile.app.R.layout.item_storelist_store;
  public static final int layoutBottomSheetStoreDetail = com.velvevex.mobile.app.R.layout.layout_bottom_sheet_store_detail;
  public static final int layoutBottomSheetStoreList = com.velvevex.mobile.app.R.layout.layout_bottom_sheet_store_list;
  public static final int layoutEmptyStoreList = com.velvevex.mobile.app.R.layout.layout_empty_store_list;
  public static final int layoutStoreDetails = com.velvevex.mobile.app.R.layout.layout_store_details;
  public static final int viewStoreCharacteristic = com.velvevex.mobile.app.R.layout.view_store_characteristic;
  public static final int viewStoreCharacteristics = com.velvevex.mobile.app.R.layout.view_store_characteristics;
  public static final int viewStoreOpeninghours = com.velvevex.mobile.app.R.layout.view_store_openinghours;
  public static final int viewStoreRegionalization = com.velvevex.mobile.app.R.layout.view_store_regionalization;
}

/*
 * Exposes the flyer screens' layout ids under camel-case names. Because the class extends
 * R.layout, the other layout ids can also be read through this class name. Each constant reads one
 * R.layout field, so a renamed or removed layout file makes its line fail to compile.
 */
package layouts;

/** Resource ids of R.layout, under the names the flyer module's mapper reads. */
public class LayoutIds extends com.velvevex.mobile.app.R.layout {
  /**
   * These are the fragment layouts of the flyer screens: detail, overview, preview and product
   * overview.
   */
  public static final int fragmentFlyerDetail = com.velvevex.mobile.app.R.layout.fragment_flyer_detail;
  public static final int fragmentFlyerOverview = com.velvevex.mobile.app.R.layout.fragment_flyer_overview;
  public static final int fragmentFlyerPreview = com.velvevex.mobile.app.R.layout.fragment_flyer_preview;
  public static final int fragmentFlyerProductOverview = com.velvevex.mobile.app.R.layout.fragment_flyer_product_overview;
  /**
   * These are the item layouts: detail preview, flyer overview, overview header and product flyer
   * overview.
   */
  public static final int itemFlyerDetailPreview = com.velvevex.mobile.app.R.layout.item_flyer_detail_preview;
  public static final int itemFlyerOverview = com.velvevex.mobile.app.R.layout.item_flyer_overview;
  public static final int itemHeaderOverview = com.velvevex.mobile.app.R.layout.item_header_overview;
  public static final int itemProductFlyerOverview = com.velvevex.mobile.app.R.layout.item_product_flyer_overview;
  /**
   * These are the remaining layouts: a bottom sheet, download status, the empty and loading views,
   * a download menu item and two toolbars.
   */
  public static final int layoutBottomSheetFlyerDetail = com.velvevex.mobile.app.R.layout.layout_bottom_sheet_flyer_detail;
  public static final int layoutDownloadStatusDetail = com.velvevex.mobile.app.R.layout.layout_download_status_detail;
  public static final int layoutEmptyFlyerView = com.velvevex.mobile.app.R.layout.layout_empty_flyer_view;
  public static final int layoutFlyerLoading = com.velvevex.mobile.app.R.layout.layout_flyer_loading;
  public static final int layoutMenuItemDownload = com.velvevex.mobile.app.R.layout.layout_menu_item_download;
  public static final int layoutToolbarDownloadAllFlyer = com.velvevex.mobile.app.R.layout.layout_toolbar_download_all_flyer;
  public static final int layoutToolbarRegionalizationHint = com.velvevex.mobile.app.R.layout.layout_toolbar_regionalization_hint;
}

/*
 * Extends R.layout, so every layout id is still reachable under its own name here. The added
 * constants give the flyer screens short names that differ from the file names, e.g. flyerDetail
 * is fragment_flyer_overview.
 */
package flyer;

/** Resource ids of R.layout, under the names this package reads. */
public class LayoutIds extends com.velvevex.mobile.app.R.layout {
  public static final int bottomSheet = com.velvevex.mobile.app.R.layout.layout_bottom_sheet_flyer_detail;
  public static final int downloadAllButtons = com.velvevex.mobile.app.R.layout.layout_toolbar_download_all_flyer;
  public static final int emptyFlyerView = com.velvevex.mobile.app.R.layout.layout_empty_flyer_view;
  public static final int flyerDetail = com.velvevex.mobile.app.R.layout.fragment_flyer_overview;
  public static final int flyerLoading = com.velvevex.mobile.app.R.layout.layout_flyer_loading;
  public static final int regionalizationHint = com.velvevex.mobile.app.R.layout.layout_toolbar_regionalization_hint;
  public static final int toolbar = com.velvevex.mobile.app.R.layout.view_toolbar;
}

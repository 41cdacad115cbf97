/*
 * Gives the store finder's layouts fixed names as static constants taken from R.layout. The
 * private constructor keeps the class from being instantiated.
 */
package res;

/** Resource ids of R, under the names this package reads. */
public final class FinderBindingIds {
  private FinderBindingIds() {}

  public static final int layout_bottom_sheet_store_detail = com.velvevex.mobile.app.R.layout.layout_bottom_sheet_store_detail;
  public static final int layout_bottom_sheet_store_list = com.velvevex.mobile.app.R.layout.layout_bottom_sheet_store_list;
  public static final int layout_empty_store_list = com.velvevex.mobile.app.R.layout.layout_empty_store_list;
  public static final int layout_store_details = com.velvevex.mobile.app.R.layout.layout_store_details;
  /**
   * store_list and store_screen point at fragment_list and fragment_map, so these two names differ
   * from their layout files.
   */
  public static final int store_list = com.velvevex.mobile.app.R.layout.fragment_list;
  public static final int store_screen = com.velvevex.mobile.app.R.layout.fragment_map;
  public static final int view_toolbar = com.velvevex.mobile.app.R.layout.view_toolbar;
}

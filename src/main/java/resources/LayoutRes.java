/*
 * A final holder with a private constructor that does not extend R, so only the sixteen names
 * listed here exist on it, each copying one R.layout id.
 */
package resources;

/** Resource ids of R, under the names this package reads. */
public final class LayoutRes {
  private LayoutRes() {}

  public static final int connectivityError = com.velvevex.mobile.app.R.layout.fragment_connectivity_error;
  public static final int indicatorDot = com.velvevex.mobile.app.R.layout.indicator_dot;
  /**
   * item_campaign_group_title here and Layouts.campaignGroupTitle are the same id.
   */
  public static final int item_campaign_group_title = com.velvevex.mobile.app.R.layout.item_campaign_group_title;
  /**
   * item_filter maps to item_filter_property, not to a layout named item_filter, so here the field
   * name is not the layout file name.
   */
  public static final int item_filter = com.velvevex.mobile.app.R.layout.item_filter_property;
  public static final int item_floaty_button = com.velvevex.mobile.app.R.layout.item_floaty_button;
  public static final int item_ribbon = com.velvevex.mobile.app.R.layout.item_ribbon;
  public static final int layout_instant_financing = com.velvevex.mobile.app.R.layout.layout_instant_financing;
  public static final int layout_signet_list = com.velvevex.mobile.app.R.layout.layout_signet_list;
  public static final int view_error_message_container = com.velvevex.mobile.app.R.layout.view_error_message_container;
  /**
   * view_price_label_pdp gives the same id as PriceLayoutIds.view_price_label_pdp.
   */
  public static final int view_price_label_pdp = com.velvevex.mobile.app.R.layout.view_price_label_pdp;
  public static final int view_product_detail_bottom_area = com.velvevex.mobile.app.R.layout.view_product_detail_bottom_area;
  public static final int view_product_detail_call_to_action_area = com.velvevex.mobile.app.R.layout.view_product_detail_call_to_action_area;
  public static final int view_product_detail_center_area = com.velvevex.mobile.app.R.layout.view_product_detail_center_area;
  public static final int view_product_detail_retail_availability_and_price = com.velvevex.mobile.app.R.layout.view_product_detail_retail_availability_and_price;
  public static final int view_product_rating = com.velvevex.mobile.app.R.layout.view_product_rating;
  /**
   * view_toolbar gives the same id as sharedresources.LayoutIds.layoutToolbar,
   * toolbarres.ToolbarLayoutIds.viewToolbar and ui.SharedLayoutIds.viewToolbar.
   */
  public static final int view_toolbar = com.velvevex.mobile.app.R.layout.view_toolbar;
}

/*
 * Extends R.layout, so every R.layout name can also be reached through LayoutIds. On top of those
 * it adds camelCase aliases, and some of them point at a layout whose file name differs from the
 * alias. For example, containerScreen points at fragment_search, productGridLayout at
 * fragment_shopping_list and productReminder at item_product_reminder_alarm. Callers depend on the
 * alias, not on the file name.
 */
package app.resources;

/** Resource ids of R.layout, under the names this package reads. */
public class LayoutIds extends com.velvevex.mobile.app.R.layout {
  public static final int campaignItem = com.velvevex.mobile.app.R.layout.item_campaign_list;
  public static final int campaignList = com.velvevex.mobile.app.R.layout.fragment_offers_and_shop;
  public static final int campaignOverview = com.velvevex.mobile.app.R.layout.item_campaign_overview_header_small;
  public static final int containerScreen = com.velvevex.mobile.app.R.layout.fragment_search;
  public static final int coupon = com.velvevex.mobile.app.R.layout.item_product_overview_coupon;
  public static final int filter = com.velvevex.mobile.app.R.layout.view_filter_chip;
  public static final int itemCountrySelection = com.velvevex.mobile.app.R.layout.item_country_selection;
  public static final int productReminder = com.velvevex.mobile.app.R.layout.item_product_reminder_alarm;
  /**
   * recyclerList and recycler_list are different ids: fragment_more_app_linking and
   * fragment_campaign_overview. The spelling therefore picks the layout.
   */
  public static final int recyclerList = com.velvevex.mobile.app.R.layout.fragment_more_app_linking;
  public static final int recycler_list = com.velvevex.mobile.app.R.layout.fragment_campaign_overview;
  public static final int sectionTitle = com.velvevex.mobile.app.R.layout.item_filter_header;
  public static final int shoppingListItem = com.velvevex.mobile.app.R.layout.item_product_shopping_list;
  /**
   * The inherited R.layout.view_error_message_container is also reachable here, under its own
   * name, with the same id.
   */
  public static final int viewErrorMessageContainer = com.velvevex.mobile.app.R.layout.view_error_message_container;
  public static final int viewInfoBox = com.velvevex.mobile.app.R.layout.view_info_box;
  public static final int viewProductDetailPrimaryButton = com.velvevex.mobile.app.R.layout.view_product_detail_primary_button;
  public static final int viewProductDetailSecondaryButton = com.velvevex.mobile.app.R.layout.view_product_detail_secondary_button;
  public static final int viewProductReminderNotificationPermission = com.velvevex.mobile.app.R.layout.view_product_reminder_notification_permission;
  public static final int disclaimerDialog = com.velvevex.mobile.app.R.layout.dialog_disclaimer;
  /** The web and static page dialogs share the title, close button and container of simple_text_dialog. */
  public static final int webViewDialog = com.velvevex.mobile.app.R.layout.simple_text_dialog;
  public static final int viewToolbar = com.velvevex.mobile.app.R.layout.view_toolbar;
  public static final int productGridLayout = com.velvevex.mobile.app.R.layout.fragment_shopping_list;
}

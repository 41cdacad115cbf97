/*
 * Extends R.layout, so each layout id is reachable here under its own name, and adds camel-case
 * aliases on top. An alias holds the same int as the R.layout field it copies, so callers may use
 * either. Changing the right-hand side of an alias retargets every caller that uses that alias,
 * while callers of the plain R.layout name keep their layout.
 */
package resources;

/** Resource ids of R.layout, under the names this package reads. */
public class LayoutIds extends com.velvevex.mobile.app.R.layout {
  public static final int campaignItem = com.velvevex.mobile.app.R.layout.item_campaign_grid;
  public static final int campaignOverview = com.velvevex.mobile.app.R.layout.item_campaign_overview_navigation;
  /**
   * cardList resolves to the search suggestions fragment layout, so code inflating cardList gets
   * fragment_search_suggestions, not a card list.
   */
  public static final int cardList = com.velvevex.mobile.app.R.layout.fragment_search_suggestions;
  /**
   * composeView is the product overview's sponsored campaign banner item, which differs from
   * Layouts.composeViewLayout, the disclaimer item.
   */
  public static final int composeView = com.velvevex.mobile.app.R.layout.item_product_overview_sponsored_campaign_banner;
  public static final int imageItem = com.velvevex.mobile.app.R.layout.item_flyer_detail_preview;
  public static final int lanteDexItem = com.velvevex.mobile.app.R.layout.item_product_recall;
  public static final int lastSeenProductOverview = com.velvevex.mobile.app.R.layout.fragment_last_seen_products;
  public static final int lastSeenSlider = com.velvevex.mobile.app.R.layout.view_start_last_seen_products;
  /**
   * loadingList is the flyer preview fragment, while lottieLayout is the list loading item; the
   * two give different layouts and are not interchangeable.
   */
  public static final int loadingList = com.velvevex.mobile.app.R.layout.fragment_flyer_preview;
  public static final int lottieLayout = com.velvevex.mobile.app.R.layout.item_list_loading;
  public static final int productContent = com.velvevex.mobile.app.R.layout.item_product_content;
  public static final int filterOption = com.velvevex.mobile.app.R.layout.item_filter_slider;
  public static final int productList = com.velvevex.mobile.app.R.layout.fragment_search_sort_and_filter;
  public static final int recycler = com.velvevex.mobile.app.R.layout.fragment_flyer_product_overview;
  public static final int recyclerOverview = com.velvevex.mobile.app.R.layout.item_campaign_grid_container;
  public static final int searchSuggestion = com.velvevex.mobile.app.R.layout.item_search_history_trend_suggestion;
  public static final int shoppingListItem = com.velvevex.mobile.app.R.layout.layout_shopping_list_add_entry;
  /**
   * toolbarContent resolves to the delivery restriction fragment, so it inflates a whole fragment
   * layout, not a toolbar view.
   */
  public static final int toolbarContent = com.velvevex.mobile.app.R.layout.fragment_delivery_restriction;
  public static final int viewProductRecommendationsDrawer = com.velvevex.mobile.app.R.layout.view_product_recommendations_drawer;
  public static final int fragmentCropPicture = com.velvevex.mobile.app.R.layout.fragment_crop_picture;
  /**
   * fragmentFeedback and Layouts.fragmentFeedbackApp hold the same id.
   */
  public static final int fragmentFeedback = com.velvevex.mobile.app.R.layout.fragment_feedback;
  public static final int fragmentMoreMenu = com.velvevex.mobile.app.R.layout.fragment_more_menu;
  public static final int fragmentTakePicture = com.velvevex.mobile.app.R.layout.fragment_take_picture;
  public static final int fragmentUserAccount = com.velvevex.mobile.app.R.layout.fragment_user_account;
  public static final int itemMoreMenuEntry = com.velvevex.mobile.app.R.layout.item_more_menu_entry;
  public static final int itemMoreMenuInfo = com.velvevex.mobile.app.R.layout.item_more_menu_info;
  public static final int itemMoreMenuSeparator = com.velvevex.mobile.app.R.layout.item_more_menu_separator;
}

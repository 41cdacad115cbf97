/*
 * Final, uninstantiable holder of fourteen camel-case aliases for R.layout ids; it does not extend
 * R, so no other layout names are reachable through it.
 */
package resources;

/** Resource ids of R, under the names this package reads. */
public final class Layouts {
  private Layouts() {}

  public static final int campaignGroupTitle = com.velvevex.mobile.app.R.layout.item_campaign_group_title;
  /**
   * composeViewLayout is the product overview disclaimer item, and layoutCompose is the search ad
   * banner item.
   */
  public static final int composeViewLayout = com.velvevex.mobile.app.R.layout.item_product_overview_disclaimer;
  public static final int headerTeaser = com.velvevex.mobile.app.R.layout.item_product_overview_header_teaser;
  public static final int layoutCompose = com.velvevex.mobile.app.R.layout.item_search_ad_banner;
  public static final int layoutListScreen = com.velvevex.mobile.app.R.layout.fragment_search_property_filter;
  public static final int layoutRatingSortFilter = com.velvevex.mobile.app.R.layout.item_properties_filter;
  /**
   * layoutWebView is the hero teaser item; the webview fragment is webViewLayout, and webView is
   * the fragment_mgm_checkout fragment.
   */
  public static final int layoutWebView = com.velvevex.mobile.app.R.layout.item_hero_teaser;
  /**
   * pageList and radioSettings resolve to the shopping card QR code fragment and to its edit
   * fragment.
   */
  public static final int pageList = com.velvevex.mobile.app.R.layout.fragment_customer_shopping_card_qr_code;
  public static final int productLayout = com.velvevex.mobile.app.R.layout.fragment_country_selection;
  public static final int starTextTeaserLayout = com.velvevex.mobile.app.R.layout.item_star_text_teaser;
  public static final int webView = com.velvevex.mobile.app.R.layout.fragment_mgm_checkout;
  public static final int webViewLayout = com.velvevex.mobile.app.R.layout.fragment_webview;
  public static final int radioSettings = com.velvevex.mobile.app.R.layout.fragment_customer_shopping_card_qr_code_edit;
  public static final int fragmentFeedbackApp = com.velvevex.mobile.app.R.layout.fragment_feedback;
}

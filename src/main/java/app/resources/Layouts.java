package app.resources;

/** Resource ids of R, under the names this package reads. */
public final class Layouts {
  private Layouts() {}

  public static final int composeViewLayout = com.velvevex.mobile.app.R.layout.item_product_overview_disclaimer;
  public static final int productLayout = com.velvevex.mobile.app.R.layout.fragment_country_selection;
  public static final int starTextTeaserLayout = com.velvevex.mobile.app.R.layout.item_star_text_teaser;
  public static final int webViewLayout = com.velvevex.mobile.app.R.layout.fragment_webview;
}

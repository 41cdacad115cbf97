package app.resources;

/** Resource ids of R, under the names this package reads. */
public final class Layouts {
  private Layouts() {}

  public static final int composeViewLayout = com.velvevex.mobile.app.R.layout.compose_view_layout;
  public static final int productLayout = com.velvevex.mobile.app.R.layout.product_layout;
  public static final int starTextTeaserLayout = com.velvevex.mobile.app.R.layout.star_text_teaser_layout;
  public static final int webViewLayout = com.velvevex.mobile.app.R.layout.web_view_layout;
}

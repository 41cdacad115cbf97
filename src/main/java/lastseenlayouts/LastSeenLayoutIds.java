/*
 * Gathers three last seen layout ids from the app's R class under camel-case names; the private
 * constructor leaves the class only holding these values.
 */
package lastseenlayouts;

/** Resource ids of R, under the names this package reads. */
public final class LastSeenLayoutIds {
  private LastSeenLayoutIds() {}

  public static final int itemLastSeenProduct = com.velvevex.mobile.app.R.layout.item_last_seen_product;
  public static final int itemLastSeenProductOverviewProduct = com.velvevex.mobile.app.R.layout.item_last_seen_product_overview_product;
  public static final int itemLastSeenProductOverviewStarTextTeaser = com.velvevex.mobile.app.R.layout.item_last_seen_product_overview_star_text_teaser;
}

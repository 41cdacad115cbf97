/*
 * Final holder of six R.layout aliases for price label, rating, star text link and energy label
 * views.
 */
package resources;

/** Resource ids of R, under the names this package reads. */
public final class PriceLayoutIds {
  private PriceLayoutIds() {}

  public static final int item_energy_label = com.velvevex.mobile.app.R.layout.item_energy_label;
  public static final int item_star_text_link = com.velvevex.mobile.app.R.layout.item_star_text_link;
  /**
   * viewProductRating and view_product_rating hold the same id, as does
   * LayoutRes.view_product_rating, so any of the three inflates the same layout.
   */
  public static final int viewProductRating = com.velvevex.mobile.app.R.layout.view_product_rating;
  public static final int view_price_label_pdp = com.velvevex.mobile.app.R.layout.view_price_label_pdp;
  public static final int view_price_label_pvp = com.velvevex.mobile.app.R.layout.view_price_label_pvp;
  public static final int view_product_rating = com.velvevex.mobile.app.R.layout.view_product_rating;
}

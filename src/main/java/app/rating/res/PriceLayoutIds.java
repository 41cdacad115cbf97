package app.rating.res;

/** Resource ids of R, under the names this package reads. */
public final class PriceLayoutIds {
  private PriceLayoutIds() {}

  public static final int viewProductRating = com.velvevex.mobile.app.R.layout.view_product_rating;
}

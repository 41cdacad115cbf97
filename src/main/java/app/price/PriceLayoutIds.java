package app.price;

/** Resource ids of R, under the names this package reads. */
public final class PriceLayoutIds {
  private PriceLayoutIds() {}

  public static final int viewPriceLabelPdp = com.velvevex.mobile.app.R.layout.view_price_label_pdp;
}

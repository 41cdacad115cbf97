package app.web;

/** Resource ids of R.string for the static pages that web pages link to, under the names the code reads. */
public final class StaticPages2 {
  private StaticPages2() {}

  /** Title of the shipping-costs page. */
  public static final int ShippingPage = com.velvevex.mobile.app.R.string.shippingPage;
}

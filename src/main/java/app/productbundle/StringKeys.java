package app.productbundle;

/** Translation keys: resource ids of R.string, under the names this package reads. */
public class StringKeys extends com.velvevex.mobile.app.R.string {
  public static final int RECOMMENDED_TITLE = com.velvevex.mobile.app.R.string.recommendation_dialog_title;
  public static final int description = com.velvevex.mobile.app.R.string.recommendation_dialog_description;
  public static final int linkTextArg = com.velvevex.mobile.app.R.string.recommendation_dialog_cart_link;
  public static final int priceLabel = com.velvevex.mobile.app.R.string.recommendation_dialog_added;
}

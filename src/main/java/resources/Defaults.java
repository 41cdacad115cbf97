/*
 * Extends R.drawable, so every drawable id is reachable through Defaults under its own name, and
 * adds six camel-case aliases, each giving the same id as the R.drawable field it names:
 * Defaults.searchIcon and Defaults.ic_search are equal.
 */
package resources;

/** Resource ids of R.drawable, under the name this package reads. */
public class Defaults extends com.velvevex.mobile.app.R.drawable {
  public static final int icAddToCart = com.velvevex.mobile.app.R.drawable.ic_shopping_list_add_to_cart;
  public static final int icBackInStock = com.velvevex.mobile.app.R.drawable.ic_shopping_list_back_in_stock;
  public static final int closeIcon = com.velvevex.mobile.app.R.drawable.fade_out_close;
  public static final int mainImage = com.velvevex.mobile.app.R.drawable.fade_out_main_image;
  public static final int emptyCartImage = com.velvevex.mobile.app.R.drawable.empty_image;
  public static final int searchIcon = com.velvevex.mobile.app.R.drawable.ic_search;
}

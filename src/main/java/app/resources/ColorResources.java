/*
 * Extends R.color, so every R.color id can be reached through ColorResources. It adds four names
 * for the shopping list label colours: gone, text, sold out and available soon.
 */
package app.resources;

/** Resource ids of R.color, under the name this package reads. */
public class ColorResources extends com.velvevex.mobile.app.R.color {
  public static final int COLOR_GONE = com.velvevex.mobile.app.R.color.shopping_list_label_gone;
  public static final int COLOR_TEXT = com.velvevex.mobile.app.R.color.shopping_list_label_text;
  public static final int COLOR_SOLD_OUT = com.velvevex.mobile.app.R.color.shopping_list_label_sold_out;
  public static final int COLOR_AVAILABLE_SOON = com.velvevex.mobile.app.R.color.shopping_list_label_available_soon;
}

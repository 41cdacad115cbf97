/*
 * Maps R.color ids to the names the product mappers read. There is one id for the delivery line,
 * black as the primary colour, and two primary, background and border trios: one for the plain
 * hint box and one for the scarcity box. Only ids are stored here; the colours themselves are read
 * from resources.
 */
package app.resource.ids;

/** Resource ids of R.color for the delivery line and the hint boxes, under the names the product mappers read. */
public final class DeliveryConstants {
  private DeliveryConstants() {}

  public static final int DELIVERY_ICON_RES = com.velvevex.mobile.app.R.color.product_delivery_restriction_link;
  public static final int PRIMARY_COLOR_BLACK = com.velvevex.mobile.app.R.color.black;
  public static final int primaryColorResId = com.velvevex.mobile.app.R.color.product_hint_primary;
  public static final int backgroundColorResId = com.velvevex.mobile.app.R.color.product_hint_background;
  public static final int borderColorResId = com.velvevex.mobile.app.R.color.product_hint_border;
  public static final int scarcityPrimaryColorResId = com.velvevex.mobile.app.R.color.product_scarcity_primary;
  public static final int scarcityBackgroundColorResId = com.velvevex.mobile.app.R.color.product_scarcity_background;
  public static final int scarcityBorderColorResId = com.velvevex.mobile.app.R.color.product_scarcity_border;
}

/*
 * Holds layout ids under several spellings: upper-case constants, camelCase names and the plain
 * R.layout names. The class does not extend R.layout, so only the names listed here can be reached
 * through it. Many names share one id, so a caller gets the same layout whichever of those names
 * it reads. Pointing one name at another R entry changes only that name; the other names that
 * shared its id keep the old layout.
 */
package app.resource.ids;

/** Resource ids of R, under the names this package reads. */
public final class BrandLinkIds {
  /**
   * The constructor is private, so the class has no instances and only its static ids are read.
   */
  private BrandLinkIds() {}

  /**
   * Three names hold the layout_variant_energy_labels id: this one, layoutVariantEnergyLabels and
   * layout_variant_energy_labels.
   */
  public static final int LAYOUT_ENERGY_LABELS = com.velvevex.mobile.app.R.layout.layout_variant_energy_labels;
  public static final int LAYOUT_PRICE_LABEL = com.velvevex.mobile.app.R.layout.view_price_label_pvp;
  public static final int LAYOUT_PRIMARY_BUTTON = com.velvevex.mobile.app.R.layout.view_primary_button_with_image_centered;
  /**
   * Holds the same id as the fragment_variant field.
   */
  public static final int LAYOUT_PRODUCT_DETAILS = com.velvevex.mobile.app.R.layout.fragment_variant;
  public static final int LAYOUT_SECONDARY_BUTTON = com.velvevex.mobile.app.R.layout.view_secondary_button_with_image_centered;
  /**
   * Points at fragment_simple_text, so it holds the same id as the fragment_simple_text field.
   */
  public static final int LAYOUT_TOOLBAR_TEXT = com.velvevex.mobile.app.R.layout.fragment_simple_text;
  public static final int brandLink = com.velvevex.mobile.app.R.layout.view_brand_link;
  public static final int brandLinkDrawer = com.velvevex.mobile.app.R.layout.view_brand_link_drawer;
  /**
   * chip holds item_dimension_option and chipGroup holds item_dimension. The snake-case fields
   * further down hold the same two ids.
   */
  public static final int chip = com.velvevex.mobile.app.R.layout.item_dimension_option;
  public static final int chipGroup = com.velvevex.mobile.app.R.layout.item_dimension;
  public static final int fragment_simple_text = com.velvevex.mobile.app.R.layout.fragment_simple_text;
  public static final int fragment_variant = com.velvevex.mobile.app.R.layout.fragment_variant;
  public static final int fragment_webview_bottom_sheet = com.velvevex.mobile.app.R.layout.fragment_webview_bottom_sheet;
  public static final int item_dimension = com.velvevex.mobile.app.R.layout.item_dimension;
  public static final int item_dimension_option = com.velvevex.mobile.app.R.layout.item_dimension_option;
  public static final int layoutVariantEnergyLabels = com.velvevex.mobile.app.R.layout.layout_variant_energy_labels;
  public static final int layout_variant_energy_labels = com.velvevex.mobile.app.R.layout.layout_variant_energy_labels;
  /**
   * Holds the same id as fragment_webview_bottom_sheet.
   */
  public static final int variantWeb = com.velvevex.mobile.app.R.layout.fragment_webview_bottom_sheet;
  public static final int viewErrorMessageContainer = com.velvevex.mobile.app.R.layout.view_error_message_container;
  public static final int viewPriceLabelPvp = com.velvevex.mobile.app.R.layout.view_price_label_pvp;
  public static final int viewPrimaryButtonWithImageCentered = com.velvevex.mobile.app.R.layout.view_primary_button_with_image_centered;
  public static final int viewSecondaryButtonWithImageCentered = com.velvevex.mobile.app.R.layout.view_secondary_button_with_image_centered;
  public static final int view_brand_link = com.velvevex.mobile.app.R.layout.view_brand_link;
  public static final int view_brand_link_drawer = com.velvevex.mobile.app.R.layout.view_brand_link_drawer;
  public static final int view_error_message_container = com.velvevex.mobile.app.R.layout.view_error_message_container;
  public static final int view_price_label_pvp = com.velvevex.mobile.app.R.layout.view_price_label_pvp;
  public static final int view_primary_button_with_image_centered = com.velvevex.mobile.app.R.layout.view_primary_button_with_image_centered;
  public static final int view_secondary_button_with_image_centered = com.velvevex.mobile.app.R.layout.view_secondary_button_with_image_centered;
}

/*
 * Gathers resource ids behind one entry point. It holds top-level constants for a dialog theme,
 * two integers, several strings and three dimensions, plus nested classes that each extend an R
 * inner class or BR. Through those nested classes, a path such as ResourceIds.LayoutRes.x reaches
 * any id of that kind. The integer fields are resource ids, not the values themselves; a batch
 * size or a column count comes from reading the resource.
 */
package app.resources;

/** Resource ids of R and the one BR, under the names the code reads through ResourceIds. */
public final class ResourceIds {
  private ResourceIds() {}

  /** The shared dialog theme, the one DialogBuilder uses. */
  public static final int dialogTheme = com.velvevex.mobile.app.R.style.dialog_theme;
  /** Products per sponsored-banner batch in search results. */
  public static final int ad_banners_batch_size = com.velvevex.mobile.app.R.integer.ad_banners_batch_size;
  /** Product columns of the product overview grid. */
  public static final int productGridColumns = com.velvevex.mobile.app.R.integer.productGridColumns;

  /**
   * Every string id here keeps its R.string name unchanged.
   */
  public static final int shoppingListTitle = com.velvevex.mobile.app.R.string.shoppingListTitle;

  public static final int shareListHeader = com.velvevex.mobile.app.R.string.shareListHeader;

  public static final int sponsoredRecommendationsTitle = com.velvevex.mobile.app.R.string.sponsoredRecommendationsTitle;

  /**
   * Title and count each come as a separate singular and plural string id, so the caller chooses
   * between the two.
   */
  public static final int searchResultsTitlePlural = com.velvevex.mobile.app.R.string.searchResultsTitlePlural;
  public static final int searchResultsTitleSingular = com.velvevex.mobile.app.R.string.searchResultsTitleSingular;
  public static final int searchResultsCountPlural = com.velvevex.mobile.app.R.string.searchResultsCountPlural;
  public static final int searchResultsCountSingular = com.velvevex.mobile.app.R.string.searchResultsCountSingular;

  /** Side spacings of the start page's grid items (MixedItemSpacingDecoration). */
  public static final int dealOfTheDayHorizontalSpacing = com.velvevex.mobile.app.R.dimen.dealOfTheDayHorizontalSpacing;
  /**
   * Holds the shop offer spacing; the Small id below is a separate dimension resource.
   */
  public static final int shopOfferHorizontalSpacing = com.velvevex.mobile.app.R.dimen.shopOfferHorizontalSpacing;
  public static final int shopOfferHorizontalSpacingSmall = com.velvevex.mobile.app.R.dimen.shopOfferHorizontalSpacingSmall;

  /**
   * The nested classes other than ResourceIdsFirst add no fields, so each exposes only the
   * inherited ids of its R inner class or of BR. ResourceIds.ColorResources, DimenRes, DrawableRes
   * and LayoutRes are different classes from the top-level app.resources classes with the same
   * names. For example, ResourceIds.ColorResources has no COLOR_GONE.
   */
  public static class BR extends com.velvevex.mobile.model.BR {}
  public static class Bool extends com.velvevex.mobile.app.R.bool {}
  public static class ColorResources extends com.velvevex.mobile.app.R.color {}
  /**
   * Defaults and DrawableRes both extend R.drawable, so they expose the same ids. DialogResources,
   * ResourceIdsSecond and StringRes likewise all expose R.string.
   */
  public static class Defaults extends com.velvevex.mobile.app.R.drawable {}
  public static class DialogResources extends com.velvevex.mobile.app.R.string {}
  public static class DimenRes extends com.velvevex.mobile.app.R.dimen {}
  public static class DrawableRes extends com.velvevex.mobile.app.R.drawable {}
  public static class LayoutRes extends com.velvevex.mobile.app.R.layout {}
  /**
   * The one nested class with fields of its own: it adds three layout aliases to all R.layout ids.
   */
  public static class ResourceIdsFirst extends com.velvevex.mobile.app.R.layout {
    public static final int filterItem = com.velvevex.mobile.app.R.layout.view_filter_slider;
    public static final int filterOptionItem = com.velvevex.mobile.app.R.layout.item_filter_chip;
    public static final int productReminderItem = com.velvevex.mobile.app.R.layout.item_product_reminder_notification;
  }
  public static class ResourceIdsSecond extends com.velvevex.mobile.app.R.string {}
  public static class StringRes extends com.velvevex.mobile.app.R.string {}
  public static class ViewIds extends com.velvevex.mobile.app.R.id {}
}

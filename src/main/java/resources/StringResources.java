/*
 * Final holder of sixteen ids, most of them from R.string, that does not extend R; each name
 * copies one id.
 */
package resources;

/** Resource ids of R, under the names this package reads. */
public final class StringResources {
  private StringResources() {}

  public static final int applyChanges = com.velvevex.mobile.app.R.string.applyChanges;
  public static final int countrySelectionTitle = com.velvevex.mobile.app.R.string.countrySelectionTitle;
  public static final int dataSheetTitle = com.velvevex.mobile.app.R.string.dataSheetTitle;
  public static final int energyLabelTitle = com.velvevex.mobile.app.R.string.energyLabelTitle;
  /**
   * errorTextColor, successTextColor and warningTextColor are string ids despite their names, so
   * read them with getString, not with a colour lookup.
   */
  public static final int errorTextColor = com.velvevex.mobile.app.R.string.errorTextColor;
  /**
   * The green, red and yellow background titles are three separate string ids.
   */
  public static final int green_background_title = com.velvevex.mobile.app.R.string.green_background_title;
  public static final int red_background_title = com.velvevex.mobile.app.R.string.red_background_title;
  /**
   * showAllColor is a colour id from R.color, unlike the string ids around it, so resolve it as a
   * colour rather than with a string lookup.
   */
  public static final int showAllColor = com.velvevex.mobile.app.R.color.showAllColor;
  public static final int signetText = com.velvevex.mobile.app.R.string.signetText;
  public static final int successTextColor = com.velvevex.mobile.app.R.string.successTextColor;
  /**
   * titleTextColor is also an R.color id.
   */
  public static final int titleTextColor = com.velvevex.mobile.app.R.color.titleTextColor;
  public static final int tutorialAction = com.velvevex.mobile.app.R.string.tutorialAction;
  public static final int tutorialLastPageAction = com.velvevex.mobile.app.R.string.tutorialLastPageAction;
  public static final int tutorialTitle = com.velvevex.mobile.app.R.string.tutorialTitle;
  public static final int warningTextColor = com.velvevex.mobile.app.R.string.warningTextColor;
  public static final int yellow_background_title = com.velvevex.mobile.app.R.string.yellow_background_title;
}

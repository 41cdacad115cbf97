/*
 * Collects colour and string resource ids under short names as static constants. Despite the class
 * name, only staticPageTitle is a string id, and the rest are R.color ids.
 */
package res;

/** Resource ids of R, under the names this package reads. */
public final class StringResources {
  private StringResources() {}

  public static final int endorsementMessage = com.velvevex.mobile.app.R.color.endorsementMessage;
  /**
   * The error, success and warning groups each pair a background colour with a border colour.
   */
  public static final int errorBackground = com.velvevex.mobile.app.R.color.errorBackground;
  public static final int errorBorder = com.velvevex.mobile.app.R.color.errorBorder;
  public static final int paymentOptionText = com.velvevex.mobile.app.R.color.paymentOptionText;
  public static final int paymentOptionsBackground = com.velvevex.mobile.app.R.color.paymentOptionsBackground;
  /**
   * This is the class's one R.string id; the others are colours.
   */
  public static final int staticPageTitle = com.velvevex.mobile.app.R.string.staticPageTitle;
  public static final int successBackground = com.velvevex.mobile.app.R.color.successBackground;
  public static final int successBorder = com.velvevex.mobile.app.R.color.successBorder;
  public static final int warningBackground = com.velvevex.mobile.app.R.color.warningBackground;
  public static final int warningBorder = com.velvevex.mobile.app.R.color.warningBorder;
}

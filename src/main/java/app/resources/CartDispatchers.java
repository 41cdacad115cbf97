package app.resources;

/** Resource ids of R.raw, under the names the welcome pages read: the video of each page. */
public class CartDispatchers extends com.velvevex.mobile.app.R.raw {
  public static final int welcomeInfoImage = com.velvevex.mobile.app.R.raw.welcome_placeholder;
  public static final int welcomeInfoOnlineShopImage = com.velvevex.mobile.app.R.raw.welcome_placeholder;
  public static final int welcomeSecondPageImage = com.velvevex.mobile.app.R.raw.welcome_placeholder;
  public static final int welcomeStoreImage = com.velvevex.mobile.app.R.raw.welcome_placeholder;
}

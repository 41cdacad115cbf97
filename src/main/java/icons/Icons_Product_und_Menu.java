package icons;

/** The design system's product and menu icons that the ad tag shows: placeholder vector shapes. */
public final class Icons_Product_und_Menu {
  private Icons_Product_und_Menu() {}

  public static final int infoHintIcon = com.velvevex.mobile.app.R.drawable.ic_ad_tag_info;
  public static final int closeIcon = com.velvevex.mobile.app.R.drawable.ic_ad_tag_close;
}

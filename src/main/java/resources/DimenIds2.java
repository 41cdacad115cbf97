package resources;

/** Resource ids of R, under the names the stock variant chooser reads. */
public final class DimenIds2 {
  private DimenIds2() {}

  public static final int toolbar_title = com.velvevex.mobile.app.R.string.stock_variant_toolbar_title;
  public static final int error_dialog_text = com.velvevex.mobile.app.R.string.stock_variant_error_dialog_text;
}

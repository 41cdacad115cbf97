package res;

/** Resource ids of R.drawable, under the names the stock variant binding reads. */
public final class DimenIds2 {
  private DimenIds2() {}

  public static final int headerIcon = com.velvevex.mobile.app.R.drawable.marker_store_default;
  public static final int stockCollapsedIcon = com.velvevex.mobile.app.R.drawable.arrow_down;
  public static final int stockExpandedIcon = com.velvevex.mobile.app.R.drawable.arrow_up;
}

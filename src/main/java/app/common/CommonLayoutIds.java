package app.common;

/** Resource ids of R, under the names this package reads. */
public final class CommonLayoutIds {
  private CommonLayoutIds() {}

  public static final int layoutSignet = com.velvevex.mobile.app.R.layout.layout_signet;
  public static final int viewEmpty = com.velvevex.mobile.app.R.layout.view_empty;
}

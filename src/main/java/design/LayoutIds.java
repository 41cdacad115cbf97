package design;

/** Resource ids of R.layout, under the names this package reads. */
public class LayoutIds extends com.velvevex.mobile.app.R.layout {
  public static final int viewToolbar = com.velvevex.mobile.app.R.layout.view_toolbar;
}

package sharedresources;

/** Resource ids of R.layout, under the names this package reads. */
public class LayoutIds extends com.velvevex.mobile.app.R.layout {
  public static final int layoutFloatyButton = com.velvevex.mobile.app.R.layout.item_floaty_button;
  public static final int layoutProgress = com.velvevex.mobile.app.R.layout.layout_progress_databinding;
  public static final int layoutToolbar = com.velvevex.mobile.app.R.layout.view_toolbar;
}

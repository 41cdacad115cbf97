package app.ui.resources;

/** Resource ids of R.layout, under the names this package reads. */
public class LayoutIds extends com.velvevex.mobile.app.R.layout {
  public static final int floatingMessage = com.velvevex.mobile.app.R.layout.view_floating_message;
}

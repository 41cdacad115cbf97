package app.ui.resources;

/** Resource ids of R.layout, under the names this package reads. */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int floatingMessage = com.velvevex.mobile.app.R.layout.floating_message;
}

package app.ui.resources;

/** Resource ids of R, under the names this package reads. */
public final class UiLayoutIds {
  private UiLayoutIds() {}

  public static final int viewToolbar = com.velvevex.mobile.app.R.layout.view_toolbar;
}

package toolbarres;

/** Resource ids of R, under the names this package reads. */
public final class ToolbarLayoutIds {
  private ToolbarLayoutIds() {}

  public static final int viewToolbar = com.velvevex.mobile.app.R.layout.view_toolbar;
}

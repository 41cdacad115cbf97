package app.core;

/** Resource ids of R, under the names this package reads. */
public final class ResourceIds2 {
  private ResourceIds2() {}

  public static final class LayoutIds {
    private LayoutIds() {}

    public static final int layout_progress_databinding = com.velvevex.mobile.app.R.layout.layout_progress_databinding;
    public static final int view_toolbar = com.velvevex.mobile.app.R.layout.view_toolbar;
  }
}

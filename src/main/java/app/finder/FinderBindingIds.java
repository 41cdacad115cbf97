package app.finder;

/** Resource ids of R, under the names this package reads. */
public final class FinderBindingIds {
  private FinderBindingIds() {}

  public static final int fragmentContainer = com.velvevex.mobile.app.R.layout.fragment_container;
}

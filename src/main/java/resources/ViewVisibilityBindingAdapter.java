package resources;

/** Resource ids of R.drawable, under the name the stock variant chooser reads. */
public final class ViewVisibilityBindingAdapter {
  private ViewVisibilityBindingAdapter() {}

  public static final int navigation_icon = com.velvevex.mobile.app.R.drawable.ic_toolbar_navigation;
}

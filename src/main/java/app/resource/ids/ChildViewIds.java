package app.resource.ids;

/** Resource ids of R.id, under the name this package reads. */
public class ChildViewIds extends com.velvevex.mobile.app.R.id {
  /** A page's toolbar include (view_toolbar), apart from the Toolbar inside it that R.id.toolbar names. */
  public static final int toolbar = com.velvevex.mobile.app.R.id.toolbar_content;
}

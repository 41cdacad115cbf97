package app.resources;

/** Resource ids of R.id, under the name this package reads. */
public class ViewIds extends com.velvevex.mobile.app.R.id {
  /** A page's toolbar include (view_toolbar), apart from the Toolbar inside it that R.id.toolbar names. */
  public static final int toolbar = com.velvevex.mobile.app.R.id.toolbar_content;
  /** The search screen's frame (fragment_search), which its fragments go into as fragmentContainer. */
  public static final int content_frame = com.velvevex.mobile.app.R.id.fragmentContainer;
}

/*
 * Exposes four layout resource ids as int constants for this package's code.
 */
package app.ui.resources;

/** Resource ids of R, under the names this package reads. */
public final class CommonLayoutIds {
  /**
   * No instances; the class only holds constants.
   */
  private CommonLayoutIds() {}

  public static final int layoutProgressDatabinding = com.velvevex.mobile.app.R.layout.layout_progress_databinding;
  public static final int viewEmpty = com.velvevex.mobile.app.R.layout.view_empty;
  public static final int viewErrorMessageContainer = com.velvevex.mobile.app.R.layout.view_error_message_container;
  public static final int viewToolbar = com.velvevex.mobile.app.R.layout.view_toolbar;
}

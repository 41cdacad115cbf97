package widgets;

/** Resource ids of R.layout, under the names this package reads. */
public class LayoutIds extends com.velvevex.mobile.app.R.layout {
  public static final int itemBlueButton = com.velvevex.mobile.app.R.layout.item_blue_button;
  public static final int viewEmpty = com.velvevex.mobile.app.R.layout.view_empty;
  public static final int viewErrorMessageContainer = com.velvevex.mobile.app.R.layout.view_error_message_container;
  public static final int viewToolbar = com.velvevex.mobile.app.R.layout.view_toolbar;
}

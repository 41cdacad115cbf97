package inboxlayouts;

/** Resource ids of R, under the names this package reads. */
public final class BindingLayoutIds {
  private BindingLayoutIds() {}

  public static final int fragmentInbox = com.velvevex.mobile.app.R.layout.fragment_inbox;
}

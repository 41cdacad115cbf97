package res;

/** The inbox screen's toolbar: the id of the toolbar included in fragment_inbox. */
public class InboxDrawables {
  public static final int toolbarIcon = com.velvevex.mobile.app.R.id.inbox_toolbar;
}

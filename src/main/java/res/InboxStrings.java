package res;

/** The inbox screen's translation keys: resource ids of R.string. */
public class InboxStrings {
  public static final int title = com.velvevex.mobile.app.R.string.inbox_title;
  public static final int empty = com.velvevex.mobile.app.R.string.inbox_empty;
  public static final int deleteAll = com.velvevex.mobile.app.R.string.inbox_delete_all;
}

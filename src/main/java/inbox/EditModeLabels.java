package inbox;

/** The inbox toolbar's menus: done while the inbox is in edit mode, edit otherwise. */
public class EditModeLabels {
  public static final int enabled = com.velvevex.mobile.app.R.menu.inbox_done;
  public static final int disabled = com.velvevex.mobile.app.R.menu.inbox_edit;
}

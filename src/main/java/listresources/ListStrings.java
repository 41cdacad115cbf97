package listresources;

/** Resource ids of R.string, under the names this package reads. */
public class ListStrings extends com.velvevex.mobile.app.R.string {
  /** The last seen slider's underlined link. */
  public static final int title = com.velvevex.mobile.app.R.string.last_seen_show_all;
}

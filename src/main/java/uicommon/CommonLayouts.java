package uicommon;

/** Resource ids of R.layout, under the names this package reads. */
public class CommonLayouts extends com.velvevex.mobile.app.R.layout {
  public static final int layoutProgressDatabinding = com.velvevex.mobile.app.R.layout.layout_progress_databinding;
  public static final int layoutSignet = com.velvevex.mobile.app.R.layout.layout_signet;
}

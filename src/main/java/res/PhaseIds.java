package res;

/** Icons of the fade-out screen's three USP rows (R.drawable), under the name this package reads. */
public class PhaseIds {
  public static final int firstItem = com.velvevex.mobile.app.R.drawable.fade_out_usp_first;
  public static final int secondItem = com.velvevex.mobile.app.R.drawable.fade_out_usp_second;
  public static final int thirdItem = com.velvevex.mobile.app.R.drawable.fade_out_usp_third;
}

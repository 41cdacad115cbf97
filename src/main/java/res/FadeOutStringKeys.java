package res;

/** Translation keys of the fade-out screen's fixed texts (the phase texts are keyed by phase). */
public class FadeOutStringKeys {
  public static final String title = "fade_out_screen_usp_title";
  public static final String firstItem = "fade_out_screen_usp_first";
  public static final String secondItem = "fade_out_screen_usp_second";
  public static final String thirdItem = "fade_out_screen_usp_third";
  public static final String link = "fade_out_screen_button";
}

package app.translation;

/**
 * The string the last-seen slider's underlined title link shows (a piece of R under another name;
 * the binding hands it to TextViewBindings.setFormattedText as a string id).
 */
public final class ThemeColors {
  private ThemeColors() {}

  public static final int accentColor = com.velvevex.mobile.app.R.string.last_seen_show_all;
}

package unnamed;

/**
 * Text checks for the download code.
 */
public final class TextUtil {

	private TextUtil() {
	}

	public static boolean isNotEmpty(CharSequence text) {
		return StringUtils.isNotEmpty(text);
	}
}

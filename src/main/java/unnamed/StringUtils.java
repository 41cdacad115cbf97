package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;
import java.util.Locale;

/**
 * Text checks and formatting used all over V1.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence text) {
		return !isEmpty(text);
	}

	public static boolean isBlank(CharSequence text) {
		return text == null || text.toString().trim().length() == 0;
	}

	public static boolean isNotBlank(CharSequence text) {
		return !isBlank(text);
	}

	/**
	 * True when the text holds at least one character that is not white space.
	 */
	public static boolean hasText(CharSequence text) {
		return isNotBlank(text);
	}

	public static String capitalize(String text) {
		if (isEmpty(text)) {
			return text;
		}
		return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
	}

	/**
	 * "Name (CC-lang)", e.g. "Deutschland (DE-de)"; the parts that are empty are left out.
	 */
	public static String formatCountryLabel(String countryName, String countryCode, String languageCode) {
		StringBuilder label = new StringBuilder(countryName != null ? countryName : "");
		if (isNotEmpty(countryCode)) {
			label.append(label.length() > 0 ? " (" : "(").append(countryCode.toUpperCase(Locale.ROOT));
			if (isNotEmpty(languageCode)) {
				label.append('-').append(languageCode.toLowerCase(Locale.ROOT));
			}
			label.append(')');
		}
		return label.toString();
	}

	/**
	 * A byte count as B, KB, MB or GB with one decimal.
	 */
	public static String formatSize(Long size) {
		if (size == null) {
			return "";
		}
		double value = size;
		String[] units = {"B", "KB", "MB", "GB"};
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.ROOT, unit == 0 ? "%.0f %s" : "%.1f %s", value, units[unit]);
	}

	public static boolean isUrl(String text) {
		if (isBlank(text)) {
			return false;
		}
		Uri uri = Uri.parse(text.trim());
		return uri.getScheme() != null && uri.getHost() != null;
	}

	public static boolean isWebUrl(String text) {
		if (!isUrl(text)) {
			return false;
		}
		String scheme = Uri.parse(text.trim()).getScheme().toLowerCase(Locale.ROOT);
		return "http".equals(scheme) || "https".equals(scheme);
	}

	public static boolean isJumpToUrl(String text) {
		return text != null && text.toLowerCase(Locale.ROOT).startsWith("jumpto://");
	}

	public static boolean isHelpScreenUrl(String text) {
		return text != null && text.toLowerCase(Locale.ROOT).startsWith("helpscreen://");
	}

	/**
	 * The url without the query parameters whose names (ignoring case) are in keys.
	 */
	public static String stripParameters(String url, List<String> keys) {
		if (isEmpty(url) || keys == null || keys.isEmpty()) {
			return url;
		}
		Uri uri = Uri.parse(url);
		if (uri.isOpaque() || uri.getQuery() == null) {
			return url;
		}
		Uri.Builder builder = uri.buildUpon().clearQuery();
		for (String name : uri.getQueryParameterNames()) {
			if (containsIgnoreCase(keys, name)) {
				continue;
			}
			for (String value : uri.getQueryParameters(name)) {
				builder.appendQueryParameter(name, value);
			}
		}
		return builder.build().toString();
	}

	private static boolean containsIgnoreCase(List<String> keys, String name) {
		for (String key : keys) {
			if (name.equalsIgnoreCase(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The app's version name, or null when the package can't be read.
	 */
	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The time of day as the device shows times (12 or 24 hours).
	 */
	public static String formatTime(Context context, java.util.Date time) {
		return android.text.format.DateFormat.getTimeFormat(context).format(time);
	}

	public static boolean isValidEmail(CharSequence email) {
		return isNotBlank(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
	}
}

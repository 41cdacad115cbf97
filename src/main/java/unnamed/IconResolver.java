package unnamed;

import android.content.Context;

import de.cydavia.mobile.R;

/**
 * The drawable of an icon key from the backend (a menu's or entry's iconKey): the drawable named
 * ic_<key>, or the overflow icon when the app has none of that name.
 */
public final class IconResolver {

	private IconResolver() {
	}

	public static int resolveIcon(String iconKey, Context context) {
		if (StringUtils.isNotEmpty(iconKey)) {
			int id = context.getResources().getIdentifier("ic_" + iconKey.trim().toLowerCase(java.util.Locale.ROOT),
					"drawable", context.getPackageName());
			if (id != 0) {
				return id;
			}
		}
		return R.drawable.ic_overflow_dark;
	}
}

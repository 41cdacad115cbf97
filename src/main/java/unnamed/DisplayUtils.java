/*
 * Converts density-independent pixels into device pixels.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen unit conversions.
 */
public final class DisplayUtils {

	private DisplayUtils() {
	}

	public static int dpToPx(Context context, int dp) {
		// The result is rounded: 10 dp at density 1.5 gives 15 px.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}
}

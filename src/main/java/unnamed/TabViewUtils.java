package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.LidlTextView;

/**
 * The tab buttons of the media screen.
 */
public final class TabViewUtils {

	private TabViewUtils() {
	}

	/**
	 * A centred text tab; the first and last tab get the rounded ends of the row.
	 */
	public static View createTabIndicator(Context context, String text, boolean first, boolean last) {
		LidlTextView tab = new LidlTextView(context);
		tab.setText(text);
		tab.setGravity(Gravity.CENTER);
		int padding = context.getResources().getDimensionPixelSize(R.dimen.spacing_icon);
		tab.setPadding(padding, padding, padding, padding);
		tab.setBackgroundResource(first ? R.drawable.rounded_corner_top_background
				: last ? R.drawable.rounded_corner_bottom_background : R.drawable.section_background_selector);
		return tab;
	}
}

package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.LidlTextView;

/**
 * The indicators (tab heads) of V1's tab hosts.
 */
public final class TabUtils {

	private TabUtils() {
	}

	/**
	 * A tab head with the text; first and last give the outer tabs their own background.
	 */
	public static View createIndicator(Context context, int textResource, boolean first, boolean last) {
		LidlTextView indicator = new LidlTextView(context);
		indicator.setText(StringResolver.getInstance().getString(textResource));
		indicator.setGravity(Gravity.CENTER);
		int padding = context.getResources().getDimensionPixelSize(R.dimen.tab_indicator_padding);
		indicator.setPadding(padding, padding, padding, padding);
		indicator.setBackgroundResource(first ? R.drawable.tab_first : last ? R.drawable.tab_last : R.drawable.tab_middle);
		return indicator;
	}
}

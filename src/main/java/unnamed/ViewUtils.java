package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import de.cydavia.mobile.R;
import de.cydavia.mobile.activity.BaseActivity;
import de.cydavia.mobile.customlayout.TitleBar;

/**
 * Small view helpers shared by V1's screens and title bar.
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	/**
	 * Colours the screen's title bar for the given type.
	 */
	public static void applyTitlebarType(BaseActivity activity, TitleBar.TitlebarType type) {
		if (activity.getTitleBar() != null) {
			activity.getTitleBar().setTitlebarBackground(type != null ? type : TitleBar.TitlebarType.NORMAL);
		}
	}

	/**
	 * Has the accessibility service read the text out.
	 */
	public static void announceForAccessibility(View view, String text) {
		if (view != null && StringUtils.isNotEmpty(text) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.announceForAccessibility(text);
		}
	}

	/**
	 * A title bar button with a title gets a bordered background; an icon-only button none.
	 */
	public static void setBackgroundResources(FrameLayout buttonLayout, Integer drawable, Integer title) {
		buttonLayout.setBackgroundResource(title != null ? R.drawable.border_info : 0);
	}
}

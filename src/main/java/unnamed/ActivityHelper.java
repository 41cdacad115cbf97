package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The window of a V1 screen that draws its own title bar (the Amazon map screen): applyTheme
 * before its content is set, releaseTheme when it is destroyed, which lets go of its views'
 * drawables.
 */
public final class ActivityHelper {

	private ActivityHelper() {
	}

	public static void applyTheme(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static void releaseTheme(Activity activity) {
		View content = activity.findViewById(android.R.id.content);
		if (content != null) {
			unbindDrawables(content);
		}
	}

	private static void unbindDrawables(View view) {
		Drawable background = view.getBackground();
		if (background != null) {
			background.setCallback(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
		}
	}
}

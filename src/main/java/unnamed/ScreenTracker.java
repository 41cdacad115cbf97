package unnamed;

import android.app.Activity;

/**
 * The V1 screen in front, for messages that must appear on it.
 */
public final class ScreenTracker {

	private static Activity currentScreen;
	private static long lastUpdate;

	private ScreenTracker() {
	}

	public static void trackScreen(Activity activity) {
		currentScreen = activity;
		update();
	}

	/**
	 * Notes that the screen in front is still in use now.
	 */
	public static void update() {
		lastUpdate = System.currentTimeMillis();
	}


}

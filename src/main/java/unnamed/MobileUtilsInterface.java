package unnamed;

import android.app.Activity;

/**
 * The object the checkout's web pages reach as window.MobileUtils. The pages call nothing of it
 * that the app defines; it tells them they run inside the app.
 */
public class MobileUtilsInterface {

	/**
	 * Made for the checkout screen that shows the pages.
	 */
	public MobileUtilsInterface(Activity activity) {
	}
}

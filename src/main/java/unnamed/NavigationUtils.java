package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import de.cydavia.mobile.model.Store;

/**
 * Opens other screens and apps from V1's screens.
 */
public final class NavigationUtils {

	private NavigationUtils() {
	}

	/**
	 * Opens the route to the store in a maps or browser app.
	 */
	public static void openNavigation(Activity activity, Store store, Uri uri) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			Log.e("ECI_NavigationUtils", "no app to show the route to store " + store.getId(), e);
		}
	}
}

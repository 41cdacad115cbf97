/*
 * Static helpers that check which store installed the app, check whether a package is present,
 * start share, view or action intents, and end the app's own process. The installer checks read
 * the installer package name from the PackageManager and compare it in lower case with fixed store
 * package names. The helpers that start activities use the caller's Context and build intents
 * through IntentFactory where a URL is involved.
 */
package de.cydavia.mobile.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import de.cydavia.mobile.R;

import unnamed.IntentFactory;
import unnamed.StringResolver;
import unnamed.StringUtils;

public final class AppUtils {

	/**
	 * <p/>
	 * Some native Apps
	 */
	public enum NativeApp {
		FACEBOOK, TWITTER, YOUTUBE, GOOGLE_PLUS, CHROME;
	}

	/**
	 * Verify that this app was installed over the android market (from the android market itself).
	 *
	 * @param context
	 * @return false in case that the installer is unknown or not the android market, otherwise true
	 */
	public static boolean isInstalledFromGooglePlay(Context context) {
		// Starts true, so a null context or package manager reports an install from the store;
		// only a missing or non-matching installer name gives false.
		boolean installedFormGooglePlay = true;

		if (context != null) {
			PackageManager packageManager = context.getPackageManager();

			if (packageManager != null) {
				String installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
				if (StringUtils.isNotEmpty(installerPackageName)) {
					// Either of two store package names counts as a match.
					installedFormGooglePlay = ("com.google.play".equals(installerPackageName.toLowerCase()) || "com.android.vending".equals(installerPackageName.toLowerCase()));
				} else {
					installedFormGooglePlay = false;
				}
			}
		}

		return installedFormGooglePlay;
	}

	public static void killApp() {
		// Ends the current process directly, without any lifecycle callbacks.
		Process.killProcess(Process.myPid());
	}

	public static boolean isAmazonAppStoreInstalled(Context context) {
		return isPackageInstalled(context, "com.amazon.venezia");
	}

	public static boolean isInstalledFromAmazon(Context context) {
		// Starts false, unlike the check above, so any missing information reports that the app
		// was not installed from this store.
		boolean installedFormAmazon = false;

		if (context != null) {
			PackageManager packageManager = context.getPackageManager();

			if (packageManager != null) {
				String installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
				if (StringUtils.isNotEmpty(installerPackageName)) {
					installedFormAmazon = "com.amazon.venezia".equals(installerPackageName.toLowerCase());
				}
			}
		}

		return installedFormAmazon;
	}

	public static boolean isPackageInstalled(Context context, String aAppName) {
		boolean installed = false;

		if (context != null) {
			PackageManager packageManager = context.getPackageManager();

			if (packageManager != null) {
				try {
					// Only the exception matters here: a missing package throws
					// NameNotFoundException, which is logged and leaves the result false.
					packageManager.getPackageInfo(aAppName, PackageManager.GET_META_DATA);
					installed = true;
				} catch (PackageManager.NameNotFoundException e) {
					Log.e("ECI_AppUtils", e.getMessage(), e);
				}
			}
		}

		return installed;
	}

	public static void share(Context context, String url) {
        Intent sendIntent = IntentFactory.createShareIntent(url);
		// Shows a chooser titled with the share string. Context must not be null here, unlike in
		// openUrl.
		context.startActivity(Intent.createChooser(sendIntent, StringResolver.getInstance().getString(R.string.share)));
	}

	/**
     * Open the given url.
	 *
	 * @param context the context required to open this url
	 * @param url     the url to open
	 */
	public static void openUrl(Context context, String url) {
		if (context != null && StringUtils.isNotEmpty(url)) {
            Intent i = IntentFactory.createViewIntent(url);
            context.startActivity(i);
        }
    }

	public static void startActivityForAction(Context context, String action) {
		if (StringUtils.isNotEmpty(action)) {
			try {
				Intent intent = new Intent(action);
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.e("ECI_AppUtils", e.getMessage(), e);
				// A missing handler for the action is logged and reported to the user with a short
				// toast instead of crashing.
				Toast.makeText(context, "cannot start!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}

package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * What the device and this build support.
 */
public final class FeatureFlags {

	private FeatureFlags() {
	}

	/**
	 * xhdpi and above.
	 */
	public static boolean isHighDensity(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
	}

	public static boolean isCameraAvailable(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/**
	 * Taking photos of own products is part of this build.
	 */
	public static boolean isCameraEnabled() {
		return true;
	}

	/**
	 * The Aurasma AR viewer needs a device with a rear camera and API 9 or newer; its library is not
	 * part of this build.
	 */
	public static boolean isAurasmaSupported() {
		return false;
	}

	public static boolean isArEnabled() {
		return isAurasmaSupported();
	}
}

package unnamed;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import de.cydavia.mobile.R;
import de.cydavia.mobile.model.Store;

/**
 * Texts and links for a store.
 */
public final class StoreUtils {

	private StoreUtils() {
	}

	/**
	 * The store's name, or its street when it has no name.
	 */
	public static String getTitle(Store store) {
		return StringUtils.isNotEmpty(store.getName()) ? store.getName() : store.getStreet();
	}

	/**
	 * "street, zip city"; with multiLine the street and the town stand on two html lines.
	 */
	public static String formatAddress(Store store, boolean multiLine) {
		StringBuilder address = new StringBuilder();
		if (StringUtils.isNotEmpty(store.getStreet())) {
			address.append(store.getStreet());
		}
		String town = ((store.getZip() != null ? store.getZip() : "") + " "
				+ (store.getCity() != null ? store.getCity() : "")).trim();
		if (town.length() > 0) {
			if (address.length() > 0) {
				address.append(multiLine ? "<br/>" : ", ");
			}
			address.append(town);
		}
		return address.toString();
	}

	/**
	 * A maps link for the way from location (when known) to the store.
	 */
	public static Uri getNavigationUri(Store store, Location location) {
		String destination = String.format(Locale.ROOT, "%f,%f", store.getLatitude(), store.getLongitude());
		Uri.Builder builder = Uri.parse("https://maps.google.com/maps").buildUpon();
		if (location != null) {
			builder.appendQueryParameter("saddr",
					String.format(Locale.ROOT, "%f,%f", location.getLatitude(), location.getLongitude()));
		}
		return builder.appendQueryParameter("daddr", destination).build();
	}

	public static LatLng getLatLng(Store store) {
		if (store == null || (store.getLatitude() == 0d && store.getLongitude() == 0d)) {
			return null;
		}
		return new LatLng(store.getLatitude(), store.getLongitude());
	}

	/**
	 * The distance from the location to the store as text ("1.2 km"), or null without a location.
	 */
	public static String getDistance(Store store, Location location) {
		if (store == null || location == null) {
			return null;
		}
		float[] meters = new float[1];
		Location.distanceBetween(location.getLatitude(), location.getLongitude(), store.getLatitude(), store.getLongitude(), meters);
		return String.format(Locale.getDefault(), "%.1f km", meters[0] / 1000f);
	}

	/**
	 * The size of the map's visible region: its latitude span times its longitude span (square
	 * degrees).
	 */
	public static double getRegionSize(VisibleRegion region) {
		double latSpan = Math.abs(region.latLngBounds.northeast.latitude - region.latLngBounds.southwest.latitude);
		double lonSpan = Math.abs(region.latLngBounds.northeast.longitude - region.latLngBounds.southwest.longitude);
		return latSpan * lonSpan;
	}

	/**
	 * From the map tab to the list tab and back; the keyboard of the search field is hidden.
	 */
	public static void switchTab(Activity activity, EditText searchText, TabHost tabHost) {
		NavigationUtils.hideKeyboard(searchText);
		tabHost.setCurrentTab(tabHost.getCurrentTab() == 0 ? 1 : 0);
	}

	/**
	 * The title bar's list button shows the tab it leads to; the locate button and its divider
	 * belong to the map tab.
	 */
	public static void updateTabButtons(FrameLayout listButton, ImageView locateButton, LinearLayout divider, String tabId) {
		boolean map = "MAP".equals(tabId);
		locateButton.setVisibility(map ? View.VISIBLE : View.GONE);
		divider.setVisibility(map ? View.VISIBLE : View.GONE);
		listButton.setActivated(!map);
	}

	/**
	 * The stores in the list, nearest first when the position is known; resetPosition scrolls the
	 * list to the top.
	 */
	public static void updateStoreList(Activity activity, PullToRefreshListView storeList, List<Store> stores,
			LatLng position, boolean resetPosition) {
		updateStoreList(activity, storeList, stores, position != null ? toLocation(position) : null, resetPosition);
	}

	public static void updateStoreList(final Activity activity, PullToRefreshListView storeList, List<Store> stores,
			final Location here, boolean resetPosition) {
		List<Store> sorted = new ArrayList<Store>(stores != null ? stores : new ArrayList<Store>());
		if (here != null) {
			Collections.sort(sorted, new Comparator<Store>() {
				public int compare(Store left, Store right) {
					return Float.compare(distance(left, here), distance(right, here));
				}
			});
		}
		storeList.setAdapter(new ArrayAdapter<Store>(activity, R.layout.item_store, sorted) {
			@Override
			public View getView(int index, View convertView, ViewGroup parent) {
				View row = convertView != null ? convertView
						: LayoutInflater.from(activity).inflate(R.layout.item_store, parent, false);
				Store store = getItem(index);
				((TextView) row.findViewById(R.id.store_title)).setText(getTitle(store));
				((TextView) row.findViewById(R.id.store_address)).setText(formatAddress(store, false));
				((TextView) row.findViewById(R.id.store_distance)).setText(getDistance(store, here));
				return row;
			}
		});
		if (resetPosition) {
			storeList.getRefreshableView().setSelection(0);
		}
	}

	private static Location toLocation(LatLng position) {
		Location location = new Location("map");
		location.setLatitude(position.latitude);
		location.setLongitude(position.longitude);
		return location;
	}

	private static float distance(Store store, Location location) {
		float[] meters = new float[1];
		Location.distanceBetween(location.getLatitude(), location.getLongitude(), store.getLatitude(), store.getLongitude(), meters);
		return meters[0];
	}

	/**
	 * GPS or the network can give a position.
	 */
	public static boolean isProviderEnabled(LocationManager locationManager) {
		return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	/**
	 * Position updates from the enabled providers; GPS too while there is no position yet.
	 */
	public static void requestLocationUpdates(LocationManager locationManager, LocationListener listener, boolean hasLocation) {
		try {
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 100f, listener);
			}
			if (!hasLocation && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L, 100f, listener);
			}
		} catch (SecurityException e) {
			android.util.Log.e("ECI_StoreUtils", "no location permission", e);
		}
	}

	/**
	 * The better of the providers' last positions and the one known.
	 */
	public static Location getLastKnownLocation(LocationManager locationManager, Location known) {
		Location best = known;
		if (locationManager == null) {
			return best;
		}
		for (String provider : locationManager.getProviders(true)) {
			try {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null && isBetterLocation(location, best)) {
					best = location;
				}
			} catch (SecurityException e) {
				android.util.Log.e("ECI_StoreUtils", "no location permission", e);
			}
		}
		return best;
	}

	/**
	 * A position is better than the known one when there is none, when it is more than two
	 * minutes newer, or when it is not older and at least as accurate.
	 */
	public static boolean isBetterLocation(Location location, Location known) {
		if (location == null) {
			return false;
		}
		if (known == null) {
			return true;
		}
		long newer = location.getTime() - known.getTime();
		if (newer > 120000L) {
			return true;
		}
		if (newer < -120000L) {
			return false;
		}
		return newer >= 0 && location.getAccuracy() <= known.getAccuracy();
	}
}

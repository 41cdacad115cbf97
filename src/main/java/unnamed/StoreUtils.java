package unnamed;

import android.location.Location;
import android.net.Uri;

import java.util.Locale;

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
}

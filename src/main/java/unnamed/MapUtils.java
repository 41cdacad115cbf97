package unnamed;

import com.amazon.geo.maps.GeoPoint;

import de.cydavia.mobile.model.LatLongGeoPoint;
import de.cydavia.mobile.model.Store;

/**
 * Conversions for the Amazon map.
 */
public final class MapUtils {

	private MapUtils() {
	}

	/**
	 * The store's position, or null when there is no store.
	 */
	public static GeoPoint toGeoPoint(Store store) {
		return store != null ? new LatLongGeoPoint(store.getLatitude(), store.getLongitude()) : null;
	}
}

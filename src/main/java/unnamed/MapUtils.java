package unnamed;

import android.location.Location;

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

	/**
	 * The point as a position, or null when there is no point.
	 */
	public static Location pointToLocation(GeoPoint point) {
		if (point == null) {
			return null;
		}
		Location location = new Location("map");
		location.setLatitude(point.getLatitudeE6() / 1E6);
		location.setLongitude(point.getLongitudeE6() / 1E6);
		return location;
	}
}

package de.cydavia.mobile.tracking.components;

import com.amazon.geo.maps.MapActivity;

import de.cydavia.mobile.tracking.TrackingUtils;

/**
 * automatically tracks screen view on {@link #onStart()}
 * with the fixed tracking name of the store search
 * <p/>
 */
public class TrackedMapActivity extends MapActivity {

	@Override
	protected void onStart() {
		super.onStart();
		TrackingUtils.trackScreenView(this, "AmazonStoreSearch", null);
	}

	@Override
	public boolean isRouteDisplayed() {
		return false;
	}
}

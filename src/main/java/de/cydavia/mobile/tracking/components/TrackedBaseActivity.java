package de.cydavia.mobile.tracking.components;

import de.cydavia.mobile.activity.BaseActivity;
import de.cydavia.mobile.tracking.TrackingUtils;

/**
 * automatically tracks screen view on {@link #onStart()}
 * the developer has to define only the tracking name
 * <p/>
 */
public abstract class TrackedBaseActivity extends BaseActivity {

	@Override
	protected void onStart() {
		super.onStart();
		TrackingUtils.trackScreenView(this, getTrackingName(), null);
	}

	/**
	 * @return the tracking name of this {@link TrackedBaseActivity}
	 */
	protected abstract String getTrackingName();
}

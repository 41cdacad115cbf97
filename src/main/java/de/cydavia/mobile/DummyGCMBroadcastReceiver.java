/*
 * Points the GCM library's broadcast receiver at GCMIntentService, so incoming GCM intents are
 * handled by that service.
 */
package de.cydavia.mobile;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * Dummy class to override GCMBroadcastReceivers getGCMIntentServiceClassName() method
 */
public class DummyGCMBroadcastReceiver extends GCMBroadcastReceiver {

	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		return GCMIntentService.class.getName();
	}
}

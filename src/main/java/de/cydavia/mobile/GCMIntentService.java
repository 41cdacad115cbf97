/*
 * Handles Google Cloud Messaging callbacks. A new registration id is passed to PushRegistrar,
 * tagged as an ANDROID device, and incoming messages go to the shared AppNotificationManager.
 * Errors are only logged.
 */
package de.cydavia.mobile;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import de.cydavia.mobile.model.PushDevice.PushDeviceType;
import de.cydavia.mobile.util.AppNotificationManager;

import unnamed.PushRegistrar;

/**
 * GCM Service for receiving a push from the GoogleCloudMessaging
 * 
 */
public class GCMIntentService extends GCMBaseIntentService {
	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i("ECI_GCMIntentService", "onRegistered GOOGLE:" + registrationId);

		// pass the registration id and device type on
		PushRegistrar.register(registrationId, PushDeviceType.ANDROID);
		
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		// nothing to do
		
	}

	@Override
	protected void onMessage(Context context, Intent msg) {
		AppNotificationManager.getInstance().handlePushIntent(msg);
		
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.e("ECI_GCMIntentService", "GCM returned an error during device registration/-" +
				" unregistration. Error id: " + errorId);
		
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.e("ECI_GCMIntentService", "GCM servers are unavailiable." +
				" Registration/- unregistration of push devices can't be performed");
		// After logging, the retry decision is left to the base class by returning its result.
		return super.onRecoverableError(context, errorId);
	}
}

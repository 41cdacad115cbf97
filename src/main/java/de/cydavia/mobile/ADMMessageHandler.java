package de.cydavia.mobile;

import android.content.Intent;
import android.util.Log;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.amazon.device.messaging.ADMMessageReceiver;

import de.cydavia.mobile.model.PushDevice.PushDeviceType;
import de.cydavia.mobile.util.AppNotificationManager;

import unnamed.PushRegistrar;

/**
 * Amazon ADM PUSH Service for receiving a push from ADM (Amazon Device Messaging)
 * 
 */
public class ADMMessageHandler extends ADMMessageHandlerBase {

	private static final String TAG = "ECI_ADMMessageHandler";

	public ADMMessageHandler() {
		// Android creates services through a public no-argument constructor; this one names the
		// base service after this class.
		super(ADMMessageHandler.class.getName());
	}

	public ADMMessageHandler(String className) {
		super(className);
	}

	@Override
	protected void onMessage(Intent msg) {
		// Push payloads take the same path as GCM messages in GCMIntentService.
		AppNotificationManager.getInstance().handlePushIntent(msg);
	}

	/**
	 * The AMAZON type lets the registrar tell this id apart from GCM registration ids.
	 */
	@Override
	protected void onRegistered(String registrationId) {
		// Device successfully registered for receiving ADM messages.
		Log.i(TAG, "onRegistered AMAZON:" + registrationId);

		// pass the registration id and device type on
		PushRegistrar.register(registrationId, PushDeviceType.AMAZON);
	}

	@Override
	protected void onRegistrationError(String errorId) {
		// Registration errors are only logged; nothing retries from here.
		Log.e(TAG, errorId);
	}

	@Override
	protected void onUnregistered(String registrationId) {
		Log.e(TAG, registrationId);
	}

	/**
	 * Receiver that forwards ADM messages to the {@link ADMMessageHandler}
	 */
	public static class MessageAlertReceiver extends ADMMessageReceiver {

	    public MessageAlertReceiver() {
	        // Binding to ADMMessageHandler routes received ADM intents to the handler above.
	        super(ADMMessageHandler.class);
	    }
	    
	}
}

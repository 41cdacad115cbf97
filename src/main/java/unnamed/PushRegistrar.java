package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.cydavia.mobile.model.PushDevice;
import de.cydavia.mobile.model.PushDevice.PushDeviceType;

/**
 * Registers the device for push messages with the GCM service once the user allowed push (the
 * answer arrives in GCMIntentService or, on Amazon devices, ADMMessageHandler), and hands the
 * device token it got to the backend for the chosen country.
 */
public final class PushRegistrar {

	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	private PushRegistrar() {
	}

	public static void register(Context context) {
		if (!PreferenceStore.getInstance().isPushEnabled()) {
			return;
		}
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		intent.setPackage("com.google.android.gsf");
		intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		intent.putExtra("sender", SENDER_ID);
		try {
			context.startService(intent);
		} catch (RuntimeException e) {
			Log.w("ECI_PushRegistrar", "no GCM service on this device", e);
		}
	}

	/**
	 * Sends the push token of this device (GCM or ADM) to the backend.
	 */
	public static void register(String deviceToken, PushDeviceType type) {
		PushDevice device = new PushDevice();
		device.setDeviceToken(deviceToken);
		device.setPushDeviceType(type);
		device.setCountry(ConfigManager.getInstance().getCurrentCountry());
		AppSettings.getInstance().registerPushDevice(device);
	}
}

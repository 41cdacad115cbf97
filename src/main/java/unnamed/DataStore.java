package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Schedules V1's reminder alarms with the system's alarm service. init(context) must run before
 * getInstance().
 */
public final class DataStore {

	private static DataStore instance;

	private final AlarmManager alarmManager;

	private DataStore(Context context) {
		alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new DataStore(context);
		}
	}

	public static synchronized DataStore getInstance() {
		if (instance == null) {
			throw new IllegalStateException("DataStore.init was not called");
		}
		return instance;
	}

	/**
	 * Once, at the given time (ms since 1970), waking the device.
	 */
	public void setAlarm(long triggerAtMillis, PendingIntent operation) {
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
	}

	/**
	 * First at the given time, then every intervalMillis.
	 */
	public void setRepeatingAlarm(long triggerAtMillis, long intervalMillis, PendingIntent operation) {
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, operation);
	}

	public void cancelAlarm(PendingIntent operation) {
		alarmManager.cancel(operation);
	}
}

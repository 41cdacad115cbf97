package unnamed;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import de.cydavia.mobile.model.LocalDatabaseAppNotificationInfo;
import de.cydavia.mobile.util.AppNotificationManager;
import de.cydavia.mobile.util.AppNotificationManager.NotificationType;

/**
 * The app's own reminders (cheaper, non-food, deal of the day): whether each is on and the time of
 * day it comes, kept as JSON in PreferenceStore; a change is scheduled or cancelled at once through
 * AppNotificationManager.
 */
public final class NotificationSettingsManager {

	private static final String KEY_NOTIFICATION_INFOS = "PREFERENCE_APP_NOTIFICATION_INFOS";

	private static NotificationSettingsManager instance;

	private final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private NotificationSettingsManager() {
	}

	public static synchronized NotificationSettingsManager getInstance() {
		if (instance == null) {
			instance = new NotificationSettingsManager();
		}
		return instance;
	}

	public synchronized List<LocalDatabaseAppNotificationInfo> getNotificationInfos() {
		String json = PreferenceStore.getInstance().getString(KEY_NOTIFICATION_INFOS, null);
		if (json != null) {
			try {
				return mapper.readValue(json, new TypeReference<List<LocalDatabaseAppNotificationInfo>>() {
				});
			} catch (IOException e) {
				Log.e("ECI_NotificationSettings", "can't read the reminders", e);
			}
		}
		return new ArrayList<LocalDatabaseAppNotificationInfo>();
	}

	private void save(List<LocalDatabaseAppNotificationInfo> infos) {
		try {
			PreferenceStore.getInstance().putString(KEY_NOTIFICATION_INFOS, mapper.writeValueAsString(infos));
		} catch (IOException e) {
			Log.e("ECI_NotificationSettings", "can't write the reminders", e);
		}
	}

	/**
	 * The three reminders, switched off: cheaper on Mondays at 8:00, non-food on Thursdays at 8:00,
	 * the deal of the day daily at 9:00.
	 */
	public synchronized void createDefaults() {
		List<LocalDatabaseAppNotificationInfo> infos = new ArrayList<LocalDatabaseAppNotificationInfo>();
		infos.add(create(NotificationType.CHEAPER, false, Calendar.MONDAY, 8));
		infos.add(create(NotificationType.NON_FOOD, false, Calendar.THURSDAY, 8));
		infos.add(create(NotificationType.DEAL_OF_THE_DAY, true, 0, 9));
		save(infos);
	}

	private static LocalDatabaseAppNotificationInfo create(NotificationType type, boolean daily, int weekday, int hour) {
		LocalDatabaseAppNotificationInfo info = new LocalDatabaseAppNotificationInfo();
		info.setNotificationType(type.toString());
		info.setDaily(daily);
		info.setWeekday(weekday);
		info.setHour(hour);
		info.setMinute(0);
		info.setActive(false);
		return info;
	}

	private LocalDatabaseAppNotificationInfo find(List<LocalDatabaseAppNotificationInfo> infos, NotificationType type) {
		for (LocalDatabaseAppNotificationInfo info : infos) {
			if (type.toString().equals(info.getNotificationType())) {
				return info;
			}
		}
		return null;
	}

	public synchronized void setActive(NotificationType type, boolean active) {
		List<LocalDatabaseAppNotificationInfo> infos = getNotificationInfos();
		LocalDatabaseAppNotificationInfo info = find(infos, type);
		if (info != null) {
			info.setActive(active);
			save(infos);
			AppNotificationManager.getInstance().scheduleAppNotification(info, active);
		}
	}

	/**
	 * The reminder's time of day today (now when it has none); the stored 0-23 hour goes to
	 * HOUR_OF_DAY in either mode.
	 */
	public synchronized Calendar getTime(NotificationType type, boolean is24Hour) {
		Calendar calendar = Calendar.getInstance();
		LocalDatabaseAppNotificationInfo info = find(getNotificationInfos(), type);
		if (info != null) {
			calendar.set(Calendar.HOUR_OF_DAY, info.getHour());
			calendar.set(Calendar.MINUTE, info.getMinute());
		}
		return calendar;
	}

	/**
	 * A new time of day; an active reminder is scheduled again for it.
	 */
	public synchronized void setTime(NotificationType type, int hourOfDay, int minute) {
		List<LocalDatabaseAppNotificationInfo> infos = getNotificationInfos();
		LocalDatabaseAppNotificationInfo info = find(infos, type);
		if (info != null) {
			info.setHour(hourOfDay);
			info.setMinute(minute);
			save(infos);
			if (info.isActive()) {
				AppNotificationManager.getInstance().scheduleAppNotification(info, true);
			}
		}
	}
}

/*
 * Turns a fired alarm into a visible notification. The intent carries either an app notification
 * record or a product record as a serializable extra, keyed by that class's toString(). A
 * NotificationInfo is built from whichever record is present and handed to AppNotificationManager
 * to display.
 */
package de.cydavia.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.cydavia.mobile.model.LocalDatabaseAppNotificationInfo;
import de.cydavia.mobile.model.LocalDatabaseProductInfo;
import de.cydavia.mobile.model.NotificationInfo;
import de.cydavia.mobile.util.AppNotificationManager;
import de.cydavia.mobile.util.AppNotificationManager.NotificationType;

/**
 * AlarmReceiver for receiving the alarms set for product and 
 * application notifications
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The app notification extra is checked first, so an intent carrying both extras shows
            // only the app notification.
            if (intent.getSerializableExtra(LocalDatabaseAppNotificationInfo.class.toString()) != null) {
                LocalDatabaseAppNotificationInfo appNotificationInfo = (LocalDatabaseAppNotificationInfo) intent.getSerializableExtra(
                		LocalDatabaseAppNotificationInfo.class.toString());

                NotificationInfo notificationInfo = new NotificationInfo();
                // Only the type is copied over. valueOf needs the stored string to match a
                // NotificationType constant name exactly, such as PRODUCT; any other string throws
                // IllegalArgumentException.
                notificationInfo.setNotificationType(NotificationType.valueOf(appNotificationInfo.getNotificationType()));

                AppNotificationManager.getInstance().showNotification(notificationInfo);
            } else if (intent.getSerializableExtra(LocalDatabaseProductInfo.class.toString()) != null) {
                LocalDatabaseProductInfo pi = (LocalDatabaseProductInfo) intent.getSerializableExtra(LocalDatabaseProductInfo.class.toString());

                if(pi != null) {
                	NotificationInfo ni = new NotificationInfo();
                	ni.setNotificationType(NotificationType.PRODUCT);
                	ni.setLocalDatabaseProductInfo(pi);
                	AppNotificationManager.getInstance().showNotification(ni);
                }
            }
        }
	}
}

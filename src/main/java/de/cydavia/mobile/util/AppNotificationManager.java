/*
 * Turns scheduled reminders, product alerts and incoming push messages into notifications the user
 * can see. The schedule methods wrap an info object in a broadcast PendingIntent for AlarmReceiver
 * and give it to DataStore, which sets or cancels an alarm. handlePushIntent filters push payloads
 * and passes the ones it keeps to showNotification. showNotification picks title and text per
 * NotificationType, stores a redirect intent, and then shows either a dialog in the current
 * BaseActivity or a system notification. One shared instance is created by initialize and must
 * exist before getInstance is used; every posted notification reuses the builder it holds.
 */
package de.cydavia.mobile.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.text.format.DateFormat;
import android.util.Log;

import de.cydavia.mobile.AlarmReceiver;
import de.cydavia.mobile.MobileApplication;
import de.cydavia.mobile.R;
import de.cydavia.mobile.activity.BaseActivity;
import de.cydavia.mobile.activity.WelcomeActivity;
import de.cydavia.mobile.model.LocalDatabaseAppNotificationInfo;
import de.cydavia.mobile.model.LocalDatabaseProductInfo;
import de.cydavia.mobile.model.NotificationInfo;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.tracking.TrackingUtils;

import java.util.Calendar;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.TaskStackBuilder;
import unnamed.CartCounter;
import unnamed.DataStore;
import unnamed.IntentFactory;
import unnamed.PreferenceStore;
import unnamed.StringResolver;
import unnamed.StringUtils;

public final class AppNotificationManager {

	/**
	 * Set by the first initialize call only; getInstance returns null until then.
	 */
	private static AppNotificationManager instance;
	private final Context context;
	/**
	 * One builder is reused for every posted notification. showNotification sets the title, text,
	 * style, ticker and content intent each time. The icon, defaults, sound and lights set in the
	 * constructor carry over to all of them.
	 */
	private final NotificationCompat.Builder notificationBuilder;
	private final NotificationManager notificationManager;

	// //////////////////////////////////////////////////////////////////////////////////////
	// singleton structure
	// //////////////////////////////////////////////////////////////////////////////////////

	public static void initialize(Context context) {
		// Later calls are ignored, so the first Context passed stays in use for the life of the
		// process.
		if (instance == null) {
			instance = new AppNotificationManager(context);
		}
	}

	public static AppNotificationManager getInstance() {
		return instance;
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// constructor...
	// //////////////////////////////////////////////////////////////////////////////////////
	private AppNotificationManager(Context context) {
		this.context = context;
		this.notificationBuilder = new NotificationCompat.Builder(this.context).setSmallIcon(R.drawable.ic_ll);

		this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        // configure the notification defaults
		this.notificationBuilder.setDefaults(5);

		this.notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		// Default led-signals
		this.notificationBuilder.setLights(Color.GREEN, 5000, 5000);
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// public
	//////////////////////////////////////////////////////////////////////////////////////

	public void scheduleAppNotification(LocalDatabaseAppNotificationInfo appNotificationInfo, boolean add) {
		// The alarm broadcast goes to AlarmReceiver and carries the info object under its
		// class-name key. Action and component are the same for every alarm, so only the request
		// code tells these PendingIntents apart.
		Intent intent = new Intent(this.context, AlarmReceiver.class);
        intent.setAction("ADD_ALARM_");
		intent.putExtra(LocalDatabaseAppNotificationInfo.class.toString(), appNotificationInfo);

		// The request code is the hash of the notification type. Scheduling the same type again
		// replaces the earlier alarm, and removal cancels it by type alone; a null info or an
		// empty type falls back to 0.
		int requestCode = 0;
		if (appNotificationInfo != null && StringUtils.isNotEmpty(appNotificationInfo.getNotificationType())) {
            requestCode = appNotificationInfo.getNotificationType().hashCode();
		}

		// FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent instead
		// of creating a second one, so the alarm carries the newest info object.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Add a new alarm
		if (add) {
			// An empty type schedules nothing; this check applies only on the add path.
			if (StringUtils.isNotEmpty(appNotificationInfo.getNotificationType())) {
				// create a new Calendar instance and set the date to trigger this alarm next
				Calendar firstAlarmDate = Calendar.getInstance();
				// firstAlarmDate starts as now and only the fields set below change, so its
				// seconds and milliseconds stay those of the current moment.
				Calendar currentDate = Calendar.getInstance();
                if (appNotificationInfo.isDaily()) {
                    // set the minute of the defined notification
                    firstAlarmDate.set(Calendar.MINUTE, appNotificationInfo.getMinute());

                    if (DateFormat.is24HourFormat(this.context)) {
                        // set the hour of the defined notification (24 hours style)
                        firstAlarmDate.set(Calendar.HOUR_OF_DAY, appNotificationInfo.getHour());
                    } else {
                        // set the hour of the defined notification (hour of day)
                        firstAlarmDate.set(Calendar.HOUR_OF_DAY, appNotificationInfo.getHour());
                    }

                    long firstAlarmMillis;
                    // Example: created at 14:00 for a daily 08:15 alarm, today's 08:15 is not
                    // later than now, so the first alarm is tomorrow at 08:15 and then repeats
                    // every 24 hours. An alarm time equal to now also moves to the next day.
                    if (currentDate.getTimeInMillis() >= firstAlarmDate.getTimeInMillis()) {
                        // if we create this alarm after the defined time set to be notified next day
                        firstAlarmMillis = firstAlarmDate.getTimeInMillis() + AlarmManager.INTERVAL_DAY;
                    } else {
                        firstAlarmMillis = firstAlarmDate.getTimeInMillis();
                    }

                    DataStore.getInstance().setRepeatingAlarm(firstAlarmMillis, AlarmManager.INTERVAL_DAY, pendingIntent);
                } else if (appNotificationInfo.getDate() != null) {
                    // optional date. allow to define a fix date to notify the user (once)
                    DataStore.getInstance().setAlarm(appNotificationInfo.getDate().getTime(), pendingIntent);
                } else {
                    // set the weekday the notification will be triggered
                    firstAlarmDate.set(Calendar.DAY_OF_WEEK, appNotificationInfo.getWeekday());

                    // set the minute of the defined notification
                    firstAlarmDate.set(Calendar.MINUTE, appNotificationInfo.getMinute());

                    if (DateFormat.is24HourFormat(this.context)) {
                        // set the hour of the defined notification (24 hours style)
                        firstAlarmDate.set(Calendar.HOUR_OF_DAY, appNotificationInfo.getHour());
                    } else {
                        // set the hour of the defined notification (hour of day)
                        firstAlarmDate.set(Calendar.HOUR_OF_DAY, appNotificationInfo.getHour());
                    }

                    // Setting DAY_OF_WEEK keeps the date inside the current calendar week, so the
                    // result can be earlier than now; the checks below push it forward by whole
                    // weeks.
                    long firstAlarmMillis = firstAlarmDate.getTimeInMillis();

                    // Eventually clean-up the hour to tell the alarm that it will be triggered next week
                    if (currentDate.get(Calendar.DAY_OF_WEEK) == firstAlarmDate.get(Calendar.DAY_OF_WEEK)) {
                        int alarmHour;
                        int currentHour;

                        if (DateFormat.is24HourFormat(this.context)) {
                            alarmHour = firstAlarmDate.get(Calendar.HOUR_OF_DAY);
                            currentHour = currentDate.get(Calendar.HOUR_OF_DAY);
                        } else {
                            alarmHour = firstAlarmDate.get(Calendar.HOUR_OF_DAY);
                            currentHour = currentDate.get(Calendar.HOUR_OF_DAY);
                        }

                        // check if the current hour is creater than the defined alarm hour
                        if (currentHour > alarmHour) {
                            // Example: on the alarm weekday at 10:05, an alarm at 09:30 has passed
                            // by hour and one at 10:00 has passed by minute. In both cases the
                            // first alarm moves to the same weekday next week.
                            firstAlarmMillis = firstAlarmDate.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7;
                        } else if (currentHour == alarmHour && currentDate.get(Calendar.MINUTE) >= firstAlarmDate.get(Calendar.MINUTE)) {
                            // check the minute if we create this alarm in the same hour
                            firstAlarmMillis = firstAlarmDate.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7;
                        }
                    }

                    // the weekday already passed in the current week, start next week
                    if (firstAlarmMillis <= currentDate.getTimeInMillis()) {
                        // Example: created on Wednesday for a Monday alarm, this week's Monday has
                        // already passed, so the alarm moves seven days ahead. The same-weekday
                        // case above has already added a week and ends after now, so it gets no
                        // second week here.
                        firstAlarmMillis += AlarmManager.INTERVAL_DAY * 7;
                    }

                    // Repeats weekly from the first trigger time.
                    DataStore.getInstance().setRepeatingAlarm(firstAlarmMillis, AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                }
			}
		} else {
			// Remove the alarm
			DataStore.getInstance().cancelAlarm(pendingIntent);
		}
	}

	/**
	 * Product reminders fire once at the product's notification date. showNotification uses the
	 * same key as the notification id, so an alarm and the notification it posts share one
	 * identity per product.
	 */
	public void scheduleProductNotification(LocalDatabaseProductInfo productInfo, boolean add) {
		// creates the pending intent
		Intent intent = new Intent(this.context, AlarmReceiver.class);
		intent.setAction("ADD_ALARM_");
		intent.putExtra(LocalDatabaseProductInfo.class.toString(), productInfo);

		int requestCode = 0;
		// Key order: the ERP hash if present, else the numeric product id narrowed to int, else 0,
		// so products with neither share one alarm slot.
		if (StringUtils.isNotEmpty(productInfo.getProductErp())) {
			requestCode = productInfo.getProductErp().hashCode();
		} else if (productInfo.getProductId() != null) {
			requestCode = productInfo.getProductId().intValue();
		}

		// creates the append notification with extra data
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Add a new alarm
		if (add) {
			// One-shot alarm, unlike the repeating app notifications.
			DataStore.getInstance().setAlarm(productInfo.getNotificationDate().getTime(), pendingIntent);
		} else {
			// Remove the alarm
			DataStore.getInstance().cancelAlarm(pendingIntent);
		}
	}

	/**
	 * A push with a non-null intent is tracked as RECEIVED first. After that, exactly one of
	 * DISPLAYED, IGNORED_DUPLICATE, IGNORED_EMPTY or IGNORED_USER is tracked; a null intent counts
	 * as an empty message.
	 */
	public void handlePushIntent(Intent intent) {
		String targetUrl = null;
		String additionalText = null;

		if (intent != null) {
			targetUrl = intent.getStringExtra("targetUrl");
			additionalText = intent.getStringExtra("message");
			TrackingUtils.trackPushStatus(this.context, TrackingUtils.PushStatus.RECEIVED, additionalText);
		}

		// create and post a push notification if enabled
		if (PreferenceStore.getInstance().isPushEnabled()) {
			if (StringUtils.isNotEmpty(additionalText)) {
				long now = System.currentTimeMillis();
				// Defaults to now when no push has been stored yet, giving a gap of 0. The stored
				// hash then defaults to -1, which the check below treats as no previous message.
				long lastPushTime = PreferenceStore.getInstance().getLong("LAST_PUSH_TIME_SETTINGS_KEY", now);
				int messageHash = additionalText.hashCode();
				int lastMessageHash = PreferenceStore.getInstance().getInt("LAST_PUSH_MESSAGE_SETTINGS_KEY", -1);
				// Time and hash are saved before the duplicate test, so an ignored repeat also
				// restarts the week. The same text at day 0, day 6 and day 12 is shown once, then
				// ignored twice.
				PreferenceStore.getInstance().putLong("LAST_PUSH_TIME_SETTINGS_KEY", now);
				PreferenceStore.getInstance().putInt("LAST_PUSH_MESSAGE_SETTINGS_KEY", messageHash);

				// the same message within a week is ignored
				if ((lastMessageHash != -1 && lastMessageHash == messageHash) && (now - lastPushTime <= AlarmManager.INTERVAL_DAY * 7)) {
					TrackingUtils.trackPushStatus(this.context, TrackingUtils.PushStatus.IGNORED_DUPLICATE, additionalText);
					Log.i("ECI_AppNotificationManager", "Equal PUSH message received, ignored.");
				} else {
					// A push notification keeps the targetUrl from the intent, which may be null
					// and then leaves no redirect.
					NotificationInfo notificationInfo = new NotificationInfo();
					notificationInfo.setNotificationType(NotificationType.PUSH);
					notificationInfo.setTargetUrl(targetUrl);
					notificationInfo.setAdditionalText(additionalText);
					showNotification(notificationInfo);
					TrackingUtils.trackPushStatus(this.context, TrackingUtils.PushStatus.DISPLAYED, additionalText);
				}
			} else {
				TrackingUtils.trackPushStatus(this.context, TrackingUtils.PushStatus.IGNORED_EMPTY, additionalText);
				Log.i("ECI_AppNotificationManager", "Received PUSH message without body, ignored.");
			}
		} else {
			TrackingUtils.trackPushStatus(this.context, TrackingUtils.PushStatus.IGNORED_USER, additionalText);
			Log.i("ECI_AppNotificationManager", "global pushes are disabled by user");
		}
	}

	/**
	 * Fills title, text and message per type, stores the redirect target, and then shows a dialog
	 * in the app or a system notification. Last, it refreshes cart data for SHOPPING_LIST and
	 * PRODUCT. A null info or a null type does nothing.
	 */
	public void showNotification(NotificationInfo notificationInfo) {
		if (notificationInfo != null && notificationInfo.getNotificationType() != null) {
			String message = null;
			String title = null;
			String additionalText = null;
			LocalDatabaseProductInfo dbProductInfo = null;
			if (notificationInfo.getLocalDatabaseProductInfo() != null) {
				dbProductInfo = notificationInfo.getLocalDatabaseProductInfo();
			}

			switch (notificationInfo.getNotificationType()) {
				case PUSH:
					title = StringResolver.getInstance().getString(R.string.eci_app_name);
					additionalText = notificationInfo.getAdditionalText();
					message = additionalText;
					break;
				case CHEAPER:
					Log.i("ECI_AppNotificationManager", "CHEAPER");
					title = StringResolver.getInstance().getString(R.string.home_chatter_box_whats_up_cheaper);
					additionalText = StringResolver.getInstance().getString(R.string.home_chatter_box_whats_up_cheaper_description);
					message = additionalText;
					break;
				case DEAL_OF_THE_DAY:
					Log.i("ECI_AppNotificationManager", "DEAL_OF_THE_DAY");
					// DEAL_OF_THE_DAY and SHOPPING_LIST always overwrite the target URL in the
					// info object, and PRODUCT does so when it has an id or ERP. PUSH, CHEAPER and
					// NON_FOOD keep the URL they were given.
					notificationInfo.setTargetUrl("highlight:");
					title = StringResolver.getInstance().getString(R.string.home_chatter_box_whats_up_deal);
					additionalText = StringResolver.getInstance().getString(R.string.home_chatter_box_whats_up_deal_description);
					message = additionalText;
					break;
				case NON_FOOD:
					Log.i("ECI_AppNotificationManager", "NON_FOOD");
					title = StringResolver.getInstance().getString(R.string.home_chatter_box_whats_up_nonfood);
					additionalText = StringResolver.getInstance().getString(R.string.home_chatter_box_whats_up_nonfood_description);
					message = additionalText;
					break;
				case PRODUCT:
					Log.i("ECI_AppNotificationManager", "PRODUCT");
					// Without product data, title and text stay null, so the check after the
					// switch returns before anything is shown or updated.
					if (dbProductInfo == null) {
						break;
					}
					Long productId = dbProductInfo.getProductId();
					String erp = dbProductInfo.getProductErp();

					if (productId != null) {
						String targetUrl = "product://" + productId;
						if (StringUtils.isNotEmpty(erp)) {
							targetUrl += "?variantid=" + erp;
						}
						notificationInfo.setTargetUrl(targetUrl);
					} else if (StringUtils.isNotEmpty(erp)) {
						notificationInfo.setTargetUrl("http://shop.example?erp=" + erp);
					}
					title = StringResolver.getInstance().getString(R.string.product_favorites_offer_notification);
					additionalText = dbProductInfo.getProductName();
					// Only PRODUCT builds a message that differs from the text: the offer title, a
					// space and the product name.
					message = title + " " + additionalText;
					break;
				case SHOPPING_LIST:
					Log.i("ECI_AppNotificationManager", "SHOPPING_LIST");
					notificationInfo.setTargetUrl("jumpto://shoppinglist");
					try {
						// The title is the app's own label. If the lookup fails it stays null and
						// only the message text is used.
						ApplicationInfo appInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 0);
						title = this.context.getPackageManager().getApplicationLabel(appInfo).toString();
					} catch (PackageManager.NameNotFoundException e) {
						Log.e("ECI_AppNotificationManager", e.getMessage(), e);
					}
					message = StringResolver.getInstance().getString(R.string.shopping_list_notification_message_content);
					additionalText = message;
					break;
			}

			// Returns only when both text and title are empty; either one is enough to continue.
			if (!StringUtils.isNotEmpty(additionalText) && !StringUtils.isNotEmpty(title)) {
				return;
			}

			// get current activity to show the message directly inside the app
			Activity activity = null;
			if (this.context != null) {
				// The application object is cast to MobileApplication. Its current activity
				// decides between a dialog and a system notification.
				MobileApplication mobileApplication = (MobileApplication) this.context.getApplicationContext();
				if (mobileApplication != null) {
					activity = mobileApplication.getCurrentActivity();
				}
			}

			if (StringUtils.isNotEmpty(notificationInfo.getTargetUrl())) {
				// if a target url is defined, do an redirect after the activity is switched
				Intent redirectIntent = IntentFactory.createIntent(this.context, notificationInfo.getTargetUrl(), false);
				if (redirectIntent != null) {
					String redirectIntentData = redirectIntent.toUri(0);
					if (StringUtils.isNotEmpty(redirectIntentData)) {
						PreferenceStore.getInstance().putString("PREFERENCE_REDIRECT_INTENT", redirectIntentData);
					}
				}
			}

			// Implement Push Notification with message in same window
			if (activity instanceof BaseActivity) {
				((BaseActivity) activity).showMessageWithOk(message, notificationInfo.getTargetUrl());
			} else {
				// Implement Push Notification like usual

				// title
				this.notificationBuilder.setContentTitle(title);

				// text
				this.notificationBuilder.setContentText(additionalText);

				// big text style
				this.notificationBuilder.setStyle(new BigTextStyle().bigText(additionalText));

				// set ticker
				String ticker;
				// The ticker is title and text on two lines, the title alone when the text is
				// empty, or the text when the title is empty.
				if (StringUtils.isNotEmpty(title)) {
					ticker = title;
					if (StringUtils.isNotEmpty(additionalText)) {
						ticker = title + "\n" + additionalText;
					}
				} else {
					ticker = additionalText;
				}
				this.notificationBuilder.setTicker(ticker);

				// Tapping opens WelcomeActivity with the info object and the text as extras.
				// CLEAR_TOP removes the activities above an existing WelcomeActivity instead of
				// stacking a new one.
				Intent intent = new Intent(this.context, WelcomeActivity.class);
				intent.putExtra(NotificationInfo.class.getName(), notificationInfo);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(Intent.EXTRA_TEXT, additionalText);

				TaskStackBuilder pendingIntentBuilder = TaskStackBuilder.create(this.context);
				pendingIntentBuilder.addNextIntent(intent);
				// The request code is the hash of the type name, so all notifications of one type
				// share a content PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with the
				// newest info.
				int intentCode = notificationInfo.getNotificationType().toString().hashCode();
				PendingIntent pendingIntent = pendingIntentBuilder.getPendingIntent(intentCode, PendingIntent.FLAG_UPDATE_CURRENT);
				this.notificationBuilder.setContentIntent(pendingIntent);

				Notification notification = this.notificationBuilder.build();
				// Auto-cancel removes the notification once the user taps it.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				int notificationId;
				// Product notifications get a per-product id (ERP hash, else the id, else the type
				// hash), so several products can be listed at once. Every other type uses the type
				// hash, so a new one replaces the previous one of that type.
				if (notificationInfo.getNotificationType().equals(NotificationType.PRODUCT) && dbProductInfo != null) {
					if (StringUtils.isNotEmpty(dbProductInfo.getProductErp())) {
						notificationId = dbProductInfo.getProductErp().hashCode();
					} else if (dbProductInfo.getProductId() != null) {
						notificationId = dbProductInfo.getProductId().intValue();
					} else {
						notificationId = intentCode;
					}
				} else {
					notificationId = intentCode;
				}

				// the code for notifying the user
				this.notificationManager.notify(notificationId, notification);
			}

			// update the shopping list or the notified product
			if (notificationInfo.getNotificationType().equals(NotificationType.SHOPPING_LIST)) {
				CartCounter.getInstance().refreshShoppingList();
			} else if (notificationInfo.getNotificationType().equals(NotificationType.PRODUCT)) {
				// Only the product id is filled in before the product is passed to CartCounter.
				Product product = new Product();
				product.setProductId(dbProductInfo.getProductId());
				CartCounter.getInstance().updateProduct(product);
			}
		}
	}

	/**
	 * Constant names are hashed into notification ids and content-intent request codes, so
	 * renaming a constant changes those keys.
	 */
	public static enum NotificationType {
		PUSH, PRODUCT, SHOPPING_LIST, CHEAPER, NON_FOOD, DEAL_OF_THE_DAY;
	}
}

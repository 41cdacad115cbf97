/*
 * Settings screen for the master notification switch and three notification types, each with an
 * on/off state and a time of day. Checked changes are written straight to PreferenceStore for the
 * master and to NotificationSettingsManager for each type. A tap on the master row toggles it, and
 * a tap on a type row opens a TimePickerDialog for that type. refreshSettings reloads everything
 * from storage on each resume and after each time change, and creates default entries when none
 * are stored. Stored entries are matched to rows by comparing the NotificationType name with the
 * entry's type string.
 */
package de.cydavia.mobile.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.CheckableTextGroup;
import de.cydavia.mobile.model.LocalDatabaseAppNotificationInfo;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;
import de.cydavia.mobile.util.AppNotificationManager.NotificationType;

import java.util.Calendar;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.ListUtils;
import unnamed.NotificationSettingsManager;
import unnamed.StringUtils;
import unnamed.StringResolver;

public class NotificationActivity extends TrackedBaseActivity implements View.OnClickListener {

	private CheckableTextGroup cheaperGroup;
	private CheckableTextGroup nonFoodGroup;
	private CheckableTextGroup dealOfDayGroup;
	private CheckableTextGroup masterGroup;

	@Override
	protected int getLayoutResource() {
		return 2130903047;
	}

	@Override
	protected String getTrackingName() {
		return "Notification";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		cheaperGroup = (CheckableTextGroup) findViewById(R.id.notification_cheaper_group);
		nonFoodGroup = (CheckableTextGroup) findViewById(R.id.notification_non_food_group);
		dealOfDayGroup = (CheckableTextGroup) findViewById(R.id.notification_deal_of_the_day_group);
		masterGroup = (CheckableTextGroup) findViewById(R.id.notification_master_group);

		// All rows are clickable and use this activity as their click listener, so onClick decides
		// between toggling the master row and opening the time picker.
		cheaperGroup.setClickable(true);
		nonFoodGroup.setClickable(true);
		dealOfDayGroup.setClickable(true);
		masterGroup.setClickable(true);

		masterGroup.setOnClickListener(this);
		cheaperGroup.setOnClickListener(this);
		nonFoodGroup.setOnClickListener(this);
		dealOfDayGroup.setOnClickListener(this);

		cheaperGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				NotificationSettingsManager.getInstance()
						.setActive(NotificationType.CHEAPER, isChecked);
			}
		});

		nonFoodGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				NotificationSettingsManager.getInstance()
						.setActive(NotificationType.NON_FOOD, isChecked);
			}
		});

		dealOfDayGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				NotificationSettingsManager.getInstance()
						.setActive(NotificationType.DEAL_OF_THE_DAY, isChecked);
			}
		});

		masterGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				PreferenceStore.getInstance().setNotificationEnabled(isChecked,
						NotificationActivity.this);
			}
		});

		setTitleAndSubtitle(StringResolver.getInstance().getString(2131493091), null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshSettings();
		addLeftBackButton();
	}

	final void refreshSettings() {
		// The master state comes from PreferenceStore, while the per-type states come from
		// NotificationSettingsManager.
		masterGroup.setChecked(PreferenceStore.getInstance().isNotificationEnabled());
		List<LocalDatabaseAppNotificationInfo> notificationInfos = NotificationSettingsManager
				.getInstance().getNotificationInfos();
		if (ListUtils.isEmpty(notificationInfos)) {
			// nothing stored yet: create the defaults and load again
			NotificationSettingsManager.getInstance()
					.createDefaults();
			notificationInfos = NotificationSettingsManager.getInstance().getNotificationInfos();
		}
		// If the list is still empty after creating defaults, the type rows keep their current
		// state.
		if (ListUtils.isNotEmpty(notificationInfos)) {
			for (LocalDatabaseAppNotificationInfo info : notificationInfos) {
				// Each entry gets a fresh Calendar set to now. Only the hour and minute are
				// replaced before formatting.
				Calendar cal = Calendar.getInstance();
				// In 24-hour mode the stored hour goes to HOUR_OF_DAY. Otherwise it also goes to
				// HOUR_OF_DAY, since the stored hour is 0 to 23.
				if (DateFormat.is24HourFormat(this)) {
					cal.set(Calendar.HOUR_OF_DAY, info.getHour());
				} else {
					cal.set(Calendar.HOUR_OF_DAY, info.getHour());
				}
				cal.set(Calendar.MINUTE, info.getMinute());
				// The stored time is formatted for the device and inserted into the resolved
				// template. For example, hour 18 and minute 5 put 18:05 on the calendar before
				// formatting.
				String descr = String.format(StringResolver.getInstance()
						.getString(2131493017),
						StringUtils.formatTime(this, cal.getTime()));
				// Entries whose type string matches none of the three names are ignored. If two
				// entries share a type, the later one overwrites the row.
				if (NotificationType.CHEAPER.toString().equals(
						info.getNotificationType())) {
					cheaperGroup.setChecked(info.isActive());
					cheaperGroup.setDescription(descr);
				} else if (NotificationType.NON_FOOD.toString().equals(
						info.getNotificationType())) {
					nonFoodGroup.setChecked(info.isActive());
					nonFoodGroup.setDescription(descr);
				} else if (NotificationType.DEAL_OF_THE_DAY.toString().equals(
						info.getNotificationType())) {
					dealOfDayGroup.setChecked(info.isActive());
					dealOfDayGroup.setDescription(descr);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		NotificationType type = null;
		// The master row toggles its own check and returns, leaving its checked listener to store
		// the change. Unlisted ids leave type null, so nothing happens.
		switch (v.getId()) {
			case R.id.notification_master_group:
				masterGroup.setChecked(!masterGroup.isChecked());
				return;
			case R.id.notification_cheaper_group:
				type = NotificationType.CHEAPER;
				break;
			case R.id.notification_non_food_group:
				type = NotificationType.NON_FOOD;
				break;
			case R.id.notification_deal_of_the_day_group:
				type = NotificationType.DEAL_OF_THE_DAY;
				break;
		}

		if (type != null) {
			// Copied to a final local so the anonymous listener can capture it.
			final NotificationType t = type;
			// The dialog is seeded with HOUR_OF_DAY, which runs from 0 to 23, as TimePickerDialog
			// expects in both 12-hour and 24-hour display.
			Calendar cal = NotificationSettingsManager.getInstance()
					.getTime(t,
							DateFormat.is24HourFormat(this));
			int timeOfDay;
			if (DateFormat.is24HourFormat(this)) {
				timeOfDay = cal.get(Calendar.HOUR_OF_DAY);
			} else {
				timeOfDay = cal.get(Calendar.HOUR_OF_DAY);
			}

			int minute = cal.get(Calendar.MINUTE);
			new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay,
						int minuteOfHour) {
					// Saves the chosen hour (0 to 23) and minute for this type, then
					// refreshSettings redraws every row's description.
					NotificationSettingsManager
							.getInstance().setTime(t, hourOfDay, minuteOfHour);
					refreshSettings();
				}
			}, timeOfDay, minute, DateFormat.is24HourFormat(this)).show();
		}
	}
}

/*
 * ACRA calls send with the collected crash data, which is copied into a HockeyBug together with
 * the chosen country code and the current time. The report is stored as CrashReportManager's
 * current report, and then the crash report screen is started by class name. PreferenceStore and
 * CrashReportManager must be initialised before a crash is handled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.acra.ReportField;
import org.acra.config.ACRAConfiguration;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

import java.util.Date;

import de.cydavia.mobile.model.HockeyBug;

/**
 * Turns the crash ACRA collected into a report and opens the crash report screen, where the user
 * adds a comment and sends it.
 */
public class CrashReportSender implements ReportSender {

	/**
	 * How ACRA makes the sender (named in MobileApplication's @ReportsCrashes).
	 */
	public static class Factory implements ReportSenderFactory {
		@Override
		public ReportSender create(Context context, ACRAConfiguration config) {
			// Each create call gives a new sender; the sender keeps no state between reports.
			return new CrashReportSender();
		}
	}

	@Override
	public void send(Context context, CrashReportData data) {
		HockeyBug report = new HockeyBug();
		report.setPackageName(data.getProperty(ReportField.PACKAGE_NAME));
		report.setBrand(data.getProperty(ReportField.BRAND));
		report.setDeviceInfo(data.getProperty(ReportField.PHONE_MODEL));
		report.setDeviceVersion(data.getProperty(ReportField.ANDROID_VERSION));
		report.setDisplay(data.getProperty(ReportField.DISPLAY));
		report.setDeviceFeatures(data.getProperty(ReportField.DEVICE_FEATURES));
		report.setSharedPreferences(data.getProperty(ReportField.SHARED_PREFERENCES));
		report.setStackTrace(data.getProperty(ReportField.STACK_TRACE));
		// Missing or non-numeric sizes become 0 through parseLong.
		report.setAvailableMemSize(parseLong(data.getProperty(ReportField.AVAILABLE_MEM_SIZE)));
		report.setTotalMemorySize(parseLong(data.getProperty(ReportField.TOTAL_MEM_SIZE)));
		// The version code is narrowed to int after parsing.
		report.setAppVersionCode((int) parseLong(data.getProperty(ReportField.APP_VERSION_CODE)));
		report.setCountryCode(PreferenceStore.getInstance().getCountryCode());
		report.setCreationDate(new Date());
		report.setUserCrashDate(new Date());
		// The report is stored before the screen starts, so the screen finds it when it opens.
		CrashReportManager.getInstance().setCurrentReport(report);
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
		context.startActivity(new Intent().setClassName(context, "de.cydavia.mobile.activity.CrashReportActivity")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	private static long parseLong(String value) {
		try {
			// Surrounding whitespace is trimmed, so " 1024\n" gives 1024.
			return value != null ? Long.parseLong(value.trim()) : 0L;
		} catch (NumberFormatException e) {
			return 0L;
		}
	}
}

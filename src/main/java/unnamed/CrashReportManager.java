package unnamed;

import android.content.Context;

import de.cydavia.mobile.model.HockeyBug;

/**
 * Holds the crash report that waits for the user's comment on the crash report screen.
 * init(context) must run before getInstance().
 */
public final class CrashReportManager {

	private static CrashReportManager instance;

	private HockeyBug currentReport;

	private CrashReportManager() {
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new CrashReportManager();
		}
	}

	public static synchronized CrashReportManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException("CrashReportManager.init was not called");
		}
		return instance;
	}

	public synchronized HockeyBug getCurrentReport() {
		return currentReport;
	}

	public synchronized void setCurrentReport(HockeyBug report) {
		this.currentReport = report;
	}

	public synchronized void clearReport() {
		currentReport = null;
	}
}

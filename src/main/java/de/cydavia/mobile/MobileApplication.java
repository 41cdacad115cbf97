/*
 * Starts the app: crash reporting comes first, then the singleton helpers, settings and services,
 * and last the WebView cookies for the base URL. It also holds the current Activity reference that
 * callers set. It creates one Google Analytics tracker per TrackerName on demand and caches it in
 * a map guarded by the synchronized getter.
 */
package de.cydavia.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import de.cydavia.mobile.util.AppNotificationManager;
import de.cydavia.mobile.util.imagecache.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

import unnamed.AppServices;
import unnamed.AppSettings;
import unnamed.AnalyticsTracker;
import unnamed.CartCounter;
import unnamed.CrashReportManager;
import unnamed.CrashReportSender;
import unnamed.DataStore;
import unnamed.IntentExtrasHelper;
import unnamed.PreferenceStore;
import unnamed.StringResolver;

/**
 * ACRA sends crash reports silently, with no user interaction, through the sender built by
 * CrashReportSender.Factory.
 */
@ReportsCrashes(formUri = "", mode = ReportingInteractionMode.SILENT, reportSenderFactoryClasses = CrashReportSender.Factory.class)
/**
 * MobileApplication implementation
 */
public class MobileApplication extends Application {

	private static final String TAG = "ECI_MOBILEAPPLICATION";

    private Activity currentActivity;
    /**
     * Filled on first request for each name; read and written only inside the synchronized
     * getTracker.
     */
    private final Map<TrackerName, Tracker> trackers = new HashMap<>();

    public enum TrackerName {
        APP_TRACKER
    }

    /**
     * Builds a tracker once per name and returns the cached instance on later calls. The new
     * tracker anonymizes IPs, and the global dispatch period is set from the ga_dispatchPeriod
     * resource, in seconds.
     */
    public synchronized Tracker getTracker(TrackerName tracker) {
        if (!trackers.containsKey(tracker)) {
            switch (tracker) {

                case APP_TRACKER:
                    Tracker appTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
                    appTracker.setAnonymizeIp(true);
                    trackers.put(tracker, appTracker);
                    // set dispatch interval [sec]
                    GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(
                            getResources().getInteger(R.integer.ga_dispatchPeriod));
                    break;

            }
        }
        // A name with no matching switch case is never stored, so this returns null for it.
        return trackers.get(tracker);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(final Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

	@Override
	public void onCreate() {
		// Crash reporting is initialized ahead of super.onCreate and initComponents, so it is
		// active while they run.
		CrashReportManager.init(getApplicationContext());
		ACRA.init(this);
		
		// ACRA 4.9 takes CrashReportSender from the annotation (reportSenderFactoryClasses).
		
		super.onCreate();
		
		// Must run before the cookie setup, because that reads the base URL through
		// StringResolver, which is initialized here.
		initComponents();
		
		/** only deletes the session cookies */
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeSessionCookie();
		
		// set cookie flags manually to prevent popups from showing
		CookieManager.getInstance().setCookie(StringResolver.getInstance().getString(R.string.baseURL),
				"hasPopupBeenShownOnceToUser=true");
		CookieManager.getInstance().setCookie(StringResolver.getInstance().getString(R.string.baseURL),
                "regionalizationPopoverHasBeenShown=true");
		// further default popups that should not be shown
		CookieManager.getInstance().setCookie(StringResolver.getInstance().getString(R.string.baseURL),
                "sb-installed=true");
		
		// Flushes the cookie changes made above to persistent storage.
		CookieSyncManager.getInstance().sync();
	}
	
	/**
	 * Protected, so a subclass can change startup. Each helper's init gets this application as
	 * context, except AnalyticsTracker.
	 */
	protected void initComponents() {
		IntentExtrasHelper.init(this);
        AppNotificationManager.initialize(this);
        AnalyticsTracker.init(1024 * 4096, 300);
        PreferenceStore.init(this);
        ImageLoader.init(this);
        CartCounter.init(this);
        DataStore.init(this);
        StringResolver.init(this);

        try {
            AppSettings.getInstance().init(this);

            // Version code and name come from this package's own PackageInfo. A
            // NameNotFoundException is only logged, and it also skips starting AppServices, which
            // sits in the same try block.
            PackageInfo appInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // store version code
            AppSettings.getInstance().setVersionCode(String.valueOf(appInfo.versionCode));
            // store version name
            AppSettings.getInstance().setVersionName(String.valueOf(appInfo.versionName));

            // start Services
            AppServices.initialize();
            AppServices.getInstance().start();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

}

package app.testing;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play's update service, which Robolectric has no Play Store for, answers through the library's own
 * FakeAppUpdateManager that the test prepares (the test sets what Play offers and what the user
 * does). Needs instrumentedPackages = "com.google.android.play.core.appupdate".
 */
@Implements(AppUpdateManagerFactory.class)
public class PlayAppUpdates {
    public static FakeAppUpdateManager manager;

    @Implementation
    public static AppUpdateManager create(Context context) {
        return manager;
    }
}

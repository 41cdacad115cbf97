// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// serves. The Firebase backend can't be had here: the configuration is the defaults the app sets
// from its XML resource (<defaultsMap><entry><key/><value/></entry></defaultsMap>), and
// fetchAndActivate() completes with nothing new to activate. The Tasks are real ones
// (play-services-tasks is served). As the library's, the instance belongs to the default FirebaseApp:
// a new default app (a new process) starts with no values.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;
    private static FirebaseApp instanceApp;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    /**
     * Unlike the library, whose getInstance throws IllegalStateException when no default
     * FirebaseApp is initialized, this stub still answers then, keyed to a null app; a later
     * initialization then yields a fresh instance with no defaults.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = defaultApp();
        if (instance == null || app != instanceApp) {
            instance = new FirebaseRemoteConfig();
            instanceApp = app;
        }
        return instance;
    }

    private static FirebaseApp defaultApp() {
        try {
            return FirebaseApp.getInstance();
        } catch (IllegalStateException notInitialized) {
            return null;
        }
    }

    private FirebaseRemoteConfigValue value(String key) {
        synchronized (this) {
            String value = defaults.get(key);
            return value == null ? null : new FirebaseRemoteConfigValue(value);
        }
    }

    public String getString(String key) {
        FirebaseRemoteConfigValue value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value.asString();
    }

    public boolean getBoolean(String key) {
        FirebaseRemoteConfigValue value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_BOOLEAN : value.asBoolean();
    }

    public long getLong(String key) {
        FirebaseRemoteConfigValue value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_LONG : value.asLong();
    }

    public double getDouble(String key) {
        FirebaseRemoteConfigValue value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_DOUBLE : value.asDouble();
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Set<String> keys = new HashSet<>();
        synchronized (this) {
            keys.addAll(defaults.keySet());
        }
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : keys) {
            all.put(key, value(key));
        }
        return all;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Reads the defaults from an XML resource; a missing resource throws Resources.NotFoundException. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, Object> values = new HashMap<>();
        XmlResourceParser parser = applicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) values.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
        return setDefaultsAsync(values);
    }

    /**
     * The settings are only stored. The minimum fetch interval, which throttles fetches in the
     * library, has no effect because this stub never fetches.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /** No backend answers here: nothing is fetched, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    private static Context applicationContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialized) {
            try {
                return (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application context for the remote config defaults", e);
            }
        }
    }
}

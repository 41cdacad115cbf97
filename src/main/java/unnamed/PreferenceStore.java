package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import de.cydavia.mobile.model.Country;

/**
 * The app's settings on the device (SharedPreferences): the chosen country and language, the
 * user's id, the opt-ins, and plain keyed values. init(context) must run before getInstance().
 */
public final class PreferenceStore {

	private static final String PREFERENCES_NAME = "de.cydavia.mobile.preferences";
	private static final String KEY_COUNTRY = "PREFERENCE_COUNTRY";
	private static final String KEY_COUNTRY_CODE = "PREFERENCE_COUNTRY_CODE";
	private static final String KEY_COUNTRY_NAME = "PREFERENCE_COUNTRY_NAME";
	private static final String KEY_LANGUAGE_CODE = "PREFERENCE_LANGUAGE_CODE";
	private static final String KEY_USER_ID = "PREFERENCE_USER_ID";
	private static final String KEY_OPTED_IN = "PREFERENCE_OPTED_IN";
	private static final String KEY_ANALYTICS_ENABLED = "PREFERENCE_ANALYTICS_ENABLED";
	private static final String KEY_PUSH_ENABLED = "PREFERENCE_PUSH_ENABLED";
	private static final String KEY_STATIC_PAGE = "PREFERENCE_STATIC_PAGE_";
	private static final String KEY_TRACKING_ALLOWED = "PREFERENCE_TRACKING_ALLOWED_BY_USER";

	private static PreferenceStore instance;

	private final SharedPreferences preferences;

	private PreferenceStore(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new PreferenceStore(context);
		}
	}

	public static synchronized PreferenceStore getInstance() {
		if (instance == null) {
			throw new IllegalStateException("PreferenceStore.init was not called");
		}
		return instance;
	}

	/**
	 * Code of the country whose data was loaded (set by setCountry); empty until then.
	 */
	public String getCountry() {
		return preferences.getString(KEY_COUNTRY, null);
	}

	/**
	 * Stores the loaded country: its code, name and, when no language is chosen yet, its default
	 * language.
	 */
	public void setCountry(Country country) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(KEY_COUNTRY, country.getCode());
		editor.putString(KEY_COUNTRY_CODE, country.getCode());
		editor.putString(KEY_COUNTRY_NAME, country.getName());
		if (getLanguageCode() == null) {
			editor.putString(KEY_LANGUAGE_CODE, country.getDefaultLanguageCode());
		}
		editor.apply();
	}

	public String getCountryCode() {
		return preferences.getString(KEY_COUNTRY_CODE, "");
	}

	/**
	 * A newly chosen country code; the loaded country is dropped until it is loaded again.
	 */
	public void setCountryCode(String countryCode) {
		preferences.edit().putString(KEY_COUNTRY_CODE, countryCode).remove(KEY_COUNTRY).apply();
	}

	public String getCountryName() {
		return preferences.getString(KEY_COUNTRY_NAME, null);
	}

	public void setCountryName(String countryName) {
		preferences.edit().putString(KEY_COUNTRY_NAME, countryName).apply();
	}

	public String getLanguageCode() {
		return preferences.getString(KEY_LANGUAGE_CODE, null);
	}

	public void setLanguageCode(String languageCode) {
		preferences.edit().putString(KEY_LANGUAGE_CODE, languageCode).apply();
	}

	/**
	 * A random id made on first use, kept for the install.
	 */
	public String getUserId() {
		String userId = preferences.getString(KEY_USER_ID, null);
		if (userId == null) {
			userId = java.util.UUID.randomUUID().toString();
			preferences.edit().putString(KEY_USER_ID, userId).apply();
		}
		return userId;
	}

	public boolean isOptedIn() {
		return preferences.getBoolean(KEY_OPTED_IN, false);
	}

	public boolean isAnalyticsEnabled() {
		return preferences.getBoolean(KEY_ANALYTICS_ENABLED, false);
	}

	public boolean isPushEnabled() {
		return preferences.getBoolean(KEY_PUSH_ENABLED, false);
	}

	/**
	 * The master switch of the notification settings: push messages and reminders.
	 */
	public boolean isNotificationEnabled() {
		return isPushEnabled();
	}

	/**
	 * Switching notifications on registers the device for push messages again.
	 */
	public void setNotificationEnabled(boolean enabled, android.content.Context context) {
		preferences.edit().putBoolean(KEY_PUSH_ENABLED, enabled).apply();
		if (enabled) {
			PushRegistrar.register(context);
		}
	}

	/**
	 * The user's consent to usage tracking; given until the user takes it back.
	 */
	public boolean isTrackingAllowed() {
		return preferences.getBoolean(KEY_TRACKING_ALLOWED, true);
	}

	public void setTrackingAllowed(boolean allowed) {
		preferences.edit().putBoolean(KEY_TRACKING_ALLOWED, allowed).apply();
	}

	public boolean isStaticPageStored(long staticPageId) {
		return preferences.getBoolean(KEY_STATIC_PAGE + staticPageId, false);
	}

	public void setStaticPageStored(long staticPageId) {
		preferences.edit().putBoolean(KEY_STATIC_PAGE + staticPageId, true).apply();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public long getLong(String key, long defaultValue) {
		return preferences.getLong(key, defaultValue);
	}

	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}

package unnamed;

/**
 * Per-device state of V1 kept in PreferenceStore: whether a country is chosen or locked and
 * whether the regionalisation hint was shown.
 */
public final class DeviceSettings {

	private static final String KEY_COUNTRY_LOCKED = "PREFERENCE_COUNTRY_LOCKED";
	private static final String KEY_REGION_HINT_SHOWN = "PREFERENCE_REGION_HINT_SHOWN";

	private static DeviceSettings instance;

	private DeviceSettings() {
	}

	public static synchronized DeviceSettings getInstance() {
		if (instance == null) {
			instance = new DeviceSettings();
		}
		return instance;
	}

	public boolean isCountrySet() {
		return StringUtils.isNotEmpty(PreferenceStore.getInstance().getCountry());
	}

	/**
	 * A country fixed for the install, which the user can't change.
	 */
	public boolean isCountryLocked() {
		return PreferenceStore.getInstance().getBoolean(KEY_COUNTRY_LOCKED, false);
	}

	public boolean isRegionHintShown() {
		return PreferenceStore.getInstance().getBoolean(KEY_REGION_HINT_SHOWN, false);
	}

	public void setRegionHintShown(boolean shown) {
		PreferenceStore.getInstance().putBoolean(KEY_REGION_HINT_SHOWN, shown);
	}
}

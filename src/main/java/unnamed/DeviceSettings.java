package unnamed;

import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import de.cydavia.mobile.model.ConfigurationEntry.ConfigurationEntryKey;
import de.cydavia.mobile.model.Store;

/**
 * Per-device state of V1 kept in PreferenceStore: whether a country is chosen or locked, whether
 * the regionalisation hint was shown, and the own store (PREFERENCE_MY_STORE_ID, its name under
 * PREFERENCE_MY_STORE_NAME).
 */
public final class DeviceSettings {

	private static final String KEY_COUNTRY_LOCKED = "PREFERENCE_COUNTRY_LOCKED";
	private static final String KEY_REGION_HINT_SHOWN = "PREFERENCE_REGION_HINT_SHOWN";
	private static final String KEY_MY_STORE_ID = "PREFERENCE_MY_STORE_ID";
	private static final String KEY_MY_STORE_NAME = "PREFERENCE_MY_STORE_NAME";
	private static final String KEY_MY_STORE = "PREFERENCE_MY_STORE";

	private static DeviceSettings instance;

	private final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	private boolean storeChanged;
	private boolean reloadRequired;
	private java.util.List<Store> stores;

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

	/**
	 * The start screen shows the own store's info once the user has chosen one.
	 */
	public boolean isStoreInfoEnabled() {
		return PreferenceStore.getInstance().getString(KEY_MY_STORE_ID, null) != null;
	}

	/**
	 * The country's offers depend on the own store (regionalisation).
	 */
	public boolean isRegionalized() {
		return ConfigManager.getInstance().getBooleanValue(ConfigurationEntryKey.REGIONALIZATION, false);
	}

	/**
	 * The own store, or null when none is chosen.
	 */
	public Store getSelectedStore() {
		String json = PreferenceStore.getInstance().getString(KEY_MY_STORE, null);
		if (json != null) {
			try {
				return mapper.readValue(json, Store.class);
			} catch (IOException e) {
				Log.e("ECI_DeviceSettings", "can't read the own store", e);
			}
		}
		return null;
	}

	/**
	 * Chooses the own store (null: none); the lists depending on it must load again.
	 */
	public void setSelectedStore(Store store) {
		String json = null;
		if (store != null) {
			try {
				json = mapper.writeValueAsString(store);
			} catch (IOException e) {
				Log.e("ECI_DeviceSettings", "can't write the own store", e);
			}
		}
		PreferenceStore.getInstance().putString(KEY_MY_STORE, json);
		PreferenceStore.getInstance().putString(KEY_MY_STORE_ID, store != null ? String.valueOf(store.getId()) : null);
		PreferenceStore.getInstance().putString(KEY_MY_STORE_NAME, store != null ? StoreUtils.getTitle(store) : null);
		storeChanged = true;
		reloadRequired = true;
	}

	/**
	 * The own store was chosen or dropped since the app started.
	 */
	public boolean wasStoreChanged() {
		return storeChanged;
	}

	public boolean isStoreSelected() {
		return PreferenceStore.getInstance().getString(KEY_MY_STORE_ID, null) != null;
	}

	public boolean isStoreSelected(Store store) {
		return store != null && String.valueOf(store.getId()).equals(PreferenceStore.getInstance().getString(KEY_MY_STORE_ID, null));
	}

	public String getWarehouseKey() {
		Store store = getSelectedStore();
		return store != null ? store.getWarehouseKey() : null;
	}

	/**
	 * The own store's key for the shop (its id), or null.
	 */
	public String getStoreKey() {
		Store store = getSelectedStore();
		return store != null ? String.valueOf(store.getId()) : null;
	}

	/**
	 * The stores the store search found last.
	 */
	public void setStores(java.util.List<Store> stores) {
		this.stores = stores;
	}

	public boolean isReloadRequired() {
		return reloadRequired;
	}

	public void setReloadRequired(boolean reloadRequired) {
		this.reloadRequired = reloadRequired;
	}
}

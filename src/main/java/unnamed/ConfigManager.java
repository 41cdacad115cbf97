package unnamed;

import de.cydavia.mobile.model.ConfigurationEntry;
import de.cydavia.mobile.model.ConfigurationEntry.ConfigurationEntryKey;
import de.cydavia.mobile.model.Country;

/**
 * The loaded country and the values of its configuration (the country's configuration map, read
 * by key).
 */
public final class ConfigManager {

	private static ConfigManager instance;

	private Country currentCountry;

	private ConfigManager() {
	}

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public Country getCurrentCountry() {
		return currentCountry;
	}

	public void setCountry(Country country) {
		this.currentCountry = country;
	}

	/**
	 * The value stored under key in the current country's configuration, or defaultValue when
	 * there is no country, no entry or an empty value.
	 */
	public String getString(ConfigurationEntryKey key, String defaultValue) {
		if (currentCountry != null && currentCountry.getConfiguration() != null
				&& currentCountry.getConfiguration().getConfigurationMap() != null) {
			for (ConfigurationEntry entry : currentCountry.getConfiguration().getConfigurationMap()) {
				if (key.equals(entry.getConfigurationEntryKey())
						&& StringUtils.isNotEmpty(entry.getConfigurationEntryValue())) {
					return entry.getConfigurationEntryValue();
				}
			}
		}
		return defaultValue;
	}

	public Boolean getBoolean(ConfigurationEntryKey key, Boolean defaultValue) {
		String value = getString(key, null);
		return value != null ? Boolean.valueOf(value.trim()) : defaultValue;
	}

	public boolean getBooleanValue(ConfigurationEntryKey key, boolean defaultValue) {
		return getBoolean(key, Boolean.valueOf(defaultValue)).booleanValue();
	}
}

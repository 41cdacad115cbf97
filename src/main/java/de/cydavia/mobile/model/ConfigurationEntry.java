/*
 * One configuration setting: an enum key naming the setting, and its value held as a String, with
 * a reference back to its owning Configuration. The key and value fields are public as well as
 * having accessors.
 */
package de.cydavia.mobile.model;

public class ConfigurationEntry {

	/**
	 * 
	 * Enum for possible key values for configuration parameters.
	 * 
	 * 
	 */
	public enum ConfigurationEntryKey {
	    /**
	     * Whatever the key, the value stays a String in configurationEntryValue. Callers must
	     * parse numbers, flags or URLs themselves.
	     */
	    HAS_ONLINE_SHOP, IMAGE_CLAIM, IMAGE_CHEAPER, IMAGE_CHEAPER_MONDAY, IMAGE_CHEAPER_THURSDAY, IMAGE_SUPER_SATURDAY, IMAGE_PERMANENT_CHEAPER, DEFAULT_DELIVERY_TIME, CURRENCY_ICON, CURRENCY_CODE, HIGHLIGHT_FEED_URL, IMAGE_OWN_BRAND, IMAGE_ONLY_INTERNET, SHIPPING_COST, TAX_VALUE_HALF, TAX_VALUE_FULL, SHOW_MILES, SHOW_FEEDBACK_CONTACT_INFO, MOBILE_TRACKING, REGIONALIZATION, IMAGE_CLAIM_LOGO, IMAGE_CLAIM_LOGO_HIGH_RES, IMAGE_CLAIM_HIGH_RES
	}
	
	private long configurationEntryId;
	
	/**
	 * Being public, this field can be written directly without going through
	 * setConfigurationEntryKey.
	 */
	public ConfigurationEntryKey configurationEntryKey;
	
	public String configurationEntryValue;
	
	/**
	 * Configuration.setConfigurationMap does not set this back-reference, so it stays null unless
	 * setConfiguration is called.
	 */
	private Configuration configuration;
	
	public ConfigurationEntry() {

    }

    public long getConfigurationEntryId() {
        return this.configurationEntryId;
    }

    public void setConfigurationEntryId(long configurationEntryId) {
        this.configurationEntryId = configurationEntryId;
    }

    public ConfigurationEntryKey getConfigurationEntryKey() {
        return this.configurationEntryKey;
    }

    public void setConfigurationEntryKey(ConfigurationEntryKey configurationEntryKey) {
        this.configurationEntryKey = configurationEntryKey;
    }

    public String getConfigurationEntryValue() {
        return configurationEntryValue;
    }

    public void setConfigurationEntryValue(String configurationEntryValue) {
        this.configurationEntryValue = configurationEntryValue;
    }

    public Configuration getConfiguration() {
        return this.configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

}

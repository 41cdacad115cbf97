/*
 * One configuration setting: a key from the nested enum, its value as a string, its own id and a
 * reference back to the Configuration that owns it. The key and value fields are public as well as
 * having accessors, so they can be read or set either way with the same effect.
 */
package com.velvevex.eci.model;

public class ConfigurationEntry {

    private long configurationEntryId;
    
    public com.velvevex.eci.model.ConfigurationEntry.ConfigurationEntryKey configurationEntryKey;
    
    public String configurationEntryValue;
    
    /**
     * Back-reference to the owner. Configuration lists its entries and each entry points back
     * here, so the two form a cycle, and any code walking both directions has to stop at one side.
     */
    private Configuration configuration;

    public long getConfigurationEntryId() {
        return configurationEntryId;
    }

    public void setConfigurationEntryId(long configurationEntryId) {
        this.configurationEntryId = configurationEntryId;
    }

    public com.velvevex.eci.model.ConfigurationEntry.ConfigurationEntryKey getConfigurationEntryKey() {
        return configurationEntryKey;
    }

    public void setConfigurationEntryKey(com.velvevex.eci.model.ConfigurationEntry.ConfigurationEntryKey configurationEntryKey) {
        this.configurationEntryKey = configurationEntryKey;
    }

    public String getConfigurationEntryValue() {
        return configurationEntryValue;
    }

    /**
     * Values stay strings for every key, so any numeric or boolean meaning is parsed by the
     * caller.
     */
    public void setConfigurationEntryValue(String configurationEntryValue) {
        this.configurationEntryValue = configurationEntryValue;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Closed set of allowed keys. Jackson by default matches enum values by constant name, so
     * renaming a constant changes which incoming text maps to it, and a name not listed here fails
     * to map.
     */
    public enum ConfigurationEntryKey {

        ACCENGAGE,

        ACCENGAGE_PERSONALIZATION,

        ADJUST_TOKEN,

        AR_ACCESS_KEY,

        AR_LICENSE_KEY,

        AR_SECRET_KEY,

        BACK_IN_STOCK,

        CHECKOUT_BASE_URL,

        CHECKOUT_TYPE,

        CURRENCY_CODE,

        CURRENCY_ICON,

        DEFAULT_DELIVERY_TIME,

        DISPLAY_ONLINESHOP_OFFERS_IN_EMPTY_SHOPPING_CART,

        DISPLAY_SEARCH_IN_EMPTY_SHOPPING_CART,

        EVERYBAG_CLIENT_ID,

        HAS_ONLINE_SHOP,

        HIGHLIGHT_FEED_URL,

        IMAGE_CHEAPER, 
        
        IMAGE_CHEAPER_MONDAY, 
        
        IMAGE_CHEAPER_THURSDAY, 
        
        IMAGE_CLAIM,
        
        IMAGE_CLAIM_HIGH_RES,
        
        IMAGE_CLAIM_LOGO,
        
        IMAGE_CLAIM_LOGO_HIGH_RES,
        
        IMAGE_ONLY_INTERNET, 

        IMAGE_OWN_BRAND, 
        
        IMAGE_PERMANENT_CHEAPER,

        IMAGE_SUPER_SATURDAY,

        MOBILE_TRACKING,

        PARCEL_LAB,

        PRODUCT_SCAN,

        PRODUCT_SCAN_SECRET,

        REGIONALIZATION,
        
        REGIONALIZATION_FLYER,

        SERVICE_FEE,

        SERVICE_FEE_OMISSION_THRESHOLD,

        SHIPPING_COST,

        SHOW_FEEDBACK_CONTACT_INFO,

        SHOW_MILES,

        SUPPORT_MAIL_ADDRESS,

        SUPPORT_PHONE_NUMBER,

        SURVEY_ACTIVE,

        SURVEY_URL,

        TAX_VALUE_FULL,

        TAX_VALUE_HALF,

        TOUCH_ID,

        TRACKING_ID,

        TRACKING_OPTION,
    }
}

/*
 * Holds a configuration id and its list of entries, which is read from the JSON key
 * configurationEntries. Two nested classes with public fields describe a list of string key/value
 * pairs.
 */
package com.velvevex.eci.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Configuration {

    private long configurationId;

    @JsonProperty("configurationEntries")
    private List<ConfigurationEntry> configurationEntries;
    
    public long getConfigurationId() {
        return configurationId;
    }

    public void setConfigurationId(long configurationId) {
        this.configurationId = configurationId;
    }

    /**
     * Returns the stored entry list itself, not a copy, so changes made through it reach this
     * Configuration.
     */
    public List<ConfigurationEntry> getConfigurationMap() {
        return configurationEntries;
    }

    public void setConfigurationMap(List<ConfigurationEntry> configurationEntries) {
        this.configurationEntries = configurationEntries;
    }

    public static class ConfigurationMapType {
        
        public List<ConfigurationMapEntryType> entry;
    }

    public static class ConfigurationMapEntryType {
        
        public String key;
        public String value;
    }
}

/*
 * Holds a configuration id and a list of ConfigurationEntry objects, which Jackson fills from
 * "configurationEntries". Although its accessors are named for a map, they expose a plain list, so
 * a lookup by key means scanning the entries.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Configuration {

    public static class ConfigurationMapEntryType {
    }

    public static class ConfigurationMapType {
    }

    private long configurationId;

    @JsonProperty("configurationEntries")
    private List<ConfigurationEntry> configurationEntries;

    public Configuration() {

    }

    public long getConfigurationId() {
        return this.configurationId;
    }

    public void setConfigurationId(long configurationId) {
        this.configurationId = configurationId;
    }

    /**
     * Returns the stored list itself, which is null until it has been set.
     */
    public List<ConfigurationEntry> getConfigurationMap() {
        return this.configurationEntries;
    }

    public void setConfigurationMap(List<ConfigurationEntry> configurationEntries) {
        this.configurationEntries = configurationEntries;
    }

}

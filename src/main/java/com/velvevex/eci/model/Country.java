/*
 * Serializable description of one country. It holds a code, name, active flag, default and
 * supported language codes, display names, configuration, menu configuration, static pages and
 * client notifications, plus several checksums and an import URL. The capitalised JSON keys name
 * the nested structures, and the other fields use Jackson's default names. Equality and hashing
 * use the code alone, so two Country objects with the same code are treated as the same country
 * whatever else they hold.
 */
package com.velvevex.eci.model;

import com.velvevex.mobile.model.remote.ClientNotification;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velvevex.eci.service.remote.model.menu.MenuConfiguration;
import com.velvevex.eci.service.remote.model.staticpages.StaticPage;

import java.io.Serializable;
import java.util.List;

public class Country implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized Country
     * data unreadable.
     */
    private static final long serialVersionUID = 6211804078569066202L;

    private String code;

    private String name;

    /**
     * Boxed Boolean, so it can be null as well as true or false. Callers that unbox it in a plain
     * condition must handle null first.
     */
    private Boolean active;

    private String defaultLanguageCode;
    
    /**
     * The three text checksums are strings stored and returned unchanged; nothing here computes or
     * compares them.
     */
    private String staticPagesContentChecksum;
    
    private String lastTranslationChecksum;
    
    private String emergencyMessageChecksum;

    @JsonProperty("ClientNotifications")
    private List<ClientNotification> clientNotifications;

    @JsonProperty("Configuration")
    private Configuration configuration;

    @JsonProperty("StaticPages")
    private List<StaticPage> staticPages;

    @JsonProperty("SupportedLanguageCodes")
    private List<String> supportedLanguageCodes;

    private String countryXMLImportUrl;

    /**
     * The boxed Long checksums may be null, for example on a new instance, so unboxing them
     * without a check throws NullPointerException.
     */
    private Long lastCountryXMLImportChecksum;

    private Long lastTeaserImportChecksum;

    @JsonProperty("MenuConfiguration")
    private MenuConfiguration menuConfiguration;

    /**
     * Holds names per language through CountryLanguageSet, separate from the plain name field.
     */
    private CountryLanguageSet displayName;
    
    public String getStaticPagesContentChecksum() {
    
        return staticPagesContentChecksum;
    }

    
    public void setStaticPagesContentChecksum(String staticPagesContentChecksum) {
    
        this.staticPagesContentChecksum = staticPagesContentChecksum;
    }

    
    public String getLastTranslationChecksum() {
    
        return lastTranslationChecksum;
    }

    
    public void setLastTranslationChecksum(String lastTranslationChecksum) {
    
        this.lastTranslationChecksum = lastTranslationChecksum;
    }

    public String getEmergencyMessageChecksum() {
        
        return emergencyMessageChecksum;
    }

    
    public void setEmergencyMessageChecksum(String emergencyMessageChecksum) {
    
        this.emergencyMessageChecksum = emergencyMessageChecksum;
    }

    /**
     * Returns the stored list, not a copy. The other list getters here behave the same way.
     */
    public List<ClientNotification> getClientNotifications() {
        return clientNotifications;
    }

    public void setClientNotifications(List<ClientNotification> clientNotifications) {
        this.clientNotifications = clientNotifications;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public List<StaticPage> getStaticPages() {
        return staticPages;
    }

    public void setStaticPages(List<StaticPage> staticPages) {
        this.staticPages = staticPages;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDefaultLanguageCode() {
        return defaultLanguageCode;
    }

    public void setDefaultLanguageCode(String defaultLanguageCode) {
        this.defaultLanguageCode = defaultLanguageCode;
    }

    public List<String> getSupportedLanguageCodes() {
        return supportedLanguageCodes;
    }

    public void setSupportedLanguageCodes(List<String> supportedLanguageCodes) {
        this.supportedLanguageCodes = supportedLanguageCodes;
    }

    public String getCountryXMLImportUrl() {
        return countryXMLImportUrl;
    }

    public void setCountryXMLImportUrl(String countryXMLImportUrl) {
        this.countryXMLImportUrl = countryXMLImportUrl;
    }

    public Long getLastCountryXMLImportChecksum() {
        return lastCountryXMLImportChecksum;
    }

    public void setLastCountryXMLImportChecksum(Long lastCountryXMLImportChecksum) {
        this.lastCountryXMLImportChecksum = lastCountryXMLImportChecksum;
    }

    public Long getLastTeaserImportChecksum() {
        return lastTeaserImportChecksum;
    }

    public void setLastTeaserImportChecksum(Long lastTeaserImportChecksum) {
        this.lastTeaserImportChecksum = lastTeaserImportChecksum;
    }

    public MenuConfiguration getMenuConfiguration() {
        return menuConfiguration;
    }

    public void setMenuConfiguration(MenuConfiguration menuConfiguration) {
        this.menuConfiguration = menuConfiguration;
    }

    public CountryLanguageSet getDisplayName() {
        return displayName;
    }

    public void setDisplayName(CountryLanguageSet displayName) {
        this.displayName = displayName;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Country other = (Country) obj;

        // A null code equals only another null code, so two Country objects without codes compare
        // equal.
        return code == null ? other.code == null : code.equals(other.code);
    }

    @Override
    public int hashCode() {
        // Matches equals: the same code gives the same hash, and a null code gives 0. Because
        // setCode changes the hash, a Country must not have its code changed while it is a key in
        // a HashMap or an element of a HashSet, or lookups will miss it.
        return this.code != null ? this.code.hashCode() : 0;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}

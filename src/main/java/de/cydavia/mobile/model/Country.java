/*
 * Country record with active flag, name, code, language codes, import URL and checksums,
 * configuration, static pages, menu configuration and display name. Jackson binds the supported
 * languages, configuration, static pages and menu configuration from capitalized JSON names.
 * Equality and hash rest only on code, so Country objects behave as set members or map keys by
 * code alone.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class Country implements Serializable {

	private static final long serialVersionUID = 6211804078569066202L;

	/**
	 * Boxed Boolean, so it is null until set, and unboxing an unset value throws
	 * NullPointerException.
	 */
	private Boolean active;

	private String name;

	private String code;

	private String defaultLanguageCode;

	@JsonProperty("SupportedLanguageCodes")
	private List<String> supportedLanguageCodes;

	private String countryXMLImportUrl;

	/**
	 * Both checksums are boxed and stay null until set.
	 */
	private Long lastCountryXMLImportChecksum;

	private Long lastTeaserImportChecksum;

	@JsonProperty("Configuration")
	private Configuration configuration;

	@JsonProperty("StaticPages")
	private List<StaticPage> staticPages;

	@JsonProperty("MenuConfiguration")
	private MenuConfiguration menuConfiguration;

	private CountryLanguageSet displayName;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Configuration getConfiguration() {
		return this.configuration;
	}

	public void setConfiguration(Configuration configuration) {
		this.configuration = configuration;
	}

	public List<StaticPage> getStaticPages() {
		return this.staticPages;
	}

	public void setStaticPages(List<StaticPage> staticPages) {
		this.staticPages = staticPages;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDefaultLanguageCode() {
		return this.defaultLanguageCode;
	}

	public void setDefaultLanguageCode(String defaultLanguageCode) {
		this.defaultLanguageCode = defaultLanguageCode;
	}

	public List<String> getSupportedLanguageCodes() {
		return this.supportedLanguageCodes;
	}

	public void setSupportedLanguageCodes(List<String> supportedLanguageCodes) {
		this.supportedLanguageCodes = supportedLanguageCodes;
	}

	public String getCountryXMLImportUrl() {
		return this.countryXMLImportUrl;
	}

	public void setCountryXMLImportUrl(String countryXMLImportUrl) {
		this.countryXMLImportUrl = countryXMLImportUrl;
	}

	public Long getLastCountryXMLImportChecksum() {
		return this.lastCountryXMLImportChecksum;
	}

	public void setLastCountryXMLImportChecksum(Long lastCountryXMLImportChecksum) {
		this.lastCountryXMLImportChecksum = lastCountryXMLImportChecksum;
	}

	public Long getLastTeaserImportChecksum() {
		return this.lastTeaserImportChecksum;
	}

	public void setLastTeaserImportChecksum(Long lastTeaserImportChecksum) {
		this.lastTeaserImportChecksum = lastTeaserImportChecksum;
	}

	public MenuConfiguration getMenuConfiguration() {
		return this.menuConfiguration;
	}

	public void setMenuConfiguration(MenuConfiguration menuConfiguration) {
		this.menuConfiguration = menuConfiguration;
	}

	public CountryLanguageSet getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(CountryLanguageSet displayName) {
		this.displayName = displayName;
	}

	/**
	 * This overrides Object.equals without an annotation because the signature matches.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		Country other = (Country) obj;
		// Two countries with null codes count as equal.
		if (this.code == null) {
			if (other.code != null) {
				return false;
			}
		}
		else if (!this.code.equals(other.code)) {
			return false;
		}
		return true;
	}

	/**
	 * Matches equals: two countries coded "DE" with different names get the same hash, so a
	 * HashSet keeps only one of them. A null code hashes to 0.
	 */
	public int hashCode() {
		return (this.code != null) ? this.code.hashCode() : 0;
	}

	public Boolean getActive() {
		return this.active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

}

/*
 * LanguageSpec subclass adding a default language name and a country name, used as the type of
 * Country.displayName.
 */
package de.cydavia.mobile.model;

public class CountryLanguageSet extends LanguageSpec {

	private static final long serialVersionUID = -5759289506979743643L;

	private String defaultLanguageName;

	private String countryName;

	public String getDefaultLanguageName() {
		return this.defaultLanguageName;
	}

	public void setDefaultLanguageName(String defaultLanguageName) {
		this.defaultLanguageName = defaultLanguageName;
	}

	public String getCountryName() {
		return this.countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

}

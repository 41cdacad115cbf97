/*
 * Extends LanguageSpec with two strings, a default language name and a country name, each exposed
 * through a plain getter and setter pair.
 */
package com.velvevex.eci.model;

public class CountryLanguageSet extends LanguageSpec {

    private static final long serialVersionUID = -5759289506979743643L;

    private String defaultLanguageName;

    private String countryName;

    public String getDefaultLanguageName() {
        return defaultLanguageName;
    }

    public void setDefaultLanguageName(String defaultLanguageName) {
        this.defaultLanguageName = defaultLanguageName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}

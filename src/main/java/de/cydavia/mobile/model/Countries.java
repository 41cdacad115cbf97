/*
 * Wraps a single list of Country. The getter hands back the stored list itself, which stays null
 * until set.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * The countries the backend serves.
 */
public class Countries implements Serializable {

	private List<Country> countries;

	public List<Country> getCountries() {
		return countries;
	}

	public void setCountries(List<Country> countries) {
		this.countries = countries;
	}
}

/*
 * Jackson fills these fields from one geocoding address part: types maps by its field name, and
 * the other two map through their annotations.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * A part of an address in a geocoding result.
 */
public class GoogleAddressComponents implements Serializable {

	/**
	 * The annotation maps the JSON key long_name to this field, so renaming the field keeps the
	 * mapping but changing the key breaks it.
	 */
	@JsonProperty("long_name")
	private String longName;
	@JsonProperty("short_name")
	private String shortName;
	private List<String> types;

	public String getLongName() {
		return longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}
}

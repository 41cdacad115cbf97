/*
 * Maps one entry of a geocoding result in Google's JSON shape to Java fields, translating the
 * snake_case keys through Jackson annotations.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

/**
 * Gives the type the logical name "Results", which Jackson uses only when polymorphic type
 * information is written or read for it.
 */
@JsonTypeName(value="Results")
public class GoogleResults {
	
	@JsonProperty("address_components")
	private List<GoogleAddressComponents> addressComponents;
	
	@JsonProperty("formatted_address")
	private String formattedAddress;
	
	private GoogleGeometry geometry;
	
	/**
	 * A raw List with no element type, so Jackson fills it with whatever plain values the JSON
	 * holds, for example Strings for an array of strings.
	 */
	@JsonProperty("postcode_localities")
	private List postcodeLocalities;
	
	/**
	 * Also raw; callers must cast its elements themselves.
	 */
	private List types;

	public List<GoogleAddressComponents> getAddressComponents() {
		return addressComponents;
	}

	public void setAddressComponents(List<GoogleAddressComponents> addressComponents) {
		this.addressComponents = addressComponents;
	}

	public String getFormattedAddress() {
		return formattedAddress;
	}

	public void setFormattedAddress(String formattedAddress) {
		this.formattedAddress = formattedAddress;
	}

	public GoogleGeometry getGeometry() {
		return geometry;
	}

	public void setGeometry(GoogleGeometry geometry) {
		this.geometry = geometry;
	}

	public List getPostcodeLocalities() {
		return postcodeLocalities;
	}

	public void setPostcodeLocalities(List postcodeLocalities) {
		this.postcodeLocalities = postcodeLocalities;
	}

	public List getTypes() {
		return types;
	}

	public void setTypes(List types) {
		this.types = types;
	}

}

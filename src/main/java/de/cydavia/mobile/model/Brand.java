/*
 * Mutable bean without checks: id stays 0 and name stays null until their setters run, and it is
 * serializable with Java object serialization.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;

/**
 * A product's brand.
 */
public class Brand implements Serializable {

	private long id;
	private String name;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

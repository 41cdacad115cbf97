/*
 * Serves as the abstract base for media items, holding only an id. It lets Jackson pick the
 * concrete subclass from a wrapper key.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

import java.io.Serializable;

/**
 * Reads and writes as {"Image": {...}}, with Image currently the only registered subtype. Other
 * subclasses must be added here before Jackson can handle them.
 */
@JsonSubTypes(value = {
		@Type(value = Image.class, name = "Image")
}) 
@JsonTypeInfo(use=Id.NAME, include=As.WRAPPER_OBJECT, property="type")
public abstract class Media implements Serializable {
	
	private static final long serialVersionUID = -221038027854544637L;
	private long id;

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}
}

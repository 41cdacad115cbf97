package de.cydavia.mobile.model;

import java.io.Serializable;

/**
 * A flyer publication that a container item points to.
 */
public class Publication implements Serializable {

	private long id;
	private String url;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

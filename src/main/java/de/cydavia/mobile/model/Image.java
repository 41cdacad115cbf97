package de.cydavia.mobile.model;

/**
 * A picture of a product, read from the backend's Media list under the key Image.
 */
public class Image extends Media {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

package de.cydavia.mobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * The static pages (imprint, privacy, ...) of a country.
 */
public class StaticPages implements Serializable {

	private List<StaticPage> staticPages;

	public List<StaticPage> getStaticPages() {
		return staticPages;
	}

	public void setStaticPages(List<StaticPage> staticPages) {
		this.staticPages = staticPages;
	}
}

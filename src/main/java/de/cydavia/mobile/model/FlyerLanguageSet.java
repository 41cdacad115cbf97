package de.cydavia.mobile.model;

/**
 * Title of a flyer in one language.
 */
public class FlyerLanguageSet extends LanguageSpec {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

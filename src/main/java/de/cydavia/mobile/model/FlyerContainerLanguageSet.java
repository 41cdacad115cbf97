package de.cydavia.mobile.model;

/**
 * Title of a flyer container in one language.
 */
public class FlyerContainerLanguageSet extends LanguageSpec {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

package de.cydavia.mobile.model;

/**
 * Title of the root container in one language.
 */
public class RootContainerLanguageSet extends LanguageSpec {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

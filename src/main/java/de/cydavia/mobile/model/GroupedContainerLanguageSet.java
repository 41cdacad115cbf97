package de.cydavia.mobile.model;

/**
 * Title of a grouped container in one language.
 */
public class GroupedContainerLanguageSet extends LanguageSpec {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

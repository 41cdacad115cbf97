/*
 * Adds a title and subtitle to what LanguageSpec holds. Both start null, and their setters store
 * any value, null or empty included.
 */
package de.cydavia.mobile.model;

/**
 * Text of a campaign in one language.
 */
public class CampaignLanguageSet extends LanguageSpec {

	private String title;
	private String subTitle;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
}

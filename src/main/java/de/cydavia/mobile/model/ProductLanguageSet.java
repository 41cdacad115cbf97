/*
 * Adds title, subtitle and description to LanguageSpec and offers a public clone that returns this
 * type.
 */
package de.cydavia.mobile.model;

/**
 * Texts of a product in one language.
 */
public class ProductLanguageSet extends LanguageSpec implements Cloneable {

	private String title;
	private String subtitle;
	private String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public ProductLanguageSet clone() {
		try {
			// Object.clone copies every field shallowly, inherited ones included, so replacing a
			// string on the copy leaves the original unchanged.
			return (ProductLanguageSet) super.clone();
		} catch (CloneNotSupportedException e) {
			// Unreachable, since the class implements Cloneable.
			throw new AssertionError(e);
		}
	}
}

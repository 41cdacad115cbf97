package de.cydavia.mobile.model;

/**
 * Text of a product option in one language.
 */
public class ProductOptionLanguageSet extends LanguageSpec {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}

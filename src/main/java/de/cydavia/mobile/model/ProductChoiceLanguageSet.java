package de.cydavia.mobile.model;

/**
 * Text of a product choice in one language.
 */
public class ProductChoiceLanguageSet extends LanguageSpec {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}

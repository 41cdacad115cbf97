/*
 * Describes one shopping list category: a translation key, an image key, a fallback image URL and
 * the items in it. Every field is a plain value stored and returned by its getter and setter
 * without checks.
 */
package com.velvevex.eci.model;

import java.util.List;

public class ShoppingListUserItemCategory {

	private String translationKey;
	private String imageKey;
	private String fallbackImageUrl;
	private List<ShoppingListUserItem> items;

	public String getTranslationKey() {
		return translationKey;
	}

	public void setTranslationKey(String translationKey) {
		this.translationKey = translationKey;
	}

	public String getImageKey() {
		return imageKey;
	}

	public void setImageKey(String imageKey) {
		this.imageKey = imageKey;
	}

	public String getFallbackImageUrl() {
		return fallbackImageUrl;
	}

	public void setFallbackImageUrl(String fallbackImageUrl) {
		this.fallbackImageUrl = fallbackImageUrl;
	}

	public List<ShoppingListUserItem> getItems() {
		return items;
	}

	public void setItems(List<ShoppingListUserItem> items) {
		this.items = items;
	}
}

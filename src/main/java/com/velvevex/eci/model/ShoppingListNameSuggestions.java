/*
 * A serializable holder for a list of shopping list name suggestions. The list reference is stored
 * and returned as given, with no copying or null check.
 */
package com.velvevex.eci.model;

import java.io.Serializable;
import java.util.List;

public class ShoppingListNameSuggestions implements Serializable {

	private static final long serialVersionUID = -6215660914378255602L;

	private List<ShoppingListNameSuggestion> shoppingListNameSuggestions;

	public List<ShoppingListNameSuggestion> getShoppingListNameSuggestions() {
		return shoppingListNameSuggestions;
	}

	public void setShoppingListNameSuggestions(List<ShoppingListNameSuggestion> shoppingListNameSuggestions) {
		this.shoppingListNameSuggestions = shoppingListNameSuggestions;
	}

}

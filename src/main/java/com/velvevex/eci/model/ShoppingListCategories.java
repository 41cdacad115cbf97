/*
 * Wraps the list of shopping list item categories in a single object. The list is stored and
 * returned as given, and is null until set.
 */
package com.velvevex.eci.model;

import java.util.List;

public class ShoppingListCategories {

	private List<ShoppingListUserItemCategory> shoppingListUserItemCategories;

	public List<ShoppingListUserItemCategory> getShoppingListUserItemCategories() {
		return shoppingListUserItemCategories;
	}

	public void setShoppingListUserItemCategories(List<ShoppingListUserItemCategory> shoppingListUserItemCategories) {
		this.shoppingListUserItemCategories = shoppingListUserItemCategories;
	}

}

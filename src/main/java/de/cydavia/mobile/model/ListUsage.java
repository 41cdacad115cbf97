/*
 * Names the three contexts a product list can be shown in.
 */
package de.cydavia.mobile.model;

public enum ListUsage {
	SHOPPING_LIST,
	SHOPPING_CART,
	PRODUCT_OVERVIEW
}

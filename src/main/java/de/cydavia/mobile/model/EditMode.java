package de.cydavia.mobile.model;

/**
 * Two edit modes, shopping list and shopping cart, as bare constants without data.
 */
public enum EditMode {
    SHOPPING_LIST, SHOPPING_CART
}

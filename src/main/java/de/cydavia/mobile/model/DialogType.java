package de.cydavia.mobile.model;

/**
 * Three dialog kinds as bare constants, carrying no data or behavior.
 */
public enum DialogType {
    SHOPPING_LIST, PRODUCT_NOTIFICATION, SHOPPING_LIST_NOTIFICATION
}

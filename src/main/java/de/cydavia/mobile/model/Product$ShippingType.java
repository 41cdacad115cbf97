package de.cydavia.mobile.model;

/**
 * Java serialization and Jackson both write the constant's name, so renaming a constant breaks
 * values already stored or sent.
 */
public enum Product$ShippingType {STANDARD, FREE, ADDITIVE, ABSOLUTE}

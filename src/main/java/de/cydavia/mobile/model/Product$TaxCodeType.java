package de.cydavia.mobile.model;

/**
 * Written by constant name when serialized, so renaming one breaks values already stored; taxCode
 * may also stay null.
 */
public enum Product$TaxCodeType {FULL, HALF, NONE}

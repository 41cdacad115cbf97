package de.cydavia.mobile.model;

/**
 * Written by constant name when serialized, so renaming a constant breaks values already stored or
 * sent.
 */
public enum ProductMedia$Type {IMAGE, THREE_SIXTY, VIDEO}

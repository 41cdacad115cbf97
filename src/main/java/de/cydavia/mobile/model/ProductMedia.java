package de.cydavia.mobile.model;

/**
 *
 * Infos about ProductMedia
 *
 */
public class ProductMedia {
    /**
     * Written by constant name when serialized, so renaming a constant breaks values already stored or
     * sent.
     */
    public enum Type {IMAGE, THREE_SIXTY, VIDEO}
}

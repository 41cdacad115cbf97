package de.cydavia.mobile.model;

/**
 *
 * Infos about ProductMedia
 *
 */
public class ProductMedia {
}

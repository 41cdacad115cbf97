/*
 * Lists the three scroll directions a model can carry, including NONE.
 */
package de.cydavia.mobile.model;

public enum ScrollDirection
{
    NONE, BOTTOM_TO_TOP, TOP_TO_BOTTOM
}

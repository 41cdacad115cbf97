/*
 * Four selection modes as constants: single, multi, tree and slider.
 */
package com.velvevex.eci.model;

import java.io.Serializable;

public enum FilterSelectionType implements Serializable {
    
    SINGLE, MULTI, TREE, SLIDER
}

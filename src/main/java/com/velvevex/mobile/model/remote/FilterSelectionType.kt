/*
 * Four filter selection kinds, marked Serializable for Java serialization.
 */
package com.velvevex.mobile.model.remote

import java.io.Serializable

enum class FilterSelectionType : Serializable {
    SINGLE,
    MULTI,
    TREE,
    SLIDER
}

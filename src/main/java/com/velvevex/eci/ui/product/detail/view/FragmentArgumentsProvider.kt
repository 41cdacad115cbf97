/*
 * Supplies the fragment's arguments bundle, throwing IllegalStateException when the fragment has
 * no arguments.
 */
package com.velvevex.eci.ui.product.detail.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        if (arguments != null) {
            return arguments
        }
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}

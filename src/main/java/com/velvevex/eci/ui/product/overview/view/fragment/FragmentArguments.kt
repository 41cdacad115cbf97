/*
 * Supplies the fragment's argument bundle on demand, and throws IllegalStateException when the
 * fragment has no arguments.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArguments(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}

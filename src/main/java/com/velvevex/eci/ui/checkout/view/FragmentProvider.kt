/*
 * Wraps a fragment as a function that always returns it.
 */
package com.velvevex.eci.ui.checkout.view

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}

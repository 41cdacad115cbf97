/*
 * Function object that returns the same wrapped fragment on every call.
 */
package com.velvevex.eci.ui.shoppingcart.view

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

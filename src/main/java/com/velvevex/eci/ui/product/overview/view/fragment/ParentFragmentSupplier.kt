/*
 * Returns the fragment given at construction each time it is invoked.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import androidx.fragment.app.Fragment

class ParentFragmentSupplier(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}

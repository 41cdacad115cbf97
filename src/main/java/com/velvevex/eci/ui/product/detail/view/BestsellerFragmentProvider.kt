/*
 * A function object that returns the fragment given at construction, the same instance on every
 * call.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.fragment.app.Fragment

class BestsellerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

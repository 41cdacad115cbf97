/*
 * Returns the fragment it wraps, used as a ViewModelStoreOwner provider.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}

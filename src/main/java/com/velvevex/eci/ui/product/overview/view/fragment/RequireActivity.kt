/*
 * Supplies the fragment's host activity lazily; requireActivity throws IllegalStateException if
 * the fragment is not attached when this is invoked.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivity(private val fragment: Fragment) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}

/*
 * Producer that returns the same wrapped fragment on every call.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.fragment.app.Fragment

class FragmentSourceB(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}

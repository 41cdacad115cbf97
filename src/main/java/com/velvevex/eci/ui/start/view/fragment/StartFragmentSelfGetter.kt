package com.velvevex.eci.ui.start.view.fragment

import androidx.fragment.app.Fragment

class StartFragmentSelfGetter(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Returns the fragment it was built with, unchanged, on every call.
     */
    override fun invoke(): Fragment = fragment
}

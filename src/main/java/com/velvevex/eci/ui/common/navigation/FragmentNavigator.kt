package com.velvevex.eci.ui.common.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Puts the V2 screens' fragments into their activity's containers. */
object FragmentNavigator {

    /** Shows [fragment] in [containerId] in place of the one there. */
    fun replaceFragment(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment) {
        fragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .commit()
    }
}

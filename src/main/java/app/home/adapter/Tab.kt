package app.home.adapter

import androidx.fragment.app.Fragment

/**
 * Data class representing a single tab in the [TabPagerAdapter].
 */
internal data class Tab(
    val type: TabType,
    val title: String,
    val fragment: Fragment
)

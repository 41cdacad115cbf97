package com.velvevex.eci.ui.common.view.bottombar

/**
 * Told when the selected tab is tapped again.
 */
interface OnTabReselectListener {
    fun onTabReselected(tabId: Int)
}

package com.velvevex.eci.ui.common.view.bottombar

/**
 * Told when a tab other than the selected one is tapped.
 */
interface OnTabSelectListener {
    fun onTabSelected(tabId: Int)
}

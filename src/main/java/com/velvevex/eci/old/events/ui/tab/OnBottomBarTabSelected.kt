package com.velvevex.eci.old.events.ui.tab

/**
 * Opens the screen of a bottom bar tab, given by its id (the ordinal of its menu item type); with
 * isUpdateBottomBar the bar also shows that tab as selected.
 */
class OnBottomBarTabSelected(val tab: Int, val isUpdateBottomBar: Boolean = false)

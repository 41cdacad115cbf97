package com.velvevex.eci.old.events.ui.tab

/**
 * Selects the bottom bar tab at the given position.
 */
class OnBottomBarTabSelect(val tabIndex: Int)

package com.velvevex.eci.old.events.ui.bottombar

/**
 * Shows or hides the bottom bar.
 */
class OnBottomBarVisibilityChangedEvent(val isVisible: Boolean)

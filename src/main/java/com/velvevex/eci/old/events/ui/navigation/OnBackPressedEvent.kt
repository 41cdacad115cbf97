package com.velvevex.eci.old.events.ui.navigation

/**
 * The main screen got a back press that no fragment handled.
 */
class OnBackPressedEvent

package com.velvevex.eci.old.events.ui.navigation

/**
 * The store search screen got a back press.
 */
class BackPressedEvent

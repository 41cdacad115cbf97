package com.velvevex.eci.old.events.ui.progress

/**
 * Shows or hides the progress indicator of the main screen.
 */
class OnMainActivityProgressChangedEvent(val isVisible: Boolean)

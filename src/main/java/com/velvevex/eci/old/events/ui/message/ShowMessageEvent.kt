package com.velvevex.eci.old.events.ui.message

import com.velvevex.eci.old.ui.message.SnackbarType

/**
 * Shows a message to the user on the screen in front.
 */
class ShowMessageEvent(val message: String, val type: SnackbarType = SnackbarType.DEFAULT)

package com.velvevex.eci.old.ui.message

/**
 * How long a message stays: a short while, or until the user leaves the screen.
 */
enum class SnackbarType {
    DEFAULT,
    STICKY
}

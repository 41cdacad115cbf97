/*
 * Two colour layouts a Countdown may use; Countdown defaults to YELLOW.
 */
package com.velvevex.mobile.model.remote.countdown

enum class CountdownColorLayout {
    BLUE, YELLOW
}

package com.velvevex.eci.ui.recall.viewmodel

/**
 * What the recall container shows: an empty state, or the detail of one recall (with the text its
 * screen view is tracked with).
 */
sealed class LanteDexState {
    object Empty : LanteDexState()
    data class Detail(val productId: String, val recallId: String) : LanteDexState()
}

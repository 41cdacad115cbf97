/*
 * Holds one inbox message's display data for a list row.
 */
package com.velvevex.mobile.model.local

import androidx.databinding.ObservableInt

/**
 * isEdit is an ObservableInt, so data binding can track edit state changes.
 */
data class InboxMessageModel(
    val messageId: String,
    val subject: String,
    val subtitle: String?,
    val sendDate: Long?,
    val date: String?,
    val deepLink: String,
    val read: Boolean,
    val isEdit: ObservableInt
)

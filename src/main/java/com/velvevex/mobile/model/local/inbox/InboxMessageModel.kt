/*
 * Immutable data holder for one inbox message, including its read flag.
 */
package com.velvevex.mobile.model.local.inbox

data class InboxMessageModel(
    val messageId: String,
    val subject: String,
    val subtitle: String,
    val sendDate: Long,
    val date: String,
    val deepLink: String,
    val read: Boolean
)

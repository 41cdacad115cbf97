/*
 * Holds one message's display data; its read and edit flags are ObservableInt, so views bound to
 * them refresh when the flags change.
 */
package com.velvevex.eci.service.viewstatemodel

import androidx.databinding.ObservableInt
import java.util.Date

data class MessageModel(
    var title: String,
    var url: String,
    var sendDate: Date,
    var sendDateString: String,
    var isRead: ObservableInt,
    var isEdit: ObservableInt
)

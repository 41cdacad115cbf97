package com.velvevex.mobile.model.remote

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Defines a client (in-app) local notification.
 *
 * @property notificationTitle title of the notification
 * @property notificationText body of the notification
 * @property dayOfTheWeek day of the week when the notification is relevant
 * @property dayOfTheMonth day of the month when the notification is relevant
 * @property hour hour when the notification should be triggered
 * @property minute minute when the notification should be triggered
 * @property triggerInfos additional trigger infos
 * @property notificationType type of the notification
 * @property triggerInterval trigger interval
 */
@Parcelize
data class ClientNotification(
    val notificationTitle: String = "",
    val notificationText: String = "",
    val dayOfTheWeek: String = "",
    val dayOfTheMonth: String = "",
    val hour: Int = 0,
    val minute: Int = 0,
    @JsonProperty("TriggerInfos")
    val triggerInfos: List<TriggerInfo> = listOf(),
    val notificationType: String = "",
    val triggerInterval: TriggerInfo.TriggerInterval? = null
) : Parcelable, Serializable

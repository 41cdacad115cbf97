package com.velvevex.eci.old.events.ui.notification

/**
 * Opens the notification settings, in the app or in the system.
 */
class OpenNotificationSettingsEvent

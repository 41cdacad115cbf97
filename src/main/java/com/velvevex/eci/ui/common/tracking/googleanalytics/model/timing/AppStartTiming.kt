package com.velvevex.eci.ui.common.tracking.googleanalytics.model.timing

/**
 * Timing hit for the time from process start until the application is set up.
 */
data class AppStartTiming(
    val category: String = "app_start",
    val name: String = "application_on_create"
)

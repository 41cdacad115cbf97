/*
 * Registers the app's shared objects with Koin: each single is built once, on first request, with
 * the application context, and then reused. The launcher view model is bound with viewModel, so
 * Koin creates it for each view model owner.
 */
package com.velvevex.eci.di

import com.velvevex.eci.old.communication.apis.builder.ApiBuilder
import com.velvevex.eci.service.local.CountryManager
import com.velvevex.eci.ui.common.repository.ConfigRepository
import com.velvevex.eci.ui.common.tracking.googleanalytics.GoogleAnalyticsUtils
import com.velvevex.eci.ui.flyer.util.FilesUtils
import com.velvevex.eci.ui.launcher.viewmodel.LauncherViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin modules of the V2 app, started by com.velvevex.eci.MobileApplication.
 */
val appModules = listOf(
    module {
        single { CountryManager(androidContext()) }
        single { ConfigRepository(androidContext()) }
        single { GoogleAnalyticsUtils() }
        single { ApiBuilder(androidContext()) }
        single { FilesUtils(androidContext()) }
        // Each get() is matched by the type of a LauncherViewModel constructor parameter and fails
        // at runtime without a binding.
        viewModel { LauncherViewModel(androidApplication(), get(), get()) }
    }
)

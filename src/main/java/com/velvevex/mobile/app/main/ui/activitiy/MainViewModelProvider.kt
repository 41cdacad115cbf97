/*
 * Resolves the MainViewModel through Koin, keyed to the activity's ViewModelStore so it outlives
 * configuration changes, using creation extras from an optional producer and the activity's Koin
 * scope.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import app.main.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

class MainViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Lambda<MainViewModel>(0), () -> MainViewModel {

    /**
     * The opt-in is required because the Koin calls below are marked as internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MainViewModel {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        // Defaults apply only when no producer is given; a given producer is called on every
        // invoke.
        val creationExtras: CreationExtras = extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // If the store already holds a MainViewModel it is returned, so parameters take effect
        // only on first creation.
        return resolveViewModel(
            MainViewModel::class,
            viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}

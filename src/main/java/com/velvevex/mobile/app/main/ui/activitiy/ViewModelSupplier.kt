/*
 * Supplies an EventViewModel through Koin each time it is invoked. The view model is resolved
 * against the activity's ViewModelStore and Koin scope, using the qualifier and parameters given
 * at construction.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import ui.voucher.EventViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

class ViewModelSupplier(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * The requested class is always EventViewModel. The extras come from extrasProducer when it is
     * given, else from the activity's default creation extras, and the producer runs again on each
     * call.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel =
        resolveViewModel(
            vmClass = EventViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
            qualifier = qualifier,
            parameters = parameters,
        )
}

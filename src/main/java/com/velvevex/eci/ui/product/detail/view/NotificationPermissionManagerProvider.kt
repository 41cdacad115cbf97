package com.velvevex.eci.ui.product.detail.view

import Ji.a_2
import android.content.ComponentCallbacks
import com.velvevex.mobile.push.NotificationPermissionManager
import org.koin.core.parameter.ParametersHolder

class NotificationPermissionManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> NotificationPermissionManager {

    /**
     * Nothing is cached here; every call repeats the lookup, passing a null qualifier or
     * parameters unchanged.
     */
    override fun invoke(): NotificationPermissionManager = oi.a_2.a(callbacks)
        .e(
            NotificationPermissionManager::class,
            qualifier,
            parameters,
        )
}

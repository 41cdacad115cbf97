/*
 * Supplies a NotificationPermissionManager on demand by resolving it from the Koin scope of the
 * given Android component; the opt-in is needed because getKoinScope is Koin internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.velvevex.eci.ui.product.detail.view

import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.Qualifier
import android.content.ComponentCallbacks
import com.velvevex.mobile.push.NotificationPermissionManager
import org.koin.core.parameter.ParametersHolder

class NotificationPermissionManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> NotificationPermissionManager {

    /**
     * Resolved again on each call; the optional qualifier and parameter factory go straight to
     * Koin's get.
     */
    override fun invoke(): NotificationPermissionManager = callbacks.getKoinScope()
        .get(
            NotificationPermissionManager::class,
            qualifier,
            parameters,
        )
}

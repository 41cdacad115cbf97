/*
 * Looks up a NotificationPermissionManager in the Koin container reached through the given
 * component callbacks each time it is invoked and forwards the optional qualifier and parameters;
 * no instance is kept here.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import android.content.ComponentCallbacks
import com.velvevex.mobile.push.NotificationPermissionManager
import koin.getKoin
import qualifier.Qualifier

class ResolveNotificationPermissionManager(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> Unit)?) : () -> NotificationPermissionManager {
    override fun invoke(): NotificationPermissionManager {
        return getKoin(callbacks).directGet(NotificationPermissionManager::class, qualifier, parameters)
    }
}

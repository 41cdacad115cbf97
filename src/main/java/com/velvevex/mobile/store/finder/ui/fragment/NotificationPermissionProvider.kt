/*
 * Looks up a NotificationPermissionManager in the Koin scope tied to the given component
 * callbacks, forwarding the optional qualifier and parameters unchanged.
 */
@file:OptIn(KoinInternalApi::class)

package com.velvevex.mobile.store.finder.ui.fragment

import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.velvevex.mobile.push.NotificationPermissionManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition

internal class NotificationPermissionProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> NotificationPermissionManager {

    /**
     * Both the scope lookup and the get run on every invocation, not once when the provider is
     * built.
     */
    override fun invoke(): NotificationPermissionManager = callbacks.getKoinScope().get(NotificationPermissionManager::class, qualifier, parameters)
}

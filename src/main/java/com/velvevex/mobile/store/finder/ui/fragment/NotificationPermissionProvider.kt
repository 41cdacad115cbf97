package com.velvevex.mobile.store.finder.ui.fragment

import qualifier.Qualifier
import android.content.ComponentCallbacks
import com.velvevex.mobile.push.NotificationPermissionManager
import injection.KoinAndroid

internal class NotificationPermissionProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> Any?)?): () -> NotificationPermissionManager {

    /**
     * Nothing is held here; every call resolves NotificationPermissionManager anew, using the
     * given qualifier and parameters.
     */
    override fun invoke(): NotificationPermissionManager = KoinAndroid.getKoinScope(callbacks).get(NotificationPermissionManager::class, qualifier, parameters)
}

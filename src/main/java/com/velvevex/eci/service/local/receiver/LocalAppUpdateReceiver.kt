/*
 * Listens for the broadcast sent when this app's package is replaced by an update, and hands the
 * context to the injected Arrangement's onAppUpdated.
 */
package com.velvevex.eci.service.local.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import de.Arrangement
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Broadcast receiver that listens for when the application
 * has been updated (MY_PACKAGE_REPLACED).
 */
class LocalAppUpdateReceiver : BroadcastReceiver(), KoinComponent {

    private val updateHandler: Arrangement by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent gives a null action, so the check fails and nothing runs.
        if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            updateHandler.onAppUpdated(context)
        }
    }
}

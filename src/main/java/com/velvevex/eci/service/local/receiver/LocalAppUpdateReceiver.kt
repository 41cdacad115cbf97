package com.velvevex.eci.service.local.receiver

import Ai.ServiceLocator
import Ai.inject
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import de.Arrangement

/**
 * Broadcast receiver that listens for when the application
 * has been updated (MY_PACKAGE_REPLACED).
 */
class LocalAppUpdateReceiver : BroadcastReceiver(), ServiceLocator {

    private val updateHandler: Arrangement by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            updateHandler.onAppUpdated(context)
        }
    }
}

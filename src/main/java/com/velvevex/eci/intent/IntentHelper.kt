package com.velvevex.eci.intent

import android.content.Intent
import android.net.Uri

object IntentHelper {

    /**
     * A push or a shortcut may carry its link as the "targetUrl" extra instead of the intent
     * data; the link is moved into the data so the launch handles both alike.
     */
    @JvmStatic
    fun prepareIntent(intent: Intent?) {
        if (intent == null || intent.data != null) return
        val targetUrl = intent.getStringExtra("targetUrl")
        if (!targetUrl.isNullOrEmpty()) {
            intent.data = Uri.parse(targetUrl)
        }
    }
}

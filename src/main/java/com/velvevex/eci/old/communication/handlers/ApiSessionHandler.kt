/*
 * Counts the request events that reach it and logs each with its running number.
 */
package com.velvevex.eci.old.communication.handlers

import com.velvevex.eci.old.events.communication.BaseRequestEvent
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Counts the requests of this app session.
 */
class ApiSessionHandler {

    /**
     * Rises by one per delivered request, is only written by onRequest, and is never reset.
     */
    var requestCount: Int = 0
        private set

    @Subscribe
    fun onRequest(event: BaseRequestEvent) {
        requestCount++
        Timber.d("Request %d of this session: %s", requestCount, event.javaClass.simpleName)
    }
}

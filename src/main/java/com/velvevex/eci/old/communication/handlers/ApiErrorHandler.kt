package com.velvevex.eci.old.communication.handlers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent
import timber.log.Timber

/**
 * Logs the errors that a bus subscriber threw while handling an event.
 */
class ApiErrorHandler {

    @Subscribe
    fun onSubscriberException(event: SubscriberExceptionEvent) {
        Timber.e(event.throwable, "%s failed on %s", event.causingSubscriber, event.causingEvent)
    }
}

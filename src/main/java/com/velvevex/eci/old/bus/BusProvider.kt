package com.velvevex.eci.old.bus

import org.greenrobot.eventbus.EventBus

/**
 * The one event bus of the V2 app: screens, layouts and the legacy handlers post to it and
 * subscribe on it.
 */
object BusProvider {

    private val bus: EventBus = EventBus.getDefault()

    @JvmStatic
    fun getInstance(): EventBus = bus
}

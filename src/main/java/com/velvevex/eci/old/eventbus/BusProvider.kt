package com.velvevex.eci.old.eventbus

import org.greenrobot.eventbus.EventBus

/**
 * Older name of [com.velvevex.eci.old.bus.BusProvider]; hands out the same bus.
 */
object BusProvider {

    @JvmStatic
    fun getBus(): EventBus = com.velvevex.eci.old.bus.BusProvider.getInstance()
}

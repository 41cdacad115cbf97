package com.velvevex.eci.old.events.ui.product

/**
 * A product that was asked for is no longer available.
 */
class OnProductUnavailableEvent

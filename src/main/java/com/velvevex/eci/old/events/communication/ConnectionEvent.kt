package com.velvevex.eci.old.events.communication

/**
 * Posted when the network is back after a connectivity error.
 */
class ConnectionEvent

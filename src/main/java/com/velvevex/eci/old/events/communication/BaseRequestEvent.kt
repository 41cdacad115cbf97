/*
 * Empty open base class for request events to extend; @Keep stops shrinking from removing it.
 */
package com.velvevex.eci.old.events.communication

import androidx.annotation.Keep

@Keep
open class BaseRequestEvent

/*
 * Wraps one internal URL string, which has no default and must be given.
 */
package com.velvevex.eci.service.remote.model

data class InternalUrlContainer(val internalUrl: String)

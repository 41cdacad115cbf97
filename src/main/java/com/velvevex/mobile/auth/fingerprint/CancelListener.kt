/*
 * Cancellation callback, Serializable so it can travel inside navigation arguments such as the
 * fingerprint dialog's.
 */
package com.velvevex.mobile.auth.fingerprint

import java.io.Serializable

interface CancelListener : Serializable {

    fun onCancel()
}

/*
 * Wraps a delegate sink so that I/O failures never reach the caller: each IOException thrown by P,
 * close or flush sets failed and is handed to onException instead.
 */
package disk.cache

import di.Q_2
import di.e_2
import di.m_2
import java.io.IOException

/**
 * A sink which swallows any emitted IOExceptions and notifies the specified callback.
 */
internal class FaultTolerantSink(
    delegate: Q_2,
    private val onException: (IOException) -> Unit
) : m_2(delegate) {

    private var failed = false

    override fun P(source: e_2, byteCount: Long) {
        // After any failure, incoming bytes are skipped in source and dropped, so the caller's
        // buffer still drains.
        if (failed) {
            source.skip(byteCount)
            return
        }

        try {
            super.P(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

}

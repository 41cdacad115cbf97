/*
 * Forwards java.util.logging records to AndroidLog and maps each record's level to an Android
 * priority; flush and close do nothing.
 */
package net.welvavan.tls

import java.util.logging.Handler
import java.util.logging.LogRecord

internal object AndroidLogHandler : Handler() {
    override fun publish(record: LogRecord) {
        AndroidLog.log(
            record.loggerName,
            AndroidLogLevels.toAndroidLevel(record),
            record.message,
            record.thrown,
        )
    }

    override fun flush() {
    }

    override fun close() {
    }
}

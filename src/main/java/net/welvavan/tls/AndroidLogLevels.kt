package net.welvavan.tls

import java.util.logging.Level
import java.util.logging.LogRecord

object AndroidLogLevels {
    // Subset of the priority levels that android.util.Log uses
    const val WARN = 5
    const val INFO = 4
    const val DEBUG = 3

    /**
     * Returns the android Log level (WARN, INFO or DEBUG) associated with this java
     * log record.
     */
    fun toAndroidLevel(record: LogRecord): Int {
        return mapLevel(record)
    }

    private fun mapLevel(record: LogRecord): Int {
        return when {
            // Anything above INFO, including SEVERE, maps to WARN; CONFIG, FINE and lower all map
            // to DEBUG.
            record.level.intValue() > Level.INFO.intValue() -> WARN
            record.level.intValue() == Level.INFO.intValue() -> INFO
            else -> DEBUG
        }
    }
}

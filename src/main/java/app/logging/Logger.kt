package app.logging

import android.util.Log
import timber.log.Timber

/**
 * The app's log, handed on to Timber: each call goes to the planted trees (none on release
 * builds, a [DebugTree] on debug builds). A message may be a text, a throwable, or a throwable
 * followed by a text.
 */
class Logger {

    /** Writes to Logcat. */
    class DebugTree : Timber.DebugTree()

    companion object LoggerInstance {
        val instance: LoggerInstance get() = this

        fun plant(tree: Timber.Tree) = Timber.plant(tree)

        fun log(vararg args: Any?) = write(Log.DEBUG, args)
        fun d(vararg args: Any?) = write(Log.DEBUG, args)
        fun debug(vararg args: Any?) = write(Log.DEBUG, args)
        fun logDebug(vararg args: Any?) = write(Log.DEBUG, args)
        fun logDebugException(vararg args: Any?) = write(Log.DEBUG, args)
        fun i(vararg args: Any?) = write(Log.INFO, args)
        fun info(vararg args: Any?) = write(Log.INFO, args)
        fun logInfo(vararg args: Any?) = write(Log.INFO, args)
        fun logMessage(vararg args: Any?) = write(Log.INFO, args)
        fun warn(vararg args: Any?) = write(Log.WARN, args)
        fun warning(vararg args: Any?) = write(Log.WARN, args)
        fun logWarning(vararg args: Any?) = write(Log.WARN, args)
        fun e(vararg args: Any?) = write(Log.ERROR, args)
        fun error(vararg args: Any?) = write(Log.ERROR, args)
        fun logError(vararg args: Any?) = write(Log.ERROR, args)
        fun logException(vararg args: Any?) = write(Log.ERROR, args)
        fun logThrowable(vararg args: Any?) = write(Log.ERROR, args)
        fun report(vararg args: Any?) = write(Log.ERROR, args)
        fun reportException(vararg args: Any?) = write(Log.ERROR, args)

        private fun write(priority: Int, args: Array<out Any?>) {
            val throwable = args.firstOrNull { it is Throwable } as Throwable?
            val message = args.filter { it !is Throwable }.joinToString(" ").ifEmpty { throwable?.toString() ?: "" }
            Timber.log(priority, throwable, message)
        }
    }
}
